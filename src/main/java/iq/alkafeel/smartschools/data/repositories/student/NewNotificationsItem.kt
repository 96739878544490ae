/*
 * Lists StNotification records under a fixed Arabic title with count, color and right-side color;
 * taps open section 6L, the same section UnreadNotificationsItem opens.
 */
package iq.alkafeel.smartschools.data.repositories.student

import android.app.Activity
import android.view.View
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.student.StNotification
import iq.alkafeel.smartschools.ui.student.main.model.ListStMainView

/**
 * It differs from NewAdminNotificationsItem only in its title and target section, so the two kinds
 * of notification lead to separate sections.
 */
class NewNotificationsItem(private val dashboardListener: StInfoRepository.DashboardListener,
                           notifications: List<StNotification>,
                           count:Int,
                           color:Int,
                           rightColor:Int) :
    ListStMainView("تبليغات علمية جديدة",notifications,count,color,rightColor){


    override fun onMainViewItemClick(context: Activity, session: Session?,position:Int,view: View) {
        dashboardListener.openMenuItemSection(6L)
    }

}
