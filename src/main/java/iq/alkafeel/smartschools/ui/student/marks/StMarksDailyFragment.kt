/*
 * Shows the student's daily marks as a list, using the PaginationListener2 contract. The fragment
 * supplies the list view, its adapter, the empty and error views, the lifecycle owner and the
 * loader lambdas, and beginPagination starts the loading from them. The initial load and loadMore
 * both call the view model's loadDailyMarks, and loadMoreAvailable reports that no further pages
 * exist. Tapping a mark opens its detail dialog and can play an audio clip. Sticky date headers
 * are drawn from the same adapter.
 */
package iq.alkafeel.smartschools.ui.student.marks

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.StickyHeaderDecoration

import dagger.hilt.android.AndroidEntryPoint

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.student.StMark
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.FragmentListBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.ui.student.marks.adapter.DateStickyHeader
import iq.alkafeel.smartschools.ui.student.marks.adapter.MarksListAdapter
import iq.alkafeel.smartschools.utils.extension.playMarkAudio
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2

@AndroidEntryPoint(Fragment::class)
class StMarksDailyFragment : Hilt_StMarksDailyFragment(R.layout.fragment_list), ReInitable,
    PaginationListener2<StMark> {
    /**
     * Always false, so the pagination contract is told that no further pages exist after the first
     * load.
     */
    override fun loadMoreAvailable(): Boolean = false

    val binding by viewBinding<FragmentListBinding>(CreateMethod.BIND)

    val viewModel by viewModels<StMarksViewModel>()

    override lateinit var emptyView: EmptyView

    override lateinit var errorView: ErrorView

    override var hasSwipeToRefresh: Boolean = false

    override var loadingMore: Boolean = false

    override var page: Long = 0

    override var paginationType: PaginationListener2.PaginationType =
        PaginationListener2.PaginationType.LAST_ID

    // Fallback until the localized message is set in onViewCreated
    override var errorMessage: String =
        "\u062d\u062f\u062b\u062a \u0645\u0634\u0643\u0644\u0629 \u0641\u064a \u062c\u0644\u0628 \u0627\u0644\u062f\u0631\u062c\u0627\u062a"

    /**
     * The page argument is ignored, so every call asks the view model for the same daily marks.
     */
    override val load: (Long) -> LiveData<StatefulResponse3<ListResponse<StMark>>>
        get() = {
            viewModel.loadDailyMarks()
        }
    /**
     * This has the same body as load and also ignores the page value.
     */
    override val loadMore: (Long) -> LiveData<StatefulResponse3<ListResponse<StMark>>>
        get() = {
            viewModel.loadDailyMarks()
        }

    override val viewCycleOwner: LifecycleOwner get() = viewLifecycleOwner

    /**
     * The cast only works after onViewCreated has set the MarksListAdapter on the list, so this
     * must not be read before then.
     */
    override val adapter: RecyclerArrayAdapter<StMark>
        get() = binding.list.adapter as RecyclerArrayAdapter<StMark>

    override val recyclerView: EasyRecyclerView
        get() = binding.list

    /**
     * The host activity must be a BaseActivity, or the cast throws ClassCastException.
     */
    override val listenerActivity: Activity get() = activity as BaseActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.apply {
            // The adapter is created before the decoration and before beginPagination, because
            // both read it from the list.
            adapter = MarksListAdapter(requireContext(), 0) { i, mark, audioTag ->
                if (i!! < 0) return@MarksListAdapter
                // The dialog is shown through childFragmentManager, so it belongs to this fragment
                // rather than to the activity.
                MarksDialog.newInstance(mark).apply {
                    setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Notification_Detail)
                    show(this@StMarksDailyFragment.childFragmentManager, null)
                }
                // The dialog opens for every non-negative index, but audio plays only when the
                // tapped item provides a tag.
                if (audioTag != null) requireContext().playMarkAudio(audioTag)
            }
            // DateStickyHeader is built from this same adapter, so the headers come from the rows
            // the adapter holds.
            addItemDecoration(
                StickyHeaderDecoration(
                    DateStickyHeader(requireContext(), adapter as MarksListAdapter)
                )
            )
        }
        beginPagination(requireContext())
        errorMessage = getString(R.string.error_failed_load_marks)
    }

    companion object {
        /**
         * No argument bundle is attached, so the daily list does not depend on any saved-state
         * keys.
         */
        @JvmStatic
        fun newInstance(): Fragment =
            StMarksDailyFragment()
    }
}
