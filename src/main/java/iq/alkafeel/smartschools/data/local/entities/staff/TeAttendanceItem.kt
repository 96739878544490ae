/*
 * Represents one staff attendance record: type, date, details, lesson count, admin flag and server
 * timestamps. It is persisted through BaseModel and mapped by Gson. The copy constructor derives a
 * new pending item from an existing one. Equality and hashing both combine BaseModel's result with
 * the date.
 */
package iq.alkafeel.smartschools.data.local.entities.staff

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.utils.AttendanceType

import java.time.LocalDate
import java.time.ZonedDateTime

class TeAttendanceItem() : BaseModel(), Parcelable {
    @JvmField
    @SerializedName("online_id")
    var onlineId = 0L

    @JvmField
    var date: LocalDate? = null

    @JvmField
    var type = AttendanceType.PRESENT

    @JvmField
    var details: String? = null

    @JvmField
    @SerializedName("tpy_id")
    var tpyId: Long = 0

    @JvmField
    @SerializedName("stuff_name")
    var stuffName: String? = null

    @JvmField
    @SerializedName("spy_id")
    var spyId: Long = 0

    @JvmField
    @SerializedName("is_admin")
    var isAdmin = 0

    @SerializedName("local_created_at")
    var localCreatedAt: ZonedDateTime? = null

    @JvmField
    @SerializedName("created_at")
    var createdAt: ZonedDateTime? = null

    @JvmField
    @SerializedName("updated_at")
    var updatedAt: ZonedDateTime? = null

    @JvmField
    @SerializedName("is_deleted")
    var isDeleted = false

    @JvmField
    var lessons = 0

    @JvmField
    var waiting = false

    /**
     * Copies only the identifying and descriptive fields. The date, onlineId, timestamps and
     * isDeleted keep their defaults, and waiting is forced to true.
     */
    constructor(item:TeAttendanceItem) : this() {
        this.id = item.id
        this.details = item.details
        this.tpyId = item.tpyId
        this.stuffName = item.stuffName
        this.spyId = item.spyId
        this.type = item.type
        this.isAdmin = item.isAdmin
        this.lessons = item.lessons
        this.waiting = true
    }

    override fun equals(other: Any?): Boolean {

        if (this === other) return true
        // Comparing exact classes rejects null and subclasses before the cast below.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as TeAttendanceItem

        // Items that are equal under BaseModel still differ if their dates differ. Two null dates
        // count as equal.
        if (date != other.date) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null date contributes 0. In that case the result is 31 times the BaseModel hash, which
        // keeps it consistent with equals.
        result = 31 * result + (date?.hashCode() ?: 0)
        return result
    }

    // Only a marker is parceled; the fields are not carried over.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TeAttendanceItem> {
        override fun createFromParcel(parcel: Parcel): TeAttendanceItem {
            // The marker is read so that the parcel position matches what writeToParcel wrote.
            parcel.readInt()
            return TeAttendanceItem()
        }

        override fun newArray(size: Int): Array<TeAttendanceItem?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android looks up this static CREATOR field to rebuild instances from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TeAttendanceItem> = Creator()
    }
}
