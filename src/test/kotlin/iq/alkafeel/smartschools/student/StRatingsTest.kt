/*
 * Logs in as a student, opens the ratings section from the drawer, and checks that each tab it
 * taps shows that tab's rating texts. It then pulls to refresh and waits until the server has
 * counted another ratings request. The texts checked are the ones the server's rows hold for the
 * account "s1-st1".
 */
package iq.alkafeel.smartschools.student

import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.student.ratings.RatingsTabsFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

/**
 * The tall screen lets every drawer section and every tab row lay out, so the menu and click
 * helpers can find them.
 */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp")
class StRatingsTest {
    @Test
    fun showsRatingsAndBehaviour() {
        val home = App.login("s1-st1")
        StudentB.menu(home, "التقييمات")
        val tabs = StudentB.await<RatingsTabsFragment>(home, "العامة")
        App.click(tabs, "الرياضيات")
        StudentB.await<RatingsTabsFragment>(home, "متميز")
        App.click(tabs, "السلوك")
        StudentB.await<RatingsTabsFragment>(home, "ملتزم بالنظام")
        // App.texts collects only shown views, so this checks that the behaviour tab shows all
        // four texts, in any order.
        assertTrue(App.texts(tabs).containsAll(listOf("العلوم", "اللغة العربية", "ممتاز", "جيد")))
        // a pull on a tab fetches the ratings again for every tab
        val before = StudentB.calls("GET", "student/ratings")
        StudentB.pull(tabs)
        // The server counts requests from any caller, so the test waits for the count to pass the
        // earlier one rather than for an exact number.
        App.idleUntil("the ratings fetched") { StudentB.calls("GET", "student/ratings") > before }
        StudentB.await<RatingsTabsFragment>(home, "ملتزم بالنظام")
    }
}
