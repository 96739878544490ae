package iq.alkafeel.smartschools.student

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The student home's drawer and screens, as the tests of the learning jobs (lessons, quizzes, homework...) use them. */
object StudentB {
    /** Opens the drawer by the app bar's menu button and taps the section [name] (tests run tall, h2000dp, so all sections lay out). */
    fun menu(home: Activity, name: String) {
        home.findViewById<View>(R.id.st_toolbar_menu_toggle).performClick()
        // the slide runs on drawn frames, which Robolectric doesn't draw: finish it as the screen would
        (home as BaseActivity).drawer.openDrawer(Gravity.RIGHT, false)
        App.idleFor(300)
        App.click(home.findViewById<View>(R.id.base_menu_drawer), name)
        App.idleFor(300)
    }

    /** How many requests [method] [path] the server got so far (from anyone). */
    fun calls(method: String, path: String): Int = St.rows("_requests").count { it["method"].asString == method && it["path"].asString == path }

    /** Pulls the first shown pull-to-refresh list under [root] down, as a user does. */
    fun pull(root: View) {
        fun find(v: View): SwipeRefreshLayout? = if (!v.isShown) null else v as? SwipeRefreshLayout
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val swipe = find(root)!!
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /**
     * Taps the add-file row that ends [list], picks "files" in the sheet it opens and answers the
     * system's file picker with the file [name] holding [text], as the picker would hand it back
     * (the user has allowed storage access, which the picker's copy needs).
     */
    fun pickFile(home: Activity, list: RecyclerView, name: String, text: String) {
        shadowOf(home.application).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        list.getChildAt(list.childCount - 1).performClick()
        App.idleFor(300)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.choose_files).performClick()
        App.idleFor(300)
        val asked = shadowOf(home).nextStartedActivityForResult
        val file = java.io.File(home.cacheDir, name).apply { writeText(text) }
        shadowOf(home).receiveResult(asked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        App.idleUntil("$name listed") { App.find(list, name) != null }
    }

    /** The screen shown in the home's main frame. */
    fun screen(home: Activity): Fragment? = (home as FragmentActivity).supportFragmentManager.findFragmentById(R.id.base_main_frame)

    /** Waits until the shown screen is a [T] showing [text]; returns the screen's view. */
    inline fun <reified T : Fragment> await(home: Activity, text: String): View {
        App.idleUntil("${T::class.java.simpleName} showing \"$text\"") { (screen(home) as? T)?.view?.let { App.find(it, text) } != null }
        return screen(home)!!.requireView()
    }
}
