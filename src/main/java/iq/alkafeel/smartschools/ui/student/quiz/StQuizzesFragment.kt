/*
 * Shows a searchable, paginated list of a student's quizzes and keeps it current through
 * swipe-to-refresh, search and local broadcasts. onViewCreated builds the adapter first, because
 * the click handler, the view-model timer, online search and pagination all use it. The overridden
 * PaginationListener2 members give that interface the loaders, views and paging state it works
 * with. While the fragment is resumed, a LocalBroadcastManager receiver listens for quiz
 * notifications and triggers a refresh. The receiver is removed again on pause.
 */
package iq.alkafeel.smartschools.ui.student.quiz

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

import dagger.hilt.android.AndroidEntryPoint

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.local.entities.general.MenuItem
import iq.alkafeel.smartschools.data.local.entities.student.StQuiz
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.FragmentListBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.ui.student.quiz.adapters.StQuizzesListAdapter
import iq.alkafeel.smartschools.ui.student.quiz.viewmodels.StQuizzesViewModel
import iq.alkafeel.smartschools.utils.extension.onDataChangedObserver
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2
import iq.alkafeel.utils.toast.Toasty

import kotlin.properties.Delegates

@AndroidEntryPoint(BaseFragment::class)
class StQuizzesFragment : Hilt_StQuizzesFragment(R.layout.fragment_list),
        ReInitable, PaginationListener2<StQuiz> {

    private val binding by viewBinding<FragmentListBinding>(CreateMethod.BIND)
    private val viewModel by viewModels<StQuizzesViewModel>()

    /**
     * Delegates.notNull makes any read before the first assignment throw IllegalStateException,
     * and loadMoreFailCondition reads this flag.
     */
    override var loadingMore: Boolean by Delegates.notNull()
    override var page: Long = 1
    override var paginationType: PaginationListener2.PaginationType = PaginationListener2.PaginationType.INCREMENT
    /**
     * Both the first load and every later page use the same view-model call, with the Long page
     * narrowed to Int, so page 3L becomes load(3).
     */
    override val load: (Long) -> LiveData<StatefulResponse3<ListResponse<StQuiz>>> get() = { viewModel.load(it.toInt()) }
    override val loadMore: (Long) -> LiveData<StatefulResponse3<ListResponse<StQuiz>>> get() = { viewModel.load(it.toInt()) }
    override var errorMessage: String = "حدث مشكلة في جلب الاختبارات"
    override var hasSwipeToRefresh: Boolean = true
    override val viewCycleOwner: LifecycleOwner get() = viewLifecycleOwner
    override lateinit var adapter: RecyclerArrayAdapter<StQuiz>
    override val recyclerView: EasyRecyclerView get() = binding.list
    override val listenerActivity: Activity get() = (activity as BaseActivity)
    override lateinit var emptyView: EmptyView
    override lateinit var errorView: ErrorView

    /**
     * With no context, it returns before the adapter exists, so no click, timer, search or
     * pagination setup runs. Clicks outside 0 until count are ignored. A quiz not yet started
     * shows a toast asking the user to pull to refresh instead of opening. Started quizzes go to
     * onQuizClicked with false. The timer callback re-binds only the not-started rows, finding
     * each row's position through getItemPosition.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // Null safety
        val context = this.context ?: return

        // Creating Adapter
        this.adapter = StQuizzesListAdapter(context)

        // Initializing RecyclerView
        this.recyclerView.adapter = this.adapter
        this.adapter.onDataChangedObserver(0, this.recyclerView.recyclerView)

        // Adding OnItemClickListener
        this.adapter.setOnItemClickListener { position ->

            if (position in 0 until adapter.count) {

                // Getting Clicked Item
                val quiz = adapter.getItem(position)

                // If not started, display message to user and return
                if (!quiz.started) {

                    // Display Toasty with info about opening the quiz
                    Toasty.info(
                        activity ?: return@setOnItemClickListener,
                        "لم يبدأ الامتحان بعد, اسحب من الاعلى لتحديث الصفحة"
                    ).show()

                    // Return!
                    return@setOnItemClickListener
                }

                // Otherwise open quiz details
                stMainCallbacks?.onQuizClicked(quiz, false)
            }
        }

        // Initializing timer in ViewModel
        viewModel.initialTimer {

            // Getting not-started quizzes
            val notStartedQuizzes = adapter.allData.filter { !it.started }

            // Refreshing item view in recyclerview
            notStartedQuizzes.forEach { adapter.notifyItemChanged(adapter.getItemPosition(it)) }
        }

        // Setting search bar click listener
        setOnlineSearchListener(
            searchContainer = binding.search.searchContainer,
            searchBox = binding.search.searchBox,
            searchCancel = binding.search.searchCancel,
            recyclerView = binding.list,
            adapter = adapter,
            searchFilter = viewModel::searchFilter,
            refreshAction = ::beginRefresh,
            searchHint = "البحث في الاختبارات"
        )

        // Setting Pagination
        beginPagination(context)
    }

    /**
     * A Loading state that still carries a response means a new list is being fetched. If a search
     * word is set at that moment, the adapter is cleared so rows that no longer match the new word
     * do not remain beside the incoming results.
     */
    override fun onRefreshing(
        state: StatefulResponse3<ListResponse<StQuiz>>,
        response: ListResponse<StQuiz>?
    ) {
        super.onRefreshing(state, response)

        // Check if loading new list after changing search word!
        if (state == StatefulResponse3.Loading && response != null) {

            // Element is removed from the list since the filter was changed! so clear adapter
            if (!viewModel.searchingWord.isNullOrEmpty()) adapter.clear()
        }
    }

    /**
     * Loading more is refused while mainCallbacks is null, the fragment is detached or a page is
     * already loading, which stops page requests from overlapping.
     */
    override fun loadMoreFailCondition(): Boolean =
        mainCallbacks == null || this.isDetached || loadingMore

    companion object {
        /**
         * The id goes into arguments under "CourseId" rather than into a constructor, so it
         * survives when the system recreates the fragment.
         */
        fun newInstance(id: Long): StQuizzesFragment {
            return StQuizzesFragment().apply {
                val args = Bundle()
                args.putLong("CourseId", id)
                arguments = args
            }
        }
    }

    private val notificationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The broadcast only triggers beginRefresh while the fragment is added, has a view and
            // is at least CREATED, so a late broadcast never touches a destroyed view.
            if (isAdded && view != null && lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                beginRefresh()
            }
        }
    }

    override fun onResume() {

        super.onResume()

        // Register the BroadcastReceiver to receive notifications
        val intentFilter = IntentFilter("NOTIFICATIONS.Quiz")
        // Unregistering first means that resuming again never leaves the same receiver registered
        // twice, which would refresh twice per broadcast.
        LocalBroadcastManager.getInstance(SchoolsApp.getInstance())
            .unregisterReceiver(notificationReceiver)
        LocalBroadcastManager.getInstance(SchoolsApp.getInstance())
            .registerReceiver(notificationReceiver, intentFilter)
    }

    /**
     * Removing the receiver here limits broadcast-driven refreshes to the resumed period.
     */
    override fun onPause() {
        super.onPause()

        // Unregister the BroadcastReceiver
        LocalBroadcastManager.getInstance(SchoolsApp.getInstance())
            .unregisterReceiver(notificationReceiver)
    }

    override fun reInit() {
        // The title comes from the menu item under key 19 and is set only when the context,
        // mainCallbacks and that item all exist. The subtitle shows the course title, or is hidden
        // when the title is null.
        if (context != null && mainCallbacks != null && baseViewModel.sparseMenuItems.get(19L) != null) {

            mainCallbacks?.appBarManger?.setTitleText(
                (baseViewModel.sparseMenuItems.get(19L) as MenuItem).name
            )
            if (viewModel.courseTitle != null)
                mainCallbacks?.appBarManger?.setSubTitleText(viewModel.courseTitle)
            else
                mainCallbacks?.appBarManger?.hideSubTitle()
            (activity as? BaseActivity)?.showSearchIcon()
        }
        // This shows the search icon whenever an activity is attached, even if the title block
        // above was skipped. The cast expects the host to be a BaseActivity.
        if (activity != null) {
            (activity as BaseActivity).showSearchIcon()
        }
    }
}
