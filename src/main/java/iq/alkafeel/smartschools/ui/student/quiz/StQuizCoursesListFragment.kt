/*
 * Shows a two-column grid of the student's quiz courses together with a separate list of currently
 * active quizzes. The course grid is driven by the PaginationListener2 members, which supply the
 * loaders, views and callbacks that beginPagination uses. The active list is refreshed by
 * swipe-to-refresh. Taps in either list are forwarded to the host activity through
 * StMainCallbacks, which onAttach requires before any view setup runs. When TalkBack is on and a
 * spoken term is pending, a loaded course whose title matches is opened automatically.
 */
package iq.alkafeel.smartschools.ui.student.quiz

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager

import by.kirich1409.viewbindingdelegate.viewBinding

import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.ui.general.base.BaseFragment

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.student.StCourse
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.StFragmentQuizCoursesListBinding
import iq.alkafeel.smartschools.domain.MainCallbacks
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.domain.student.StMainCallbacks
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.ui.student.electronic_lectures.adapter.LecturesCoursesAdapter
import iq.alkafeel.smartschools.ui.student.quiz.adapters.StQuizzesListAdapter
import iq.alkafeel.smartschools.ui.student.quiz.viewmodels.StQuizzesViewModel
import iq.alkafeel.smartschools.utils.LinearLayoutManager
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.onDataChangedObserver
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2
import iq.alkafeel.smartschools.utils.voiceDetector.AfterDirectionSelected
import iq.alkafeel.smartschools.utils.voiceDetector.MenuMapping
import iq.alkafeel.smartschools.utils.voiceDetector.VoiceDetectorHelper
import iq.alkafeel.utils.toast.Toasty

