/*
 * Lists TeClass entries as tappable text chips for the attendance screen. Each row inflates
 * item_text_view, and its look follows the entry's selected flag. The same rounded background is
 * used for every row, and only selected rows get a green tint.
 */
package iq.alkafeel.smartschools.ui.staff.attendance.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.utils.extension.drawable
import iq.alkafeel.smartschools.utils.extension.removeTint
import iq.alkafeel.smartschools.utils.extension.setBackgroundTint

class AttendanceClassAdapter(context: Context) :
    RecyclerArrayAdapter<TeClass>(context) {
    /**
     * The holder is built as an anonymous BaseViewHolder, so all binding logic lives in its
     * setData.
     */
    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<TeClass> {
        val view = LayoutInflater.from(context).inflate(R.layout.item_text_view, parent, false)
        val holder: BaseViewHolder<TeClass> = object : BaseViewHolder<TeClass>(view) {
            override fun setData(data: TeClass) {
                super.setData(data)
                // A fresh background is assigned in both branches and the tint is removed for
                // unselected rows. Holders are recycled, so a green tint left over from a selected
                // class would otherwise stay on an unselected one.
                if (data.selected) {
                    view.background = context.drawable(R.drawable.bg_colored_lt_lb_24)
                    view.setBackgroundTint(R.color.green_16)

                } else {
                    view.background = context.drawable(R.drawable.bg_colored_lt_lb_24)
                    view.removeTint()
                }
                (view as TextView).text = data.title
            }
        }
        return holder
    }

}
