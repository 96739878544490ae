/*
 * Dashboard card for a started trip with a fixed Arabic subtitle and details. A tap runs the base
 * card's click handling and then asks the dashboard listener to track the driver of this trip's
 * id.
 */
package iq.alkafeel.smartschools.data.repositories.student

import android.app.Activity
import android.view.View
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.remote.response.student.StTrip
import iq.alkafeel.smartschools.ui.student.main.model.TextStMainView

class StTripItemView(
    private val dashboardListener: StInfoRepository.DashboardListener,
    private val trip: StTrip,
    iconRes: Int,
    position: Int,
    badgeCount: Int
) : TextStMainView(
    icon = iconRes,
    color = position,
    subTitle = "السائق بدأ الرحلة",
    details = "اضغط لتتبع مسار سيارة الخط",
    rightStatusCard = badgeCount
) {

    /**
     * The super call comes first, so the base TextStMainView click behaviour completes before
     * tracking is requested.
     */
    override fun onMainViewItemClick(context: Activity, session: Session?, position: Int, view: View) {
        super.onMainViewItemClick(context, session, position, view)
        dashboardListener.driverTracking(trip.id)
    }

}
