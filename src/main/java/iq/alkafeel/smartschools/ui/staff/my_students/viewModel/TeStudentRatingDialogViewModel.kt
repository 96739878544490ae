/*
 * Supplies the data for rating one student: the student, class, course and any earlier rating come
 * from the SavedStateHandle arguments, course lists and the rating permission are read from local
 * DBFlow tables, and new or edited ratings go to TeMyStudentsRepository through remoteOnly, which
 * returns LiveData of StatefulResponse3 for the caller to observe.
 */
package iq.alkafeel.smartschools.ui.staff.my_students.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle

import com.raizlabs.android.dbflow.sql.language.SQLite

import iq.alkafeel.smartschools.data.local.entities.general.SchoolRating
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.local.entities.staff.TeRating
import iq.alkafeel.smartschools.data.local.entities.staff.TeSetting
import iq.alkafeel.smartschools.data.local.entities.staff.TeSetting_Table
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.Response
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.SchoolRepository
import iq.alkafeel.smartschools.data.repositories.staff.TeClassRepository
import iq.alkafeel.smartschools.data.repositories.staff.TeMyStudentsRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2

import javax.inject.Inject

class TeStudentRatingDialogViewModel @Inject constructor(
    private val schoolRepo: SchoolRepository,
    private val repo: TeMyStudentsRepository,
    private val session: Session,
    private val teClassRepository: TeClassRepository,
    savedStateHandle: SavedStateHandle
): BaseViewModel2(repo) {

    val studentName = savedStateHandle.get<String>("studentName") ?: ""
    /**
     * This is mutable, and both send methods read it when they are called, so changing it
     * redirects the next request.
     */
    var spyId: Long = savedStateHandle.get<Long>("spyId") ?: 0L
    private val teClass = savedStateHandle.get<TeClass>("class")
    val courseId: Long = savedStateHandle.get<Long>("courseId") ?: 0L
    val course = savedStateHandle.get<TeCourse>("course")
    /**
     * This holds the earlier rating. Its id goes with each send or update request, or -1 when it
     * is null.
     */
    var rating = savedStateHandle.get<TeRating>("rating")


    /**
     * Takes the first TeSetting row for the session's school and tpy and returns its
     * canTeachersAddRating as a Long. With no matching row or a null flag, the result is 0.
     */
    fun schoolTePermission(): Long {
        val se = SQLite.select()
            .from(TeSetting::class.java)
            .where(TeSetting_Table.scId.eq(session.school.scId))
            .and(TeSetting_Table.tpyId.eq(session.tpy?.id))
            .queryList().firstOrNull()
        return if (se == null || se.canTeachersAddRating == null){
            0L
        }else{
            se.canTeachersAddRating!!.toLong()
        }
    }

    /**
     * A courseId of 0 means no course was passed, so every local course of the class is returned.
     * Any other value asks for the assessment courses of the class with that courseId. Both
     * branches throw if session.tpy or the class argument is null.
     */
    fun getLocalCoursesClassesStages(): ListResponse<TeCourse> =
        if (courseId == 0L){
            teClassRepository.getLocalCoursesOfClass(session.school.scId, session.tpy!!.id, teClass!!.id)
        }else{
            teClassRepository.getLocalCoursesOfAssessmentClass(session.school.scId, session.tpy!!.id, teClass!!.id, courseId)

        }



    /**
     * The rating parameter shadows the property, so the existing id is read through this.rating.
     */
    fun sendRating(rating: Int, courseId: Long, note: String): LiveData<StatefulResponse3<Response>> =
        remoteOnly({ repo.sendRating(spyId, rating, courseId, this.rating?.id ?: -1L, note) })

    fun updateStudentRating(rating: Int, courseId: Long, note: String): LiveData<StatefulResponse3<Response>> =
        remoteOnly({ repo.updateStudentRating(spyId, rating, courseId, this.rating?.id ?: -1L, note) })



    fun getSchoolRatings(): MutableLiveData<List<SchoolRating>> = schoolRepo.getSchoolRatings(session.school.scId)

}
