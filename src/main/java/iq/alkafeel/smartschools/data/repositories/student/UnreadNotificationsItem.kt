/*
 * Lists StNotification records under a fixed Arabic title with the caller's count and color and no
 * right-side color; any tap opens section 6L.
 */
package iq.alkafeel.smartschools.data.repositories.student

import android.app.Activity
import android.view.View
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.student.StNotification
import iq.alkafeel.smartschools.ui.student.main.model.ListStMainView

/**
 * Shares section 6L with NewNotificationsItem, which takes an extra rightColor argument.
 */
class UnreadNotificationsItem(private val dashboardListener: StInfoRepository.DashboardListener,
                             notifications: List<StNotification>,
                             count:Int,
                             color:Int) :
    ListStMainView("تبليغات علمية غير مقروءة",notifications,count,color){


    override fun onMainViewItemClick(context: Activity, session: Session?,position:Int,view: View) {
        dashboardListener.openMenuItemSection(6L)
    }

}
