/*
 * Reads a routing key from the fragment arguments and uses it to decide where a class and course
 * click goes and which app bar title reInit shows. newInstance stores the key under
 * "openFragment", onCreate reads it back, and clickListener and reInit both branch on it. A key
 * other than the two recognised strings makes clicks do nothing and leaves the title unchanged.
 */
package iq.alkafeel.smartschools.ui.staff.my_students

import android.os.Bundle
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.courses_classes.BaseCoursesClassesFragment
import kotlin.jvm.JvmStatic

@AndroidEntryPoint(BaseCoursesClassesFragment::class)
class MyStudentsClassesFragment : Hilt_MyStudentsClassesFragment(),
    ReInitable {
    private var navigateTo: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getString gives null when the key is absent, so navigateTo stays null and neither
            // branch below matches.
            navigateTo = it.getString("openFragment")
        }
    }

    /*
        Outputs:
        navigateTo = AssessmentFragment / MyStudentsListFragment
     */

    override fun clickListener(teClass: TeClass, teCourse: TeCourse) {
        // Exact string match: "MyStudentsListFragment" goes to onMyStudentsCCClicked and
        // "AssessmentFragment" goes to onAssessmentClicked.
        if (navigateTo == "MyStudentsListFragment") {
            staffCallbacks?.onMyStudentsCCClicked(teClass, teCourse)
        } else if (navigateTo == "AssessmentFragment") {
            staffCallbacks?.onAssessmentClicked(teClass, teCourse)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(openFragment: String) =
            MyStudentsClassesFragment().apply {
                // This key must match the one onCreate reads.
                arguments = bundleOf("openFragment" to openFragment)
            }
    }

    override fun reInit() {
        // Skips the app bar changes while detached or without callbacks, but hideSearchIcon below
        // still runs.
        if (context != null && mainCallbacks != null) {
            when (navigateTo) {
                "MyStudentsListFragment" -> mainCallbacks?.appBarManger?.setTitleText("طلابي")
                "AssessmentFragment" -> mainCallbacks?.appBarManger?.setTitleText("التقييمات")
            }
            // The subtitle is hidden whichever title was set, including when none matched.
            mainCallbacks?.appBarManger?.hideSubTitle()
        }
        (activity as? BaseActivity)?.hideSearchIcon()
    }
}
