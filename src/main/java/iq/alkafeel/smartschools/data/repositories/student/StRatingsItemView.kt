/*
 * Dashboard card that lists the student's ratings under a fixed Arabic title and, when tapped,
 * asks the dashboard listener to open section 43.
 */
package iq.alkafeel.smartschools.data.repositories.student

import android.app.Activity
import android.view.View
import androidx.annotation.DrawableRes
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.student.StRating
import iq.alkafeel.smartschools.ui.student.main.model.ListStMainView

class StRatingsItemView(
    private val dashboardListener: StInfoRepository.DashboardListener,
    ratings: List<StRating>,
    @DrawableRes icon: Int
) :
    ListStMainView("التقييمات", ratings, icon, 0) {

    /**
     * The click arguments are ignored, so every tap on this card opens the same section.
     */
    override fun onMainViewItemClick(context: Activity, session: Session?, position: Int, view: View) {
        dashboardListener.openMenuItemSection(43L)
    }

}
