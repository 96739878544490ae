/*
 * Holds one student's mark for an exam. Gson fills it from snake_case JSON keys, and it is stored
 * through BaseModel with DBFlow. It appears as a main-view sub-item whose title joins the exam and
 * the numeric value. Its Parcelable methods write and read only a marker int, so a parceled mark
 * comes back as an empty default instance.
 */
package iq.alkafeel.smartschools.data.local.entities.student

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.google.gson.annotations.SerializedName
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.domain.student.StMainViewSubItem
import java.time.ZonedDateTime

class StMark : BaseModel, StMainViewSubItem, Parcelable {

    @JvmField
    @SerializedName("mark")
    var mark: String? = null

    @JvmField
    @SerializedName("mark_value")
    var markValue: Double = 0.toDouble()

    @JvmField
    @SerializedName("exam_id")
    var examId: Long? = null

    @JvmField
    var note: String? = null

    @JvmField
    var seen: Boolean = false

    @JvmField
    @SerializedName(value = "spy_id")
    var spyId: Long = 0

    @JvmField
    @SerializedName(value = "updated_at")
    var updatedAt: ZonedDateTime? = null

    @JvmField
    @SerializedName(value = "created_at")
    var createdAt: ZonedDateTime? = null

    @JvmField
    var exam: StExam? = null

    constructor() : super()

    /**
     * Only id, spyId, exam and createdAt are set, so markValue stays 0.0, seen stays false and
     * mark, note and examId stay null.
     */
    constructor(id: Long, spyId: Long, exam: StExam, createdAt: ZonedDateTime) : this() {
        setId(id)
        this.spyId = spyId
        this.exam = exam
        this.createdAt = createdAt
    }

    override fun setScId(scId: String) {
        // Passes the same scId down to the nested exam so both records share it; a null exam is
        // skipped.
        super.setScId(scId)
        exam?.setScId(scId)
    }

    override fun toString(): String {
        // Returns the numeric value, not the mark text, so an unset mark prints "0.0".
        return markValue.toString()
    }

    override fun update(): Boolean {
        return super.update()
    }

    override fun update(databaseWrapper: DatabaseWrapper): Boolean {
        return super.update(databaseWrapper)
    }

    /**
     * Uses the exam's own toString; with no exam the title reads like "null : 85.0".
     */
    override val mainViewSubItemTitle: String
        get() = "$exam : $markValue"

    override val mainViewSubItemText: String?
        get() = null

    override fun onClick(context: Activity?, session: Session?, adapterPosition: Int, itemView: View?) {}

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<StMark> = object : Parcelable.Creator<StMark> {
            // Reads back the single int that writeToParcel wrote and discards it, then returns a
            // fresh StMark, so none of the fields survive parceling.
            override fun createFromParcel(parcel: Parcel): StMark {
                parcel.readInt()
                return StMark()
            }

            override fun newArray(size: Int): Array<StMark?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes only the constant 1, which createFromParcel consumes with readInt.
        dest.writeInt(1)
    }
}
