/*
 * Holds homework rating totals and per-rating counts. They are parcelled as two Longs followed by
 * a size-prefixed list of TeRatingCounts entries.
 */
package iq.alkafeel.smartschools.data.remote.response.staff

import android.os.Parcel
import android.os.Parcelable

data class TeHomeworkRatingStatistics(
    val total: Long,
    val answered: Long,
    val ratings: List<TeRatingCounts>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeHomeworkRatingStatistics> =
            object : Parcelable.Creator<TeHomeworkRatingStatistics> {
                override fun createFromParcel(parcel: Parcel): TeHomeworkRatingStatistics {
                    return TeHomeworkRatingStatistics(
                        parcel.readLong(),
                        parcel.readLong(),
                        mutableListOf<TeRatingCounts>().apply {
                            // The Int read here is the count that writeToParcel wrote. Each pass
                            // reads exactly one TeRatingCounts, so an empty list means zero
                            // passes.
                            repeat(parcel.readInt()) {
                                add(TeRatingCounts.CREATOR.createFromParcel(parcel))
                            }
                        }
                    )
                }

                override fun newArray(size: Int): Array<TeHomeworkRatingStatistics?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeLong(total)
        writeLong(answered)
        // The size goes first so the reader knows how many entries follow. For example, three
        // ratings write 3 and then three entries.
        writeInt(ratings.size)
        ratings.forEach { it.writeToParcel(parcel, flags) }
    }
}
