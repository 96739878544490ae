/*
 * Describes an exam type and parcels its four fields in declaration order, and CREATOR reads them
 * back in that same order.
 */
package iq.alkafeel.smartschools.data.remote.response.staff

import android.os.Parcel
import android.os.Parcelable

class TeExamTypes(
    var id: Long,
    var title: String,
    var type: Int,
    var childs: Int
) : Parcelable {
    /**
     * Builds an empty placeholder with id 0, a blank title and zero type and childs.
     */
    constructor() : this(0, "", 0, 0)

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<TeExamTypes> = object : Parcelable.Creator<TeExamTypes> {
            override fun createFromParcel(source: Parcel): TeExamTypes = TeExamTypes(
                source.readLong(),
                source.readString()!!,
                source.readInt(),
                source.readInt()
            )
            override fun newArray(size: Int): Array<TeExamTypes?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int= 0

    /**
     * Anything that shows this object through toString, such as a default list adapter, displays
     * only the title.
     */
    override fun toString(): String {
        return title
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeInt(type)
        dest.writeInt(childs)
    }
}