@AndroidEntryPoint(BaseFragment::class)
class StQuizCoursesListFragment : Hilt_StQuizCoursesListFragment(R.layout.st_fragment_quiz_courses_list),
    ReInitable, PaginationListener2<StCourse> {

    private val binding: StFragmentQuizCoursesListBinding by viewBinding()
    private val viewModel: StQuizzesViewModel by viewModels()
    override lateinit var adapter: RecyclerArrayAdapter<StCourse>
    override var loadingMore = false
    override var page: Long = 1L
    private lateinit var callbacks: StMainCallbacks
    private lateinit var quizzesAdapter: StQuizzesListAdapter

    companion object {
        fun newInstance(): StQuizCoursesListFragment {
            return StQuizCoursesListFragment()
        }
    }

    /**
     * The page argument is ignored: both loaders fetch the full course list from the view model,
     * and loadMoreAvailable returns false, so no second page is ever requested.
     */
    override val loadMore: (page: Long) -> LiveData<StatefulResponse3<ListResponse<StCourse>>>
        get() = {
            viewModel.getCourses()
        }
    override val load: (page: Long) -> LiveData<StatefulResponse3<ListResponse<StCourse>>>
        get() = {
            viewModel.getCourses()
        }
    override var paginationType = PaginationListener2.PaginationType.INCREMENT
    override val recyclerView: EasyRecyclerView get() = binding.list
    override val viewCycleOwner: LifecycleOwner get() = viewLifecycleOwner
    override fun loadMoreAvailable(): Boolean = false
    override lateinit var emptyView: EmptyView
    override lateinit var errorView: ErrorView
    override var errorMessage: String = "حدثت مشكلة في جلب المواد الدراسية"
    override var hasSwipeToRefresh = false
    /**
     * Hosts that are not a BaseActivity make this cast throw.
     */
    override val listenerActivity: Activity get() {
        return activity as BaseActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returning here leaves the lateinit adapter unset, so nothing below may run without a
        // context.
        val context = context ?: return
        adapter = LecturesCoursesAdapter(context)
        recyclerView.run {
            layoutManager = GridLayoutManager(requireContext(), 2)
            setAdapter(this@StQuizCoursesListFragment.adapter)
        }
        adapter.onDataChangedObserver(0, binding.list.recyclerView)

        // Setup active quizzes list
        binding.activeList.run {
            layoutManager = LinearLayoutManager(context)
            quizzesAdapter = StQuizzesListAdapter(context)
            adapter = quizzesAdapter
            ViewCompat.setNestedScrollingEnabled(binding.activeList, false)
        }
        // Each pull calls getActiveQuizzes again, which observes a fresh LiveData from the view
        // model; the course grid is not reloaded by this gesture.
        binding.swipeRefreshLayout.setOnRefreshListener(::getActiveQuizzes)

        adapter.setOnItemClickListener {
            // The bounds check drops clicks whose position no longer exists in the adapter, for
            // example after its data changed.
            if (it in 0 until adapter.count) callbacks.onQuizCourseClicked(
                adapter.getItem(
                    it
                )
            )
        }

        quizzesAdapter.setOnItemClickListener {
            if (it in 0 until quizzesAdapter.count) {
                val quiz = quizzesAdapter.getItem(it)
                callbacks.onQuizClicked(quiz, true)
            }
        }

        beginPagination(context)
        getActiveQuizzes()
    }

    private fun getActiveQuizzes() {
        // Loading turns the spinner on, Error turns it off and shows a fixed toast if the fragment
        // is still attached, and any other state is treated as a result.
        viewModel.getActiveQuizResponse().observe(viewLifecycleOwner) { response ->
            if (response == StatefulResponse3.Loading) {
                binding.swipeRefreshLayout.isRefreshing = true
            } else if (response is StatefulResponse3.Error) {
                binding.swipeRefreshLayout.isRefreshing = false
                val activity = activity ?: return@observe
                Toasty.error(activity, "لا يوجد اتصال بالانترنت").show()
            } else {
                binding.swipeRefreshLayout.isRefreshing = false
                // Update active quizzes list
                if (response.get()?.items.orEmpty().isNotEmpty()) {
                    binding.activeLabel.show()
                    // Clearing before addAll makes each result replace the list, so repeated
                    // refreshes do not duplicate quizzes; an empty result hides the label and
                    // empties the list.
                    quizzesAdapter.clear()
                    quizzesAdapter.addAll(response.get()?.items.orEmpty())
                } else {
                    binding.activeLabel.gone()
                    quizzesAdapter.clear()
                }
            }
        }
    }

    /**
     * Voice matching runs only once courses are loaded, because it reads the adapter's data.
     */
    override fun onLoading(
        state: StatefulResponse3<out ListResponse<StCourse>>,
        response: ListResponse<StCourse>?
    ) {
        // If the course list is not empty, set up voice detection
        if (!response?.items.isNullOrEmpty()) {
            setupVoiceDetection()
        }
    }

    override fun onRefreshing(
        state: StatefulResponse3<out ListResponse<StCourse>>,
        response: ListResponse<StCourse>?
    ) {
        // If the course list is not empty, set up voice detection
        if (!response?.items.isNullOrEmpty()) {
            setupVoiceDetection()
        }
    }

    private fun setupVoiceDetection() {
        val context = requireContext()
        if (VoiceDetectorHelper.isTalkBackEnabled(context) && AfterDirectionSelected.voiceSearchingWord != null) {
            // Each course becomes a one-title alias list keyed to its index, e.g. titles A, B, C
            // give [A]→0, [B]→1, [C]→2, so a spoken "B" resolves to position 1. Courses with equal
            // titles collapse to one key, and toMap keeps the last index.
            val coursesAliasesMap = adapter.getAllData()
                .mapIndexed { index, course ->
                    listOf(course.title) to index.toLong()
                }.toMap()
            val position =
                MenuMapping.getMenuItemIdBySpokenTerm(
                    AfterDirectionSelected.voiceSearchingWord!!,
                    coursesAliasesMap
                )?.toInt()
            // A null or -1 result means no title matched, and nothing is opened.
            if (position != null && position != -1) {
                val course = adapter.getItem(position)
                binding.list.announceForAccessibility("${course.title}")
                callbacks.onQuizCourseClicked(course)
            }
            // The pending term is cleared whether or not it matched, so one spoken word triggers
            // at most one navigation.
            AfterDirectionSelected.voiceSearchingWord = null
        }
    }

    /**
     * Restores the app bar when this screen becomes current: the title comes from menu item 19
     * only if that item is cached, the subtitle is always hidden, and the search icon is hidden
     * even when no context or mainCallbacks are available.
     */
    override fun reInit() {
        if (context != null && mainCallbacks != null) {
            if (baseViewModel.sparseMenuItems[19L] != null) {
                mainCallbacks!!.appBarManger
                    .setTitleText(baseViewModel.sparseMenuItems.get(19L)!!.name)
            }
            mainCallbacks!!.appBarManger.hideSubTitle()
        }
        (activity as BaseActivity).hideSearchIcon()

    }

    /**
     * The host must implement both StMainCallbacks and MainCallbacks; otherwise attachment fails
     * with a RuntimeException naming the missing interface. callbacks is assigned first, so it is
     * set even when the second check throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is StMainCallbacks)
            callbacks = context
        else throw RuntimeException(
            "${context::class.java.name} must implement ${StMainCallbacks::class.java.name}"
        )
        if (context is MainCallbacks)
            mainCallbacks = context
        else throw RuntimeException(
            "${context::class.java.name} must implement ${MainCallbacks::class.java.name}"
        )
    }
}
