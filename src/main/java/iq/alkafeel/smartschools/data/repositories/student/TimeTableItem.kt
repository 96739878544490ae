/*
 * Shows StTimeTableItem rows on a list card whose title and count come from the caller, with color
 * fixed at 0, and routes clicks to section 9L.
 */
package iq.alkafeel.smartschools.data.repositories.student

import android.app.Activity
import android.view.View
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.student.StTimeTableItem
import iq.alkafeel.smartschools.ui.student.main.model.ListStMainView

class TimeTableItem(list:List<StTimeTableItem>, private val dashboardListener: StInfoRepository.DashboardListener, title:String, count: Int): ListStMainView(title, list,count,0) {

    /**
     * The position does not select a row; every tap goes to the same section.
     */
    override fun onMainViewItemClick(context: Activity, session: Session?, position:Int,view:View) {
        dashboardListener.openMenuItemSection(9L)
    }

}
