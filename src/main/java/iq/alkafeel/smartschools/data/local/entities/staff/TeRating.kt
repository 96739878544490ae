/*
 * Models one rating as a stored, parcelable model that also appears as a sub-item in the student
 * main view. Its title depends on type, its text is the rating string, and a click hands control
 * to the hosting activity's callbacks. Parcelling writes only a marker int, so no field values
 * cross a parcel.
 */
package iq.alkafeel.smartschools.data.local.entities.staff

import android.app.Activity
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.google.gson.annotations.SerializedName
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.domain.student.StMainCallbacks
import iq.alkafeel.smartschools.domain.student.StMainViewSubItem
import iq.alkafeel.smartschools.utils.RatingType
import java.time.ZonedDateTime

class TeRating : BaseModel, Parcelable, StMainViewSubItem {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TeRating> {
            override fun createFromParcel(parcel: Parcel): TeRating {
                parcel.readInt()
                return TeRating()
            }

            override fun newArray(size: Int): Array<TeRating?> {
                return arrayOfNulls(size)
            }
        }
    }

    @SerializedName("course_id")
    var courseId: Long = 0

    @SerializedName("spy_id")
    var spyId: Long = 0

    var note: String? = null

    var value: Long = 0

    /**
     * Defaults to COURSE, so unless type is changed the title comes from the attached course.
     */
    var type: RatingType = RatingType.COURSE

    @SerializedName("created_at")
    var createdAt: ZonedDateTime? = null

    /**
     * Defaults to true when the field is absent from the JSON.
     */
    @SerializedName("is_seen")
    var isSeen = true

    var rating: String? = null

    var course: TeCourse? = null

    constructor()

    constructor(
        spyId: Long,
        createdAt: ZonedDateTime,
        rating: String?
    ) : this() {
        this.spyId = spyId
        this.createdAt = createdAt
        this.rating = rating
    }

    /**
     * Delegates spyId, createdAt and rating to the shorter constructor, then sets scId and id
     * through the base setters.
     */
    constructor(
        id: Long,
        scId: String,
        spyId: Long,
        createdAt: ZonedDateTime,
        rating: String?
    ) : this(spyId, createdAt, rating) {
        super.setScId(scId)
        super.setId(id)
    }

    override fun getId(): Long {
        return id
    }

    override fun setId(id: Long) {
        this.id = id
    }

    /**
     * BEHAVIOR and GENERAL use the enum's own title. COURSE uses the attached course's title, and
     * when course or its title is null, orEmpty turns the result into "".
     */
    override val mainViewSubItemTitle: String get() {
        return when (type) {
            RatingType.BEHAVIOR -> {
                RatingType.BEHAVIOR.title
            }
            RatingType.GENERAL -> {
                RatingType.GENERAL.title
            }
            RatingType.COURSE -> {
                course?.title
            }
        }.orEmpty()
    }

    override val mainViewSubItemText: String? get() {
        return rating
    }

    /**
     * The activity must implement StMainCallbacks, because a null context or any other activity
     * makes the cast throw. The session, position and view arguments are not used.
     */
    override fun onClick(
        context: Activity?,
        session: Session?,
        adapterPosition: Int,
        itemView: View?
    ) {
        (context as StMainCallbacks).onRatingClick()
    }

    override fun toString(): String {
        return super.toString()
    }

    override fun save(): Boolean {
        return super.save()
    }

    override fun save(databaseWrapper: DatabaseWrapper): Boolean {
        return super.save(databaseWrapper)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only a marker int, which the CREATOR reads and discards before returning a default
     * TeRating.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }
}
