/*
 * Holds one quiz result and its list of answers. Saving it writes every answer first and then the
 * result itself. Before each answer is saved, it is stamped with this result's quizId, scId and
 * id. Equality and hashing look only at id. Parcelling carries no field values.
 */
package iq.alkafeel.smartschools.data.local.entities.staff

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel

class TeQuizSpyResult : BaseModel(), Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TeQuizSpyResult> {
            // Reads back the single marker int that writeToParcel writes and returns a fresh
            // default instance, so every field is at its default after unparcelling.
            override fun createFromParcel(parcel: Parcel): TeQuizSpyResult {
                parcel.readInt()
                return TeQuizSpyResult()
            }

            override fun newArray(size: Int): Array<TeQuizSpyResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    var classId: Long = 0

    @field:Transient
    var teClass: TeClass? = null


    var degree: Float = 0f

    // Not serialized; determined only on the ui
    @field:Transient
    var isItemSelected: Boolean = false

    @SerializedName("quiz_id")
    var quizId: Long = 0

    var name: String = ""

    var answers: List<TeQuizSpyAnswer> = ArrayList()

    /**
     * Answers are saved before this record, and each one first has its quizId, scId and spyId
     * overwritten from this result. spyId takes this.id as it stands before super.save runs. The
     * returned value is the result of this record's own save.
     */
    override fun save(databaseWrapper: DatabaseWrapper): Boolean {
        answers.forEach {
            it.quizId = this.quizId
            it.scId = this.scId
            it.spyId = this.id
            it.save(databaseWrapper)
        }
        return super.save(databaseWrapper)
    }

    /**
     * Two results are equal when they have exactly the same runtime class and the same id. For
     * example, two instances with id 7 but different names are equal, and hashCode uses id alone
     * to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TeQuizSpyResult

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
