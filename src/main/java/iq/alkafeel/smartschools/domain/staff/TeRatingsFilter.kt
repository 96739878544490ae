/*
 * Rating time-range filters, made Parcelable by writing each constant's name as a string.
 */
package iq.alkafeel.smartschools.domain.staff

import android.os.Parcel
import android.os.Parcelable

enum class TeRatingsFilter: Parcelable{
    LastWeek,
    Last2Weeks,
    LastMonth,
    All;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<TeRatingsFilter> {
        override fun createFromParcel(parcel: Parcel): TeRatingsFilter {
            // Reads back the name that writeToParcel wrote; a null string or a name matching no
            // constant throws.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TeRatingsFilter?> {
            return arrayOfNulls(size)
        }
    }
}
