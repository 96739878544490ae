/*
 * Lists StLecture records on a card with a fixed Arabic title; the caller supplies count, color
 * and rightColor, and any tap opens section 18L.
 */
package iq.alkafeel.smartschools.data.repositories.student

import android.app.Activity
import android.view.View
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.student.StLecture
import iq.alkafeel.smartschools.ui.student.main.model.ListStMainView

class NewLecturesItem(private val dashboardListener: StInfoRepository.DashboardListener,
                      lectures: List<StLecture>,
                      count:Int,
                      color:Int,
                      rightColor:Int) :
    ListStMainView("دروس الكترونية جديدة",lectures,count,color,rightColor){


    /**
     * The activity, session, position and view are unused; only the listener drives navigation.
     */
    override fun onMainViewItemClick(context: Activity, session: Session?,position:Int,view: View) {
        dashboardListener.openMenuItemSection(18L)
    }

}
