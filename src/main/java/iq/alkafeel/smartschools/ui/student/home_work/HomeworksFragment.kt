/*
 * Shows a student's courses and their active homework in two lists, with swipe-to-refresh and
 * TalkBack voice selection. The pagination listener drives loading through the load lambda, which
 * re-fetches courses from the view model, and reports back through onLoading and onRefreshing.
 * Both of these go to setData, which fills the homework list from the view model's activeHomeWork.
 * onViewCreated must create both adapters before beginPagination runs, because the adapter
 * property returns the courses adapter.
 */
package iq.alkafeel.smartschools.ui.student.home_work

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.student.StCourse
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.StFragmentHomeworksBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.ui.student.home_work.adapter.CoursesAdapter
import iq.alkafeel.smartschools.ui.student.home_work.adapter.HomeWorkListAdapter
import iq.alkafeel.smartschools.ui.student.home_work.view_model.HomeworksViewModel
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2
import iq.alkafeel.smartschools.utils.voiceDetector.AfterDirectionSelected
import iq.alkafeel.smartschools.utils.voiceDetector.MenuMapping
import iq.alkafeel.smartschools.utils.voiceDetector.VoiceDetectorHelper

@AndroidEntryPoint(BaseFragment::class)
class HomeworksFragment : Hilt_HomeworksFragment(R.layout.st_fragment_homeworks), ReInitable,
    PaginationListener2<StCourse> {
    /**
     * Built in onViewCreated. The pagination listener sees it through the adapter property, and
     * the voice lookup reads its items.
     */
    private lateinit var coursesAdapter: CoursesAdapter
    /**
     * Holds only the view model's activeHomeWork. It is cleared and refilled on every Remote,
     * Local or Error state.
     */
    private lateinit var homeworksAdapter: HomeWorkListAdapter
    override lateinit var emptyView: EmptyView
    override lateinit var errorView: ErrorView
    override var loadingMore: Boolean = false
    override var page: Long = 0

    private val viewModel: HomeworksViewModel by viewModels()
    private val binding: StFragmentHomeworksBinding by viewBinding()
    override val adapter: RecyclerArrayAdapter<StCourse>
        get() = coursesAdapter

    /**
     * Selects the last-id paging mode, though both loaders below ignore the page value.
     */
    override var paginationType: PaginationListener2.PaginationType =
        PaginationListener2.PaginationType.LAST_ID
    /**
     * Both loaders ignore pageValue and load viewModel.getCourses() again, so a refresh reloads
     * the courses rather than requesting a page.
     */
    override val load: (pageValue: Long) -> LiveData<StatefulResponse3<ListResponse<StCourse>>>
        get() = { pageValue -> viewModel.getCourses() }

    /**
     * Gives the same reload as load, so loading more would only fetch the course list again.
     */
    override val loadMore: (pageValue: Long) -> LiveData<StatefulResponse3<ListResponse<StCourse>>>
        get() = { pageValue -> viewModel.getCourses() }
    /**
     * Message the pagination listener uses when loading courses fails.
     */
    override var errorMessage: String = "حدثت مشكلة في جلب الدروس و الواجبات"
    override var hasSwipeToRefresh: Boolean = true
    override val viewCycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    override val recyclerView: EasyRecyclerView
        get() = binding.list

    override val listenerActivity: Activity
        get() = (activity as BaseActivity)

    /**
     * Reports that no further page exists, so the course list stays at whatever one load returns.
     */
    override fun loadMoreAvailable(): Boolean {
        return false
    }

    override fun onLoading(
        state: StatefulResponse3<out ListResponse<StCourse>>,
        data: ListResponse<StCourse>?
    ) {
        setData(state, data)
    }

    override fun onRefreshing(
        state: StatefulResponse3<out ListResponse<StCourse>>,
        data: ListResponse<StCourse>?
    ) {
        setData(state, data)
    }

    override fun setRefreshListener(function: () -> Unit) {
        // The passed function is not called. The swipe gesture goes straight to beginRefresh.
        binding.swipeRefreshLayout.setOnRefreshListener {
            beginRefresh()
        }
    }

    override fun showRefreshing(refreshing: Boolean) {
        binding.swipeRefreshLayout.isRefreshing = refreshing
    }

    /**
     * The data argument is unused, and the course list is not touched here. Only the homework list
     * and its two labels follow the view model.
     */
    private fun setData(
        state: StatefulResponse3<out ListResponse<StCourse>>,
        data: ListResponse<StCourse>?
    ) {
        // Both branches rebuild the homework list and hide both labels when there is no active
        // homework. Only a Remote result also tries voice selection, so cached or failed data
        // never consumes a pending spoken word.
        when (state) {
            is StatefulResponse3.Remote -> {
                homeworksAdapter.clear()
                homeworksAdapter.addAll(viewModel.activeHomeWork)
                binding.activeLabel.visibility =
                    if (viewModel.activeHomeWork.isEmpty()) View.GONE else View.VISIBLE
                binding.coursesLabel.visibility =
                    if (viewModel.activeHomeWork.isEmpty()) View.GONE else View.VISIBLE

                // Set up voice accessibility after data is loaded
                setupVoiceDetection()

            }

            is StatefulResponse3.Local, is StatefulResponse3.Error -> {
                homeworksAdapter.clear()
                homeworksAdapter.addAll(viewModel.activeHomeWork)
                binding.activeLabel.visibility =
                    if (viewModel.activeHomeWork.isEmpty()) View.GONE else View.VISIBLE
                binding.coursesLabel.visibility =
                    if (viewModel.activeHomeWork.isEmpty()) View.GONE else View.VISIBLE

            }

            else -> doNothing()
        }
    }


    /**
     * Runs only with TalkBack on and a spoken word waiting. For courses [Math, Physics], the map
     * is {[Math]:0, [Physics]:1}. If the lookup yields 1, the list announces "Physics".
     */
    private fun setupVoiceDetection() {
        // Check if we need to handle voice menu selection
        val context = requireContext()
        if (VoiceDetectorHelper.isTalkBackEnabled(context) &&
            AfterDirectionSelected.voiceSearchingWord != null
        ) {
            // Create a mapping of course titles to their positions
            val itemMapping = coursesAdapter.allData.mapIndexed { index, course ->
                listOf(course.title) to index.toLong()
            }.toMap()


            // Get the position of the item to click
            val positionToClick = MenuMapping.getMenuItemIdBySpokenTerm(
                AfterDirectionSelected.voiceSearchingWord!!, itemMapping
            )?.toInt()
            // A null or -1 result means no course matched, so nothing is announced.
            if (positionToClick != null && positionToClick != -1) {
                val course = coursesAdapter.getItem(positionToClick)
                binding.list.announceForAccessibility("${course.title}")
            }
            // Clear the voice result once used
            AfterDirectionSelected.voiceSearchingWord = null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the fragment has no context, the method returns before the adapters, listeners and
        // pagination are set up, and the lateinit adapters stay uninitialised.
        homeworksAdapter = context?.let { HomeWorkListAdapter(it, false) } ?: return
        coursesAdapter = context?.let { CoursesAdapter(it) } ?: return
        binding.list.adapter = coursesAdapter
        binding.hwlist.adapter = homeworksAdapter
        // The position is bounds-checked against the current count before getItem, so a stale
        // click after a reload is dropped.
        coursesAdapter.setOnItemClickListener {
            if (it >= 0 && it < coursesAdapter.count) {
                stMainCallbacks?.onHomeworkCourseClicked(
                    coursesAdapter.getItem(it)
                )
            }
        }
        // Uses the same bounds check as the course click, then hands the homework item to the main
        // callbacks.
        homeworksAdapter.setOnItemClickListener {
            if (it >= 0 && it < homeworksAdapter.count) {
                stMainCallbacks?.onHomeworkClicked(
                    homeworksAdapter.getItem(it)
                )
            }
        }

        // Starts loading only after both adapters and the recycler adapter are in place.
        context?.let { beginPagination(it) } ?: return
    }

    /**
     * Sets the app bar title from the menu item stored under key 40, when the context, callbacks
     * and that item all exist. It then hides the subtitle and the activity's search icon.
     */
    override fun reInit() {
        if (context != null && mainCallbacks != null && baseViewModel.sparseMenuItems.get(40L) != null) {
            mainCallbacks?.appBarManger?.setTitleText(baseViewModel.sparseMenuItems.get(40L)!!.name)
            mainCallbacks?.appBarManger?.hideSubTitle()
        }
        if (activity != null) (activity as BaseActivity).hideSearchIcon()
    }

    companion object {
        /**
         * Attaches an empty arguments bundle. The fragment reads no arguments.
         */
        fun newInstance() = HomeworksFragment().apply {
            arguments = Bundle()
        }
    }
}
