/*
 * Small View helpers for visibility and colours, plus attachSnap, which lets a RecyclerView settle
 * on one centred row and reports that row to a listener.
 */
package com.example.dtpicker.utilities

import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

fun View.show() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.setBackgroundTint(@ColorRes color: Int) {
    // The colour resource is resolved against the view's own context.
    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
}

fun TextView.setTextColorEx(@ColorRes color: Int) {
    setTextColor(ContextCompat.getColor(context, color))
}

/** Snaps the list to one row and reports the snapped row whenever scrolling stops. */
fun RecyclerView.attachSnap(listener: OnSnapPositionChangeListener) {
    val helper = LinearSnapHelper()
    helper.attachToRecyclerView(this)
    addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // Reports only once scrolling stops, not on every frame of a scroll.
            if (newState != RecyclerView.SCROLL_STATE_IDLE) return
            // No snap view, as with an empty list, means nothing is reported.
            val view = helper.findSnapView(layoutManager) ?: return
            listener.onSnapPositionChange((layoutManager as LinearLayoutManager).getPosition(view), recyclerView)
        }
    })
}
