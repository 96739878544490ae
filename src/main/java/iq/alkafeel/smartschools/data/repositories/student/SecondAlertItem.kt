/*
 * Supplies one StMainViewSubItem with a constant Arabic title and the constructor's text, suited
 * to the alerts list StudentAlertsItem takes.
 */
package iq.alkafeel.smartschools.data.repositories.student

import android.app.Activity
import android.view.View
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.domain.student.StMainViewSubItem

class SecondAlertItem(private val text:String):StMainViewSubItem {

    override val mainViewSubItemTitle: String get() {
        return "إنذار ثاني"
    }

    override val mainViewSubItemText: String get() {
        return text
    }

    /**
     * Does nothing on tap; all parameters are nullable, so null arguments are accepted.
     */
    override fun onClick(context: Activity?, session: Session?,adapterPosition:Int,itemView:View?) {
    }
}
