/*
 * Lists Message records on a card with a fixed Arabic title, a count and a color, and opens
 * section 5L when tapped.
 */
package iq.alkafeel.smartschools.data.repositories.student

import android.app.Activity
import android.view.View
import iq.alkafeel.smartschools.data.local.entities.general.Message
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.ui.student.main.model.ListStMainView

/**
 * Only four arguments reach ListStMainView, so its right-side color keeps the default value.
 */
class NewMessagesItem(private val dashboardListener: StInfoRepository.DashboardListener,
                      messages: List<Message>,
                      count:Int,
                      color:Int) :
    ListStMainView("رسائل جديدة",messages,count,color){


    override fun onMainViewItemClick(context: Activity, session: Session?,position:Int,view:View) {
        dashboardListener.openMenuItemSection(5L)
    }

}
