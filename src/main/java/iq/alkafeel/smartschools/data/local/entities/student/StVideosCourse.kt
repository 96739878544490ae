/*
 * Summarizes a student's video progress in one course: counts and done percentages as Gson maps
 * them, stored through BaseModel.
 */
package iq.alkafeel.smartschools.data.local.entities.student

import com.google.gson.annotations.SerializedName
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel

class StVideosCourse : BaseModel {
    @JvmField
    @SerializedName(value = "course_name")
    var courseName: String = ""
    @JvmField
    @SerializedName("spy_id")
    var spyId: Long = 0
    @JvmField
    @SerializedName(value = "subjects_count")
    var subjectsCount: Int = 0
    @JvmField
    @SerializedName("videos_count")
    var videosCount: Int = 0
    @JvmField
    @SerializedName("subjects_done_percent")
    var subjectsDonePercent: Int = 0
    @JvmField
    @SerializedName("videos_done_percent")
    var videosDonePercent: Int = 0

    @Transient
    var isAnimationStarted: Boolean = false

    constructor()

    /**
     * Sets id and scId directly, along with the counts and percentages, which are stored as given
     * without any range check.
     */
    constructor(id: Long, scId: String, spyId: Long, courseName: String, subjectsCount: Int, videosCount: Int, subjectsDonePercent: Int, videosDonePercent: Int) : this() {
        this.id = id
        this.scId = scId
        this.spyId = spyId
        this.courseName = courseName
        this.subjectsCount = subjectsCount
        this.videosCount = videosCount
        this.subjectsDonePercent = subjectsDonePercent
        this.videosDonePercent = videosDonePercent
    }

}
