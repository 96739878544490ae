/*
 * Screen built on BaseCoursesClassesFragment: a tapped class and course pair goes to the staff
 * callbacks, and reInit sets the app bar title from the sparseMenuItems entry keyed 35L.
 */
package iq.alkafeel.smartschools.ui.staff.exams_marks

import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.courses_classes.BaseCoursesClassesFragment
import kotlin.jvm.JvmStatic

@AndroidEntryPoint(BaseCoursesClassesFragment::class)
class ExamMarksClassesFragment : Hilt_ExamMarksClassesFragment(), ReInitable {

    companion object {
        @JvmStatic
        fun newInstance(): ExamMarksClassesFragment {
            return ExamMarksClassesFragment()
        }
    }

    /**
     * If staffCallbacks is null, the tap is dropped.
     */
    override fun clickListener(teClass: TeClass, teCourse: TeCourse) {
        staffCallbacks?.onEMCCClicked(teClass, teCourse)
    }

    override fun reInit() {
        // The title and subtitle change only when context, mainCallbacks and the 35L entry all
        // exist. The search icon is hidden either way whenever the activity is a BaseActivity.
        if (context != null && mainCallbacks != null && baseViewModel.sparseMenuItems[35L] != null) {
            mainCallbacks?.appBarManger?.setTitleText(baseViewModel.sparseMenuItems[35L]?.name)
            mainCallbacks?.appBarManger?.hideSubTitle()
        }
        (activity as? BaseActivity)?.hideSearchIcon()
    }
}
