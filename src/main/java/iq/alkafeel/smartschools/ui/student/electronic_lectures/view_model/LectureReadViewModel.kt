/*
 * Exposes lecture reading and answering to the UI, using the session's school and spy ids for
 * every call. Lecture loading passes the base class a remote fetch, a save into the database and a
 * database read. Each answer or page-view call passes a remote request and a save of its reply.
 * Every path dereferences `session.spy!!`, so it throws when no spy is set.
 */
package iq.alkafeel.smartschools.ui.student.electronic_lectures.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle

import com.google.gson.Gson

import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.student.StLectureBlankItem
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.Response
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.student.StLecturesRepository
import iq.alkafeel.smartschools.domain.student.StBlankAnswerItem
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2

import java.util.ArrayList
import java.util.UUID

import javax.inject.Inject

class LectureReadViewModel @Inject constructor(
    private val session: Session,
    private val repository: StLecturesRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel2(repository) {

    /**
     * Lecture id from saved state under "id", 0 when absent; only `loadLecture` reads it.
     */
    var id = savedStateHandle.get<Long>("id") ?: 0L

    /**
     * The save step stores the reply with school, spy and spy class ids; the read step queries by
     * school, spy and this lecture id.
     */
    fun loadLecture() = dbThenRemoteThenDb(
        { repository.get(session.spy!!.id, id) },
        null,
        { res, db -> repository.saveGet(db, res, session.school.scId, session.spy!!.id, session.spy!!.stClass.id) },
        { repository.getGetFromDB(session.school.scId, session.spy!!.id, id) }
    )

    /**
     * Sends a single choice for a page; the reply is saved under school and page id.
     */
    fun answerChoice(choiceId: Long, pageId: Long) =
        remoteOnly(
            { repository.answerChoice(session.school.scId, session.spy!!.id, pageId, choiceId) },
            null,
            { data, db ->
                repository.saveAnswerChoice(
                    db,
                    data,
                    session.school.scId,
                    pageId
                )
            });

    /**
     * A null `choiceIds` is passed to the repository unchanged.
     */
    fun answerChoices(choiceIds: List<Long>?, pageId: Long) =
        remoteOnly(
            { repository.answerChoices(session.school.scId, session.spy!!.id, pageId, choiceIds) },
            null,
            { data, db ->
                repository.saveAnswerChoices(
                    db,
                    data,
                    session.school.scId,
                    pageId
                )
            });

    /**
     * Unlike the choice calls, this also sends the person token, and the save step receives the
     * answer text itself.
     */
    fun answerText(answer: String?, pageId: Long) = remoteOnly(
        { repository.answerText(session.school.scId, session.person.token, session.spy!!.id, pageId, answer) },
        null,
        { data, db -> repository.saveAnswerText(
            db,
            data,
            session.school.scId,
            session.person.token,
            session.spy!!.id,
            pageId,
            answer
        ) });

    fun answerBlanks(answersItems: Map<UUID, StLectureBlankItem>, pageId: Long): LiveData<StatefulResponse3<ListResponse<StLectureBlankItem>>> {
        // Only the id and uuid of each blank are sent to the server.
        val reducedList = ArrayList<StBlankAnswerItem>(answersItems.size)
        // Only map values are used; the UUID keys are ignored, so two entries produce a
        // two-element array.
        answersItems.values.forEach { reducedList.add(StBlankAnswerItem(it.id, it.uuid)) }
        // The blanks go to the repository as a single JSON string, not as objects.
        val jsonArray = Gson().toJson(reducedList);

        return remoteOnly(
            { repository.answerBlanks(session.school.scId, session.person.token, session.spy!!.id, pageId, jsonArray) },
            null,
            { data, db -> repository.saveAnswerBlanks(db, data, session.school.scId, session.spy!!.id, pageId) }
        )
    }

    fun viewPage(pageId: Long): LiveData<StatefulResponse3<Response>> = remoteOnly(
        {
            // Records that the page was viewed; the save step stores the reply under school, spy
            // and page ids.
            repository.viewPage(
                session.school.scId,
                session.person.token,
                session.spy!!.id,
                pageId
            )
        },
        null,
        { data, db -> repository.saveViewPage(db, data, session.school.scId, session.spy!!.id, pageId) }
    )

}
