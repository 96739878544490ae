/*
 * Describes a list card for the student main screen, built from a subtitle, sub items, an icon, a
 * count and an optional right status value, and tagged with the TYPE_LIST_ONLY view type; it has
 * no details or large image, and a click on it does nothing.
 */
package iq.alkafeel.smartschools.ui.student.main.model

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View

import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.domain.student.StMainViewItem
import iq.alkafeel.smartschools.domain.student.StMainViewSubItem
import iq.alkafeel.smartschools.ui.student.main.adapter.StMainViewListAdapter

open class ListStMainView(
    override var subTitle: String?,
    override var subItems: List<StMainViewSubItem>?,
    override var icon: Int?,
    override var count: Int,
    override var rightStatusCard: Int? = null
) : StMainViewItem {
    /**
     * Copied from subTitle once at construction, so assigning subTitle later does not change the
     * card title.
     */
    override var cardTitle: String? = subTitle

    override var details: String? = null

    override var bigImage: Drawable? = null

    override var viewType: Int = StMainViewListAdapter.TYPE_LIST_ONLY

    override fun onMainViewItemClick(
        context: Activity,
        session: Session?,
        position: Int,
        view: View
    ) {

    }

}
