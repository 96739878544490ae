/*
 * Runs the driver's side of a trip in DrMainActivity: starting a trip, marking a passenger near
 * and then arrived on the passengers map, keeping a panned camera while the tracked bus moves, and
 * ending the trip. driver() grants location, installs MapHost, logs in dr1 and then answers the
 * Dexter permission requests the screen started. Each test first sets the bus's trips through Bus,
 * so trips left open by other tests do not decide the screen. Sent actions are read from
 * trip_actions by type: 1 on start, 3 near, 4 arrived and 2 on end.
 */
package iq.alkafeel.smartschools.driver

import android.view.View
import android.widget.TextView
import com.karumi.dexter.DexterActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonObject
import com.google.android.gms.maps.model.BitmapDescriptorFactory.HUE_BLUE
import com.google.android.gms.maps.model.BitmapDescriptorFactory.HUE_GREEN
import com.google.android.gms.maps.model.BitmapDescriptorFactory.HUE_RED
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.driver.DrMainActivity
import iq.alkafeel.smartschools.ui.driver.DrMainFragment
import iq.alkafeel.smartschools.ui.driver.DrMainViewModel
import iq.alkafeel.smartschools.ui.driver.passengersMap.PassengersMapFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class DriverTripTest {
    private fun driver(): DrMainActivity {
        Bus.grantLocation()
        MapHost.install()
        return (App.login("s1-dr1") as DrMainActivity).apply { permissions() }
    }

    /**
     * Plays the system for the permission checks the screen started: Dexter's activity comes up, asks the
     * system, and the user allows what it asks.
     */
    private fun DrMainActivity.permissions() {
        // Takes each pending start once. Non-Dexter starts are skipped, as is a Dexter activity
        // with no recorded request. The asked permissions are granted and reported with all
        // results 0, which is PERMISSION_GRANTED, then the test idles 100 ms so Dexter can pass
        // the answer on.
        while (true) {
            val i = shadowOf(this).nextStartedActivity ?: return
            if (i.component?.className != DexterActivity::class.java.name) continue
            val dexter = App.start(DexterActivity::class.java, i)
            val asked = shadowOf(dexter).lastRequestedPermission ?: continue
            shadowOf(application).grantPermissions(*asked.requestedPermissions)
            dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
            App.idleFor(100)
        }
    }

    private fun DrMainActivity.screen() = supportFragmentManager.findFragmentById(R.id.base_main_frame)

    /** Waits for the passengers map with the bus's two passengers on it. */
    private fun DrMainActivity.awaitMap(): MapHost.Map {
        // Every map fragment adds a Map to MapHost.maps, so the wait is for a visible one holding
        // exactly the two passenger pins.
        App.idleUntil("the passengers map") { screen() is PassengersMapFragment && MapHost.maps.any { it.view?.isShown == true && it.pins.size == 2 } }
        return MapHost.shown
    }

    private fun DrMainActivity.row(name: String): View {
        val list = findViewById<RecyclerView>(R.id.rv_passengers)
        // Only laid-out children are searched, so the row must be on screen. single throws if no
        // row, or more than one, carries the name.
        return (0 until list.childCount).map { list.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.passenger_name).text == name }
    }

    @Test
    fun startsATrip() {
        Bus.closeTrips()
        driver()
        // the app started again: start stays off while the server has not yet told the trip state
        val home = synchronized(App.server()) {
            (App.awaitNext(App.relaunch()) as DrMainActivity).also { assertFalse(it.findViewById<View>(R.id.startButton).isEnabled) }
        }.apply { permissions() }
        assertTrue(home.screen() is DrMainFragment)
        val start = home.findViewById<View>(R.id.startButton)
        App.idleUntil("the trip state") { start.isEnabled }
        start.performClick()
        val map = home.awaitMap()
        val trip = Bus.openTrip()
        assertNotNull(trip)
        // Starting sends exactly one action, type 1, on the newly opened trip, and both passenger
        // pins begin blue.
        assertEquals(listOf(1), Bus.actions(trip!!).map { it["type"].asInt })
        assertEquals("تم فتح الرحلة بنجاح", ShadowToast.getTextOfLatestToast())
        assertTrue(App.texts(home).containsAll(listOf("تفاصيل الرحلة", "أحمد علي", "محمد كاظم")))
        assertEquals(listOf(HUE_BLUE, HUE_BLUE), map.pins.map { it.hue })
    }

    @Test
    fun runsTheTripOnTheMap() {
        val trip = Bus.freshTrip()
        val home = driver()
        val map = home.awaitMap()
        assertTrue(map.myLocationEnabled)
        // pinAt needs exact coordinates, so these are the passengers' positions exactly as the
        // server holds them.
        val ahmad = map.pinAt(33.31, 44.36)
        val mohammed = map.pinAt(33.30, 44.38)
        // the bus is about 70 m from Ahmad's home and 2 km from Mohammed's
        map.myLocationChanged(33.3105, 44.3605)
        // 3.5 s of idle gives the screen time to act on the fix before the pin colours are read.
        App.idleFor(3_500)
        assertEquals(HUE_RED, ahmad.hue)
        assertEquals(HUE_BLUE, mohammed.hue)

        home.row("أحمد علي").findViewById<View>(R.id.passenger_near_button).performClick()
        App.idleUntil("the near alert") { Bus.actions(trip).any { it["type"].asInt == 3 } }
        home.row("أحمد علي").findViewById<View>(R.id.passenger_arrive_button).performClick()
        App.idleUntil("the arrival alert") { Bus.actions(trip).any { it["type"].asInt == 4 } }
        val sent = Bus.actions(trip)
        // Both actions, near and arrived, carry Ahmad's id 101 and the last fix's latitude,
        // 33.3105, as text.
        assertEquals(listOf(101L, 101L), sent.map { it["person_id"].asLong })
        assertEquals(listOf("33.3105", "33.3105"), sent.map { it["latitude"].asString })
        assertEquals(HUE_GREEN, ahmad.hue)
        // After arrival only his arrive button is disabled. The final idle lets the
        // sent-notification toast appear.
        assertFalse(home.row("أحمد علي").findViewById<View>(R.id.passenger_arrive_button).isEnabled)
        assertTrue(home.row("محمد كاظم").findViewById<View>(R.id.passenger_arrive_button).isEnabled)
        App.idleFor(500)
        assertEquals("تم ارسال الاشعار", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theDriverLooksAroundWhileTheTrackedBusMoves() {
        Bus.freshTrip()
        val dpy = Bus.rows("dpys").single { it["id"].asLong == Bus.DPY }
        Bus.put("devices", JsonObject().apply { addProperty("device_id", "GT-32"); addProperty("lat", 33.32); addProperty("lng", 44.37) })
        Bus.put("dpys", dpy.deepCopy().apply { addProperty("device_id", "GT-32") })
        try {
            val home = driver()
            val map = home.awaitMap()
            // The camera first follows the device to 33.32, 44.37. After the pan, the view model's
            // latitude reaching 33.33 shows the new place was taken in, while the camera must stay
            // at 33.0, 44.0.
            App.idleUntil("the camera on the bus") { map.camera == LatLng(33.32, 44.37) }
            // the driver pans the map away from the bus, then the device reports a new place
            map.camera = LatLng(33.0, 44.0)
            Bus.put("devices", Bus.rows("devices").single { it["device_id"].asString == "GT-32" }.apply { addProperty("lat", 33.33); addProperty("lng", 44.38) })
            val trip = ViewModelProvider(home)[DrMainViewModel::class.java]
            App.idleUntil("the bus's new place") { trip.latitude == 33.33 }
            assertEquals(LatLng(33.0, 44.0), map.camera)
        } finally {
            // Restores the bus row without a device; the GT-32 device row is left on the server.
            Bus.put("dpys", dpy)
        }
    }

    @Test
    fun endsTheTrip() {
        val trip = Bus.freshTrip()
        val home = driver()
        home.awaitMap()
        home.findViewById<View>(R.id.endTrip).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        App.texts(dialog.window!!.decorView)
        clickText(dialog.window!!.decorView, "نعم")
        // The wait needs both the start fragment back and its start button enabled. After that, no
        // trip is open, only one action of type 2 was sent, and the school name is on screen.
        App.idleUntil("the start screen") { home.screen() is DrMainFragment && home.findViewById<View>(R.id.startButton).isEnabled }
        assertNull(Bus.openTrip())
        assertEquals(listOf(2), Bus.actions(trip).map { it["type"].asInt })
        assertEquals("تم إنهاء الرحلة بنجاح", ShadowToast.getTextOfLatestToast())
        assertTrue(App.texts(home).contains("مدرسة النور الأهلية"))
    }

    /**
     * Searches the view tree depth first for the first TextView whose text equals text exactly,
     * and clicks it. The !! throws when nothing matches.
     */
    private fun clickText(root: View, text: String) {
        fun find(v: View): View? = if (v is TextView && v.text == text) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        find(root)!!.performClick()
    }
}
