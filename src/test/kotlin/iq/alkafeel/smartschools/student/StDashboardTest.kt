/*
 * Checks the dashboard for a student (s1-st1) and a parent (s1-st1-p): the student/info sync, the
 * cards it builds, a pull to refresh and a tap on a card. Requests are counted from the server's
 * _requests table for person 101. Each check compares against a count taken before the action, not
 * against a fixed number.
 */
package iq.alkafeel.smartschools.student

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.repositories.student.HomeWorkItem
import iq.alkafeel.smartschools.data.repositories.student.QuizzesItem
import iq.alkafeel.smartschools.data.repositories.student.StRatingsItemView
import iq.alkafeel.smartschools.student.St.screen
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.student.main.StMainFragment
import iq.alkafeel.smartschools.ui.student.ratings.RatingsTabsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp")
class StDashboardTest {
    @Test
    fun dashboardSyncsAndRefreshesOnPull() {
        App.server()
        // The baseline is read before the login, so the sync that the login triggers must raise
        // the count above it.
        val before = St.requests("GET", "student/info", 101)
        val home = St.home()
        assertTrue(home.screen() is StMainFragment)
        St.has(home.window.decorView, "مدرسة النور الأهلية", "أحمد علي", "الأول - أ", "معلوماتي", "الدرجات")
        val cards = home.findViewById<EasyRecyclerView>(R.id.st_main_list)
        App.idleUntil("the cards") { cards.adapter.itemCount > 0 }
        // the cards the sync built (homework, quizzes, ratings among them)
        val items = { cards.adapter as RecyclerArrayAdapter<*> }
        // Waits for the ratings card in particular, not just any card, before the kinds are
        // listed.
        App.idleUntil("the ratings card") { (0 until items().count).any { items().getItem(it) is StRatingsItemView } }
        val kinds = (0 until items().count).map { items().getItem(it) }
        assertTrue(kinds.toString(), kinds.any { it is HomeWorkItem } && kinds.any { it is QuizzesItem })
        assertTrue(St.requests("GET", "student/info", 101) > before)
        assertEquals(View.GONE, home.findViewById<View>(R.id.parentBudge).visibility)
        // voice navigation is for TalkBack users only
        assertEquals(View.GONE, (home.screen() as StMainFragment).binding.voiceSearch.root.visibility)

        // a pull on the dashboard syncs again and rebuilds the cards
        val synced = St.requests("GET", "student/info", 101)
        val swipe = home.findViewById<SwipeRefreshLayout>(R.id.swipeToRefresh)
        assertTrue(swipe.isEnabled)
        // The refresh listener is read from the private mListener field by reflection and called,
        // as a pull would call it.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        App.idleUntil("the second sync") { St.requests("GET", "student/info", 101) > synced }
        App.idleUntil("the cards again") { (0 until items().count).any { items().getItem(it) is StRatingsItemView } }
        // nothing new came, yet the active homework keeps its cards
        assertEquals(kinds.count { it is HomeWorkItem }, (0 until items().count).count { items().getItem(it) is HomeWorkItem })

        // a tap on a card opens its section
        val pos = (0 until items().count).first { items().getItem(it) is StRatingsItemView } + items().headerCount
        cards.recyclerView.scrollToPosition(pos)
        App.idleFor(300)
        cards.recyclerView.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
        App.idleUntil("the ratings") { home.screen() is RatingsTabsFragment }
    }

    @Test
    fun parentSeesTheChildsDashboard() {
        val home = St.home("s1-st1-p")
        // the parent's cards: the attendance rate counts each absence as one of 20 school days
        val label = App.texts(home).first { it.startsWith("عدد الغيابات: ") || it == "لا يوجد غياب" }
        val absences = if (label == "لا يوجد غياب") 0 else label.removePrefix("عدد الغيابات: ").toInt()
        St.has(home.window.decorView, "${(20 - absences) * 5}%", "واجب منزلي مكتمل")
        // Only the parent's view shows the badge and hides the profile image.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.parentBudge).visibility)
        assertEquals(View.GONE, home.findViewById<View>(R.id.st_main_profile_image).visibility)
        St.has(home.window.decorView, "أحمد علي")
    }
}
