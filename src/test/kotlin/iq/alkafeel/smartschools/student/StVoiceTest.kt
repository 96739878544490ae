/*
 * Voice navigation is tested with accessibility and touch exploration turned on, which makes the
 * dashboard's voice search field show. The say helper taps that field, catches the speech
 * recognizer request it starts, and answers it with one phrase. A phrase that matches no screen
 * leaves the dashboard in place and shows a toast. Known phrases open the marks and attendance
 * screens, and pressing back between them returns to the dashboard.
 */
package iq.alkafeel.smartschools.student

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.accessibility.AccessibilityManager
import iq.alkafeel.smartschools.student.St.screen
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.student.activities.StMainActivity
import iq.alkafeel.smartschools.ui.student.attendance.AttendanceFragmentSt
import iq.alkafeel.smartschools.ui.student.main.StMainFragment
import iq.alkafeel.smartschools.ui.student.marks.MarksTabsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class StVoiceTest {
    /** Taps the voice field and answers the speech recognizer's request with [spoken], as the recognizer would. */
    private fun say(home: StMainActivity, spoken: String) {
        // The cast fails unless the dashboard is the shown screen, so each say call must start
        // from it.
        val main = home.screen() as StMainFragment
        main.binding.voiceSearch.searchEditText.performClick()
        // The tap starts the recognizer for a result, and Robolectric records that request instead
        // of running it.
        val request = shadowOf(home).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, request.intent.action)
        // receiveResult delivers the answer to the activity's result handling for the same
        // request, as a one-item results list.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(spoken)))
        App.idleFor(1_000)
    }

    @Test
    fun talkBackUsersOpenScreensByVoice() {
        val am = RuntimeEnvironment.getApplication().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Both flags are set because the test expects the voice field to show with touch
        // exploration on.
        shadowOf(am).setEnabled(true)
        shadowOf(am).setTouchExplorationEnabled(true)
        val home = St.home()
        val main = home.screen() as StMainFragment
        assertTrue(main.binding.voiceSearch.root.isShown)

        say(home, "كلام لا يعني شيئا")
        assertEquals("لم اجد النافذة اعد المحاولة رجاءً", ShadowToast.getTextOfLatestToast())
        // An unknown phrase must not navigate away.
        assertTrue(home.screen() is StMainFragment)

        say(home, "درجاتي")
        App.idleUntil("the marks") { home.screen() is MarksTabsFragment }

        // Back returns to the dashboard, which say needs before the next phrase.
        home.onBackPressedDispatcher.onBackPressed()
        App.idleUntil("the dashboard") { home.screen() is StMainFragment }
        say(home, "غياباتي")
        App.idleUntil("the attendance") { home.screen() is AttendanceFragmentSt }
    }

}
