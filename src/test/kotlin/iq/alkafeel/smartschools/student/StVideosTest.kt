/*
 * Two flows start from a fresh login on a tall screen. In the first, a course in the video library
 * leads to its videos, a tapped video opens a bottom sheet player, and that player's full-screen
 * call starts StVideoPlayerActivity with the same video value in the "youtube" extra. In the
 * second, opening interactive education makes a new server request, and a tapped game opens a web
 * view at the game's address with JavaScript on.
 */
package iq.alkafeel.smartschools.student

import android.view.View
import android.webkit.WebView
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.student.activities.StVideoPlayerActivity
import iq.alkafeel.smartschools.ui.student.interactive_education.MainInteractiveEducationFragment
import iq.alkafeel.smartschools.ui.student.interactive_education.QuizInteractiveEduReadFragment
import iq.alkafeel.smartschools.ui.student.videos_library.StSubjectWithVideosFragment
import iq.alkafeel.smartschools.ui.student.videos_library.StVideosCoursesFragment
import iq.alkafeel.smartschools.ui.student.videos_library.VideoBottomSheetFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The video library and the interactive education games. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp")
class StVideosTest {
    @Test
    fun playsAVideoOfACourse() {
        val home = App.login("s1-st1")
        StudentB.menu(home, "مكتبة الفيديو")
        val courses = StudentB.await<StVideosCoursesFragment>(home, "الرياضيات")
        // The course list shows each subject with its video count, so this checks that the second
        // subject and a count of one are shown.
        assertTrue(App.texts(courses).containsAll(listOf("اللغة العربية", "عدد الفيديوهات | 1")))
        App.click(courses, "الرياضيات")
        val videos = StudentB.await<StSubjectWithVideosFragment>(home, "العد من 1 إلى 10")
        assertTrue("02:00" in App.texts(videos))
        App.click(videos, "العد من 1 إلى 10")
        val screen = StudentB.screen(home)!!
        // The sheet is added to the current screen's child fragments under the tag the subject
        // screen defines. A non-null view means the sheet has been created and laid out.
        App.idleUntil("the player sheet") { (screen.childFragmentManager.findFragmentByTag(StSubjectWithVideosFragment.fragmentTag) as? VideoBottomSheetFragment)?.view != null }
        val sheet = screen.childFragmentManager.findFragmentByTag(StSubjectWithVideosFragment.fragmentTag) as VideoBottomSheetFragment
        assertEquals("count1to10", sheet.viewModel.videoUrl)
        // the player's full-screen button (a web player here) hands the video to the full-screen player
        sheet.fullscreenListener.onEnterFullscreen(View(home)) {}
        // awaitNext waits for the sheet's screen to start an activity, then builds that activity
        // from the recorded intent.
        val player = App.awaitNext(home)
        assertTrue(player is StVideoPlayerActivity)
        assertEquals("count1to10", player.intent.getStringExtra("youtube"))
    }

    @Test
    fun opensAnInteractiveGame() {
        val home = App.login("s1-st1")
        // The count is read before the menu tap, so the check below proves the screen made a
        // request of its own.
        val asked = StudentB.calls("GET", "student/learning")
        StudentB.menu(home, "التعليم التفاعلي")
        val games = StudentB.await<MainInteractiveEducationFragment>(home, "لعبة الجمع")
        assertTrue(StudentB.calls("GET", "student/learning") > asked)
        App.click(games, "لعبة الجمع")
        App.idleUntil("the game") { StudentB.screen(home) is QuizInteractiveEduReadFragment }
        val web = StudentB.screen(home)!!.requireView().findViewById<WebView>(R.id.gameWebView)
        // Robolectric's shadow records the last address handed to the web view's loadUrl.
        assertEquals("https://app.campus.example/files/0/sum.html", shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
    }
}
