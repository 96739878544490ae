/*
 * Draws sticky section headers over the contacts list, one header for each class name. The
 * decoration asks getHeaderId for each position, and adjacent items with equal ids share a header,
 * so contacts of one class need to sit together in the adapter's order. For each header it creates
 * a text view in onCreateHeaderViewHolder and fills it in onBindHeaderViewHolder with the contact
 * at that position.
 */
package iq.alkafeel.smartschools.ui.staff.chat.adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import com.jude.easyrecyclerview.decoration.StickyHeaderDecoration
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.Contact
import iq.alkafeel.smartschools.utils.extension.getDpInt

class ClassesStickyHeaderDecoration(
    val context: Context,
    private val allContactsAdapter: RecyclerArrayAdapter<Contact>
) :
    StickyHeaderDecoration.IStickyHeaderAdapter<ClassesStickyHeaderDecoration.ViewHolder> {

    /**
     * Builds the header view in code rather than from a layout: it spans the full width, has 8dp
     * of padding on every side, aligns its text to the right and uses a fixed background color.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup): ViewHolder {
        val textView = AppCompatTextView(context)
        textView.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        textView.gravity = Gravity.RIGHT
        textView.setTextColor(ContextCompat.getColor(context, R.color.colorOnBackground))
        textView.setPadding(8.getDpInt(), 8.getDpInt(), 8.getDpInt(), 8.getDpInt())
        textView.setBackgroundColor(
            ContextCompat.getColor(
                context,
                R.color.colorCustomExpandableItem
            )
        )
        return ViewHolder(textView)
    }

    /**
     * The id is the hash of the class name, so contacts with the same className fall under one
     * header. A null className maps to 0, and positions outside the adapter return -1.
     */
    override fun getHeaderId(position: Int): Long {
        if (position < allContactsAdapter.count && position > -1) {
            val name = allContactsAdapter.getItem(position)!!.className
            return name?.hashCode()?.toLong() ?: 0L
        }
        return -1
    }

    /**
     * Uses the same range check as getHeaderId, so an out-of-range position leaves the header
     * unbound.
     */
    override fun onBindHeaderViewHolder(viewholder: ViewHolder, position: Int) {
        if (allContactsAdapter != null && position < allContactsAdapter.count && position > -1) {
            viewholder.setData(allContactsAdapter.getItem(position))
        }
    }

    inner class ViewHolder(private val textView: AppCompatTextView) :
        BaseViewHolder<Contact>(textView) {
        override fun setData(data: Contact) {
            super.setData(data)
            textView.text = data.className
        }

    }
}
