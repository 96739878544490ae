/*
 * Shows a list of StMark records under a fixed Arabic title with a caller-given count and color,
 * and routes clicks to section 2L.
 */
package iq.alkafeel.smartschools.data.repositories.student

import android.app.Activity
import android.view.View
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.student.StMark
import iq.alkafeel.smartschools.ui.student.main.model.ListStMainView

class MarksItem(marks: List<StMark>, private val dashboardListener: StInfoRepository.DashboardListener,count: Int,color:Int) :
    ListStMainView("درجات مضافة حديثا",marks,count,color){

    /**
     * The same section opens whichever row position was tapped.
     */
    override fun onMainViewItemClick(context: Activity, session: Session?,position:Int,view: View) {
        dashboardListener.openMenuItemSection(2L)
    }

}
