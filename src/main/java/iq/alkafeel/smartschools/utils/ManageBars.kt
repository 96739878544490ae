/*
 * Hides and shows an Android window's status and navigation bars, using WindowInsetsController on
 * Android R and later and the deprecated systemUiVisibility flags below it. Hide requests are
 * Runnables queued on one main-thread Handler shared by all calls, so they run on the UI thread
 * after the current message. The main-activity variants hide only the status bar.
 */
package iq.alkafeel.smartschools.utils

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager

import androidx.core.content.ContextCompat

object ManageBars {
    /**
     * Delay before the bars are hidden.
     */
    private const val UI_ANIMATION_DELAY = 0
    /**
     * Delay in milliseconds before the system UI is auto-hidden.
     * */
    private const val AUTO_HIDE_DELAY_MILLIS = 100

    private val hideHandler = Handler(Looper.getMainLooper())

    fun windowFormat(window: Window,
                     context: Context? = null,
                     colorStatus: Int? = null,
                     colorNavigator: Int? = null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            window.decorView.post{
                // Sticky immersive mode lets a swipe reveal the bars for a moment, after which
                // they hide again on their own.
                window.decorView.systemUiVisibility =
                    (View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            }
             // Short-edges mode lets the window draw into a display cutout on the short edges,
             // such as a notch in portrait.
             window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        // A color is applied only when both its resource id and a context are given, because
        // ContextCompat.getColor needs the context to resolve the id; this runs on every API
        // level.
        colorStatus?.let{
                context?.let { window.statusBarColor = ContextCompat.getColor(it, colorStatus) }
        }

        colorNavigator?.let{
                context?.let { window.navigationBarColor = ContextCompat.getColor(context, colorNavigator) }
        }

    }


    @Suppress("DEPRECATION")
    fun hideBars(container: View, window: Window) {
        // A delay of zero still runs the hide later, after the current message on the main thread.
        hideHandler.postDelayed(hideRunnable(container, window), UI_ANIMATION_DELAY.toLong())
    }

    fun showBars(container: View, window: Window) {
        // On R and later the controller shows both bar types; below R, keeping only the layout
        // flags brings the bars back while content stays laid out under them.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            container.windowInsetsController?.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
        }else{
            container.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }
        hideHandler.removeCallbacks(hideRunnable(container, window))

    }

    fun hideRunnable(container: View, window: Window): Runnable{
        return Runnable {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                container.windowInsetsController?.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                window.insetsController?.apply {
                    systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    hide(WindowInsets.Type.systemBars())
                }
            }
            // Returns here on R and later, so the deprecated flags below apply only to older
            // versions.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return@Runnable
            container.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE or
                    View.SYSTEM_UI_FLAG_LOW_PROFILE
        }
    }


    /**
     * Schedules [hideRunnable] in [AUTO_HIDE_DELAY_MILLIS] milliseconds, canceling any
     * previously scheduled calls.
     */
    fun delayedHide(hideHandler: Handler, hideRunnable: Runnable) {
        // removeCallbacks matches the exact Runnable object, so callers must pass the same
        // instance each time for an earlier post to be cancelled.
        hideHandler.removeCallbacks(hideRunnable)
        hideHandler.postDelayed(hideRunnable, AUTO_HIDE_DELAY_MILLIS.toLong())
    }

    fun windowMainActivity(window: Window,
                           context: Context? = null,
                           colorStatus: Int? = null,
                           colorNavigator: Int? = null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
            val decor = window.decorView
            // Only the layout flag is set, so content draws under the status bar while the bars
            // stay visible.
            decor.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

            window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

    }


    @Suppress("DEPRECATION")
    fun hideMainActivity(container: View, window: Window) {
        hideHandler.postDelayed(mainActivityHideBars(container, window), UI_ANIMATION_DELAY.toLong())
    }

    private fun mainActivityHideBars(container: View, window: Window): Runnable{
        return Runnable {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                // Only status bars are hidden here; the navigation bar stays visible.
                container.windowInsetsController?.hide(WindowInsets.Type.statusBars())
                window.insetsController?.apply {
                    systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                    hide(WindowInsets.Type.statusBars())

                }
            }
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) return@Runnable
            // No hide flag is set below R: the layout flags extend content under the status bar,
            // and low profile dims the bar icons.
            container.systemUiVisibility =
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_LOW_PROFILE
        }

    }
}
