/*
 * Lets the user reorder slide rows by dragging up or down, with swiping turned off. Each move is
 * checked against the adapter's count and headerCount before adapter.moveItem runs. The dragged
 * row is dimmed while it moves and restored when released.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.add

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class SimpleItemTouchCallback(private val fragment: AddSlideFragment) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {

        val adapter = recyclerView.adapter as AddSlideFragment.Adapter

        val from = viewHolder.bindingAdapterPosition
        // Refuses the drag when the source position is not inside the data items.
        if (from >= adapter.count) {
            return false
        }

        var to = target.absoluteAdapterPosition + 0
        if (to >= adapter.count + adapter.headerCount) {
            return false
        }

        // Targets in the header range are clamped to count. For example, with count 5 and
        // headerCount 2, a target of 6 becomes 5, while 7 was already refused above.
        if (to >= adapter.count) {
            to = adapter.count
        }

        // Position 0 is never used as a destination, so a target of 0 becomes 1.
        if (to <= 0) to = 1

        adapter.moveItem(from, to)

        return true
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        viewHolder?.let {
            if (it.bindingAdapterPosition < fragment.adapter.count + fragment.adapter.headerCount) {
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    viewHolder.itemView?.alpha = 0.5f
                }
            }
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Undoes the 0.5 alpha set in onSelectedChanged once the drag ends.
        viewHolder.itemView.alpha = 1.0f

    }

    override fun canDropOver(recyclerView: RecyclerView, current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val from = current.adapterPosition
        val to = target.adapterPosition

        // Both ends must lie below count plus headerCount, or the drop is refused.
        if (from >= fragment.adapter.count + fragment.adapter.headerCount) {
            return false
        }

        if (to >= fragment.adapter.count + fragment.adapter.headerCount) {
            return false
        }

        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }
}
