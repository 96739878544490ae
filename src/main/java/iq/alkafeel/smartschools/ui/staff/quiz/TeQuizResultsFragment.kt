/*
 * Shows a quiz's student results in a searchable, swipe-refreshable list, and opens a bottom sheet
 * with one student's answers when a row is tapped. The fragment supplies what PaginationListener2
 * needs, such as the adapter, views, load lambdas and error text, and then starts it with
 * beginPagination. The view model provides the results and maxDegree, and it holds the selected
 * result. A scroll listener saves the first visible row in dataPosition, and onLoading scrolls
 * back to that row, so a reload after the dialog or a refresh keeps the reader's place.
 */
package iq.alkafeel.smartschools.ui.staff.quiz

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.staff.TeQuizSpyResultList
import iq.alkafeel.smartschools.databinding.FragmentListBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.ui.staff.quiz.adapter.TeQuizResultsContainerAdapter
import iq.alkafeel.smartschools.ui.staff.quiz.dialog.ResultAnswersBottomSheetDialog
import iq.alkafeel.smartschools.ui.staff.quiz.view_model.QuizResultsViewModel
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2

@AndroidEntryPoint(BaseFragment::class)
class TeQuizResultsFragment :
    Hilt_TeQuizResultsFragment(R.layout.fragment_list),
    PaginationListener2<TeQuizSpyResultList>,
    ReInitable {

    private val viewModel by viewModels<QuizResultsViewModel>()
    private val binding by viewBinding<FragmentListBinding>(CreateMethod.BIND)

    override lateinit var emptyView: EmptyView
    override lateinit var errorView: ErrorView
    override var loadingMore: Boolean = false

    /**
     * Always false, so the list is treated as one page and no further pages are requested.
     */
    override fun loadMoreAvailable() = false

    override lateinit var adapter: RecyclerArrayAdapter<TeQuizSpyResultList>

    override var page: Long = 1
    override var paginationType: PaginationListener2.PaginationType =
        PaginationListener2.PaginationType.INCREMENT

    /**
     * Both lambdas ignore the page number and call getQuizResults with no argument, so every load
     * fetches the same result set.
     */
    override val load:
    (Long) -> LiveData<StatefulResponse3<ListResponse<TeQuizSpyResultList>>>
        get() = { viewModel.getQuizResults() }

    override val loadMore:
    (Long) -> LiveData<StatefulResponse3<ListResponse<TeQuizSpyResultList>>>
        get() = { viewModel.getQuizResults() }

    override val viewCycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    override val recyclerView: EasyRecyclerView
        get() = binding.list

    override val listenerActivity: Activity get() = activity as BaseActivity

    override var hasSwipeToRefresh: Boolean = true
    override var errorMessage = "حدثت مشكلة في جلب نتائج الطلاب"

    /**
     * Written only by onScrollListener; it starts at 0, so the first load shows the top of the
     * list.
     */
    var dataPosition = 0
    private var dialog: ResultAnswersBottomSheetDialog? = null

    override fun onLoading(
        state: StatefulResponse3<out ListResponse<TeQuizSpyResultList>>,
        response: ListResponse<TeQuizSpyResultList>?
    ) {
        // If no layout manager is set yet, the safe call skips the scroll.
        recyclerView.layoutManager?.scrollToPosition(dataPosition)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A detached fragment has no context, so setup stops here and the adapter stays
        // uninitialized.
        val ctx = context ?: return
        // The tap callback stores the chosen result on the view model before it creates and shows
        // the dialog.
        adapter = TeQuizResultsContainerAdapter(ctx, viewModel.maxDegree) { selectedStudentResult ->
            viewModel.selectedStudentResult = selectedStudentResult
            dialog = ResultAnswersBottomSheetDialog.newInstance()
            dialog?.show(
                childFragmentManager,
                "ResultAnswersBottomSheetDialog"
            )

            // This extension registers on the dialog's parent manager, which is
            // childFragmentManager. When a result with this key arrives, the list reloads and then
            // the dialog closes. Each tap registers the listener again, replacing the earlier one
            // for the same key.
            dialog?.setFragmentResultListener("ResultAnswersBottomSheetDialog") { _, _ ->
                beginRefresh()
                dialog?.dismiss()
            }
        }

        recyclerView.setAdapter(adapter)
        // Added here and removed in onDestroyView, so the field's single listener is not left on a
        // destroyed view's RecyclerView.
        recyclerView.recyclerView.addOnScrollListener(onScrollListener)

        // Search filtering goes through viewModel.searchFilter, and beginRefresh is passed as the
        // reload callback.
        setLocalSearchListener(
            binding.search.searchContainer,
            binding.search.searchBox,
            binding.search.searchCancel,
            binding.list,
            adapter,
            viewModel::searchFilter,
            ::beginRefresh,
            "البحث عن طالب"
        )

        // Called last, once the adapter and the scroll listener are in place.
        beginPagination(ctx)
    }

    // Remembers the first visible item so the list can return to it after reloading
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val visibleItem = (recyclerView.layoutManager as LinearLayoutManager?)
                ?.findFirstVisibleItemPosition()
            // findFirstVisibleItemPosition returns -1 when no row is visible, so the last valid
            // position is kept.
            if (visibleItem != null && visibleItem != -1) {
                dataPosition = visibleItem
            }
        }
    }

    override fun reInit() {
        // The safe cast means nothing happens if the activity is not a BaseActivity.
        mainCallbacks?.appBarManger?.setTitleText("نتائج الاختبار")
        (activity as? BaseActivity)?.showSearchIcon()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        recyclerView.recyclerView.removeOnScrollListener(onScrollListener)
    }

    companion object {
        /**
         * Stores quizId and maxDegree in the fragment arguments under those keys.
         */
        fun newInstance(quizId: Long, maxDegree: Float): TeQuizResultsFragment {
            val args = Bundle()
            args.putLong("quizId", quizId)
            args.putFloat("maxDegree", maxDegree)

            val fragment = TeQuizResultsFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
