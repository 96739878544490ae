/*
 * Supplies the group headers for the student list in StudentAnswerListAdapter. The header id and
 * title for a position both come from the item at that same position in the wrapped adapter. Rows
 * are grouped by classId, and each header shows the className of its class.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.jude.easyrecyclerview.common.BaseViewHolder
import com.jude.easyrecyclerview.decoration.NotStickyHeaderDecoration
import iq.alkafeel.smartschools.databinding.ItemHeaderBinding

class StudentClassHeaderAdapter(val adapter: StudentAnswerListAdapter) :
    NotStickyHeaderDecoration.IStickyHeaderAdapter<StudentClassHeaderAdapter.HeaderViewHolder> {

    override fun onCreateHeaderViewHolder(parent: ViewGroup?): HeaderViewHolder =
        HeaderViewHolder(
            ItemHeaderBinding.inflate(
                LayoutInflater.from(parent?.context),
                parent,
                false
            )
        )

    /**
     * Rows with equal classId count as one group; for example, classIds 3, 3, 5 give two groups.
     */
    override fun getHeaderId(position: Int): Long = adapter.getItem(position).classId

    override fun onBindHeaderViewHolder(viewholder: HeaderViewHolder, position: Int) {
        viewholder.binding.title.text = adapter.getItem(position).className
    }

    /**
     * The String type argument is never used for binding; onBindHeaderViewHolder writes the title
     * straight into binding.
     */
    inner class HeaderViewHolder(val binding: ItemHeaderBinding) :
        BaseViewHolder<String>(binding.root)
}
