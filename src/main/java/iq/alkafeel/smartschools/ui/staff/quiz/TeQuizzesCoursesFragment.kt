package iq.alkafeel.smartschools.ui.staff.quiz

import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.data.local.entities.general.MenuItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.courses_classes.BaseCoursesClassesFragment
import iq.alkafeel.smartschools.ui.staff.quiz.adapter.AllQuizzesHeaderView

/**
 * Shows the teacher's courses and classes for picking the quizzes to open,
 * with a header leading to all quizzes.
 *
 * Use the [TeQuizzesCoursesFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
@AndroidEntryPoint(BaseCoursesClassesFragment::class)
class TeQuizzesCoursesFragment : Hilt_TeQuizzesCoursesFragment(), ReInitable {
    /**
     * Hash code of the "all quizzes" header last added, or -1 before any. removeHeader matches
     * headers by this hash code.
     */
    private var allQuizzesHeaderViewHashCode: Int = -1

    companion object {
        /**
         * Use this factory method to create a new instance of this fragment.
         *
         * @return A new instance of fragment TeQuizzesCoursesFragment.
         */
        @JvmStatic
        fun newInstance() = TeQuizzesCoursesFragment()
    }

    override fun onLoading(state: StatefulResponse3<out ListResponse<TeCourse>>, response: ListResponse<TeCourse>?) {
        // The old header is dropped before a new one is added, so repeated loading or refreshing
        // leaves one "all quizzes" header rather than a stack of them.
        removeHeader(allQuizzesHeaderViewHashCode)
        adapter.addHeader(AllQuizzesHeaderView(requireContext(), staffCallbacks).apply {
            allQuizzesHeaderViewHashCode = hashCode()
        })
    }

    override fun onRefreshing(
        state: StatefulResponse3<out ListResponse<TeCourse>>,
        response: ListResponse<TeCourse>?
    ) {
        removeHeader(allQuizzesHeaderViewHashCode)
        adapter.addHeader(AllQuizzesHeaderView(requireContext(), staffCallbacks).apply {
            allQuizzesHeaderViewHashCode = hashCode()
        })
    }

    override fun clickListener(teClass: TeClass, teCourse: TeCourse) {
        staffCallbacks?.onQuizClassCourseClicked(teClass, teCourse)
    }

    /**
     * The title and subtitle are only set when the context, the callbacks and menu item 30 all
     * exist. The search icon is hidden in every case, and the cast needs the host activity to be a
     * BaseActivity.
     */
    override fun reInit() {
        // The title comes from menu item 30
        if (context != null && mainCallbacks != null && baseViewModel.sparseMenuItems[30L] != null) {
            val menuItem: MenuItem? = baseViewModel.sparseMenuItems[30L]
            mainCallbacks?.appBarManger?.setTitleText(menuItem?.name)
            mainCallbacks?.appBarManger?.hideSubTitle()
        }
        (activity as BaseActivity).hideSearchIcon()
    }

    /**
     * Removes each header whose hashCode equals the given value. Comparing by hash code means no
     * reference to the old header object is kept.
     */
    private fun removeHeader(hashCode: Int) {
        if (adapter.headerCount > 0) for (i in 0 until adapter.headerCount) if (adapter.getHeader(
                i
            ).hashCode() == hashCode
        ) adapter.removeHeader(adapter.getHeader(i))
    }
}
