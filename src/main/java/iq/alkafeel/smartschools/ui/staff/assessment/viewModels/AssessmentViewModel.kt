/*
 * Backs a staff assessment screen for one class and course taken from the saved state. It exposes
 * the teacher's locally stored classes, two remotely fetched student lists (ratings and
 * assessments) and the school's ratings. Each fetched student list is sorted by full name, cached
 * in students, and narrowed by the current search word when searching is on. searchFilter records
 * that search state and filters the cache instead of fetching again. Until a student list has
 * delivered data, students is empty and searchFilter returns an empty list.
 */
package iq.alkafeel.smartschools.ui.staff.assessment.viewModels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import com.raizlabs.android.dbflow.sql.language.SQLite
import iq.alkafeel.smartschools.data.local.entities.general.SchoolRating
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.staff.TeAttendanceItem_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.local.entities.staff.TeSetting
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.SchoolRepository
import iq.alkafeel.smartschools.data.repositories.staff.TeAttendanceRepository
import iq.alkafeel.smartschools.data.repositories.staff.TeClassRepository
import iq.alkafeel.smartschools.data.repositories.staff.TeMyStudentsRepository
import iq.alkafeel.smartschools.data.repositories.staff.TeRatingRepository
import iq.alkafeel.smartschools.domain.staff.TeRatingsFilter
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import javax.inject.Inject

class AssessmentViewModel @Inject constructor(
    private val schoolRepo: SchoolRepository,
    private val repo: TeMyStudentsRepository,
    val session: Session,
    private val attendanceRepo: TeAttendanceRepository,
    private val repository: TeRatingRepository,
    private val teClassRepository: TeClassRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel2(attendanceRepo) {

    /**
     * Holds the last sorted, unfiltered list from students2 or assessmentsDoc. Whichever of the
     * two loaded most recently overwrites it.
     */
    var students: List<TeStudent> = ArrayList()

    /**
     * Set by searchFilter and reapplied each time a fetched list is mapped, so a reload keeps the
     * user's search.
     */
    private var searchingWord: String = ""
    private var searchingEnable: Boolean = false
    /**
     * If "class" or "course" is missing from the saved state, the property is null and requests
     * send -1 as its id.
     */
    val teClass: TeClass? = savedStateHandle.get("class")
    val teCourse: TeCourse? = savedStateHandle.get("course")

    val teClasses = MediatorLiveData<List<TeClass>>()
    /**
     * Falls back to LastWeek when no filter was saved. Only students2 sends it, and each read of
     * students2 uses its current value.
     */
    var filter: TeRatingsFilter =
        savedStateHandle.get<TeRatingsFilter>("filter") ?: TeRatingsFilter.LastWeek

    init {
        // Forwards the items of the local class query. A response without data sets the value to
        // null.
        teClasses.addSource(getClasses()) {
            teClasses.value = it.get()?.items
        }
    }

    // Whether teachers may add ratings for the current school and year; 0 when no setting is stored
    fun schoolTePermission(): Long {
        // The elvis return exits the function with 0 when no row matches. Otherwise the first
        // matching row's value is converted to Long.
        return (SQLite.select().from(TeSetting::class.java)
            .where(TeAttendanceItem_Table.scId.eq(session.school.scId))
            .and(TeAttendanceItem_Table.tpyId.eq(session.tpy?.id))
            .queryList()
            .firstOrNull()?.canTeachersAddRating ?: return 0).toLong()
    }

    /**
     * Needs session.tpy to be set; the !! throws otherwise, and the init block calls this while
     * constructing the view model.
     */
    private fun getClasses(): LiveData<StatefulResponse3<ListResponse<TeClass>>> = dbOnly {
        attendanceRepo.getClassesLocal(session.school.scId, session.tpy!!.id, it)
    }

    /**
     * A custom getter, so every read starts a new remoteOnly request and returns a new LiveData.
     */
    val students2: LiveData<StatefulResponse3<ListResponse<TeStudent>>>
        get() = remoteOnly({
            repository.getStudents(
                session.school.scId,
                teClass?.id ?: -1,
                teCourse?.id ?: -1,
                true,
                filter
            )
        }).map {
            // A response with no data becomes an empty list wrapped with the same response state.
            val response = it.get() ?: return@map it.wrap(ListResponse(listOf()))
            response.items = response.items?.sortedBy { it -> it.fullName } ?: arrayListOf()
            students = response.items ?: arrayListOf()
            if (searchingEnable)
                response.items = response.items?.filter {
                    // Regex.escape makes the word literal, so the pattern is a case-insensitive
                    // substring test. For example, "ali" matches "Ali Hasan", and an empty word
                    // matches every name.
                    it != null && ".*${Regex.escape(searchingWord)}.*"
                        .toRegex(RegexOption.IGNORE_CASE)
                        .matches(it.fullName!!)
                }
            return@map it.wrap(response)
        }

    /**
     * Always filters and returns the result, whatever filterEnable is. The flag only controls
     * filtering of lists fetched later.
     */
    fun searchFilter(word: String, filterEnable: Boolean): List<TeStudent> {
        searchingWord = word
        searchingEnable = filterEnable
        students.also { list ->
            val filteredList = list.filter {
                it != null && ".*${Regex.escape(searchingWord)}.*"
                    .toRegex(RegexOption.IGNORE_CASE)
                    .matches(it.fullName!!)
            }
            return filteredList
        }
    }

    /**
     * Follows the same sort, cache and search steps as students2, but without a ratings filter.
     */
    val assessmentsDoc: LiveData<StatefulResponse3<ListResponse<TeStudent>>>
        get() = remoteOnly({
            repository.getAssessmentsDoc(
                session.school.scId,
                teClass?.id ?: -1,
                teCourse?.id ?: -1,
                true
            )
        }).map {
            val response = it.get() ?: return@map it.wrap(ListResponse(listOf()))
            response.items = response.items?.sortedBy { it -> it.fullName } ?: arrayListOf()
            students = response.items ?: arrayListOf()
            if (searchingEnable)
                response.items = response.items?.filter {
                    it != null && ".*${Regex.escape(searchingWord)}.*"
                        .toRegex(RegexOption.IGNORE_CASE)
                        .matches(it.fullName!!)
                }
            return@map it.wrap(response)
        }

    /**
     * Returns the repository's LiveData for the current school without any mapping.
     */
    fun getSchoolRatings(): MutableLiveData<List<SchoolRating>> {
        return schoolRepo.getSchoolRatings(session.school.scId)
    }
}
