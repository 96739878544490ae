/*
 * Holds the teacher permission flags and the per-section publishing windows read from JSON. Each
 * xPub getter treats a window whose from and to are both null as absent. It then nulls the stored
 * field itself, so the getter both cleans and returns the value.
 */
package iq.alkafeel.smartschools.data.local.entities.staff

import com.google.gson.annotations.SerializedName
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.PubModel

class TeSetting : BaseModel() {

    /**
     * The permission flags are nullable Ints and stay null when the key is missing from the JSON.
     */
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
     * If pubNotifications is null, or both its from and to are null, the field is set to null and
     * null is returned. Otherwise the object is returned unchanged, for example from set and to
     * null. Reading the getter therefore changes what pubNotifications holds for later reads. The
     * four getters below follow the same rule for their own fields.
     */
    val notificationsPub: PubModel? get() {
        if (pubNotifications?.from == null) {
            if (pubNotifications?.to == null)
                pubNotifications = null
        }
        return pubNotifications
    }

    val examPub: PubModel? get() {
        if (pubExam?.from == null) {
            if (pubExam?.to == null)
                pubExam = null
        }
        return pubExam
    }

    val homeworksPub: PubModel? get() {
        if (pubHomeworks?.from == null) {
            if (pubHomeworks?.to == null)
                pubHomeworks = null
        }
        return pubHomeworks
    }

    val lecturePub: PubModel? get() {
        if (pubLecture?.from == null) {
            if (pubLecture?.to == null)
                pubLecture = null
        }
        return pubLecture
    }

    val messagesPub: PubModel? get() {
        if (pubMessages?.from == null) {
            if (pubMessages?.to == null)
                pubMessages = null
        }
        return pubMessages
    }
}
