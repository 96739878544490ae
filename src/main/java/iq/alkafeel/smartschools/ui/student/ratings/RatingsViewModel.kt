/*
 * View model for the student ratings tabs: it exposes mediator streams that forward results for
 * general ratings, behaviors, course ratings, the course list and a remote ratings refresh. During
 * construction, when a "type" argument was passed, it wires the local stream for that tab and
 * starts a remote fetch whose result is saved to the database. The course list is wired whatever
 * the type is. Screens observe the mediator fields, while refresh() and fetchLocalData() attach
 * sources to them.
 */
package iq.alkafeel.smartschools.ui.student.ratings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import iq.alkafeel.smartschools.data.local.entities.general.Behavior
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.student.StCourse
import iq.alkafeel.smartschools.data.local.entities.student.StRating
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.student.StCoursesRepository
import iq.alkafeel.smartschools.data.repositories.student.StRatingsRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import iq.alkafeel.smartschools.ui.student.profile.model.RatingsWithBehaviors
import javax.inject.Inject

@HiltViewModel
class RatingsViewModel @Inject constructor(
    val session: Session,
    private val ratingsRepository: StRatingsRepository,
    private val stCoursesRepository: StCoursesRepository,
    savedStateHandle: SavedStateHandle
): BaseViewModel2(ratingsRepository) {

    /**
     * Receives Loading from refresh() and then whatever the remote fetch's stream emits.
     */
    val notifyAllTabsToRefresh = MediatorLiveData<StatefulResponse3<SingleResponse<RatingsWithBehaviors>>>()

    val getGeneralRatings = MediatorLiveData<StatefulResponse3<List<StRating>>>()

    val getBehaviors = MediatorLiveData<StatefulResponse3<List<Behavior>>>()

    val getCourses = MediatorLiveData<StatefulResponse3<List<StCourse>>>()

    val getCourseRatings = MediatorLiveData<StatefulResponse3<List<StRating>>>()

    /*
    passed args
     */
    val type = savedStateHandle.get<String>("type")
    /**
     * Only read when type is "Course"; if it is null, getCourseRatings gets no source and never
     * emits.
     */
    val courseId = savedStateHandle.get<Long>("courseId")

    init {
        // Without a type, neither the tab stream nor the remote refresh is started.
        type?.let {
            fetchLocalData()
            refresh()
        }
        val courses = getCourses()
        getCourses.addSource(courses) { getCourses.value = it }
    }

    fun refresh() {

        // Set before the source is attached, so observers see Loading first; setting value this
        // way needs the main thread.
        notifyAllTabsToRefresh.value = StatefulResponse3.Loading

        // Fetched ratings are stored under the current spy id and school id; a null session.spy
        // makes the !! throw.
        val data = remoteOnly({ ratingsRepository.getRatings() },
            saveToDb = { data, db ->
                ratingsRepository.save(data, session.spy!!.id, session.school.scId, db)
            }
        )

        notifyAllTabsToRefresh.addSource(data) { notifyAllTabsToRefresh.value = it }

    }

    fun fetchLocalData() {

        // Only the mediator that matches type gets a source; any other value leaves every tab
        // stream without one.
        when(type) {
            "General" -> { /* for tab GeneralRatings */

                getGeneralRatings.addSource(getGeneralRatings()) { getGeneralRatings.value = it }
            }

            "Behavior" -> { /* for tab BehaviorRatings */
                getBehaviors.addSource(getBehaviors()) { getBehaviors.value = it }
            }

            "Course" -> { /* for tab CourseRatings */

                courseId?.let {
                    getCourseRatings.addSource(getCourseRatings(it)){ getCourseRatings.value = it}
                }

            }
        }
    }

    /**
     * Reads stored general ratings for the current school and spy id, passing dbOnly's lambda
     * argument through to the repository.
     */
    private fun getGeneralRatings(): LiveData<StatefulResponse3<List<StRating>>> {
        return dbOnly {
            ratingsRepository.getGeneralLocalRatings(session.school.scId, session.spy!!.id, it)
        }

    }

    /**
     * Same local query as the general ratings, narrowed to the given course.
     */
    private fun getCourseRatings(courseId: Long): LiveData<StatefulResponse3<List<StRating>>> {

        return dbOnly {
            ratingsRepository.getCourseLocalRatings(session.school.scId, session.spy!!.id, courseId, it)
        }

    }

    /**
     * Behaviors come from the ratings repository, not a separate one.
     */
    private fun getBehaviors(): LiveData<StatefulResponse3<List<Behavior>>> {
        return dbOnly {
            ratingsRepository.getBehaviorLocalRatings(session.school.scId, session.spy!!.id, it)
        }
    }

    /**
     * The course list uses the courses repository, filtered by the same school and spy ids.
     */
    private fun getCourses(): LiveData<StatefulResponse3<List<StCourse>>> {
        return dbOnly {
            stCoursesRepository.getCourses(session.school.scId, session.spy!!.id, it)
        }
    }
}
