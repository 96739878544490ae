package iq.alkafeel.smartschools.data.remote.response

import com.google.gson.annotations.SerializedName
import iq.alkafeel.smartschools.data.local.entities.general.Message

/**
 * The sent message ("item") with the upload progress in percent; isFinished once it is complete.
 */
class MessageSendResponse(
    message: Message? = null,
    var progress: Float = 0f,
    @SerializedName("done") var isFinished: Boolean = false
) : SingleResponse<Message>(message)
