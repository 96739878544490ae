/*
 * Builds a tabbed screen of one student's ratings, with one tab per course from the view model's
 * local course list. Each tab is a rating list fragment that receives the course plus the view
 * model's student id, class and student name. The factory methods pack the class, student id, name
 * and optionally a course id into the arguments. reInit refreshes the app bar for this screen.
 */
package iq.alkafeel.smartschools.ui.staff.assessment.tabs

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.base.BaseTabsFragment
import iq.alkafeel.smartschools.ui.staff.my_students.viewModel.StudentRatingViewModel
import kotlin.jvm.JvmStatic

@AndroidEntryPoint(BaseTabsFragment::class)
class MyStudentsRatingsTabsFragment: Hilt_MyStudentsRatingsTabsFragment(), ReInitable {

    private val viewModel by viewModels<StudentRatingViewModel>()

    override fun onTabAdapterCreated() {
        // The `!!` throws if the course list is null; an empty list adds no tabs.
        viewModel.getLocalCoursesClassesStages().items!!.forEach {course ->
            adapter.add("تقييم ${course.title}", MyStudentsRatingListFragment.newInstance(
                "course", course.title, course.id, viewModel.spyId,
                viewModel.teClass, viewModel.studentName
            ))
        }
    }

    override fun reInit() {
        // Skips the app bar update while the fragment is detached from a context.
        if (context != null) {
            mainCallbacks?.appBarManger?.setTitleText("تقييمات الطالب")
            mainCallbacks?.appBarManger?.showSubTitle()
            // The subtitle shows the student's name.
            mainCallbacks?.appBarManger?.setSubTitleText(viewModel.studentName)
            (activity as? BaseActivity)?.hideSearchIcon()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(teClass: TeClass, student: TeStudent) = MyStudentsRatingsTabsFragment().apply {
            arguments = bundleOf().apply {
                putParcelable("class", teClass)
                putLong("spyId", student.id)
                putString("studentName", student.fullName)
            }
        }

        @JvmStatic
        fun newInstance(teClass: TeClass, student: TeStudent, teCourse: TeCourse) = MyStudentsRatingsTabsFragment().apply {
            arguments = bundleOf().apply {
                putParcelable("class", teClass)
                putLong("spyId", student.id)
                putString("studentName", student.fullName)
                putLong("courseId", teCourse.id)
            }
        }
    }
}
