/*
 * Header decoration for PagesListAdapter that groups pages by their cat value. A single header is
 * drawn over each run of consecutive pages sharing one cat. Its title is a fixed section name.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.jude.easyrecyclerview.common.BaseViewHolder
import com.jude.easyrecyclerview.decoration.NotStickyHeaderDecoration

import iq.alkafeel.smartschools.databinding.ItemHeaderBinding

class PagesHeaderAdapter(val adapter: PagesListAdapter) : NotStickyHeaderDecoration.IStickyHeaderAdapter<PagesHeaderAdapter.HeaderViewHolder> {
    override fun onCreateHeaderViewHolder(parent: ViewGroup?): HeaderViewHolder {
        return HeaderViewHolder(ItemHeaderBinding.inflate(LayoutInflater.from(parent?.context), parent, false))
    }

    /**
     * The decoration starts a new header whenever this id changes between neighbours. Pages with
     * the same cat should therefore be adjacent, or the header repeats.
     */
    override fun getHeaderId(position: Int): Long {
        return adapter.getItem(position).cat.toLong()
    }

    override fun onBindHeaderViewHolder(viewholder: HeaderViewHolder, position: Int) {
        // Categories 1 to 6 map to fixed Arabic section titles. Any other cat gets an empty title
        // but still gets its own header.
        viewholder.binding.title.text = when (adapter.getItem(position).cat) {
            1 -> "اهداف الدرس"
            2 -> "مقدمة الدرس"
            3 -> "محتوى الدرس"
            4 -> "مراجعة الدرس"
            5 -> "اختبارات"
            6 -> "خاتمة"
            else -> ""
        }
    }

    inner class HeaderViewHolder(val binding: ItemHeaderBinding) : BaseViewHolder<String>(binding.root)
}
