/*
 * Settings payload that also extends DBFlow's BaseModel. The id, scId and spyId fields are marked
 * Transient, so under Gson's default settings they are skipped in JSON despite their
 * SerializedName keys. The permission flags are nullable Ints and stay null when the key is
 * missing.
 */
package iq.alkafeel.smartschools.data.remote.response.student

import com.google.gson.annotations.SerializedName
import com.raizlabs.android.dbflow.structure.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.PubModel

data class StSetting(
        @Transient var id: Long = 0,
        @SerializedName("sc_id")
        @Transient var scId: String? = null,
        @SerializedName("spy_id")
        @Transient @JvmField var spyId: Long? = null,
        @SerializedName("pub_messages")
        @JvmField var pubMessages: PubModel? = null,
        @SerializedName("can_student_upload_image")
        @JvmField var canStudentUploadImage: Int? = null,
        @SerializedName("can_student_edit_info")
        @JvmField var canStudentEditInfo: Int? = null,
        @SerializedName("can_student_send_message")
        @JvmField var canStudentSendMessage: Int? = null,
        @SerializedName("can_student_see_marks")
        @JvmField var canStudentSeeMarks: Int? = null
) : BaseModel() {

    // A pub-messages entry with neither bound set is cleared and reported as absent.
    fun getPubMessages(): PubModel? {
        // This is also true when pubMessages itself is null, because both safe calls then yield
        // null.
        if (pubMessages?.from == null && pubMessages?.to == null) {
            // This changes the stored field, so later direct reads of pubMessages also see null.
            pubMessages = null
        }
        return pubMessages
    }
}
