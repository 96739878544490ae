package iq.alkafeel.smartschools.staff

import android.view.View
import android.widget.AutoCompleteTextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.staff.assessment.AssessmentFragment
import iq.alkafeel.smartschools.ui.staff.main.TeMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp") // tall enough for the whole drawer menu
class TeAssessmentTest {
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    private fun row(root: View, name: String): View {
        var v: View = App.find(root, name)!!
        while (v.findViewById<View>(R.id.checkBox) == null) v = v.parent as View
        return v
    }

    @Test
    fun ratesSeveralStudentsAtOnce() {
        val home = App.login("s1-te1") as TeMainActivity
        TeServer.await(home, "the info sync") { org.robolectric.shadows.ShadowToast.showedToast("تم تحديث البيانات") }
        TeServer.menu(home, "التقييمات")
        App.idleUntil("the course picker") { App.find(home.window.decorView, "الرياضيات") != null }
        if (App.find(home.window.decorView, "الأول - أ") == null) App.click(home, "الرياضيات")
        App.idleUntil("the classes") { App.find(home.window.decorView, "الأول - أ") != null }
        App.click(home, "الأول - أ")
        var list: AssessmentFragment? = null
        TeServer.await(home, "the class's ratings") {
            list = all(home.supportFragmentManager).filterIsInstance<AssessmentFragment>().firstOrNull { it.isResumed }
            list?.view?.let { App.find(it, "زينب حسن") } != null
        }
        list!!.binding.fab.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.item_add_multi_rating).performClick()
        App.idleFor(300)
        fun rated(spy: Long) = TeServer.rows("ratings").filter { it["spy_id"].asLong == spy && it["course_id"].asLong == 1L && it["type"].asLong == 3L && it["value"].asLong == 3L }.size
        val before = listOf(rated(11), rated(12))
        for (name in listOf("أحمد علي", "زينب حسن")) row(list!!.requireView(), name).findViewById<View>(R.id.checkBox).performClick()
        App.idleFor(300)
        assertTrue(list!!.binding.stickySection.isShown)
        list!!.binding.stickyBtn.performClick()
        var sheet: Fragment? = null
        App.idleUntil("the rating form") { sheet = list!!.childFragmentManager.findFragmentByTag("fragment_add_students_rating"); sheet?.view != null }
        val form = sheet!!.requireView()
        assertEquals("الرياضيات", form.findViewById<AutoCompleteTextView>(R.id.courseAutoComplete).text.toString())
        val box = form.findViewById<AutoCompleteTextView>(R.id.ratingAutoComplete)
        App.idleUntil("the ratings") { box.adapter != null && box.adapter.count == 5 }
        pick(box, "متوسط")
        form.findViewById<View>(R.id.send_rating_button).performClick()
        App.idleUntil("the ratings on the server") { listOf(rated(11), rated(12)) == before.map { it + 1 } }
    }
}
