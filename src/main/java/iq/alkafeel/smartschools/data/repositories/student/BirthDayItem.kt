/*
 * Builds a birthday card from a name and a color under a fixed Arabic title; clicking it does
 * nothing and opens no section.
 */
package iq.alkafeel.smartschools.data.repositories.student

import android.app.Activity
import android.view.View
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.ui.student.main.model.BirthDayStMainView

class BirthDayItem(name:String, color:Int) : BirthDayStMainView("تهنئة", name,color,null) {

    override fun onMainViewItemClick(context: Activity, session: Session?,position:Int,view: View) {}
}
