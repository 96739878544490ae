/*
 * Measures the soft keyboard on each global layout of the activity's decor view and notifies the
 * listeners only when the height differs from the last one reported. onResume and onPause should
 * be called in pairs, since they add and remove the same layout listener.
 */
package iq.alkafeel.smartschools.utils.extension

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.ViewTreeObserver

/**
 * Tells its listeners the height of the soft keyboard (0 when hidden) while resumed.
 */
class KeyboardHeightProvider(private val activity: Activity) {

    interface KeyboardListener {
        fun onHeightChanged(height: Int)
    }

    private val listeners = mutableListOf<KeyboardListener>()
    /**
     * -1 is never a measured height, so the first layout always reports, even when the height is
     * 0.
     */
    private var lastHeight = -1

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val root = activity.window.decorView
        val visible = Rect().also { root.getWindowVisibleDisplayFrame(it) }
        val navBar = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) root.rootWindowInsets?.stableInsetBottom ?: 0 else 0
        // The part of the decor view below the visible frame, minus the navigation bar's stable
        // inset on API 23 and above. For example, height 2000, visible bottom 1200 and a 100 inset
        // give 700. It is clamped at 0, so a hidden keyboard reports 0.
        val height = (root.height - visible.bottom - navBar).coerceAtLeast(0)
        if (height != lastHeight) {
            lastHeight = height
            listeners.forEach { it.onHeightChanged(height) }
        }
    }

    fun addKeyboardListener(listener: KeyboardListener) {
        listeners.add(listener)
    }

    fun onResume() = activity.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

    fun onPause() = activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
}
