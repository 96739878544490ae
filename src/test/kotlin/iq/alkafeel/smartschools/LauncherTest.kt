/*
 * Starts LockActivity as on a fresh install, takes the screen it moves to and checks that it is
 * SplashActivity. It then idles until the code container is shown before checking that the code
 * field and QR scanner are visible and that the application is SchoolsApp.
 */
package iq.alkafeel.smartschools

import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.general.activities.LockActivity
import iq.alkafeel.smartschools.ui.general.activities.SplashActivity
import iq.alkafeel.smartschools.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AppTestRunner::class)
class LauncherTest {
    @Test
    fun freshInstallStartsAtTheLoginForm() {
        val lock = App.start(LockActivity::class.java)
        val splash = App.next(lock)!!
        assertTrue(splash is SplashActivity)
        val form = splash.findViewById<android.view.View>(R.id.activity_splash_code_container)
        App.idleUntil("the login form") { form.isShown }
        assertTrue(splash.findViewById<android.view.View>(R.id.splash_login_code_field).isShown)
        assertTrue(splash.findViewById<android.view.View>(R.id.qrScanner).isShown)
        assertEquals(SchoolsApp::class.java, splash.application.javaClass)
    }
}
