/*
 * Extends SingleResponse typed on TeStudent with nullable lists of ratings, course ratings from
 * the course_ratings key, and behaviors.
 */
package iq.alkafeel.smartschools.data.remote.response.staff

import com.google.gson.annotations.SerializedName

import iq.alkafeel.smartschools.data.local.entities.general.Behavior
import iq.alkafeel.smartschools.data.local.entities.staff.TeRating
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent
import iq.alkafeel.smartschools.data.remote.response.SingleResponse

class TeRatingsResponse(
    val ratings: List<TeRating>?, behaviors: List<Behavior>?,
    @SerializedName("course_ratings")
    val courseRatings: List<TeRating>?
): SingleResponse<TeStudent>() {
    /**
     * Backed by a var so behaviors can be reassigned after construction.
     */
    var behaviors: List<Behavior>? = behaviors
        get() = field
        set(value) { field = value }
}
