/*
 * Shows a searchable list of a student's homework for one course, using the list and pagination
 * behaviour of PaginationListener2. onViewCreated builds the adapter, sends item clicks to
 * stMainCallbacks, sets up local search that filters through the view model and refreshes with
 * beginRefresh, and then starts pagination, which fetches data through the load lambda. reInit
 * runs separately: it sets the app bar title from a menu entry and shows the search icon on the
 * hosting BaseActivity.
 */
package iq.alkafeel.smartschools.ui.student.home_work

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
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.student.StHomework
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.FragmentListBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.ui.student.home_work.adapter.HomeWorkListAdapter
import iq.alkafeel.smartschools.ui.student.home_work.view_model.CourseHomeworksViewModel
import iq.alkafeel.smartschools.utils.extension.onDataChangedObserver
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2

@AndroidEntryPoint(BaseFragment::class)
class CourseHomeworksFragment : Hilt_CourseHomeworksFragment(R.layout.fragment_list), PaginationListener2<StHomework>, ReInitable {

    companion object {
        /**
         * Puts the course id in the arguments bundle under "courseId", so the id survives fragment
         * recreation; a plain constructor call would leave the fragment without one.
         */
        fun newInstance(courseId: Long) = CourseHomeworksFragment().also {
            it.arguments = Bundle().also { bundle ->
                bundle.putLong("courseId", courseId)
            }
        }
    }

    val binding: FragmentListBinding by viewBinding(CreateMethod.BIND)
    val viewModel: CourseHomeworksViewModel by viewModels()

    override var loadingMore: Boolean = false
    override var page: Long = 1L
    override var paginationType: PaginationListener2.PaginationType = PaginationListener2.PaginationType.INCREMENT

    /**
     * Ignores the page number passed in; each call asks the view model to load again with no page
     * argument.
     */
    override val load: (Long) -> LiveData<StatefulResponse3<ListResponse<StHomework>>>
        get() = { viewModel.load() }

    /**
     * Uses the same lambda as load, and loadMoreAvailable returns false, so a request for more
     * data fetches the same result as the first load.
     */
    override val loadMore: (Long) -> LiveData<StatefulResponse3<ListResponse<StHomework>>>
        get() = { viewModel.load() }

    override fun loadMoreAvailable(): Boolean = false

    override var errorMessage: String = "حصل خطأ في جلب الواجبات الدراسية"

    override lateinit var emptyView: EmptyView
    override lateinit var errorView: ErrorView
    override lateinit var adapter: RecyclerArrayAdapter<StHomework>

    override val viewCycleOwner: LifecycleOwner
        get() = viewLifecycleOwner
    override val recyclerView: EasyRecyclerView
        get() = binding.list
    override val listenerActivity: Activity
        get() = activity as BaseActivity

    override var hasSwipeToRefresh: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is lateinit, so it must be assigned here, before the list binding and the
        // search listener read it; reading it earlier would throw.
        adapter = HomeWorkListAdapter(requireContext(), false)
        binding.list.adapter = adapter
        adapter.onDataChangedObserver(0, binding.list.recyclerView)

        adapter.setOnItemClickListener { position ->
            if (adapter.allData.isNotEmpty() && position > -1 && adapter.count > position) {
                stMainCallbacks?.onHomeworkClicked(adapter.getItem(position))
            }
        }


        setLocalSearchListener(
            searchContainer = binding.search.searchContainer,
            searchBox = binding.search.searchBox,
            searchCancel = binding.search.searchCancel,
            recyclerView = binding.list,
            adapter = adapter,
            searchFilter = viewModel::searchFilter,
            refreshAction = ::beginRefresh,
            searchHint = "البحث في الواجبات البيتية"
        )

        // Skipped when the fragment is detached, because requireContext would throw.
        if (context != null) beginPagination(requireContext())
    }

    override fun reInit() {
        // The title changes only when the menu entry with key 40L exists; otherwise the current
        // title stays.
        if (context != null && mainCallbacks != null && baseViewModel.sparseMenuItems[40L] != null) {
            mainCallbacks?.appBarManger?.setTitleText(baseViewModel.sparseMenuItems[40L]!!.name)
        }

        if (activity != null) {
            (activity as BaseActivity).showSearchIcon()
        }
    }
}
