/*
 * Holds one mark record that Gson fills through its public @JvmField fields. It uses the
 * SerializedName keys, and the field names note, seen and exam where no key is given. It
 * implements Parcelable, but the parcel form carries only one marker int, so a parcelled TeMark
 * comes back with default field values.
 */
package iq.alkafeel.smartschools.data.remote.response.staff

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.time.ZonedDateTime

class TeMark :Parcelable {
    @JvmField
    @SerializedName("name")
    var name: String? = null

    @JvmField
    @SerializedName("id")
    var id: Long = 0

    @JvmField
    @SerializedName("mark_type")
    var markType:Int = 0

    @JvmField
    @SerializedName("max_degree")
    var maxDegree: Double = 0.0

    @JvmField
    @SerializedName("mark_value")
    var markValue: Double = 0.0

    @JvmField
    @SerializedName("mark")
    var mark: String? = null

    @JvmField
    @SerializedName("pass_degree")
    var passDegree: Double = 0.0

    @JvmField
    var note: String? = null

    @JvmField
    @SerializedName("spy_id")
    var spyId: Long = 0

    @JvmField
    @SerializedName("exam_id")
    var examId: Long? = null

    @JvmField
    var seen: Boolean = false

    @JvmField
    @SerializedName("updated_at")
    var updatedAt: ZonedDateTime? = null

    @JvmField
    var exam: TeExam? = null

    @JvmField
    @SerializedName("created_at")
    var createdAt: ZonedDateTime? = null

    constructor() {}

    /**
     * Sets only identity, spy, exam and creation time. Every other field keeps its default, for
     * example markValue 0.0 and mark null.
     */
    constructor(id: Long, spyId: Long, exam: TeExam, createdAt: ZonedDateTime) {
        this.id = id
        this.spyId = spyId
        this.exam = exam
        this.createdAt = createdAt
    }

    override fun toString(): String {
        // The string form is the numeric mark alone, so a markValue of 7.5 gives "7.5".
        return markValue.toString() + ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeMark> = object : Parcelable.Creator<TeMark> {
            override fun createFromParcel(p: Parcel): TeMark {
                // Consumes the single int written by writeToParcel, keeping the parcel position in
                // step with the write.
                p.readInt()
                return TeMark()
            }

            override fun newArray(size: Int): Array<TeMark?> {
                return arrayOfNulls(size)
            }
        }
    }
}
