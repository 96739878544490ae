/*
 * Shows a list of Behavior entries in an EasyRecyclerView adapter. Rows come from the list given
 * to the constructor, and each row inflates st_list_raiting_item, whose Holder fills a title and a
 * formatted creation date.
 */
package iq.alkafeel.smartschools.ui.student.profile.adapter

import android.content.Context
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.Behavior
import iq.alkafeel.smartschools.utils.extension.formatDate

/**
 * student behavior adapter
 */
class BehaviorListAdapter(context: Context, objects: List<Behavior>):
        RecyclerArrayAdapter<Behavior>(context, objects) {

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Behavior> {
        return Holder(parent, R.layout.st_list_raiting_item)
    }

    inner class Holder(parent: ViewGroup?, res: Int): BaseViewHolder<Behavior>(parent, res) {
        var title: AppCompatTextView = itemView.findViewById(R.id.st_info_rating_list_title)
        var date: AppCompatTextView = itemView.findViewById(R.id.st_info_rating_list_date)

        /**
         * Called on each bind. When createdAt is null, the safe call yields null and the date view
         * shows no text.
         */
        override fun setData(data: Behavior) {
            title.text = data.behavior
            date.text = data.createdAt?.formatDate()
        }
    }
}
