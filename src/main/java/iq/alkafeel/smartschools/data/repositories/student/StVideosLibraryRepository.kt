/*
 * Passes video-library lookups straight to AppRemote with no local caching: courses for a stage,
 * and subjects for a stage and course.
 */
package iq.alkafeel.smartschools.data.repositories.student

import iq.alkafeel.smartschools.data.local.entities.student.StVideosCourse
import iq.alkafeel.smartschools.data.remote.dao.AppRemote
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.student.videos.StVideoSubject
import iq.alkafeel.smartschools.data.repositories.BaseRepository
import javax.inject.Inject

class StVideosLibraryRepository  @Inject constructor(val remote: AppRemote)
    : BaseRepository(){


    /**
     * Returns the remote ListResponse unchanged.
     */
    suspend fun getVideosCourses(stage: Long): ListResponse<StVideosCourse> {
        return remote.getVideosCourses(stage)
    }


    suspend fun getVideosSubjects(
        stage: Long, courseId: Long): ListResponse<StVideoSubject> {
        return remote.getVideosSubjects(stage, courseId)
    }

}
