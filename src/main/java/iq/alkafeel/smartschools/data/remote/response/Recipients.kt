/*
 * Links one Recipient to a notification, read from the notification_id key, under its own id.
 */
package iq.alkafeel.smartschools.data.remote.response

import com.google.gson.annotations.SerializedName
import iq.alkafeel.smartschools.data.local.entities.general.Recipient

data class Recipients(

        val id: Int,

        @SerializedName("notification_id")
        val notificationId: Int,

        val recipient: Recipient
)
