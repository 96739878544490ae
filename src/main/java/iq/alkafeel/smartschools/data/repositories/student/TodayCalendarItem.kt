/*
 * Lists StSchoolCalendarItem entries under a fixed Arabic title with color 0 and a caller-given
 * count; taps open section 11L.
 */
package iq.alkafeel.smartschools.data.repositories.student

import android.app.Activity
import android.view.View
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.student.StSchoolCalendarItem
import iq.alkafeel.smartschools.ui.student.main.model.ListStMainView

/**
 * UpcomingCalendarItem differs only in its title and opens the same section 11L.
 */
class TodayCalendarItem(items: List<StSchoolCalendarItem>, private val dashboardListener: StInfoRepository.DashboardListener, count: Int): ListStMainView("احداث التقويم المدرسي لليوم",items, count,0) {

    override fun onMainViewItemClick(context: Activity, session: Session?,position:Int,view:View) {
        dashboardListener.openMenuItemSection(11L)
    }

}
