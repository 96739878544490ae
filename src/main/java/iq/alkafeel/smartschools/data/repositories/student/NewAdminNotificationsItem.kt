/*
 * Lists StNotification records on a card with a fixed Arabic title, a caller-given count, color
 * and right-side color, and sends clicks to section 7L.
 */
package iq.alkafeel.smartschools.data.repositories.student

import android.app.Activity
import android.view.View
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.student.StNotification
import iq.alkafeel.smartschools.ui.student.main.model.ListStMainView

/**
 * UnreadAdminNotificationsItem also routes to section 7L but takes no rightColor, so both cards
 * lead to one place.
 */
class NewAdminNotificationsItem(private val dashboardListener: StInfoRepository.DashboardListener,
                                notifications: List<StNotification>,
                                count:Int,
                                color:Int,
                                rightColor:Int) :
    ListStMainView("تبليغات ادارية جديدة",notifications,count,color,rightColor){


    override fun onMainViewItemClick(context: Activity, session: Session?,position:Int,view: View) {
        dashboardListener.openMenuItemSection(7L)
    }

}
