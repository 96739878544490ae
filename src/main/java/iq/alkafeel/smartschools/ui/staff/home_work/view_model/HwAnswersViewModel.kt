/*
 * Backs a homework answers screen by reading navigation arguments from the SavedStateHandle and
 * loading data through the BaseViewModel2 helpers. The homework and its answers go through
 * dbThenRemote, which is given a server call, a save step and a local read, while homework views
 * come only from the server. Session supplies the school id and tpy id for every call, so
 * session.tpy must be set before any load runs or the !! throws. Answers are regrouped by class
 * before they reach observers.
 */
package iq.alkafeel.smartschools.ui.staff.home_work.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map

import com.raizlabs.android.dbflow.sql.language.SQLite

import dagger.hilt.android.lifecycle.HiltViewModel

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomework
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomeworkAnswer
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.staff.TeHomeworkResultList
import iq.alkafeel.smartschools.data.remote.response.staff.TeHomeworkView
import iq.alkafeel.smartschools.data.repositories.staff.TeHomeWorkRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import iq.alkafeel.smartschools.utils.TeClassType

import javax.inject.Inject

@HiltViewModel
class HwAnswersViewModel @Inject constructor(
    val session: Session,
    private val repository: TeHomeWorkRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel2(repository) {

    /**
     * Falls back to -1 when no "id" argument was passed. The homework and answer loads use it as
     * hwId.
     */
    val id = savedStateHandle.get<Long>("id") ?: -1

    /**
     * When no course was passed, the homework is saved with courseId 0.
     */
    val teCourse: TeCourse? = savedStateHandle["course"]
    /**
     * When no class was passed, classId is sent as null to getHomeworkAnswers.
     */
    val teClass: TeClass? = savedStateHandle.get("class")
    val selectedHomeworkId: Long = savedStateHandle["selectedHomeworkId"] ?: 0
    val selectedHomeworkDate: Long? = savedStateHandle["selectedHomeworkDate"]

    /**
     * Cached homework is read first and then the server copy. The server copy is saved with the
     * course id and an empty local file list.
     */
    fun loadHomework(): LiveData<StatefulResponse3<SingleResponse<TeHomework>>> {
        // Each lambda reads session.tpy!! again when it runs, so tpy has to stay non-null for the
        // whole load and not only when this is called.
        return dbThenRemote<SingleResponse<TeHomework>>(
            remote = {
                repository.getHomework(
                    scId = session.school.scId,
                    tpyId = session.tpy!!.id,
                    hwId = id
                )
            }, saveToDb = { response, db ->
                repository.saveLocalHomework(
                    databaseWrapper = db,
                    response = response,
                    scId = session.school.scId,
                    tpyId = session.tpy!!.id,
                    hwId = id,
                    courseId = teCourse?.id ?: 0,
                    files = emptyList(),
                )
            }, fetchFromDb = {
                repository.getLocalHomework(scId = session.school.scId, hwId = id)
            })
    }

    fun loadAnswers(): LiveData<StatefulResponse3<ListResponse<TeHomeworkResultList>>> {

        // The repository works with flat TeHomeworkAnswer lists. The map below turns each emitted
        // state into grouped TeHomeworkResultList items, so observers never see the flat form.
        return dbThenRemote<ListResponse<TeHomeworkAnswer>>(
            remote = {
                repository.getHomeworkAnswers(
                    scId = session.school.scId,
                    tpyId = session.tpy!!.id,
                    hwId = id,
                    classId = teClass?.id
                )
            }, saveToDb = { response, db ->
                repository.saveLocalHomeworkAnswers(
                    databaseWrapper = db,
                    data = response,
                    scId = session.school.scId,
                    tpyId = session.tpy!!.id,
                    hwId = id
                )
            }, fetchFromDb = {
                repository.getLocalHomeworkAnswers(
                    scId = session.school.scId,
                    tpyId = session.tpy!!.id,
                    hwId = id
                )
            }
        ).map {wrapper ->
            val response = wrapper.get()
            // The original state and status are kept. A null response or null item list yields a
            // ListResponse with null items.
            wrapper.wrap(
                ListResponse<TeHomeworkResultList>(
                    // Group answers by class, replacing each answer's class with the locally stored teaching class
                    response?.items?.let {
                        // groupBy keeps keys in the order they first appear. For example, answers
                        // whose class ids are 3, 3, 5 become two groups: first class 3 with two
                        // answers, then class 5 with one.
                        it.groupBy { it.teClass.id }.map {
                            TeHomeworkResultList(it.value.onEach {
                                // onEach returns the same list, so each answer object is changed
                                // in place. A query is run for every answer rather than once per
                                // group, and it runs again on each emission of the map.
                                it.teClass = SQLite.select()
                                    .from(TeClass::class.java)
                                    .where(TeClass_Table.id.eq(it.teClass.id))
                                    .and(BaseModel.scIdOp.eq(session.school.scId))
                                    .and(TeClass_Table.tpyId.eq(session.tpy!!.id))
                                    .and(TeClass_Table.type.eq(TeClassType.TEACHING_CLASS))
                                    .querySingle()
                            })
                        }
                    }).apply { status = response?.status }
            )
        }
    }


    /**
     * The id parameter shadows the id property, so the caller picks which homework's views to
     * fetch. Nothing is cached locally.
     */
    fun getHomeworkViews(id: Long): LiveData<StatefulResponse3<ListResponse<TeHomeworkView>>> {
        return remoteOnly({
            repository.getHomeworkViews(
                tpyId = session.tpy!!.id, id = id
            )
        })
    }
}
