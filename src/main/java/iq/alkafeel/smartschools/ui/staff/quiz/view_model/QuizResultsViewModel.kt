/*
 * View model for a staff screen that shows one quiz's results and lets the teacher change a
 * student's degree on a question. getQuizResults fetches the result remotely, posts the raw
 * response to quizResult, then groups students by class id into per-class lists, attaching each
 * class's local record. getStudentResult derives the selected student's per-question view from
 * quizResult. Card state and selection are carried from one fetch to the next through
 * listOfCollapsedItem, and searchFilter stores its word and flag so the next fetch applies the
 * same filter.
 */
package iq.alkafeel.smartschools.ui.staff.quiz.view_model

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import com.raizlabs.android.dbflow.sql.language.SQLite
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizSpyResult
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.staff.TeQuizResult
import iq.alkafeel.smartschools.data.remote.response.staff.TeQuizSpyResultList
import iq.alkafeel.smartschools.data.repositories.staff.TeQuizzesRepository
import iq.alkafeel.smartschools.domain.staff.TeQuizQuestionWithSpyAnswer
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import iq.alkafeel.smartschools.utils.TeClassType
import javax.inject.Inject

class QuizResultsViewModel @Inject constructor(
    val session: Session,
    private val repository: TeQuizzesRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel2(repository) {

    /**
     * Read when quizResult's mapping runs, so it should be set before the result is posted for the
     * questions to pair with the intended student.
     */
    var selectedStudentResult: TeQuizSpyResult? = null
    val quizId = savedStateHandle.get<Long?>("quizId")
    val maxDegree = savedStateHandle.get<Float?>("maxDegree")
    private var searchingWord = ""
    private var searchingEnable = false
    val quizResult = MediatorLiveData<SingleResponse<TeQuizResult>>()

    /**
     * The last grouped lists; their card state and selection are copied onto the next fetch's
     * lists.
     */
    private var listOfCollapsedItem: List<TeQuizSpyResultList> = listOf()
    private var quizResults: List<TeQuizSpyResultList> = listOf()

    // Carries the card state and item selection of the previous lists over to the new ones
    private fun setListOfCollapsedItem(list: List<TeQuizSpyResultList>) {

        listOfCollapsedItem.forEach { oldItem ->
            val newItem = list.find { it.id == oldItem.id }
            // Groups are matched by id and students by name; with duplicate names, only the first
            // match in the new list receives the old selection.
            newItem?.cardState = oldItem.cardState
            oldItem.results.forEach { oldSpyItem ->
                newItem?.results?.find { it.name == oldSpyItem.name }?.isItemSelected =
                    oldSpyItem.isItemSelected
            }
        }
        this.listOfCollapsedItem = list
    }

    /**
     * Yields null when the response has no item or no questions.
     */
    fun getStudentResult() = quizResult.map {
        it.item?.questions?.map { question ->
            TeQuizQuestionWithSpyAnswer(question, selectedStudentResult)
        }
    }

    fun changeDegree(
        questionId: Long,
        spyId: Long,
        degree: Float
    ) = remoteOnly(
        {
            // The double-bang on session.tpy throws if no tpy is set.
            repository.changeDegree(
                session.school.scId,
                session.person.token,
                session.tpy!!.id,
                questionId,
                spyId,
                degree
            )
        },
        saveToDb = { response, database ->
            repository.saveToDB(
                database,
                response,
                session.school.scId,
                session.tpy!!.id,
                questionId
            )
        }
    )

    /**
     * A missing quizId is sent as -1.
     */
    fun getQuizResults() = remoteOnly(
        {
            val response = repository.getQuizResults(
                session.school.scId,
                session.tpy!!.id,
                quizId ?: -1
            ).also {
                // Posted before grouping, so observers of getStudentResult see the new response
                // even though the grouped list is built later.
                quizResult.postValue(it)
            }
            // For example, students with class ids 3, 3 and 5 give two lists with ids 3 and 5;
            // each student's teClass comes from a local query for a teaching class with the same
            // id, school and tpy, and stays null when none matches.
            val list = response.item?.students
                ?.groupBy { it.classId }
                ?.map { item ->
                    item.value.map { value ->
                        value.teClass = (SQLite.select().from(TeClass::class.java)
                            .where(TeClass_Table.id.eq(value.classId))
                            .and(BaseModel.scIdOp.eq(session.school.scId))
                            .and(TeClass_Table.tpyId.eq(session.tpy!!.id))
                            .and(TeClass_Table.type.eq(TeClassType.TEACHING_CLASS))
                            .querySingle())
                        value
                    }.let {
                        TeQuizSpyResultList(it).apply { id = item.key }
                    }
                }?.toMutableList() ?: mutableListOf()
            // Merging first means quizResults takes the new lists already carrying the previous
            // card state and selection.
            setListOfCollapsedItem(list)
            quizResults = listOfCollapsedItem
            var shownResults = quizResults
            // The regex wraps the escaped word in wildcards and ignores case, giving the same
            // substring match as searchFilter, but groups left empty are kept here; id and
            // cardState are copied back onto each filtered copy.
            if (searchingEnable)
                shownResults = listOfCollapsedItem.map {
                    it.copy(results = it.results.filter { request ->
                        Regex(".*" + Regex.escape(searchingWord) + ".*", RegexOption.IGNORE_CASE).matches(
                            request.name
                        )
                    }).apply { id = it.id; cardState = it.cardState }
                }
            ListResponse(shownResults).apply { status = response.status }
        },
        saveToDb = { listResponse, database ->
            repository.saveQuizResults(
                listResponse,
                session.school.scId,
                session.tpy?.id ?: -1L,
                quizId ?: -1,
                database
            )
        }
    )

    /**
     * Filters the unfiltered quizResults without changing it and drops groups with no matching
     * student; an empty word matches every name.
     */
    fun searchFilter(word: String, filterEnable: Boolean): List<TeQuizSpyResultList> {
        searchingWord = word
        searchingEnable = filterEnable
        return quizResults.map { element ->
            element.copy(
                results = element.results.filter { it.name.contains(word, true) }
            )
        }.filter { it.results.isNotEmpty() }
    }
}
