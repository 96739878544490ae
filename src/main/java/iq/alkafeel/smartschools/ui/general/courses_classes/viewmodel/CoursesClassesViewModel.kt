/*
 * Passes three list loads to dbThenRemote from BaseViewModel2, each with a local query, a remote
 * call and a save step. Local queries and saves are keyed by the session's school id and tpy id.
 * Rows saved from one response are therefore the rows that the next local read returns for the
 * same school and tpy.
 */
package iq.alkafeel.smartschools.ui.general.courses_classes.viewmodel

import androidx.lifecycle.LiveData

import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.staff.TeClassRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2

import javax.inject.Inject

class CoursesClassesViewModel @Inject constructor(
    private val session: Session,
    private val teClassRepository: TeClassRepository
) : BaseViewModel2(teClassRepository) {

    /**
     * Reads and writes use the same school and tpy keys, including the fallback when tpy is null,
     * so saved courses match the later query; saveToDb hands its wrapper on unchanged.
     */
    fun loadCoursesClasses(): LiveData<StatefulResponse3<ListResponse<TeCourse>>> = dbThenRemote(
        fetchFromDb = { teClassRepository.getLocalCourses(it, session.school.scId, session.tpy?.id ?: -1L) },
        remote = { teClassRepository.remoteCoursesClasses() },
        saveToDb = { response, wrapper ->
            teClassRepository.saveCoursesClassesStages(
                response,
                session.school.scId,
                session.tpy?.id ?: -1L,
                wrapper
            )
        }
    )

    /**
     * Follows the same read-then-save pattern as loadCoursesClasses, applied to attendance
     * classes.
     */
    fun loadAttendanceClasses(): LiveData<StatefulResponse3<ListResponse<TeClass>>> = dbThenRemote(
        fetchFromDb = { teClassRepository.getLocalAttendanceClasses(it, session.school.scId, session.tpy?.id ?: -1L) },
        remote = { teClassRepository.remoteAttendanceClasses(true) },
        saveToDb = { response, wrapper ->
            teClassRepository.saveAttendanceClasses(
                response,
                session.school.scId,
                session.tpy?.id ?: -1L,
                wrapper
            )
        }
    )

    /**
     * The tpy id is -1 when session.tpy is null. The remote result is never saved, so the local list
     * shows only rows stored by other loads.
     */
    fun loadClasses(): LiveData<StatefulResponse3<ListResponse<TeClass>>> = dbThenRemote(
        fetchFromDb = { teClassRepository.getLocalClasses(it, session.school.scId, session.tpy?.id ?: -1L) },
        remote = { teClassRepository.remoteClasses() },
        saveToDb = { _, _ -> }
    )

}
