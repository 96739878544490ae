/*
 * Holds one item with text content, an optional uuid and a required correct UUID. Gson decodes it,
 * and it is made Parcelable by hand.
 */
package iq.alkafeel.smartschools.data.remote.response.staff

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.UUID

data class TeBlankItem(
    val id: Long,
    val content: String,
    val uuid: UUID?,
    @SerializedName("correct_uuid")
    val correctUUID: UUID
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match createFromParcel. Both UUIDs are written as Serializable, so
     * uuid may be null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeLong(id)
            writeString(content)
            writeSerializable(uuid)
            writeSerializable(correctUUID)
        }
    }

    class Creator : Parcelable.Creator<TeBlankItem> {
        /**
         * Reads the fields back in the same order that writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel): TeBlankItem {
            return with(parcel) {
                TeBlankItem(
                    id = readLong(),
                    content = readString()!!,
                    uuid = readSerializable() as UUID?,
                    correctUUID = readSerializable() as UUID
                )
            }
        }

        override fun newArray(size: Int): Array<TeBlankItem?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TeBlankItem> = Creator()
    }
}
