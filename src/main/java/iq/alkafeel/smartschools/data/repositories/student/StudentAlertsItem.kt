/*
 * Groups StMainViewSubItem alerts, such as the first, second and final alert items, into one list
 * card with a fixed Arabic title and color 0. A click opens section 41L.
 */
package iq.alkafeel.smartschools.data.repositories.student

import android.app.Activity
import android.view.View
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.domain.student.StMainViewSubItem
import iq.alkafeel.smartschools.ui.student.main.model.ListStMainView

class StudentAlertsItem(alerts: List<StMainViewSubItem>, private val dashboardListener: StInfoRepository.DashboardListener,count:Int) : ListStMainView("إنذارات الطالب", alerts,count,0) {

    /**
     * The row position and view play no part in the route.
     */
    override fun onMainViewItemClick(context: Activity, session: Session?,position:Int,view:View) {
        dashboardListener.openMenuItemSection(41L)
    }
}
