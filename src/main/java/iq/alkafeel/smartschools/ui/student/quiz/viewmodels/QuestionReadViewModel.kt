/*
 * Loads one quiz question for the signed-in student and sends that student's answer to it. load()
 * watches the local repository and caches the quiz, question, choices and both answers whenever a
 * new quiz value arrives. Each of the three send methods wraps a repository call in remoteOnly()
 * and returns a MediatorLiveData. That LiveData is stored in the shared answerRequests map under
 * the caller's questionId until a non-Loading state arrives. sendAnswerFiles reads quiz, so load()
 * must have delivered at least one value before it is called.
 */
package iq.alkafeel.smartschools.ui.student.quiz.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.student.StQuestionAnswer
import iq.alkafeel.smartschools.data.local.entities.student.StQuestionChoice
import iq.alkafeel.smartschools.data.local.entities.student.StQuiz
import iq.alkafeel.smartschools.data.local.entities.student.StQuizQuestion
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.student.StQuizzesRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import javax.inject.Inject

class QuestionReadViewModel @Inject constructor(private val session: Session, private val repository: StQuizzesRepository, savedStateHandle: SavedStateHandle) :
    BaseViewModel2(repository) {

    /**
     * Read from the saved-state key "questionId", falling back to -1 when the key is absent; every
     * repository call uses this value rather than the questionId parameter of the send methods.
     */
    val questionId = savedStateHandle.get<Long>("questionId") ?: -1L;

    lateinit var quiz : StQuiz
    var question : StQuizQuestion? = null
        private set
    var answers : List<StQuestionChoice>? = null
        private set
    var myAnswer : StQuestionAnswer? = null
        private set
    var correctAnswer : StQuestionAnswer? = null
        private set

    /**
     * Ids collected here are passed as deletedImageIds with the next file upload; nothing in this
     * class clears the list afterwards.
     */
    var deletedAnswerFiles : MutableList<Long> = ArrayList();

    companion object {
        // Pending answer requests keyed by question id; removed once a request leaves the loading state
        val answerRequests : MutableMap<Long,LiveData<StatefulResponse3<SingleResponse<StQuestionAnswer>>>> = HashMap();
    }

    /**
     * Each emission overwrites all cached fields, so the fields always match the latest value
     * delivered to the returned LiveData; nothing runs until that LiveData has an active observer.
     */
    fun load() : LiveData<StQuiz> = MediatorLiveData<StQuiz>().apply {
        addSource(repository.getLocalQuizQuestionAnswers(session.school.scId,session.spy!!.id,questionId)){
            quiz = it;
            // Only the first question is used; a null questions list leaves question and its
            // derived fields null, but an empty list throws here.
            question = it.questions?.get(0);
            answers = question?.answers;
            myAnswer = question?.myAnswer;
            correctAnswer = question?.correctAnswer;
            value = it;
        }
    }


    /**
     * Sends the selected choice ids with no text answer; unlike the other two senders, it passes
     * no saveToDb step to remoteOnly.
     */
    fun sendAnswerIds(questionId : Long,ids : List<Long>) : LiveData<StatefulResponse3<SingleResponse<StQuestionAnswer>>> {

        return MediatorLiveData<StatefulResponse3<SingleResponse<StQuestionAnswer>>>().apply{
            addSource(
                remoteOnly(
                    remote = {
                        repository.answerQuestion(
                            session.spy!!.id,
                            questionId = this@QuestionReadViewModel.questionId,
                            answerIds = ids,
                            answer = null
                        )
                    }
                )
            ){
                // Any state other than Loading, success or failure alike, ends the pending entry,
                // so the map only holds requests still in flight.
                if (it != StatefulResponse3.Loading) {
                    answerRequests.remove(questionId)
                }
                value = it;
            }


        }.also {
            // Registration runs right after construction, before the caller can observe, so the
            // removal above always follows this put. A second call with the same key replaces the
            // earlier entry.
            answerRequests[questionId] = it;
        }


    }
    fun sendAnswerFiles(questionId : Long, answerFiles: List<ModelFile>) : LiveData<StatefulResponse3<SingleResponse<StQuestionAnswer>>> {

        return MediatorLiveData<StatefulResponse3<SingleResponse<StQuestionAnswer>>>().apply {
            // If the quiz lateinit property has not been set by load(), reading quiz.id in either
            // lambda throws UninitializedPropertyAccessException. The saveToDb step receives the
            // response data and wrapper, together with the school, student, question and quiz ids.
            addSource(
                remoteOnly(
                    remote = {
                        repository.answerQuestionFiles(
                            session.school.scId,
                            session.spy!!.id,
                            questionId = this@QuestionReadViewModel.questionId,
                            quizId = quiz.id,
                            answerFiles = answerFiles,
                            deletedImageIds = deletedAnswerFiles
                        )
                    },
                    saveToDb = { data, wrapper ->
                        repository.saveAnswerQuestionFiles(
                            wrapper,
                            data,
                            session.school.scId!!,
                            session.spy!!.id,
                            questionId = this@QuestionReadViewModel.questionId,
                            quizId = quiz.id,
                        )
                    }
                )
            ){
                if (it != StatefulResponse3.Loading){
                    answerRequests.remove(questionId);
                }
                value = it;
            }

        }.also {
            answerRequests[questionId] = it;
        }


    }
    /**
     * Sends a free-text answer with answerIds set to null, and passes null as the final argument
     * to saveAnswerQuestion. Pending-state handling is the same as in the other senders.
     */
    fun sendAnswer(questionId : Long, answer : String) : LiveData<StatefulResponse3<SingleResponse<StQuestionAnswer>>> {

        return MediatorLiveData<StatefulResponse3<SingleResponse<StQuestionAnswer>>>().apply{
            addSource(
                remoteOnly(
                    remote = {
                        repository.answerQuestion(
                            session.spy!!.id,
                            questionId = this@QuestionReadViewModel.questionId,
                            answerIds = null,
                            answer = answer
                        )
                    },
                    saveToDb = { data, wrapper ->
                        repository.saveAnswerQuestion(
                            wrapper,
                            data,
                            session.school.scId!!,
                            session.spy!!.id,
                            questionId = this@QuestionReadViewModel.questionId,
                            null
                        )
                    }
                )
            ){
                if (it != StatefulResponse3.Loading) {
                    answerRequests.remove(questionId)
                }
                value = it;
            }


        }.also {
            answerRequests[questionId] = it;
        }


    }
}
