/*
 * Fills a tab pager with four AssessmentFragment pages that share the class and course held by the
 * view model and differ only in their TeRatingsFilter. Once the tabs are laid out, it selects the
 * last one. reInit updates the app bar title and hides the subtitle. newInstance puts the class
 * and course into the fragment arguments.
 */
package iq.alkafeel.smartschools.ui.staff.assessment

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.local.entities.staff.TeRating
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.domain.staff.TeRatingsFilter
import iq.alkafeel.smartschools.ui.general.base.BaseTabsFragment
import iq.alkafeel.smartschools.ui.staff.assessment.viewModels.AssessmentViewModel
import iq.alkafeel.smartschools.utils.extension.post

@AndroidEntryPoint(BaseTabsFragment::class)
class TeAssessmentTabFragment : Hilt_TeAssessmentTabFragment(), ReInitable {
    /**
     * The viewModels() delegate scopes this view model to the fragment, and its teClass and
     * teCourse are passed unchanged into every tab.
     */
    val viewModel: AssessmentViewModel by viewModels()

    override fun onTabAdapterCreated() {

        // Tabs are added in the order All, LastMonth, Last2Weeks, LastWeek, so the last index
        // belongs to LastWeek.
        adapter.add(
            "الكل",
            AssessmentFragment.newInstance(TeRatingsFilter.All, viewModel.teClass, viewModel.teCourse)
        )
        adapter.add(
            "أخر شهر",
            AssessmentFragment.newInstance(TeRatingsFilter.LastMonth, viewModel.teClass, viewModel.teCourse)
        )
        adapter.add(
            "أخر إسبوعين",
            AssessmentFragment.newInstance(TeRatingsFilter.Last2Weeks, viewModel.teClass, viewModel.teCourse)
        )
        adapter.add(
            "أخر إسبوع",
            AssessmentFragment.newInstance(TeRatingsFilter.LastWeek, viewModel.teClass, viewModel.teCourse)
        )

        // This notifies the adapter once, after all four pages are added, so the tab layout picks
        // them up together.
        adapter.notifyDataSetChanged()
        // Select the last tab once the tabs have been laid out
        post {
            // The posted block runs later, so it stops if mainCallbacks has been cleared by then,
            // instead of touching the binding.
            if (mainCallbacks == null) return@post
            // With four tabs, tabCount - 1 is index 3, the LastWeek tab. getTabAt returns null for
            // an out-of-range index such as -1 when there are no tabs, which the safe call skips.
            binding.tabLayout.getTabAt(binding.tabLayout.tabCount - 1)?.select()
        }
    }

    override fun reInit() {
        // Without a context or mainCallbacks there is no app bar to update.
        if (context == null || mainCallbacks == null) return

        // The title changes only when the menu map has an entry keyed 44L; otherwise the current
        // title stays.
        if (baseViewModel.sparseMenuItems[44L] != null) mainCallbacks?.appBarManger?.setTitleText(baseViewModel.sparseMenuItems[44L]?.name)
        mainCallbacks?.appBarManger?.hideSubTitle()

    }

    companion object {
        @JvmStatic
        fun newInstance(teClass: TeClass, teCourse: TeCourse) =
            TeAssessmentTabFragment().apply {
                arguments = Bundle().apply {
                    // Any code that reads these arguments must use the same "class" and "course"
                    // keys.
                    putParcelable("class", teClass)
                    putParcelable("course", teCourse)
                }
            }
    }
}
