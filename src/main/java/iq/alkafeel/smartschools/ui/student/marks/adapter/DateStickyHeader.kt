/*
 * Adds day headers to a MarksListAdapter list, with getHeaderId deciding where a header starts and
 * onBindHeaderViewHolder filling it. getHeaderId converts the createdAt of an item and of the one
 * before it to epoch seconds, then compares their day-of-year numbers. Header views are inflated
 * once per request and get the formatted createdAt of the item at that position.
 */
package iq.alkafeel.smartschools.ui.student.marks.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.jude.easyrecyclerview.decoration.StickyHeaderDecoration
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.student.StMark
import iq.alkafeel.smartschools.utils.extension.formatDate
import java.util.Calendar
import java.util.Locale

class DateStickyHeader(context: Context, val adapter: MarksListAdapter) : StickyHeaderDecoration.IStickyHeaderAdapter<DateStickyHeader.HeaderHolder> {

    private val mInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Position 0 always has id 0. Otherwise a day change returns the position itself, so items 4
     * and 5 on different days give 5, and the same day gives -1. A null createdAt throws.
     */
    override fun getHeaderId(position: Int): Long {
        if (position == 0) return 0
        val created = adapter.getItem(position).createdAt?.toEpochSecond()!!.getDayOfYear()
        val prev = adapter.getItem(position - 1).createdAt?.toEpochSecond()!!.getDayOfYear()
        return if (created != prev) position.toLong() else -1
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): HeaderHolder {
        val view = mInflater.inflate(R.layout.st_list_messages_header_item, parent, false)
        return HeaderHolder(view)
    }

    override fun onBindHeaderViewHolder(viewholder: HeaderHolder, position: Int) {
        viewholder.header.text = adapter.getItem(position).createdAt?.formatDate()
    }

    /**
     * Receiver is epoch seconds, so it is multiplied by 1000 into milliseconds before the calendar
     * reads DAY_OF_YEAR.
     */
    private fun Long.getDayOfYear(): Int {
        val calendar = Calendar.getInstance(Locale("Ar"))
        calendar.timeInMillis = this * 1000
        return calendar.get(Calendar.DAY_OF_YEAR)
    }

    inner class HeaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var header: AppCompatTextView = itemView.findViewById(R.id.st_message_header_item_text)
    }
}
