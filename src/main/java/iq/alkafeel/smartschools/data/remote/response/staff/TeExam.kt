/*
 * Holds one exam record that Gson fills from JSON through the SerializedName keys, and that
 * Android components pass between them as a Parcelable. writeToParcel writes every field in
 * constructor order, and CREATOR.createFromParcel reads the fields back in that same order, so the
 * two lists must always change together. The nested TeExamTypes is written and read by that type's
 * own parcel methods, and the two timestamps travel as Serializable.
 */
package iq.alkafeel.smartschools.data.remote.response.staff

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import java.time.ZonedDateTime

data class TeExam(
    val name: String,
    @SerializedName("course_id") val courseId: Long,
    @SerializedName("sub_type") val childType: Int,
    @SerializedName("max_degree") val maxDegree: Int,
    @SerializedName("pass_degree") val passDegree: Int,
    val type: TeExamTypes,
    @SerializedName("month_id") val month: Int,
    @SerializedName("mark_type") val markType: Int,
    val description: String,
    @SerializedName("is_deleted") var isDeleted: Boolean = false,
    val date: String,
    @SerializedName("m_date") val mDate: String,
    @SerializedName("updated_at") val updateDate: ZonedDateTime,
    @SerializedName("created_at") val createdAt: ZonedDateTime,
    @SerializedName("year_id") val yearId : Int
) : BaseModel(), Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeExam> = object : Parcelable.Creator<TeExam> {
            // Each read must match the type and position of the write below. An Int read where a
            // Long was written would shift every later field.
            override fun createFromParcel(source: Parcel): TeExam = TeExam(
                source.readString()!!,
                source.readLong(),
                source.readInt(),
                source.readInt(),
                source.readInt(),
                TeExamTypes.CREATOR.createFromParcel(source),
                source.readInt(),
                source.readInt(),
                source.readString()!!,
                0 != source.readInt(),
                source.readString()!!,
                source.readString()!!,
                source.readSerializable() as ZonedDateTime,
                source.readSerializable() as ZonedDateTime,
                source.readInt()
            )
            override fun newArray(size: Int): Array<TeExam?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeLong(courseId)
        dest.writeInt(childType)
        dest.writeInt(maxDegree)
        dest.writeInt(passDegree)
        // The type is written in place with no null marker, so the reader calls
        // TeExamTypes.CREATOR directly at this position.
        type.writeToParcel(dest, flags)
        dest.writeInt(month)
        dest.writeInt(markType)
        dest.writeString(description)
        // True is written as 1 and false as 0, and the reader treats any nonzero value as true.
        dest.writeInt((if (isDeleted) 1 else 0))
        dest.writeString(date)
        dest.writeString(mDate)
        dest.writeSerializable(updateDate)
        dest.writeSerializable(createdAt)
        dest.writeInt(yearId)
    }
}
