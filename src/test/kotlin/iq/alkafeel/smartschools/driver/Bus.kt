package iq.alkafeel.smartschools.driver

import android.Manifest
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import iq.alkafeel.smartschools.testing.App
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.Db

/**
 * The school bus as the stand-in server holds it (driver dr1, bus 31): its trips and their actions.
 * The server's rows live outside Robolectric's class loader, so they are read and written as JSON text.
 */
object Bus {
    const val DPY = 31L

    fun rows(table: String): List<JsonObject> = JsonParser.parseString(synchronized(App.server()) { App.server().t(table).toString() }).asJsonArray.map { it.asJsonObject }

    /** Inserts or replaces (same id) a row of the server. */
    fun put(table: String, row: JsonObject) {
        val cl = Db::class.java.classLoader
        val o = cl.loadClass("com.google.gson.JsonParser").getMethod("parseString", String::class.java).invoke(null, row.toString())
        Db::class.java.getMethod("put", String::class.java, cl.loadClass("com.google.gson.JsonObject")).invoke(App.server(), table, o)
    }

    fun openTrip(): JsonObject? = rows("trips").lastOrNull { it["dpy_id"].asLong == DPY && it["open"].asBoolean }

    /** No trip of the bus is open (trips other tests left open are closed). */
    fun closeTrips() { while (true) put("trips", (openTrip() ?: return).apply { addProperty("open", false) }) }

    /** A trip of the bus is open, fresh: none of its passengers has been reported near or arrived. */
    fun freshTrip(): JsonObject {
        closeTrips()
        put("trips", JsonObject().apply { addProperty("dpy_id", DPY); addProperty("open", true) })
        return openTrip()!!
    }

    fun actions(trip: JsonObject) = rows("trip_actions").filter { it["trip_id"].asLong == trip["id"].asLong }

    /** What the device grants before the driver's screen asks for it. */
    fun grantLocation() = shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
}
