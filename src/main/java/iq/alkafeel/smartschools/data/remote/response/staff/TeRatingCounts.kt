/*
 * Pairs a rating value with its count and flattens both into a Parcel as two ints.
 */
package iq.alkafeel.smartschools.data.remote.response.staff

import android.os.Parcel
import android.os.Parcelable

data class TeRatingCounts(
    val rating: Int,
    val count: Int
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(rating)
        dest.writeInt(count)
    }

    companion object CREATOR : Parcelable.Creator<TeRatingCounts> {
        override fun createFromParcel(parcel: Parcel): TeRatingCounts {
            // Reads in the order writeToParcel wrote: rating, then count; reordering either side
            // swaps the values.
            return TeRatingCounts(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<TeRatingCounts?> {
            return arrayOfNulls(size)
        }
    }

}
