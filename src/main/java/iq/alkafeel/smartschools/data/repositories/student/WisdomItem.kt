/*
 * Shows a Wisdom entry as a text card: text becomes subTitle, a fixed Arabic label becomes
 * details, and icon and badge are passed positionally.
 */
package iq.alkafeel.smartschools.data.repositories.student

import android.app.Activity
import android.view.View
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.general.Wisdom
import iq.alkafeel.smartschools.ui.student.main.model.TextStMainView

class WisdomItem(private val dashboardListener: StInfoRepository.DashboardListener,
                 private val wisdom: Wisdom,
                 text: String,
                 icon:Int,
                 badge:Int) :
    TextStMainView(icon,badge,subTitle = text,details = "حكمة اليوم"){

    /**
     * Unlike the other cards, it opens no numbered section; it hands the wisdom's id to
     * openWisdom, so the record is kept for the click.
     */
    override fun onMainViewItemClick(context: Activity, session: Session?,position:Int,view:View) {
        dashboardListener.openWisdom(wisdom.id)
    }

}
