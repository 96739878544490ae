/*
 * Describes a nested entry under a main view item: a required title, an optional text, and a click
 * handler whose activity, session and view may all be null.
 */
package iq.alkafeel.smartschools.domain.student

import android.app.Activity
import android.view.View
import iq.alkafeel.smartschools.data.local.entities.general.Session

interface StMainViewSubItem {
    val mainViewSubItemTitle : String
    val mainViewSubItemText : String?
    fun onClick(context: Activity?, session: Session?, adapterPosition: Int, itemView: View?)
}
