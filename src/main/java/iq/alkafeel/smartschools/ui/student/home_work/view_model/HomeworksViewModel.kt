/*
 * Loads the student's courses together with their active homework through the base view model's
 * dbThenRemote helper. The helper gets three lambdas: a remote call keyed by the id of
 * session.spy, a save step that also passes the school id and class id, and a database read keyed
 * by the school and spy. Observers receive only the course list. The homework items from the same
 * response go into activeHomeWork, so that field is filled only after a response with courses is
 * emitted.
 */
package iq.alkafeel.smartschools.ui.student.home_work.view_model

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.student.StCourse
import iq.alkafeel.smartschools.data.local.entities.student.StHomework
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.student.StHwRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2

import javax.inject.Inject

class HomeworksViewModel @Inject constructor(
    val session: Session,
    private val repository: StHwRepository
) : BaseViewModel2(repository) {


    fun getCourses(): LiveData<StatefulResponse3<ListResponse<StCourse>>> {
        // Every lambda force-unwraps session.spy, so any of them throws if no spy is set when it
        // runs.
        return dbThenRemote(remote = {
            return@dbThenRemote repository.getActiveHwAndCourses(session.spy!!.id)
        }, saveToDb = { it, db ->
            repository.saveActiveHwAndCourses(
                db,
                it,
                session.school.scId,
                session.spy!!.id,
                session.spy!!.stClass.id,
            )
        }, fetchFromDb = { db ->
            repository.getActiveHwAndCoursesFromDB(session.school.scId, session.spy!!.id, db)
        }).map {
            // Only a response with courses replaces activeHomeWork and passes its status on. A
            // missing response or a null course list yields an empty list and leaves the earlier
            // homework in place.
            if (it.get()?.courses != null) {
                activeHomeWork = it.get()?.items ?: listOf()
                it.wrap(ListResponse(it.get()?.courses).apply { status = it.get()?.status })
            } else
                it.wrap(ListResponse(listOf()))
        }
    }

    var activeHomeWork = listOf<StHomework>()
}
