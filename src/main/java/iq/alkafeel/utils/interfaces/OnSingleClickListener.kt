/*
 * Calls onSingleClick first, then hands append the clicked view's lock and, with duration, its
 * unlock.
 */
package iq.alkafeel.utils.interfaces

import android.view.View
import com.google.android.material.card.MaterialCardView
import iq.alkafeel.utils.append

abstract class OnSingleClickListener(private val duration: Long = 1000) : View.OnClickListener {
    abstract fun onSingleClick(v: View)
    override fun onClick(v: View) {
        // Cards toggle isEnabled rather than isClickable, and return early so the shared path runs
        // only once.
        if (v is MaterialCardView) {
            onSingleClick(v)
            Unit.append { v.isEnabled = false }
            Unit.append(duration) { v.isEnabled = true }
            return
        }
        onSingleClick(v)
        Unit.append { v.isClickable = false }
        Unit.append(duration) { v.isClickable = true }
    }
}
