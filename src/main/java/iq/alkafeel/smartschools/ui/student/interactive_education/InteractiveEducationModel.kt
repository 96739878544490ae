/*
 * Holds one interactive education entry. Gson fills it from JSON using the snake_case names for
 * the id and thumb fields, and Android components pass it around as a Parcelable. writeToParcel
 * and Creator.createFromParcel must use the same field order: id, title, courseId, stageId, url,
 * thumb.
 */
package iq.alkafeel.smartschools.ui.student.interactive_education

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class InteractiveEducationModel(
    val id: Long,
    val title: String,
    @SerializedName("course_id")
    val courseId: Long,
    @SerializedName("stage_id")
    val stageId: Long,
    val url: String,
    @SerializedName("thumb")
    val thumb: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(title)
        dest.writeLong(courseId)
        dest.writeLong(stageId)
        dest.writeString(url)
        dest.writeString(thumb)
    }

    class Creator : Parcelable.Creator<InteractiveEducationModel> {
        override fun createFromParcel(parcel: Parcel): InteractiveEducationModel {
            // Reads the values in the order writeToParcel wrote them. Each string is
            // force-unwrapped, so a null string in the parcel throws.
            return InteractiveEducationModel(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<InteractiveEducationModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

}
