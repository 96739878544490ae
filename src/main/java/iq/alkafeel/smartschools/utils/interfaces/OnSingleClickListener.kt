/*
 * Drops repeated clicks: onClick runs onSingleClick, then ignores taps until a main-looper post
 * clears the lock.
 */
package iq.alkafeel.smartschools.utils.interfaces

import android.os.Handler
import android.os.Looper
import android.view.View

abstract class OnSingleClickListener(private val duration: Long = 1000) : View.OnClickListener {
    private var isClickable = true
    private val handler = Handler(Looper.getMainLooper())

    override fun onClick(v: View) {
        if (!isClickable) return

        isClickable = false
        onSingleClick(v)

        // The lock is cleared duration milliseconds after onSingleClick returns.
        handler.postDelayed({ isClickable = true }, duration)
    }
    abstract fun onSingleClick(v: View)
}
