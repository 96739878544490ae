/*
 * Backs a teacher's student list for the class and course read from saved state. getStudents_2
 * fetches students remotely, sorts them by full name, caches the unfiltered list in students and
 * applies a case-insensitive substring filter when search is on. searchFilter stores the search
 * word and flag for later getStudents_2 emissions and filters the cached list; before any fetch
 * that list is empty, so it returns an empty list. The class also exposes school ratings,
 * messaging contacts and bulk rating submission, and absenceClasses mirrors a local class query
 * started in init.
 */
package iq.alkafeel.smartschools.ui.staff.my_students.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map

import iq.alkafeel.smartschools.data.local.entities.general.Contact
import iq.alkafeel.smartschools.data.local.entities.general.SchoolRating
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent
import iq.alkafeel.smartschools.data.remote.request.staff.Rate
import iq.alkafeel.smartschools.data.remote.request.staff.TeRatingsBulk
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.Response
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.SchoolRepository
import iq.alkafeel.smartschools.data.repositories.staff.TeAttendanceRepository
import iq.alkafeel.smartschools.data.repositories.staff.TeClassRepository
import iq.alkafeel.smartschools.data.repositories.staff.TeMyStudentsRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2

import javax.inject.Inject

class MyStudentsViewModel @Inject constructor(
    private val schoolRepo: SchoolRepository,
    private val repo: TeMyStudentsRepository,
    val session: Session,
    private val attendanceRepo: TeAttendanceRepository,
    private val teClassRepository: TeClassRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel2(attendanceRepo) {

    /**
     * Nullable: getLocalCoursesClassesStages dereferences it with !!, while the remote calls
     * substitute -1 or 0 when it is absent.
     */
    val teClass = savedStateHandle.get<TeClass>("class")
    val teCourse = savedStateHandle.get<TeCourse>("course")

    private var searchingWord = ""
    private var searchingEnable = false

    var students: List<TeStudent> = ArrayList()

    fun getLocalCoursesClassesStages(): ListResponse<TeCourse> {
        return teClassRepository.getLocalCoursesOfClass(
            scId = session.school.scId,
            tpyId = session.tpy!!.id,
            classId = teClass!!.id
        )
    }

    fun getStudents_2(): LiveData<StatefulResponse3<ListResponse<TeStudent>>> {
        return remoteOnly({
            repo.getStudents(session.school.scId, teClass?.id ?: -1, teCourse?.id ?: -1)
        }).map {
            // With no payload, an empty ListResponse is wrapped instead, so observers never
            // receive null items.
            val response = it.get() ?: return@map it.wrap(ListResponse(listOf()))
            response.items = response.items?.sortedBy { it.fullName } ?: ArrayList()
            // Keeps the sorted, unfiltered list so searchFilter can re-filter without refetching;
            // null items become an empty list.
            students = response.items ?: ArrayList()
            if(searchingEnable){
                response.items = response.items?.filter {
                    // Regex.escape makes the word literal, and ".*word.*" against the whole name
                    // is a substring test, so "ali" matches "Hasan Ali". An empty word matches
                    // every name.
                    Regex(".*${Regex.escape(searchingWord)}.*", RegexOption.IGNORE_CASE).matches(it.fullName)
                }
            }
            it.wrap(response)
        }
    }

    /**
     * The returned list is filtered whatever filterEnable is; the flag only decides whether later
     * getStudents_2 results are filtered.
     */
    fun searchFilter(word: String, filterEnable: Boolean): List<TeStudent> {
        searchingWord = word
        searchingEnable = filterEnable
        return students.filter {
            Regex(".*${Regex.escape(searchingWord)}.*", RegexOption.IGNORE_CASE).matches(it.fullName)
        }
    }

    fun getMessagingContact(personId: Long): MutableLiveData<Contact?> = repo.getMessagingContact(
        scId = session.school.scId,
        myPersonId = session.person.id,
        id = personId
    )

    fun getSchoolRatings(): MutableLiveData<List<SchoolRating>> = schoolRepo.getSchoolRatings(session.school.scId)

    fun sendBulkRating(
        spyIds: List<Long>,
        courseId: Long,
        rating: Long
    ): LiveData<StatefulResponse3<Response>> = remoteOnly({
        // With no class, 0 is sent as the class id. Each student id becomes one Rate with the same
        // rating, so ids [5, 7] give two Rates.
        repo.sendRatingList(teClass?.id ?: 0, courseId, TeRatingsBulk(spyIds.map {
            Rate(rating, it); }, null
        ))
    })

    val absenceClasses: MediatorLiveData<List<TeClass>> = MediatorLiveData()

    init {
        // Registered at construction, so absenceClasses follows the local class query for the view
        // model's lifetime; a result with no payload sets it to null.
        absenceClasses.addSource(getClasses()) { absenceClasses.value = it.get()?.items }
    }

    /**
     * session.tpy must be non-null here, or the !! throws.
     */
    private fun getClasses() = dbOnly {
        attendanceRepo.getClassesLocal(
            session.school.scId,
            session.tpy!!.id,
            it
        )
    }

}
