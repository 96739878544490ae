/*
 * Wraps a list of quiz results with a card expand state and parcels both. It writes a count, then
 * each result through its own writeToParcel, then the state's enum name. The Parcel constructor
 * reads these back in the same order and turns the name into a CardExtendingState with valueOf.
 */
package iq.alkafeel.smartschools.data.remote.response.staff

import android.os.Parcel
import android.os.Parcelable

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizSpyResult
import iq.alkafeel.smartschools.domain.CardExtendingState

data class TeQuizSpyResultList (
    var results: List<TeQuizSpyResult>,
    var cardState: CardExtendingState = CardExtendingState.COLLAPSE
):BaseModel(),Parcelable{
    constructor(parcel: Parcel) : this(
        parcel.let {
            val c = it.readInt()
            val list = ArrayList<TeQuizSpyResult>(c)
            repeat(c){
                list.add(TeQuizSpyResult.CREATOR.createFromParcel(parcel))
            }
            list
        },
        parcel.readString().let {
            // valueOf throws on a name with no matching constant. The !! check throws if the
            // string is null.
            CardExtendingState.valueOf(it!!)
        }
    ) {
    }


    /**
     * Apart from whatever super.equals checks, only id is compared here. Results and cardState are
     * left out, so two instances with the same id but different card states count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as TeQuizSpyResultList

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes id into the base hash, keeping it consistent with equals so that equal objects
        // share a hash.
        var result = super.hashCode()
        result = 31 * result + id.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        results.let {
            parcel.writeInt(it.size)
            it.forEach { r->
                r.writeToParcel(parcel,flags)
            }
        }
        parcel.writeString(cardState.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TeQuizSpyResultList> {
        override fun createFromParcel(parcel: Parcel): TeQuizSpyResultList {
            return TeQuizSpyResultList(parcel)
        }

        override fun newArray(size: Int): Array<TeQuizSpyResultList?> {
            return arrayOfNulls(size)
        }
    }

}
