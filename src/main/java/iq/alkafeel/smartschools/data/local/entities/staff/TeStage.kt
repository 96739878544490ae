/*
 * Holds a stage's tpyId, name, English name and postfix. It can be deserialized from JSON and
 * passed through a Parcel. writeToParcel writes the four fields in a fixed order that the CREATOR
 * reads back in the same order.
 */
package iq.alkafeel.smartschools.data.local.entities.staff

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel

class TeStage : BaseModel, Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TeStage> {
            override fun newArray(size: Int): Array<TeStage?> {
                return arrayOfNulls(size)
            }

            // Reads the long and then the three strings in the order writeToParcel wrote them. A
            // null string becomes "", so the rebuilt stage never holds null text.
            override fun createFromParcel(parcel: Parcel): TeStage {
                return TeStage(parcel.readLong(), parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "")
            }
        }
    }

    @SerializedName("tpy_id")
    var tpyId: Long = -1L

    @SerializedName("name")
    var name: String = ""

    @SerializedName("name_en")
    var nameEn: String = ""

    @SerializedName("postfix")
    var postfix: String = ""

    /**
     * The no-argument form gives tpyId -1 and empty strings.
     */
    constructor() : this(-1, "", "", "")

    constructor(tpyId: Long, name: String, nameEn: String, postfix: String) {
        this.tpyId = tpyId
        this.name = name
        this.nameEn = nameEn
        this.postfix = postfix
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must stay tpyId, name, nameEn, postfix to match createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(tpyId)
        parcel.writeString(name)
        parcel.writeString(nameEn)
        parcel.writeString(postfix)
    }
}
