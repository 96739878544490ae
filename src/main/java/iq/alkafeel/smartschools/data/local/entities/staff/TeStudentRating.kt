/*
 * Pairs a nullable student with a nullable behavior as a base model, plus a mutable selected flag.
 */
package iq.alkafeel.smartschools.data.local.entities.staff

import com.google.gson.annotations.SerializedName
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.Behavior

class TeStudentRating(
    @SerializedName("student")
    val student: TeStudent?,
    @SerializedName("behavior")
    val behavior: Behavior?
) : BaseModel() {
    var selected: Boolean = false
}
