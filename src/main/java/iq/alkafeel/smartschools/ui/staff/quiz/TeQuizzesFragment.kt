/*
 * Shows a staff member's quizzes as a paginated, searchable list, with actions to add, open,
 * delete or view results of a quiz. The fragment supplies the paging hooks (adapter, views, page
 * counter and load lambdas) that the PaginationListener2 contract drives, and each load goes
 * through TeQuizzesViewModel.loadQuizzes. Setup in onViewCreated must run in order: the adapter is
 * built before the timer and search listener use it, and beginPagination comes last. Adds made
 * elsewhere arrive as an EventBus event that triggers a refresh, and deletes remove the row in
 * place without reloading.
 */
package iq.alkafeel.smartschools.ui.staff.quiz

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuiz
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.FragmentListBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.ui.staff.quiz.adapter.TeQuizzesListAdapter
import iq.alkafeel.smartschools.ui.staff.quiz.view_model.TeQuizzesViewModel
import iq.alkafeel.smartschools.utils.ItemAddedEvent
import iq.alkafeel.smartschools.utils.extension.allowedTimeBottomSheet
import iq.alkafeel.smartschools.utils.extension.dialogTwoActionsExt
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2
import iq.alkafeel.utils.toast.Toasty
import kotlin.properties.Delegates
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint(BaseFragment::class)
class TeQuizzesFragment :
    Hilt_TeQuizzesFragment(R.layout.fragment_list),
    PaginationListener2<TeQuiz>,
    ReInitable {
    companion object {

        @JvmStatic
        fun newInstance() = TeQuizzesFragment()

        /**
         * Both arguments may be null; they are stored as parcelables under the keys "class" and
         * "course".
         */
        @JvmStatic
        fun newInstance(teClass: TeClass?, teCourse: TeCourse?) =
            TeQuizzesFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("class", teClass)
                    putParcelable("course", teCourse)
                }
            }
    }

    private val binding: FragmentListBinding by viewBinding(CreateMethod.BIND)
    private val viewModel by viewModels<TeQuizzesViewModel>()

    override lateinit var adapter: RecyclerArrayAdapter<TeQuiz>
    override lateinit var emptyView: EmptyView
    override lateinit var errorView: ErrorView
    override var loadingMore: Boolean by Delegates.notNull()
    override var page = 1L
    override var paginationType = PaginationListener2.PaginationType.INCREMENT
    /**
     * Loading the first page and loading more share the same call; the Long page counter is
     * narrowed to Int for the view model.
     */
    override val load = { page: Long -> viewModel.loadQuizzes(page.toInt()) }
    override val loadMore = { page: Long -> viewModel.loadQuizzes(page.toInt()) }
    override var errorMessage = "حدثت مشكلة في جلب الاختبارات"
    override var hasSwipeToRefresh = true

    override val viewCycleOwner: LifecycleOwner
        get() = viewLifecycleOwner
    override val recyclerView: EasyRecyclerView
        get() = binding.list
    override val listenerActivity: Activity
        get() = activity as BaseActivity

    /**
     * Loading more is treated as failed when there are no main callbacks or the fragment is
     * detached.
     */
    override fun loadMoreFailCondition() = mainCallbacks == null || isDetached

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a context the method returns early, so no EventBus registration, adapter, timer
        // or pagination is set up.
        val ctx = context ?: return
        // Paired with the unregister in onDestroyView, so the subscriber only receives events
        // while the view exists.
        EventBus.getDefault().register(this)
        binding.apply {
            fab.setOnClickListener {
                // A returned error of exactly 0 blocks adding and shows the returned message in
                // the allowed-time bottom sheet. Any other value opens the add-quiz flow for the
                // current class and course.
                val (error, message) = viewModel.schoolTePermission()
                if (error == 0L) {
                    if (isAdded && activity != null) requireActivity().allowedTimeBottomSheet(
                        message,
                        R.string.error_you_cant_add_quiz_right_now
                    )
                } else staffCallbacks?.addQuizClicked(
                    viewModel.teClass,
                    viewModel.teCourse
                )
            }
        }


        setupAdapter()
        // Refresh quizzes that have not started yet on every timer tick
        viewModel.initialTimer {
            adapter.allData.filter { !it.isStarted }.forEach { adapter.notifyItemChanged(adapter.getItemPosition(it)) }
        }
        binding.fab.show()
        setOnlineSearchListener(
            binding.search.searchContainer,
            binding.search.searchBox,
            binding.search.searchCancel,
            binding.list,
            adapter,
            viewModel::searchFilter,
            ::beginRefresh,
            "البحث في الإختبارات الالكترونية"
        )
        beginPagination(ctx)

        // Replaces the initial error text with the localized resource once pagination has started.
        errorMessage = getString(R.string.error_failed_load_quizzes)
    }

    private fun setupAdapter() {
        // The adapter's row callback passes the tapped anchor view and its quiz to the popup menu;
        // the middle argument is ignored.
        adapter = TeQuizzesListAdapter(context) { anchorView, _, quiz ->
            setupPopupMenu(anchorView, quiz)
        }

        recyclerView.setAdapter(adapter)
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Items inserted at position 0 (for example the first page after a refresh) scroll
                // the list back to the top so the new rows are visible.
                if (positionStart == 0) recyclerView.layoutManager.scrollToPosition(0)
            }
        })

        adapter.setOnItemClickListener {
            // Clicks at positions outside the current item range are ignored, so getItem is only
            // called with a valid index.
            if (it in 0 until adapter.count)
                adapter.getItem(it)?.let { q ->
                    staffCallbacks?.onQuizClicked(
                        q,
                        viewModel.teClass,
                        viewModel.teCourse
                    )
                }
        }
    }

    private fun setupPopupMenu(anchorView: View, quiz: TeQuiz) {
        val menu = PopupMenu(requireContext(), anchorView)
        menu.apply {
            inflate(R.menu.te_quizez_popup_menu)
            setOnMenuItemClickListener {
                // Returning true for delete marks the click handled, while the results item
                // returns false after navigating.
                when (it?.itemId) {
                    R.id.item_delete -> {
                        showDeleteDialog {
                            // Observing with viewLifecycleOwner stops the delete result from being
                            // delivered after the view is destroyed. Loading shows the refresh
                            // spinner, and both success and error hide it.
                            viewModel.delete(quiz.id).observe(viewLifecycleOwner) {
                                when (it) {
                                    is StatefulResponse3.Remote -> {
                                        recyclerView.setRefreshing(false)
                                        // Removes the deleted quiz's row, without reloading the
                                        // list.
                                        adapter.remove(quiz)
                                    }

                                    is StatefulResponse3.Loading -> recyclerView.setRefreshing(true)
                                    is StatefulResponse3.Error -> {
                                        recyclerView.setRefreshing(false)
                                        // An error without a message hides the spinner but shows
                                        // no toast.
                                        it.message?.let { it1 ->
                                            Toasty.error(
                                                requireContext(),
                                                it1
                                            ).show()
                                        }
                                    }

                                    else -> doNothing()
                                }
                            }
                        }
                        true
                    }

                    R.id.item_result -> {
                        staffCallbacks?.onQuizResultsClicked(quiz)
                        false
                    }

                    else -> false
                }
            }
            show()
        }
    }

    /**
     * Runs on the main thread because beginRefresh touches the list. Any added-quiz event typed
     * for this fragment reloads from the first page rather than inserting the new item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun itemAddedEvent(itemAddedEvent: ItemAddedEvent<TeQuizzesFragment, TeQuiz>) {
        beginRefresh()
    }

    override fun reInit() {
        // The title is set only when a context, main callbacks and menu entry 30 all exist. With a
        // class the subtitle reads "class - course", for example "A - B"; with no class it is
        // hidden. The search icon is shown in every case.
        if (context != null && mainCallbacks != null && baseViewModel.sparseMenuItems[30] != null) {
            mainCallbacks?.appBarManger?.setTitleText(baseViewModel.sparseMenuItems.get(30)?.name)
            if (viewModel.teClass != null) mainCallbacks?.appBarManger?.setSubTitleText(
                "${viewModel.teClass?.title} - ${viewModel.teCourse?.title}"
            ) else mainCallbacks?.appBarManger?.hideSubTitle()
        }
        (activity as? BaseActivity)?.showSearchIcon()
    }

    private fun showDeleteDialog(onDeleteClicked: () -> Unit) {
        // The confirmation dialog is shown only while the fragment is attached, and the cancel
        // action does nothing.
        if (isAdded && activity != null) requireActivity().dialogTwoActionsExt(
            R.string.action_confirm,
            "هل أنت متاكد من حذف هذا الأختبار؟",
            { onDeleteClicked() }, { doNothing() }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onRefreshing(
        state: StatefulResponse3<out ListResponse<TeQuiz>>,
        response: ListResponse<TeQuiz>?
    ) {
        super.onRefreshing(state, response)
        // After the base handling, a Local state that arrives while a search word is set empties
        // the list. This leaves only the remote search results shown; with no search word, local
        // data stays.
        if (state is StatefulResponse3.Local && !viewModel.searchingWord.isNullOrEmpty()) {
            adapter.clear()
        }
    }
}
