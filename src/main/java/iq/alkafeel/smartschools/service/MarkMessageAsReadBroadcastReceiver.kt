/*
 * Handles a mark-as-read action for a message. It dismisses the shown notification by the tag and
 * id taken from the intent extras. It then sets seen to true on the stored message whose id and
 * school id match the extras.
 */
package iq.alkafeel.smartschools.service

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.raizlabs.android.dbflow.sql.language.SQLite
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.general.Message
import iq.alkafeel.smartschools.data.local.entities.general.Message_Table

class MarkMessageAsReadBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "iq.alkafeel.alseraj.app.MarkMessageAsRead") {
            // A null context gives null here, and the cast to a non-null NotificationManager then
            // throws.
            val notificationManager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            intent?.let {
                notificationManager.cancel(it.getStringExtra("tag"), it.getIntExtra("id", 0))
                // A missing message_id defaults to 0. The update then changes only a message with
                // id 0, if one exists.
                val messageId = it.getLongExtra("message_id", 0)
                val scId = it.getStringExtra("scid")
                SQLite.update(Message::class.java)
                    .set(Message_Table.seen.eq(true))
                    .where(Message_Table.id.eq(messageId))
                    .and(BaseModel.scIdOp.eq(scId))
                    .execute()
            }
        }    }
}
