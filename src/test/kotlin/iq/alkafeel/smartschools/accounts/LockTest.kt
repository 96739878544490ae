/*
 * Drives LockActivity's keypad against a saved lock PIN. A wrong code leaves the lock open with a
 * toast. The right code starts SplashActivity and finishes the lock. A second lock start inside
 * the grace period passes straight through to the splash.
 */
package iq.alkafeel.smartschools.accounts

import android.view.View
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.general.activities.LockActivity
import iq.alkafeel.smartschools.ui.general.activities.SplashActivity
import iq.alkafeel.smartschools.utils.setting.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class LockTest {
    /**
     * SchoolsApp.lockScreenDate keeps the last unlock at class level, so it is cleared after each
     * test; otherwise the next test would start inside the grace period.
     */
    @After
    fun forgetUnlock() { SchoolsApp.lockScreenDate = null }

    /**
     * Each character is one tap. '<' taps R.id.delete, and any other character c taps the view
     * whose R.id field is named txt_c, looked up by reflection, so '1' taps txt_1. A character
     * with no such field throws.
     */
    private fun press(lock: LockActivity, keys: String) = keys.forEach {
        lock.findViewById<View>(if (it == '<') R.id.delete else R.id::class.java.getField("txt_$it").getInt(null)).performClick()
    }

    @Test
    fun pinUnlocksAfterAWrongOneAndAGracePeriodFollows() {
        App.server()
        val app = RuntimeEnvironment.getApplication()
        Settings.get(app).apply { isLock = true; lockPass = "1234" }
        Settings.saveLockSettings(app)

        val lock = App.start(LockActivity::class.java)
        assertTrue(lock.findViewById<View>(R.id.txt_entered_password).isShown)
        // 1235 differs from the saved 1234 only in its last digit, so the fourth key refuses the
        // code.
        press(lock, "1235")
        assertEquals("الرمز خطأ", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(lock).nextStartedActivity)
        assertTrue(!lock.isFinishing)

        // '<' removes the wrong last digit, leaving 123, and 4 completes 1234.
        press(lock, "<4")
        val splash = App.next(lock)
        assertTrue(splash is SplashActivity)
        assertTrue(lock.isFinishing)

        // within the grace period the launcher opens the app without asking again
        val again = App.start(LockActivity::class.java)
        assertTrue(App.next(again) is SplashActivity)
        assertTrue(again.isFinishing)
    }
}
