/*
 * Builds the student marks screen as three tabs (daily exams, exams and courses), added to the
 * adapter that BaseTabsFragment supplies. The factory stores a course id and sub type in the
 * arguments, and the fragment reads courseId and subType through StMarksViewModel. reInit
 * refreshes the app bar.
 */
package iq.alkafeel.smartschools.ui.student.marks

import android.os.Bundle

import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.ui.general.base.BaseTabsFragment

import iq.alkafeel.smartschools.domain.ReInitable

@AndroidEntryPoint(BaseTabsFragment::class)
class MarksTabsFragment : Hilt_MarksTabsFragment(), ReInitable {

    val viewModel : StMarksViewModel by viewModels()

    override fun afterViewCreated() {
        // When subType is 2, the base afterViewCreated setup is skipped entirely.
        if (viewModel.subType != 2)
            super.afterViewCreated()
    }

    override fun onTabAdapterCreated() {
        adapter.add("حسب الامتحانات اليومية",StMarksDailyFragment.newInstance())
        adapter.add("حسب الامتحانات",StMarkExamsFragment.newInstance())
        adapter.add("حسب المواد",StMarksCoursesFragment.newInstance(viewModel.courseId))
    }

    override fun reInit() {
        // Returns early without a context or mainCallbacks. The title changes only when menu item
        // 2L exists, but the subtitle is hidden in either case.
        context ?: return
        mainCallbacks ?: return
        if (baseViewModel.sparseMenuItems[2L] != null)
            mainCallbacks?.appBarManger?.setTitleText(baseViewModel.sparseMenuItems[2L]?.name)
        mainCallbacks?.appBarManger?.hideSubTitle()
    }

    companion object {
        @JvmStatic
        fun newInstance() = MarksTabsFragment()
        @JvmStatic
        fun newInstance(courseId : Long,subType : Int) = MarksTabsFragment().apply {
            arguments = Bundle().apply {
                putLong("COURSE_ID", courseId)
                putInt("SUB_TYPE", subType)
            }
        }
    }
}
