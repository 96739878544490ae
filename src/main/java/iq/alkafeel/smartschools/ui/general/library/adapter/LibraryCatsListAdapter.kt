/*
 * Shows library categories as a list: the adapter inflates one row per category, and its holder
 * writes the category's title into that row's text view.
 */
package iq.alkafeel.smartschools.ui.general.library.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.LibraryCat

/**
 * Item storage and binding come from RecyclerArrayAdapter; this subclass supplies only the row
 * layout and how one LibraryCat fills a row.
 */
class LibraryCatsListAdapter internal constructor(context: Context) :
            RecyclerArrayAdapter<LibraryCat>(context) {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<LibraryCat> {
        // Passing attachToRoot false lets the RecyclerView attach the row itself, while the parent
        // still provides the layout params.
        return Holder(layoutInflater.inflate(R.layout.st_list_library_cat_item, parent, false))
    }

    internal inner class Holder(itemView: View) : BaseViewHolder<LibraryCat>(itemView) {

        /**
         * The view is looked up once per holder, so each rebind only replaces its text and does
         * not search the view tree again.
         */
        var name: AppCompatTextView = itemView.findViewById(R.id.courseName)

        override fun setData(data: LibraryCat) {
            super.setData(data)
            name.text = data.title
        }
    }
}
