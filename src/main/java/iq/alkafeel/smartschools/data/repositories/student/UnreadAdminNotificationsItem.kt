/*
 * Lists StNotification records under a fixed Arabic title with the caller's count and color and no
 * right-side color; taps open section 7L.
 */
package iq.alkafeel.smartschools.data.repositories.student

import android.app.Activity
import android.view.View
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.student.StNotification
import iq.alkafeel.smartschools.ui.student.main.model.ListStMainView

/**
 * Shares section 7L with NewAdminNotificationsItem, which also takes a rightColor; the listener
 * alone decides what that section shows.
 */
class UnreadAdminNotificationsItem(private val dashboardListener: StInfoRepository.DashboardListener,
                                   notifications: List<StNotification>,
                                   count:Int,
                                   color:Int) :
    ListStMainView("تبليغات ادارية غير مقروءة",notifications,count,color){


    override fun onMainViewItemClick(context: Activity, session: Session?,position:Int,view:View) {
        dashboardListener.openMenuItemSection(7L)
    }

}
