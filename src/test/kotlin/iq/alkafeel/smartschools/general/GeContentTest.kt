/*
 * These tests reach the about, support and wisdom screens from the side drawer, then recreate a
 * screen while the location map is open. shown reads the fragment in the main frame, and await
 * polls until a text appears anywhere in the window. The first test follows each drawer item to
 * the intent it starts and reads the queue of started activities in order. The second builds its
 * own controller for the home activity so it can call recreate, and passes if the new instance
 * shows a screen again.
 */
package iq.alkafeel.smartschools.general

import android.Manifest
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.textfield.TextInputLayout
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.driver.MapHost
import iq.alkafeel.smartschools.staff.TeServer
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.general.about.AboutFragment
import iq.alkafeel.smartschools.ui.staff.profile.TeInfoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class GeContentTest {
    private fun FragmentActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.base_main_frame)

    /**
     * Opens the drawer and taps the item through drawerItem.
     */
    private fun FragmentActivity.drawer(item: String) = drawerItem(item)

    private fun FragmentActivity.await(what: String, text: String) = App.idleUntil(what) { App.find(window.decorView, text) != null }

    @Test
    fun aboutSupportAndWisdomFromTheDrawer() {
        val home = App.login("s1-te1") as FragmentActivity
        while (shadowOf(home).nextStartedActivity != null) Unit // the notification permission's request, left unanswered
        home.drawer("حول التطبيق")
        home.await("the about screen", "V: 25.9.01")
        assertTrue(home.shown() is AboutFragment)
        home.findViewById<View>(R.id.privacyPolicy).performClick()
        // The privacy link is opened through a chooser; the real view intent, with the URL, is
        // inside EXTRA_INTENT.
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("http://www.campus-portal.example/privacy_policy.html", (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.dataString)

        home.drawer("الدعم الفني")
        var dial: Intent? = null
        // Each poll takes one started activity off the queue, so any that come before the dial
        // intent are dropped and the wait ends at the dialer.
        App.idleUntil("the dialer") { dial = shadowOf(home).nextStartedActivity; dial?.action == Intent.ACTION_DIAL }
        assertEquals(Intent.ACTION_DIAL, dial!!.action)
        assertEquals("tel:07700000000", dial!!.dataString)

        home.drawer("حكمة اليوم")
        // The wisdom screen is its own activity; awaitNext returns it, and its window is then
        // searched for the text.
        val wisdom = App.awaitNext(home)
        App.idleUntil("today's wisdom") { App.find(wisdom.window.decorView, "العلم نور") != null }
    }

    @Test
    fun theScreenWithTheLocationMapOpenIsMadeAgainWhenTheDeviceTurns() {
        MapHost.install()
        // Location permissions are granted up front, so opening the map does not stop at a
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val login = App.login("s1-te1")
        // A second instance of the login's activity is built from its class and intent, because
        // recreate needs a Robolectric controller. All later steps drive this instance.
        val screen = Robolectric.buildActivity(login.javaClass, login.intent).setup()
        val home = screen.get() as FragmentActivity
        TeServer.menu(home, "معلوماتي")
        TeServer.await(home, "the profile") { home.shown() is TeInfoFragment }
        home.shown()!!.requireView().findViewById<View>(R.id.btn_edit_info).performClick()
        App.idleUntil("the edit form") { home.shown()!!.childFragmentManager.findFragmentByTag("TeFragmentEditInfoDialog")?.view != null }
        // The start icon of the address field opens the map, a child fragment tagged
        // te_dialog_map.
        home.shown()!!.childFragmentManager.findFragmentByTag("TeFragmentEditInfoDialog")!!.requireView().findViewById<TextInputLayout>(R.id.edtAddress)
            .findViewById<View>(com.google.android.material.R.id.text_input_start_icon).performClick()
        App.idleUntil("the map") { home.shown()!!.childFragmentManager.findFragmentByTag("te_dialog_map")?.view != null }
        // the device turns: the screen is made again from its saved state, the open map with it (the home then opens its first screen)
        screen.recreate()
        // After recreate, screen.get() is the new instance. The wait ends when its main frame
        // holds a fragment, so the map's saved state did not stop the rebuild.
        App.idleUntil("the home again") { (screen.get() as FragmentActivity).shown() != null }
    }
}
