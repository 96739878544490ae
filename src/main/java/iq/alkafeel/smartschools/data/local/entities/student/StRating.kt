/*
 * Holds a rating of a student, either for a course, for behavior or in general, as Gson maps it.
 * It is stored through BaseModel with DBFlow. As a main-view sub-item, its title depends on the
 * type and its text is the rating string. A click only notifies the hosting Activity through
 * StMainCallbacks. Its Parcelable methods carry just a marker int, so a parceled rating comes back
 * with default values.
 */
package iq.alkafeel.smartschools.data.local.entities.student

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

class StRating : BaseModel, Parcelable, StMainViewSubItem {

    var value: Long = 0

    /**
     * Defaults to COURSE, so a rating whose type is never set takes its title from course.
     */
    var type: RatingType = RatingType.COURSE

    var note: String? = null

    @SerializedName("course_id")
    var courseId: Long = 0

    var course: StCourse? = null

    /**
     * Defaults to true, unlike StMark.seen.
     */
    @SerializedName("is_seen")
    var isSeen: Boolean = true

    @SerializedName("spy_id")
    var spyId: Long = 0

    @SerializedName("created_at")
    var createdAt: ZonedDateTime? = null

    var rating: String? = null

    constructor() : super()

    constructor(spyId: Long, createdAt: ZonedDateTime, rating: String?) : this() {
        this.spyId = spyId
        this.createdAt = createdAt
        this.rating = rating
    }

    /**
     * Delegates the spyId, createdAt and rating fields, then sets scId and id through the
     * BaseModel setters.
     */
    constructor(id: Long, scId: String, spyId: Long, createdAt: ZonedDateTime, rating: String?) : this(spyId, createdAt, rating) {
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
     * BEHAVIOR and GENERAL use their enum titles. COURSE uses the course title, and a missing
     * course or title gives "".
     */
    override val mainViewSubItemTitle: String
        get() = when (type) {
            RatingType.BEHAVIOR -> RatingType.BEHAVIOR.title
            RatingType.COURSE -> course?.title
            RatingType.GENERAL -> RatingType.GENERAL.title
        } ?: ""

    /**
     * Shows the rating string rather than the numeric value.
     */
    override val mainViewSubItemText: String?
        get() = rating

    /**
     * Does not pass the clicked rating; the Activity must implement StMainCallbacks or the cast
     * throws.
     */
    override fun onClick(context: Activity?, session: Session?, adapterPosition: Int, itemView: View?) {
        (context as StMainCallbacks).onRatingClick()
    }

    override fun save(): Boolean {
        return super.save()
    }

    override fun save(databaseWrapper: DatabaseWrapper): Boolean {
        return super.save(databaseWrapper)
    }

    override fun update(databaseWrapper: DatabaseWrapper): Boolean {
        return super.update(databaseWrapper)
    }

    override fun update(): Boolean {
        return super.update()
    }

    override fun toString(): String {
        return super.toString()
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<StRating> = object : Parcelable.Creator<StRating> {
            // Reads back the marker int and returns an empty StRating with default fields.
            override fun createFromParcel(parcel: Parcel): StRating {
                parcel.readInt()
                return StRating()
            }

            override fun newArray(size: Int): Array<StRating?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the marker 1, which createFromParcel consumes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
