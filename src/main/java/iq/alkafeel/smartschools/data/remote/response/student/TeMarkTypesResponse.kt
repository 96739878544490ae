/*
 * Response holding the mark_months and mark_types lists built from staff response types, each left
 * null by Gson when its key is absent.
 */
package iq.alkafeel.smartschools.data.remote.response.student

import com.google.gson.annotations.SerializedName
import iq.alkafeel.smartschools.data.remote.response.staff.TeExamTypes
import iq.alkafeel.smartschools.data.remote.response.staff.TeMarksMonths

class TeMarkTypesResponse {
    @SerializedName("mark_months")
    var markMonths: List<TeMarksMonths>? = null

    @SerializedName("mark_types")
    var markTypes: List<TeExamTypes>? = null
}
