/*
 * Carries one lecture result row, filled from JSON by its SerializedName keys and passed between
 * Android components as a Parcelable. writeToParcel writes name, classId and className, then each
 * list as a count followed by its items. The Parcel constructor reads the same values back in
 * exactly that order, so the two must change together.
 */
package iq.alkafeel.smartschools.data.remote.response.staff

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureQuestionChoice

data class TeLectureSpyResult(

    var name: String = "",
    @SerializedName("class_id")
    var classId: Long = 0,
    @SerializedName("class_name")
    var className: String = "",
    @SerializedName("question_answers")
    var questionAnswers: List<TeLectureQuestionChoice> = ArrayList(),
    @SerializedName("blank_answers")
    var blanksValues: List<TeBlankItem> = ArrayList(),

    ) : BaseModel(), Parcelable {
    /**
     * Reading any value out of order shifts every later read. A null name or className string
     * throws at the !! checks.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.let {
            val c = it.readInt()
            val list = ArrayList<Any?>(c)
            repeat(c){
                // Elements were written with writeValue, so readValue restores each one by its own
                // type using this class's loader. The cast to TeLectureQuestionChoice below is
                // unchecked.
                list.add(parcel.readValue(TeLectureSpyResult::class.java.classLoader))
            }
            @Suppress("UNCHECKED_CAST")
            (list as List<TeLectureQuestionChoice>)
        },
        parcel.let {
            val c = it.readInt()
            val list = ArrayList<TeBlankItem>(c)
            repeat(c){
                // Blank items carry no per-item type marker. They are read with TeBlankItem's own
                // creator to match item.writeToParcel in the writer.
                list.add(TeBlankItem.CREATOR.createFromParcel(parcel))
            }
            list
        },
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeLong(classId)
        parcel.writeString(className)
        questionAnswers.let {
            parcel.writeInt(it.size)
            it.forEach { qa->
                parcel.writeValue(qa)
            }
        }
        blanksValues.let {
            parcel.writeInt(it.size)
            it.forEach { item->
                item.writeToParcel(parcel,flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeLectureSpyResult> {
        override fun createFromParcel(parcel: Parcel): TeLectureSpyResult {
            return TeLectureSpyResult(parcel)
        }

        override fun newArray(size: Int): Array<TeLectureSpyResult?> {
            return arrayOfNulls(size)
        }
    }
}
