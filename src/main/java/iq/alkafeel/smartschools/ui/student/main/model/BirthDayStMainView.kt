/*
 * Describes a birthday card for the student main screen. It carries the titles, icon and large
 * image passed in, and tags itself with the TYPE_BIRTH_DAY view type from StMainViewListAdapter.
 * It has no sub items, details or right status value, its count stays zero, and a click on it does
 * nothing.
 */
package iq.alkafeel.smartschools.ui.student.main.model

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View

import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.domain.student.StMainViewItem
import iq.alkafeel.smartschools.domain.student.StMainViewSubItem
import iq.alkafeel.smartschools.ui.student.main.adapter.StMainViewListAdapter

open class BirthDayStMainView(
    override var cardTitle: String?,
    override var subTitle: String?,
    override var icon: Int?,
    override var bigImage: Drawable?,
) : StMainViewItem {


    override var count: Int = 0
    override var details: String? = null

    override var subItems: List<StMainViewSubItem>? = null
    override var rightStatusCard: Int? = null
    override var viewType: Int = StMainViewListAdapter.TYPE_BIRTH_DAY

    override fun onMainViewItemClick(
        context: Activity,
        session: Session?,
        position: Int,
        view: View
    ) {
    }

}
