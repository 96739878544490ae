/*
 * Shows a staff member's list of TeTableMonth entries through the PaginationListener2 helper, with
 * this fragment supplying the adapter, recycler view, error text and loader lambdas. onViewCreated
 * builds the adapter and only then calls beginPagination. Both loaders ignore the page number and
 * call viewModel.fetchItems(), and loadMoreAvailable returns false. Long-pressing a row turns that
 * entry's items into text and opens it in the main callbacks' bottom sheet. reInit sets the app
 * bar title from the menu entry keyed 34L.
 */
package iq.alkafeel.smartschools.ui.staff.timetable

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeTableMonth
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.TeFragmentMonthlyTimeTableBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.domain.staff.MonthlyTableFilter
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.ui.staff.timetable.adapter.TeMonthlyTableListAdapter
import iq.alkafeel.smartschools.ui.staff.timetable.view_model.TeMonthlyTimetableViewModel
import iq.alkafeel.smartschools.utils.extension.formatDate
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2

@AndroidEntryPoint(BaseFragment::class)
class TeMonthlyTimeTableFragment : Hilt_TeMonthlyTimeTableFragment(R.layout.te_fragment_monthly_time_table) , ReInitable ,
    PaginationListener2<TeTableMonth> {

    /**
     * newInstance stores the filter in the arguments under the key "filter"; bundleOf throws
     * IllegalArgumentException if the filter's type cannot go into a Bundle.
     */
    companion object{
        @JvmStatic
        fun newInstance(filter: MonthlyTableFilter): TeMonthlyTimeTableFragment = TeMonthlyTimeTableFragment().apply {
            arguments = bundleOf("filter" to filter)
        }
    }

    private val viewModel: TeMonthlyTimetableViewModel by viewModels()
    private val binding: TeFragmentMonthlyTimeTableBinding by viewBinding(CreateMethod.BIND)

    override var errorMessage: String  = "حصل خطأ في جلب جدول الامتحانات الشهرية"
    override lateinit var adapter: RecyclerArrayAdapter<TeTableMonth>
    /**
     * The page argument is unused, so every call requests the same items from the view model.
     */
    override val load: (page: Long) -> LiveData<StatefulResponse3<ListResponse<TeTableMonth>>>
        get() = { viewModel.fetchItems() }
    override val loadMore: (page: Long) -> LiveData<StatefulResponse3<ListResponse<TeTableMonth>>>
        get() = { viewModel.fetchItems() }
    /**
     * Returning false means the helper is told there are no further pages to request.
     */
    override fun loadMoreAvailable(): Boolean = false
    override var page: Long = 1L
    override var loadingMore: Boolean = false
    override var paginationType: PaginationListener2.PaginationType = PaginationListener2.PaginationType.INCREMENT
    override var hasSwipeToRefresh: Boolean = false
    override val viewCycleOwner: LifecycleOwner get() = viewLifecycleOwner
    override val recyclerView: EasyRecyclerView get() = binding.list
    override val listenerActivity: Activity get() = (activity as BaseActivity)

    override lateinit var emptyView: EmptyView
    override lateinit var errorView: ErrorView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the fragment has no context, it returns before the adapter is built and before
        // pagination starts.
        val mCtx = context ?: return

        // The lateinit adapter is assigned here, before beginPagination is called. The !!
        // operators throw if the base view model has no tpy or no school scId yet.
        adapter = TeMonthlyTableListAdapter(mCtx , ArrayList() , baseViewModel.tpy!! , baseViewModel.school.scId!! , viewModel.filter).also { adapter ->
            binding.list.adapter = adapter
            adapter.setOnItemLongClickListener { position ->
                copyAndShare(position)
                false
            }
        }

        beginPagination(mCtx)
    }

    private fun copyAndShare(position: Int) {
        val month = adapter.getItem(position)
        // Each item adds a line made of a newline, its formatted date, a space, its course name
        // and a trailing space. For two items the text is two such lines; a null date appends the
        // text "null".
        val str = StringBuilder("")
        month.items.forEach {
            str.append("\n")
                .append(it.date?.formatDate())
                .append(" ")
                .append(it.courseName)
                .append(" ")
        }
        // The title and the body begin with the same prefix and month.type, and the body adds the
        // built lines.
        mainCallbacks?.showBottomSheet("جدول ${month.type}" ,"جدول ${month.type}$str")
    }

    override fun reInit() {
        context ?: return
        mainCallbacks ?: return
        // This returns early when menu entry 34L is missing, which keeps the !! on the next line
        // from throwing.
        baseViewModel.sparseMenuItems.get(34L) ?: return
        mainCallbacks?.appBarManger?.setTitleText(baseViewModel.sparseMenuItems[34L]!!.name)
        mainCallbacks?.appBarManger?.hideSubTitle()
    }


}
