/*
 * Teacher record that adds a Gson-mapped full_name to the app's local BaseModel entity.
 */
package iq.alkafeel.smartschools.data.remote.response.student

import com.google.gson.annotations.SerializedName
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel

class StTeacher: BaseModel() {
    @SerializedName("full_name")
    var fullName: String? = null
}
