/*
 * Lists StSchoolCalendarItem entries under a fixed Arabic title with color 0 and the caller's
 * count, and opens section 11L on click.
 */
package iq.alkafeel.smartschools.data.repositories.student

import android.app.Activity
import android.view.View
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.student.StSchoolCalendarItem
import iq.alkafeel.smartschools.ui.student.main.model.ListStMainView

/**
 * The title is the only thing separating it from TodayCalendarItem; the items list decides which
 * events appear.
 */
class UpcomingCalendarItem(items: List<StSchoolCalendarItem>, private val dashboardListener: StInfoRepository.DashboardListener, count: Int): ListStMainView("احداث التقويم المدرسي القادمة",items, count,0) {

    override fun onMainViewItemClick(context: Activity, session: Session?,position:Int,view:View) {
        dashboardListener.openMenuItemSection(11L)
    }

}
