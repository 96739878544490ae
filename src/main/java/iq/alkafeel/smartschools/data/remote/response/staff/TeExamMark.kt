/*
 * Maps one student's mark row from JSON. Gson skips the two Transient flags, which only track
 * selection and local edits.
 */
package iq.alkafeel.smartschools.data.remote.response.staff

import com.google.gson.annotations.SerializedName
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel

class TeExamMark : BaseModel() {
    @SerializedName("mark")
    var examMark: TeMark? = null
        get() {
            // Creates an empty TeMark on first access, so this getter never returns null.
            if (field == null) {
                field = TeMark()
            }
            return field
        }

    @SerializedName("spy_id")
    var spyId: Long? = null

    @SerializedName("full_name")
    var fullName: String? = null

    @Transient
    var isItemSelected = false

    @Transient
    var isChanged = false
}
