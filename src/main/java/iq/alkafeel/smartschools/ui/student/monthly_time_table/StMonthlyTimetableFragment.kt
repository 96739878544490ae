/*
 * Shows the student's monthly timetable as a list of month entries, loaded through the view model.
 * The fragment plugs into PaginationListener2 by supplying the list view, the adapter, the loader
 * lambdas and the view lifecycle owner. onViewCreated installs the adapter first, then wires a
 * long-press handler that opens a bottom sheet, and only then calls beginPagination. Both loader
 * lambdas run the same whole-table query and loadMoreAvailable returns false, so the list is
 * filled by a single load. reInit refreshes the app bar title and subtitle while the fragment is
 * attached.
 */
package iq.alkafeel.smartschools.ui.student.monthly_time_table

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

import dagger.hilt.android.AndroidEntryPoint

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.student.StTableMonth
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.StFragmentMonthlyTimetableBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.utils.extension.formatDate
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2

@AndroidEntryPoint(BaseFragment::class)
class StMonthlyTimetableFragment : Hilt_StMonthlyTimetableFragment(R.layout.st_fragment_monthly_timetable), ReInitable,
    PaginationListener2<StTableMonth> {

    companion object {
        fun newInstance(): StMonthlyTimetableFragment {
            return StMonthlyTimetableFragment()
        }
    }

    private val viewModel: StMonthlyTimetableViewModel by viewModels()

    override var errorMessage: String = "حدثت مشكلة في جلب جدول الامتحانات"

    val binding by viewBinding<StFragmentMonthlyTimetableBinding>(CreateMethod.BIND)

    override var paginationType: PaginationListener2.PaginationType = PaginationListener2.PaginationType.LAST_ID

    override var loadingMore: Boolean = false

    override var page: Long = 0L

    override lateinit var emptyView: EmptyView

    override lateinit var errorView: ErrorView

    override var hasSwipeToRefresh: Boolean = false

    /**
     * Casts the list's adapter on every read, so it only works after onViewCreated has set it;
     * reading it earlier throws.
     */
    override val adapter get() = binding.list.adapter as RecyclerArrayAdapter<StTableMonth>

    /**
     * The page argument is not used: each call returns a fresh LiveData from the view model's
     * query for the whole table.
     */
    override val load: (Long) -> LiveData<StatefulResponse3<ListResponse<StTableMonth>>> = {
        viewModel.loadMonthlyTable()
    }

    /**
     * lastId is not used either; the call repeats the same full query as load.
     */
    override val loadMore: (Long) -> LiveData<StatefulResponse3<ListResponse<StTableMonth>>> = { lastId ->
        viewModel.loadMonthlyTable()
    }

    override val viewCycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    override val recyclerView: EasyRecyclerView
        get() = binding.list

    override fun loadMoreAvailable(): Boolean = false

    /**
     * Casts to BaseActivity, so a detached fragment or a host of another activity type throws
     * here.
     */
    override val listenerActivity: Activity get() = activity as BaseActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the adapter reads below and before beginPagination, which all rely on
        // this instance.
        binding.list.adapter = MonthlyTableTypesListAdapter(requireContext())

        // Long press shows the month's entries in a bottom sheet
        adapter.setOnItemLongClickListener {
            val currItem = adapter.getItem(it)
            val items = StringBuilder("")
            // If the item or its entry list is null, nothing is shown.
            currItem?.items?.let { mouthItems ->
                for (item in mouthItems) {
                    // Each entry becomes a new line with the formatted date followed directly by
                    // the title and a trailing space; two entries give "\n<date1><title1>
                    // \n<date2><title2> ".
                    items.append("\n")
                    items.append(item.date.formatDate())
                    items.append(item.title)
                    items.append(" ")
                }
                this.mainCallbacks?.showBottomSheet("جدول ${currItem.type}", items.toString())
            }

            return@setOnItemLongClickListener false

        }

        // Starts loading through the listener, which uses the lambdas and views supplied above.
        beginPagination(requireContext())
    }

    override fun reInit() {
        // Skipped when the fragment is detached or has no main callbacks, since the app bar is
        // reached through them.
        if (context != null && mainCallbacks != null) {
            // Sets the title from menu entry 10 only when that entry exists; otherwise the current
            // title stays.
            if (baseViewModel.sparseMenuItems.get(10L) != null) mainCallbacks?.appBarManger?.setTitleText(baseViewModel.sparseMenuItems.get(
                10L)!!.name)
            mainCallbacks?.appBarManger?.hideSubTitle()
        }
    }
}
