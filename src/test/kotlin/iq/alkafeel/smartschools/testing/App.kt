package iq.alkafeel.smartschools.testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.google.firebase.FirebaseApp
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import standin.server.Db
import standin.server.StandInServer
import java.time.Duration

/** Drives the app as its host would: the stand-in backend, activities, the main looper's clock. */
object App {
    fun server(): Db = StandInServer.start()

    /**
     * What the device does before the app's first screen and Robolectric doesn't: run the content
     * providers the manifest declares (here Firebase's, which sets up the default FirebaseApp).
     * The user has allowed notifications (else every home screen asks, through Dexter's activity).
     * Downloads that reserve their length first find free space.
     */
    fun host() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 1 shl 16, 1 shl 16, 1 shl 16) // its storage has room (Robolectric's has none)
        if (FirebaseApp.getApps(context).isEmpty()) Robolectric.setupContentProvider(FirebaseInitProvider::class.java)
    }

    private val controllers = java.util.WeakHashMap<Activity, org.robolectric.android.controller.ActivityController<*>>()

    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T {
        host()
        return Robolectric.buildActivity(cls, intent).setup().also { controllers[it.get()] = it }.get()
    }

    /** Takes a finished [activity] through pause, stop and destroy, as the device does (its receivers go with it). */
    fun close(activity: Activity) { controllers.remove(activity)?.pause()?.stop()?.destroy() }

    /** Builds the activity that [from] started last, or null when it started none. */
    fun next(from: Activity): Activity? {
        val intent = shadowOf(from).nextStartedActivity ?: return null
        @Suppress("UNCHECKED_CAST")
        return start(Class.forName(intent.component!!.className) as Class<Activity>, intent)
    }

    /** Lets the main looper run, moving its clock on, until [done] holds (the network runs on real threads). */
    fun idleUntil(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** Lets the app run for [ms] of its clock (and about as long of real time for the network). */
    fun idleFor(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /** Waits until [from] starts an activity, then builds it. */
    fun awaitNext(from: Activity, timeoutMs: Long = 15_000): Activity {
        var intent: Intent? = null
        idleUntil("an activity started by ${from.javaClass.simpleName}", timeoutMs) {
            intent = shadowOf(from).nextStartedActivity; intent != null
        }
        @Suppress("UNCHECKED_CAST")
        return start(Class.forName(intent!!.component!!.className) as Class<Activity>, intent)
    }

    /** A fresh install: the launcher, then the splash with its login form shown. */
    fun splash(): Activity {
        server()
        val splash = next(start(iq.alkafeel.smartschools.ui.general.activities.LockActivity::class.java))!!
        val form = splash.findViewById<View>(iq.alkafeel.smartschools.R.id.activity_splash_code_container)
        idleUntil("the login form") { form.isShown }
        return splash
    }

    /** The launcher (or a notification's tap, [intent]) opening the app again over its screens; returns the screen it leads to. */
    fun relaunch(intent: Intent? = null): Activity {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        return next(start(iq.alkafeel.smartschools.ui.general.activities.LockActivity::class.java, intent))!!
    }

    /** Logs in with [code] on the splash form, as a user does; returns the account's home screen. */
    fun login(code: String): Activity {
        val splash = splash()
        splash.findViewById<android.widget.EditText>(iq.alkafeel.smartschools.R.id.splash_login_code_field).setText(code)
        splash.findViewById<View>(iq.alkafeel.smartschools.R.id.splash_login_btn).performClick()
        val home = awaitNext(splash)
        idleFor(1_000)
        return home
    }

    /** The texts of the shown views under [root], in layout order. */
    fun texts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** The first shown TextView under [root] whose text is [text], or null. */
    fun find(root: View, text: String): TextView? {
        if (!root.isShown) return null
        if (root is TextView && root.text.toString() == text) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), text)?.let { return it }
        return null
    }

    /** Taps the shown text [text] under [root] as a user does: the click goes to its nearest clickable view. */
    fun click(root: View, text: String) {
        var v: View? = find(root, text)
        if (v == null) fail("no \"$text\" in ${texts(root)}")
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }

    fun click(activity: Activity, text: String) = click(activity.window.decorView, text)
}
