/*
 * Shows a student's exam marks as a card list in an EasyRecyclerView, filling in the
 * PaginationListener2 contract with this fragment's own settings. onViewCreated installs a
 * MarksExtendableCardAdapter and a long-click handler that opens a bottom sheet summarising one
 * item's marks. It then calls beginPagination, which relies on load, adapter, recyclerView and the
 * other overridden members. reInit is called on its own and updates the shared app bar title and
 * subtitle.
 */
package iq.alkafeel.smartschools.ui.student.marks

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.FragmentListBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.domain.student.StMarkExtendableItem
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.ui.student.marks.adapter.MarksExtendableCardAdapter
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2

@AndroidEntryPoint(BaseFragment::class)
class StMarkExamsFragment : Hilt_StMarkExamsFragment(R.layout.fragment_list), ReInitable ,
    PaginationListener2<StMarkExtendableItem> {
    val binding by viewBinding(FragmentListBinding::bind)
    val viewModel: StMarksViewModel by viewModels()

    override lateinit var emptyView: EmptyView
    override lateinit var errorView: ErrorView


    override var hasSwipeToRefresh: Boolean = false

    /**
     * Reports that no further page is available, however many items have already arrived.
     */
    override fun loadMoreAvailable(): Boolean = false

    override var loadingMore: Boolean = false

    override var page: Long = 0
    override var paginationType: PaginationListener2.PaginationType =
        PaginationListener2.PaginationType.LAST_ID

    override var errorMessage: String = "حدثت مشكلة في جلب الدرجات"

    /**
     * The page number passed in is ignored, so this and loadMore both return whatever
     * viewModel.loadExamMark() yields.
     */
    override val load: (Long) -> LiveData<StatefulResponse3<ListResponse<StMarkExtendableItem>>> get() =
        { viewModel.loadExamMark() }

    override val loadMore: (Long) -> LiveData<StatefulResponse3<ListResponse<StMarkExtendableItem>>> get() =
        { viewModel.loadExamMark() }

    override val viewCycleOwner: LifecycleOwner get() = viewLifecycleOwner

    /**
     * This is read back from the list and cast on every access, so it only works after setAdapter
     * in onViewCreated has run; before that, casting the missing adapter throws.
     */
    override val adapter: RecyclerArrayAdapter<StMarkExtendableItem> get() =
        binding.list.adapter as RecyclerArrayAdapter<StMarkExtendableItem>

    override val recyclerView: EasyRecyclerView get() = binding.list

    override val listenerActivity: Activity get() = activity as BaseActivity

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter must be set before the long-click listener and beginPagination, because both
        // reach it through adapter.
        binding.list.setAdapter(MarksExtendableCardAdapter(requireContext(), childFragmentManager = childFragmentManager))
        adapter.setOnItemLongClickListener { pos ->
            adapter.getItem(pos)?.let {
                // The text starts with the item's own toString and gets one new line per mark in
                // the form course title : mark value; any null along that chain is appended as the
                // text null.
                val bodyBuilder = StringBuilder(it.toString())
                // The isEmpty() == false test is also false when marks is null, which keeps the !!
                // below from throwing.
                if (it.marks?.isEmpty() == false)
                    it.marks!!.forEach { mark ->
                        bodyBuilder.appendLine().append(mark?.exam?.course?.title).append(" : ")
                            .append(mark?.markValue)
                    }
                // Nothing is shown when mainCallbacks is null.
                mainCallbacks?.showBottomSheet("درجات $it", bodyBuilder.toString())
            }
            return@setOnItemLongClickListener false
        }
        beginPagination(requireContext())
    }

    override fun reInit() {
        // Does nothing unless the fragment is attached and the main callbacks are available.
        if (context != null && mainCallbacks != null) {
            // Key 2L picks the menu entry whose name becomes the title; if that entry is absent,
            // the previous title stays but the subtitle is still hidden.
            if (baseViewModel.sparseMenuItems[2L] != null) {
                mainCallbacks?.appBarManger?.setTitleText(baseViewModel.sparseMenuItems[2L]!!.name)
            }
            mainCallbacks?.appBarManger?.hideSubTitle()
        }
    }

    companion object {

        @JvmStatic
        fun newInstance() =
            StMarkExamsFragment()
    }
}
