/*
 * Supplies a student screen with the list of video courses and the videos of one course, both
 * fetched through the repository with remoteOnly. The course id and name are read from the
 * SavedStateHandle once, when the view model is built. The stage id is read from the session on
 * each fetch, so session.spy and its stClass must be non-null or `!!` throws. Both LiveData values
 * are getters, so every read makes a new remoteOnly call instead of reusing an earlier one.
 */
package iq.alkafeel.smartschools.ui.student.videos_library

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.student.StVideosCourse
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.student.videos.StVideo
import iq.alkafeel.smartschools.data.repositories.student.StVideosLibraryRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import javax.inject.Inject

class StVideosCoursesViewModel @Inject constructor(
    private val stVideosLibraryRepository: StVideosLibraryRepository,
    val session: Session,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel2(stVideosLibraryRepository) {

    /**
     * With no "courseId" key this is 0L, and that value is still passed to getVideosSubjects.
     */
    val courseId: Long = savedStateHandle.get<Long>("courseId") ?: 0L
    val courseName: String = savedStateHandle.get<String>("courseName") ?: ""
    var videoUrl: String? = null
    // Course list.
    val videosCourses: LiveData<StatefulResponse3<ListResponse<StVideosCourse>>>
        get() = remoteOnly(
            remote = {
                stVideosLibraryRepository.getVideosCourses(stage = session.spy!!.stClass!!.stage.id)
            },
            saveToDb = { response, _ ->
            }
        )

    // Videos list with subject as section.
    val subjectWithVideos: LiveData<StatefulResponse3<ListResponse<StVideo>>>
        get() = remoteOnly(
            remote = {
                stVideosLibraryRepository.getVideosSubjects(
                    stage = session.spy!!.stClass!!.stage.id,
                    courseId = courseId
                )
            }
        ).map {
            // The inner `it` is each subject item. Its videos are joined into one flat list, so
            // subjects with 2 and 3 videos give 5 items with no subject grouping. With no response
            // body, items is null.
            val items = it.get()?.items?.flatMap { it.stVideos }
            // The new ListResponse copies the status of the original reply, so only its item list
            // changes.
            it.wrap(ListResponse(items).apply { status = it.get()?.status })
        }

}
