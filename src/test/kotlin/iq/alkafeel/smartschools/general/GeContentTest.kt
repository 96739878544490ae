package iq.alkafeel.smartschools.general

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.general.about.AboutFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AppTestRunner::class)
class GeContentTest {
    private fun FragmentActivity.shown(): Fragment? = supportFragmentManager.findFragmentById(R.id.base_main_frame)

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
        val chooser = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("http://www.campus-portal.example/privacy_policy.html", (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.dataString)

        home.drawer("الدعم الفني")
        var dial: Intent? = null
        App.idleUntil("the dialer") { dial = shadowOf(home).nextStartedActivity; dial?.action == Intent.ACTION_DIAL }
        assertEquals(Intent.ACTION_DIAL, dial!!.action)
        assertEquals("tel:07700000000", dial!!.dataString)

        home.drawer("حكمة اليوم")
        val wisdom = App.awaitNext(home)
        App.idleUntil("today's wisdom") { App.find(wisdom.window.decorView, "العلم نور") != null }
    }
}
