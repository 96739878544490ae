/*
 * Holds the arguments of the rating screen and answers from local data whether teachers may add
 * ratings and which courses apply to the class. It also loads the student's ratings remotely. Both
 * local queries run synchronously on the calling thread, while getStudentRatings returns LiveData
 * whose body is reduced to the course ratings list.
 */
package iq.alkafeel.smartschools.ui.staff.my_students.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import com.raizlabs.android.dbflow.sql.language.SQLite
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.staff.TeAttendanceItem_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.local.entities.staff.TeRating
import iq.alkafeel.smartschools.data.local.entities.staff.TeSetting
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.SchoolRepository
import iq.alkafeel.smartschools.data.repositories.staff.TeClassRepository
import iq.alkafeel.smartschools.data.repositories.staff.TeMyStudentsRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import javax.inject.Inject

class StudentRatingViewModel @Inject constructor(private val schoolRepo: SchoolRepository , private val repo: TeMyStudentsRepository , private val session: Session, private val teClassRepository: TeClassRepository, savedStateHandle: SavedStateHandle) : BaseViewModel2(repo) {
    val teClass: TeClass? = savedStateHandle["class"]
    /**
     * Missing numeric arguments default to 0 and missing strings to empty, so these fields never
     * hold null. ratingId defaults to the string "0".
     */
    var spyId:Long = savedStateHandle["spyId"]?:0
    val courseId:Long = savedStateHandle["courseId"]?:0
    private val ratingId:String = savedStateHandle["ratingId"]?:0.toString()
    val studentName:String = savedStateHandle["studentName"]?:""
    val courseName:String = savedStateHandle["courseName"]?:""
    val course:TeCourse? = savedStateHandle["course"]
    var rating:TeRating? = savedStateHandle["rating"]

    fun schoolTePermission():Long{
        val settings = SQLite.select().from(TeSetting::class.java).where(TeAttendanceItem_Table.scId.eq(session.school.scId)).and(TeAttendanceItem_Table.tpyId.eq(session.tpy?.id)).queryList()
        val firstOrNull = settings.firstOrNull()
        // Returns the setting's canTeachersAddRating as a Long, or 0 when no setting row exists or
        // the value is null. Only the first row counts.
        return if (firstOrNull?.canTeachersAddRating!=null) firstOrNull.canTeachersAddRating!!.toLong() else 0
    }
    fun getLocalCoursesClassesStages(): ListResponse<TeCourse> {
        // This throws if the session has no tpy or the class argument is absent.
        return teClassRepository.getLocalCoursesOfAssessmentClass(session.school.scId, session.tpy!!.id , teClass!!.id, courseId)
    }

    fun getStudentRatings(): LiveData<StatefulResponse3<ListResponse<TeRating>>> = remoteOnly({
        repo.getStudentRatings(spyId, courseId)
    }).map {  res ->
        val teRated = res.get()
        // A null body yields a ListResponse built from null with no status set. Otherwise
        // courseRatings is passed on with the body's status.
        if (teRated==null) res.wrap(ListResponse<TeRating>(null))
        else res.wrap(ListResponse(teRated.courseRatings).apply { status = teRated.status })
    }
}
