/*
 * Checks that the messaging token reaches the server at login and is deleted at logout. To do this
 * it makes the device look as though Play services are present and have already registered a token
 * for the app. playServices installs signed Play services and Play Store packages into the shadow
 * package manager, then writes the token into a Store that it sets on FirebaseMessaging. The test
 * then logs in, waits for the server's push_tokens table to hold the token, and logs out through
 * the drawer.
 */
package iq.alkafeel.smartschools.push

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.view.Gravity
import android.view.View
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.driver.Bus
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The device's FCM token reaches the server with the account's login, and goes at its logout. */
@RunWith(AppTestRunner::class)
class TokenTest {
    /**
     * With no parameter types, returns the declared field of that name if the class has one;
     * otherwise returns the declared method with those parameter types. Both are made accessible.
     * Only the class's own members are searched, not inherited ones.
     */
    private fun member(cls: Class<*>, name: String, vararg types: Class<*>) =
        if (types.isEmpty() && cls.declaredFields.any { it.name == name }) cls.getDeclaredField(name).apply { isAccessible = true }
        else cls.getDeclaredMethod(name, *types).apply { isAccessible = true }

    /**
     * What a device with Play services holds before the app asks for its token: the services' and the
     * Play Store's packages, signed by Google (the certificate the library checks), and the token they registered for the app,
     * kept where Firebase keeps it.
     */
    private fun playServices(token: String) {
        val app = RuntimeEnvironment.getApplication()
        // Reads the first certificate from a static array on a Play services class. The installed
        // packages are signed with it, so they pass the signature check the library runs.
        val certs = (member(Class.forName("com.google.android.gms.common.zzm"), "zza") as java.lang.reflect.Field).get(null) as Array<*>
        val cert = (member(Class.forName("com.google.android.gms.common.zzj"), "zzf") as java.lang.reflect.Method).invoke(certs[0]) as ByteArray
        for (name in listOf("com.google.android.gms", "com.android.vending")) shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            // The version code is the one this library build asks for and FLAG_SYSTEM marks the
            // packages as system apps, so the availability check finds Play services present and
            // current.
            packageName = name; longVersionCode = GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE.toLong()
            signatures = arrayOf(Signature(cert))
            applicationInfo = ApplicationInfo().apply { packageName = name; enabled = true; flags = ApplicationInfo.FLAG_SYSTEM }
        })
        // The packages are installed before the app is brought up and before
        // FirebaseMessaging.getInstance runs, so they are already there when those look for Play
        // services.
        App.host()
        val fm = FirebaseMessaging.getInstance()
        val storeCls = Class.forName("com.google.firebase.messaging.Store")
        val store = storeCls.getDeclaredConstructor(Context::class.java).apply { isAccessible = true }.newInstance(app)
        (member(FirebaseMessaging::class.java, "store") as java.lang.reflect.Field).set(null, store)
        val metadata = (member(FirebaseMessaging::class.java, "metadata") as java.lang.reflect.Field).get(fm)
        val version = (member(metadata.javaClass, "getAppVersionCode") as java.lang.reflect.Method).invoke(metadata)
        val subtype = (member(FirebaseMessaging::class.java, "getSubtype") as java.lang.reflect.Method).invoke(fm)
        val sender = app.getString(R.string.gcm_defaultSenderId)
        val s = String::class.java
        (member(storeCls, "saveToken", s, s, s, s) as java.lang.reflect.Method).invoke(store, subtype, sender, token, version)
    }

    /**
     * Skips rows whose token is missing or JSON null, so rows without a token do not throw when
     * compared.
     */
    private fun pushTokens(token: String) = Bus.rows("push_tokens").filter { it["token"]?.takeIf { t -> !t.isJsonNull }?.asString == token }

    @Test
    fun tokenSentAtLoginAndRemovedAtLogout() {
        // Using nanoTime makes the token unique, so rows left in push_tokens by other tests never
        // match.
        val token = "fcm-" + System.nanoTime()
        playServices(token)
        val home = App.login("s1-st1")
        App.idleUntil("the token on the server") { pushTokens(token).isNotEmpty() }
        val row = pushTokens(token).single()
        assertEquals(101L, row["person_id"].asLong)
        // The row names person 101 both as its person and as the only entry in its persons list.
        assertEquals(listOf(101L), row["persons"].asJsonArray.map { it.asLong })

        home.findViewById<View>(R.id.st_toolbar_menu_toggle).performClick()
        (home as BaseActivity).drawer.openDrawer(Gravity.RIGHT, false)
        App.idleFor(300)
        // The drawer is opened without animation before the logout item is clicked by its text.
        // The test then waits until the activity finishes, after which the token must be gone from
        // the server.
        App.click(home.findViewById<View>(R.id.base_menu_drawer), "تسجيل الخروج")
        App.idleUntil("the logout") { home.isFinishing }
        assertTrue(pushTokens(token).isEmpty())
    }
}
