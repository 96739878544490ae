/*
 * Turns homework details into a text card: text becomes subTitle, resourceName becomes details,
 * title becomes cardTitle, and rightColor may be null. Any click opens section 40L.
 */
package iq.alkafeel.smartschools.data.repositories.student

import android.app.Activity
import android.view.View
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.ui.student.main.model.TextStMainView

/**
 * Arguments are forwarded by name, so their order here does not have to match TextStMainView's.
 */
class HomeWorkItem(badge: Int, text: String, resourceName:String, rightColor:Int?, private val dashboardListener: StInfoRepository.DashboardListener, title:String, icon: Int) :
    TextStMainView(icon,badge,subTitle = text,details = resourceName,cardTitle = title, rightStatusCard = rightColor) {

    override fun onMainViewItemClick(context: Activity, session: Session?,position:Int,view: View) {
        dashboardListener.openMenuItemSection(40L)
    }
}
