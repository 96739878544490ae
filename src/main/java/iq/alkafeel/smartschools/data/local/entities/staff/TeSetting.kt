package iq.alkafeel.smartschools.data.local.entities.staff

import com.google.gson.annotations.SerializedName
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.PubModel

class TeSetting : BaseModel() {

    @SerializedName("can_teachers_add_administration_notification")
    var canTeachersAddAdministrationNotif: Int? = null

    @SerializedName("can_teachers_add_attendance")
    var canTeachersAddAttendance: Int? = null

    @SerializedName("can_teachers_add_marks")
    var canTeachersAddMarks: Int? = null

    @SerializedName("can_teachers_add_rating")
    var canTeachersAddRating: Int? = null

    @SerializedName("pub_notifications")
    var pubNotifications: PubModel? = null

    @SerializedName("pub_exam")
    var pubExam: PubModel? = null

    @SerializedName("pub_homeworks")
    var pubHomeworks: PubModel? = null

    @SerializedName("pub_lecture")
    var pubLecture: PubModel? = null

    @SerializedName("pub_messages")
    var pubMessages: PubModel? = null

    @SerializedName("tpy_id")
    var tpyId: Long = 0


    /**
     * All five getters work the same way. A pub window whose from and to are both null counts as
     * absent. The field itself is cleared to null, so later reads and saves also see null. A
     * window with only one bound set is returned as is.
     */
    fun getNotificationsPub(): PubModel? {
        if (pubNotifications?.from == null) {
            if (pubNotifications?.to == null)
                pubNotifications = null
        }
        return pubNotifications
    }

    fun getExamPub(): PubModel? {
        if (pubExam?.from == null) {
            if (pubExam?.to == null)
                pubExam = null
        }
        return pubExam
    }

    fun getHomeworksPub(): PubModel? {
        if (pubHomeworks?.from == null) {
            if (pubHomeworks?.to == null)
                pubHomeworks = null
        }
        return pubHomeworks
    }

    fun getLecturePub(): PubModel? {
        if (pubLecture?.from == null) {
            if (pubLecture?.to == null)
                pubLecture = null
        }
        return pubLecture
    }

    fun getMessagesPub(): PubModel? {
        if (pubMessages?.from == null) {
            if (pubMessages?.to == null)
                pubMessages = null
        }
        return pubMessages
    }
}
