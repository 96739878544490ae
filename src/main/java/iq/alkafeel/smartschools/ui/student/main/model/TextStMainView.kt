/*
 * Describes a text card for the student main screen. Every property is a constructor parameter
 * with a default, so callers set only what they need. The view type defaults to TYPE_TEXT_ONLY and
 * the colour to R.color.colorSurface, and cardTitle takes the subTitle value given at
 * construction.
 */
package iq.alkafeel.smartschools.ui.student.main.model

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.domain.student.StMainViewItem
import iq.alkafeel.smartschools.domain.student.StMainViewSubItem
import iq.alkafeel.smartschools.ui.student.main.adapter.StMainViewListAdapter

open class TextStMainView(
    override var icon: Int?,
    val color: Int = R.color.colorSurface,
    override var subTitle: String? = null,
    override var details: String? = null,
    override var cardTitle: String? = subTitle,
    override var subItems: List<StMainViewSubItem>? = null,
    val subItem: StMainViewSubItem? = null,
    override var bigImage: Drawable? = null,
    override var rightStatusCard: Int? = null,
    override var viewType: Int = StMainViewListAdapter.TYPE_TEXT_ONLY,
    override var count: Int = 0
) : StMainViewItem {



    override fun onMainViewItemClick(
        context: Activity,
        session: Session?,
        position: Int,
        view: View
    ) {
        // Clicks go only to the single subItem, never to the subItems list; with no subItem the
        // tap does nothing.
        subItem?.onClick(context, session, position, view)
    }
}
