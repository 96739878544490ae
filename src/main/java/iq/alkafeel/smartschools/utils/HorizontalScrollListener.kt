/*
 * Attached to a horizontal RecyclerView inside a NestedScrollView, it pauses nested scrolling
 * while a swipe is mostly sideways. It turns nested scrolling back on once the list comes to rest.
 */
package iq.alkafeel.smartschools.utils

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class HorizontalScrollListener(private val nestedScrollView: NestedScrollView) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // With dx=12 and dy=3, nested scrolling is disabled. With equal magnitudes it is left
        // unchanged.
        if (abs(dx) > abs(dy)) {
            // Horizontal scroll detected, disable vertical scroll
            nestedScrollView.isNestedScrollingEnabled = false
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Re-enable vertical scrolling when RecyclerView stops scrolling
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Without this reset, the outer view would stay unable to scroll vertically after the
            // first horizontal swipe.
            nestedScrollView.isNestedScrollingEnabled = true
        }
    }
}
