/*
 * Presents one StMonthlyTableItem as the sub-item of a text card with a fixed Arabic title and the
 * caller's icon; a tap opens section 10L through the listener.
 */
package iq.alkafeel.smartschools.data.repositories.student

import android.app.Activity
import android.view.View
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.student.StMonthlyTableItem
import iq.alkafeel.smartschools.ui.student.main.model.TextStMainView

/**
 * Only icon, cardTitle and subItem are passed, so every other card field keeps TextStMainView's
 * default.
 */
class MonthlyTableItem(item: StMonthlyTableItem, private val dashboardListener: StInfoRepository.DashboardListener, icon:Int) : TextStMainView(icon=icon,cardTitle = "امتحان قادم",subItem = item){

    override fun onMainViewItemClick(context: Activity, session: Session?,position:Int,view: View) {
        dashboardListener.openMenuItemSection(10L)
    }

}
