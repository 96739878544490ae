/*
 * A student opens TrackingMapFragment from the dashboard's trip card, and MapHost records the
 * markers it draws. The test then changes server rows and waits for the bus marker to follow them.
 * First it follows person 301's coordinates, then a tracking device's position once the bus row
 * has a device_id. The h2000dp qualifier gives the dashboard list a tall screen.
 */
package iq.alkafeel.smartschools.driver

import android.view.View
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.repositories.student.StTripItemView
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.general.tracking.TrackingMapFragment
import iq.alkafeel.smartschools.ui.student.activities.StMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp")
class BusTrackingTest {
    /**
     * Matches key as text, so 301 finds an id stored as a number. It then rewrites lat and lng
     * through Bus.put, which replaces the row with the same id.
     */
    private fun move(table: String, key: String, value: Any, lat: Double, lng: Double) =
        Bus.put(table, Bus.rows(table).single { it[key].asString == value.toString() }.apply { addProperty("lat", lat); addProperty("lng", lng) })

    private fun MapHost.Map.bus() = pins.single { it.title == "موقع السائق" }

    /**
     * The tolerance is 1e-4 degrees, about 11 m of latitude, because the marker is animated and
     * may stop slightly off the exact point.
     */
    private fun near(pin: MapHost.Pin, lat: Double, lng: Double) = Math.abs(pin.position.latitude - lat) < 1e-4 && Math.abs(pin.position.longitude - lng) < 1e-4

    @Test
    fun studentTracksTheBusFromTheTripCard() {
        Bus.freshTrip()
        move("persons", "id", 301, 33.305, 44.35)
        // MapHost is installed before login so the map fragment receives its map.
        MapHost.install()
        val home = App.login("s1-st1") as StMainActivity
        // the dashboard's trip card ("the driver started the trip"), tapped as a user does
        val cards = home.findViewById<com.jude.easyrecyclerview.EasyRecyclerView>(R.id.st_main_list)
        val items = { cards.adapter as com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter<*> }
        App.idleUntil("the trip card") { (0 until items().count).any { items().getItem(it) is StTripItemView } }
        // getItem counts data items only, while the RecyclerView's positions include the headers,
        // so headerCount is added.
        val pos = (0 until items().count).first { items().getItem(it) is StTripItemView } + items().headerCount
        cards.recyclerView.scrollToPosition(pos)
        App.idleFor(300)
        cards.recyclerView.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        App.idleUntil("the bus on the map") {
            home.supportFragmentManager.findFragmentById(R.id.base_main_frame) is TrackingMapFragment && MapHost.maps.any { m -> m.pins.any { it.title == "موقع السائق" } }
        }
        val map = MapHost.shown
        assertEquals(listOf(33.31, 44.36), map.pins.single { it.title == "موقعك" }.position.let { listOf(it.latitude, it.longitude) })
        assertEquals(listOf(33.305, 44.35), map.bus().position.let { listOf(it.latitude, it.longitude) })
        assertTrue(home.findViewById<View>(R.id.busLocation).isShown)

        // the driver's phone posts a new place: the next polls move the bus there
        move("persons", "id", 301, 33.307, 44.352)
        // (the marker glides there over 2 s, a step or so past the end)
        App.idleUntil("the bus moved") { near(map.bus(), 33.307, 44.352) }

        // a bus with a tracking device is shown where the device reported, not the driver's phone
        val dpy = Bus.rows("dpys").single { it["id"].asLong == Bus.DPY }
        // The device row is written first, then the bus row gets its device_id. finally restores
        // the original bus row with no device, but the device row stays on the server.
        Bus.put("devices", com.google.gson.JsonObject().apply { addProperty("device_id", "GT-31"); addProperty("lat", 33.32); addProperty("lng", 44.37) })
        try {
            Bus.put("dpys", dpy.deepCopy().apply { addProperty("device_id", "GT-31") })
            App.idleUntil("the device's place") { near(map.bus(), 33.32, 44.37) }
        } finally {
            Bus.put("dpys", dpy)
        }
    }
}
