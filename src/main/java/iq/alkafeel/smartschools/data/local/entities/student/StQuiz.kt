/*
 * Models a timed course quiz that Gson maps from JSON. It is saved with a DatabaseWrapper, and
 * saving cascades to its questions. Calling insert() or update() without a wrapper throws, so
 * callers must go through save. In the main-view list it shows its title and start–end range, and
 * a click opens it through StMainCallbacks only once started is true. The expiry helpers compare
 * endDate with the current epoch second.
 */
package iq.alkafeel.smartschools.data.local.entities.student

import android.app.Activity
import android.view.View
import com.google.gson.annotations.SerializedName
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.domain.student.StMainCallbacks
import iq.alkafeel.smartschools.domain.student.StMainViewSubItem
import iq.alkafeel.smartschools.utils.date.ZonedDateTimeUtils
import iq.alkafeel.smartschools.utils.extension.nowInSeconds
import iq.alkafeel.utils.toast.Toasty
import java.time.ZonedDateTime
import java.util.ArrayList

class StQuiz : BaseModel(), StMainViewSubItem {

    @JvmField
    @SerializedName("quiz_time")
    var quizTime: Long = 0

    @JvmField
    var title: String = ""

    @JvmField
    var description: String? = null

    @JvmField
    @SerializedName("course_id")
    var courseId: Long = 0

    @JvmField
    var degree: Float? = null

    @JvmField
    @SerializedName("is_exit_during_quiz")
    var isExitDuringQuiz: Boolean = false

    @JvmField
    @SerializedName("max_degree")
    var maxDegree: Float = 0.toFloat()

    @JvmField
    var seen: Boolean = true

    @JvmField
    var started: Boolean = false

    @JvmField
    var finished: Boolean = false

    @JvmField
    @SerializedName("is_deleted")
    var isDeleted: Boolean = false

    @JvmField
    @SerializedName("spy_id")
    var spyId: Long = 0

    @JvmField
    var course: StCourse? = null

    /**
     * Starts as an empty list but can become null, for example from a JSON null, which is why save
     * checks it first.
     */
    @JvmField
    var questions: MutableList<StQuizQuestion>? = ArrayList()

    @JvmField
    @SerializedName("restrict_app_exit")
    var restrictAppExit: Boolean = false

    @JvmField
    @SerializedName("locked_by_password")
    var lockedByPassword: Boolean = false

    @JvmField
    @SerializedName("start_date")
    var startDate: ZonedDateTime? = null

    @JvmField
    @SerializedName("end_date")
    var endDate: ZonedDateTime? = null

    override fun getId(): Long {
        return id
    }

    override fun setId(id: Long) {
        this.id = id
    }

    override val mainViewSubItemTitle: String
        get() = title

    /**
     * Formats startDate and endDate separately with ZonedDateTimeUtils and joins them with " - ".
     */
    override val mainViewSubItemText: String
        get() = ZonedDateTimeUtils.formatDateTime(startDate, null) + " - " + ZonedDateTimeUtils.formatDateTime(endDate, null)

    override fun onClick(context: Activity?, session: Session?, adapterPosition: Int, itemView: View?) {
        // A started quiz is handed to the hosting Activity, which must implement StMainCallbacks
        // or the cast throws. Otherwise a warning toast is shown, and a null context throws at the
        // `!!`.
        if (started) {
            (context as StMainCallbacks).onQuizClicked(this, true)
        } else {
            Toasty.warning(context!!, "سيتم فتح الاختبار قريبا").show()
        }
    }


    override fun update(databaseWrapper: DatabaseWrapper): Boolean {
        return super.update(databaseWrapper)
    }

    override fun save(databaseWrapper: DatabaseWrapper): Boolean {
        // Each question is stamped with this quiz's scId, id and spyId before it is saved, so id
        // must already be set. Questions are written before the quiz row itself.
        if (questions != null) {
            for (q in questions!!) {
                q.setScId(scId)
                q.quizId = id
                q.spyId = spyId
                q.save(databaseWrapper)
            }
        }
        return super.save(databaseWrapper)
    }

    override fun insert(): Long {
        // The no-argument insert is blocked so writes always take the cascading save path.
        throw IllegalStateException("Use save() instead")
    }

    override fun update(): Boolean {
        // The no-argument update is blocked for the same reason.
        throw IllegalStateException("Use save() instead")
    }

    /**
     * A null endDate counts as 0, so such a quiz is always expired. An endDate equal to the
     * current second still counts as not expired, and isExpired is the exact complement.
     */
    fun isNotExpired() = (endDate?.toEpochSecond() ?: 0L) >= nowInSeconds()

    fun isExpired() = (endDate?.toEpochSecond() ?: 0L) < nowInSeconds()

}
