/*
 * Covers the settings screen a teacher opens from the drawer. It checks three things: that the
 * sound, accessibility and dark-mode toggles are stored, that the lock PIN can be set and removed,
 * and that the font scale is saved. Each test starts with openSettings, which logs in and waits
 * until SettingFragment fills the main frame. The tests then drive the screen with clicks and read
 * the results back from the SharedPreferences files. Between steps, tap and dialogSave give the
 * main looper a fixed 200 ms, so toasts, switches and stored values have settled before each
 * assertion.
 */
package iq.alkafeel.smartschools.general

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.FragmentActivity
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.general.font_size.FontSizeFragment
import iq.alkafeel.smartschools.ui.general.setting.SettingFragment
import iq.alkafeel.smartschools.utils.setting.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class GeSettingsTest {
    /**
     * Opens the file named after the package with the "_preferences" suffix, which is the file
     * PreferenceManager's default preferences use, so it holds the toggles and the lock values.
     */
    private fun prefs(a: Activity) = a.getSharedPreferences(a.packageName + "_preferences", Context.MODE_PRIVATE)

    /** Logs in as a teacher and opens the settings from the drawer. */
    private fun openSettings(): FragmentActivity {
        val home = App.login("s1-te1") as FragmentActivity
        home.drawerItem("الإعدادات")
        // The drawer click only starts a fragment transaction, so the test waits until the main
        // frame actually holds SettingFragment before it looks up any of that fragment's views.
        App.idleUntil("the settings") { home.supportFragmentManager.findFragmentById(R.id.base_main_frame) is SettingFragment }
        return home
    }

    private fun tap(a: Activity, id: Int) { a.findViewById<View>(id).performClick(); App.idleFor(200) }

    /**
     * Works on the most recent dialog only, so the dialog must be opened just before this call. A
     * null rpw leaves the repeat field untouched, which is how the removal dialog is driven with
     * its single entry. The save parameter chooses the button, because the set and remove dialogs
     * use different save ids.
     */
    private fun dialogSave(pw: String, rpw: String?, save: Int) {
        val d = ShadowDialog.getLatestDialog()
        d.findViewById<EditText>(R.id.pw_textView1).setText(pw)
        rpw?.let { d.findViewById<EditText>(R.id.rpw_textView1).setText(it) }
        d.findViewById<View>(save).performClick()
        App.idleFor(200)
    }

    @Test
    fun soundsDarkModeAndAccessibilityAreSavedAndApplied() {
        val home = openSettings()
        // Notification sound starts switched on, so the tap below should turn it off rather than
        // on.
        assertTrue(home.findViewById<SwitchCompat>(R.id.notification_sound).isChecked)
        tap(home, R.id.notification_sound_container)
        tap(home, R.id.message_sound_container)
        assertFalse(home.findViewById<SwitchCompat>(R.id.notification_sound).isChecked)
        assertFalse(home.findViewById<SwitchCompat>(R.id.message_sound).isChecked)
        tap(home, R.id.accessability_container)
        // no accessibility screen resolves on this host: the general settings open instead
        assertEquals("android.settings.SETTINGS", shadowOf(home).nextStartedActivity.action)
        // AppCompatDelegate's default night mode is shared by the whole process, so it is restored
        // in finally; otherwise a dark mode set here would carry into later tests.
        val night = AppCompatDelegate.getDefaultNightMode()
        try {
            tap(home, R.id.activate_dark_container)
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        } finally {
            AppCompatDelegate.setDefaultNightMode(night)
        }
        // leaving the screen stores the toggles
        home.onBackPressedDispatcher.onBackPressed()
        App.idleFor(500)
        val p = prefs(home)
        // Each read passes the opposite default, so the check fails if the key was never written.
        // drSound is read with false and must come back true, so it was stored untouched as on;
        // darkMode is stored as the string "1".
        assertFalse(p.getBoolean("notiSound", true))
        assertFalse(p.getBoolean("msgSound", true))
        assertTrue(p.getBoolean("drSound", false))
        assertEquals("1", p.getString("darkMode", null))
    }

    @Test
    fun pinIsSetRefusedWhenMismatchedAndRemovedOnlyWithItself() {
        val home = openSettings()
        val lockIcon = home.findViewById<View>(R.id.lock_screen)
        tap(home, R.id.activate_lock_container)
        dialogSave("1234", "1235", R.id.savesetting)
        // Entries 1234 and 1235 differ, so the mismatch toast appears and isLock stays false.
        assertEquals("رمز الحماية غير متطابق", ShadowToast.getTextOfLatestToast())
        assertFalse(prefs(home).getBoolean("isLock", false))
        // two empty entries set no lock
        dialogSave("", "", R.id.savesetting)
        // Two equal but empty entries get the same mismatch toast as differing ones, so an empty
        // PIN is never accepted.
        assertEquals("رمز الحماية غير متطابق", ShadowToast.getTextOfLatestToast())
        assertFalse(prefs(home).getBoolean("isLock", false))
        dialogSave("1234", "1234", R.id.savesetting)
        assertEquals("تم حفظ رمز الحماية", ShadowToast.getTextOfLatestToast())
        assertTrue(home.findViewById<SwitchCompat>(R.id.activate_lock).isChecked)
        // A matching pair stores the PIN as plain text under Lockpass, sets isLock, checks the
        // switch and shows the lock icon.
        assertEquals("1234", prefs(home).getString("Lockpass", null))
        assertTrue(prefs(home).getBoolean("isLock", false))
        assertTrue(lockIcon.isShown)

        // removing needs the current PIN
        tap(home, R.id.activate_lock_container)
        // With the lock on, the same container opens the removal dialog, which has one entry and
        // the savesetting1 button; a wrong PIN leaves isLock true.
        dialogSave("9999", null, R.id.savesetting1)
        assertEquals("رمز الحماية غير صحيح", ShadowToast.getTextOfLatestToast())
        assertTrue(prefs(home).getBoolean("isLock", false))
        dialogSave("1234", null, R.id.savesetting1)
        assertEquals("تم الغاء رمز الحماية", ShadowToast.getTextOfLatestToast())
        assertFalse(home.findViewById<SwitchCompat>(R.id.activate_lock).isChecked)
        assertFalse(prefs(home).getBoolean("isLock", true))
        // Removal writes an empty string to Lockpass instead of deleting the key, so reading it
        // with a null default still returns "".
        assertEquals("", prefs(home).getString("Lockpass", null))
        // Settings.get must agree with the stored preferences after removal, not only the switch
        // and the icon.
        assertFalse(Settings.get(home).isLock)
        assertFalse(lockIcon.isShown)
    }

    @Test
    fun fontSizeIsSavedAndAppliedToTheAppsText() {
        val home = openSettings()
        tap(home, R.id.fontSize)
        App.idleUntil("the font size screen") { home.supportFragmentManager.findFragmentById(R.id.base_main_frame) is FontSizeFragment }
        val bar = home.findViewById<SeekBar>(R.id.fontSizeSeekBar)
        val sample = home.findViewById<TextView>(R.id.sampleTextView)
        // Moving the bar to its maximum selects the largest scale, which the assertions below
        // expect to be 1.3.
        bar.progress = bar.max
        App.idleFor(100)
        val density = home.resources.displayMetrics.scaledDensity
        // Dividing the text size in pixels by scaledDensity turns it back into sp. The sample is
        // 18 sp, so at scale 1.3 it should read 18 × 1.3 = 23.4 sp, within 0.1.
        assertEquals(18f * 1.3f, sample.textSize / density, 0.1f)
        tap(home, R.id.save)
        // The scale is kept in its own preferences file, font_size_pref, not in the default one.
        assertEquals(1.3f, home.getSharedPreferences("font_size_pref", Context.MODE_PRIVATE).getFloat("font_size_key", 0f), 0.001f)
        // a screen opened from now on takes the new scale
        val next = App.start(iq.alkafeel.smartschools.ui.general.activities.LoginActivity::class.java)
        // A fresh LoginActivity reports fontScale 1.3 in its configuration, which shows the saved
        // scale is applied when an activity is created.
        assertEquals(1.3f, next.resources.configuration.fontScale, 0.001f)
    }
}
