/*
 * Describes an item for a main view: an optional large image, texts, a count, an icon, an optional
 * list of sub items and a view type, plus a click callback that receives the activity, an optional
 * session, the position and the clicked view.
 */
package iq.alkafeel.smartschools.domain.student

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import iq.alkafeel.smartschools.data.local.entities.general.Session

interface StMainViewItem {

    var bigImage : Drawable?
    var rightStatusCard : Int?
    var cardTitle: String?
    var subTitle : String?
    var details : String?
    var count : Int
    var icon : Int?
    var subItems: List<StMainViewSubItem>?
    var viewType: Int

    fun onMainViewItemClick(context: Activity, session: Session?, position: Int, view: View)

}
