/*
 * Hosts the three tabs of the staff monthly timetable, each a TeMonthlyTimeTableFragment built
 * with a different MonthlyTableFilter. Once the tabs exist, it selects the last one. Through
 * ReInitable it sets the app bar title from the base view model's menu items and hides the
 * subtitle. Both the tab selection and the title update only act when mainCallbacks from the base
 * class is set.
 */
package iq.alkafeel.smartschools.ui.staff.timetable

import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.domain.staff.MonthlyTableFilter
import iq.alkafeel.smartschools.ui.general.base.BaseTabsFragment
import iq.alkafeel.smartschools.ui.staff.timetable.view_model.TeMonthlyTimetableViewModel
import iq.alkafeel.smartschools.utils.extension.post

@AndroidEntryPoint(BaseTabsFragment::class)
class TeMonthlyTableTabFragment : Hilt_TeMonthlyTableTabFragment(), ReInitable {
    companion object {
        @JvmStatic
        fun newInstance(): TeMonthlyTableTabFragment {
            return TeMonthlyTableTabFragment()
        }
    }
    val viewModel: TeMonthlyTimetableViewModel by viewModels()

    override fun onTabAdapterCreated() {
        adapter.add("حسب المادة",TeMonthlyTimeTableFragment.newInstance(MonthlyTableFilter.Classes))
        adapter.add("حسب التاريخ",TeMonthlyTimeTableFragment.newInstance(MonthlyTableFilter.Date))
        adapter.add("حسب الشهر",TeMonthlyTimeTableFragment.newInstance(MonthlyTableFilter.General))
        adapter.notifyDataSetChanged()
        // Selection is deferred with post so it runs after the adapter change has produced the
        // tabs, and run executes only when mainCallbacks is non-null.
        post {
            mainCallbacks?.run { binding.tabLayout.getTabAt(binding.tabLayout.tabCount-1)?.select() }
        }
    }

    override fun reInit() {
        // Returns early when the fragment is detached or has no callbacks, so the title is left
        // unchanged.
        if(context == null || mainCallbacks == null) return
        if(baseViewModel.sparseMenuItems[34] != null) mainCallbacks?.appBarManger?.setTitleText(baseViewModel.sparseMenuItems[34]?.name)
        mainCallbacks?.appBarManger?.hideSubTitle()
    }
}
