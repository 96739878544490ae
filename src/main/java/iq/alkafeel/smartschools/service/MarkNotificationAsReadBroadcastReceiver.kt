/*
 * Handles a mark-as-read action for a notification. It dismisses the notification by its id, then
 * sets seen to true on the stored row whose id and school id match the extras. The person_type
 * extra decides whether the student or the teacher notification table is updated.
 */
package iq.alkafeel.smartschools.service

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.raizlabs.android.dbflow.sql.language.SQLite
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.staff.TeIncomingNotification
import iq.alkafeel.smartschools.data.local.entities.staff.TeIncomingNotification_Table
import iq.alkafeel.smartschools.data.local.entities.student.StNotification
import iq.alkafeel.smartschools.data.local.entities.student.StNotification_Table

class MarkNotificationAsReadBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "iq.alkafeel.alseraj.app.MarkNotificationAsRead") {
            val notificationManager =
                context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (intent != null) {
                    // This is cancelled without a tag, so it only clears a notification that was
                    // posted with a null tag and this id.
                    notificationManager.cancel(intent.getIntExtra("id", 0))
                    // A missing notification_id defaults to 0, so only a row with id 0 could be
                    // updated.
                    val notificationId = intent.getLongExtra("notification_id", 0)
                    val type = intent.getStringExtra("person_type")
                    val scId = intent.getStringExtra("scid")
                    // "student" updates StNotification and "teacher" updates
                    // TeIncomingNotification. Any other or missing value updates nothing, though
                    // the notification has already been dismissed.
                    if (type == "student") {
                        SQLite.update(StNotification::class.java)
                            .set(StNotification_Table.seen.eq(true))
                            .where(StNotification_Table.id.eq(notificationId))
                            .and(BaseModel.scIdOp.eq(scId))
                            .execute()
                    } else if (type == "teacher") {
                        SQLite.update(TeIncomingNotification::class.java)
                            .set(TeIncomingNotification_Table.seen.eq(true))
                            .where(TeIncomingNotification_Table.id.eq(notificationId))
                            .and(BaseModel.scIdOp.eq(scId))
                            .execute()
                    }
            }
        }
    }
}
