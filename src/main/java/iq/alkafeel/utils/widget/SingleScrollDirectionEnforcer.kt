/*
 * A RecyclerView touch listener that watches gestures without consuming them. It records where the
 * tracked pointer went down. On each move it compares horizontal and vertical travel, and once a
 * gesture leans horizontal it asks any parent NestedScrollView and MotionLayout to stop
 * intercepting touches. All of this shared state lives in one instance, so each instance should be
 * attached to a single RecyclerView.
 */
package iq.alkafeel.utils.widget

import android.view.MotionEvent
import kotlin.math.abs

import androidx.recyclerview.widget.RecyclerView

import iq.alkafeel.utils.getParentMotionLayout
import iq.alkafeel.utils.getParentNestedScrollView

class SingleScrollDirectionEnforcer: RecyclerView.OnScrollListener(),
    RecyclerView.OnItemTouchListener {
    /**
     * -1 means no pointer has been tracked yet. findPointerIndex then returns a negative index,
     * and the move branch is skipped.
     */
    private var scrollPointerId = -1
    private var initialTouchX = 0
    private var initialTouchY = 0
    private var dx = 0
    private var dy = 0
    private var scrollState = RecyclerView.SCROLL_STATE_IDLE
    var isHorizontalScrolling = false

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                scrollPointerId = e.getPointerId(0)
                // Adding 0.5 before toInt rounds positive coordinates to the nearest pixel, so
                // 10.6 becomes 11 rather than 10.
                initialTouchX = (e.x + 0.5f).toInt()
                initialTouchY = (e.y + 0.5f).toInt()
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                val actionIndex = e.actionIndex
                scrollPointerId = e.getPointerId(actionIndex)
                initialTouchX = (e.getX(actionIndex) + 0.5f).toInt()
                initialTouchY = (e.getY(actionIndex) + 0.5f).toInt()
                // Only a new extra pointer clears the flag; ACTION_DOWN keeps the previous value.
                isHorizontalScrolling = false
            }
            MotionEvent.ACTION_MOVE -> {
                val index = e.findPointerIndex(scrollPointerId)
                if (index >= 0 && scrollState != RecyclerView.SCROLL_STATE_DRAGGING) {
                    val x = (e.getX(index) + 0.5f).toInt()
                    val y = (e.getY(index) + 0.5f).toInt()
                    dx = x - initialTouchX
                    dy = y - initialTouchY
                    // For example, starting at (100, 200) and moving to (130, 188) gives dx = 30
                    // and dy = -12. Since 30 > 12, the gesture counts as horizontal. Once set, the
                    // flag stays true through later vertical moves.
                    if (abs(dx) > abs(dy))
                        isHorizontalScrolling = true
                }
            }
        }
        // These parent lookups run on every event, not only on moves.
        val parentNestedScrollView = getParentNestedScrollView(rv)
        val parentMotionLayout = getParentMotionLayout(rv)
        // disallow intercept
        if (isHorizontalScrolling) {
            parentNestedScrollView?.requestDisallowInterceptTouchEvent(true)
            parentMotionLayout?.requestDisallowInterceptTouchEvent(true)
        }
        // Returning false means the RecyclerView keeps its own handling of the event. This
        // listener only changes how its parents behave.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    }
}
