/*
 * Shows a student's marks grouped by course in a list fragment, then scrolls to the course whose
 * id was passed in. The view model's course list feeds the list through the shared pagination
 * contract, which reads the adapter, lifecycle owner and loader lambdas declared at the bottom.
 * Once items arrive, a one-shot observer finds the chosen course and scrolls to it. A long press
 * builds a text summary of that course's marks and shows it in a bottom sheet through the main
 * callbacks.
 */
package iq.alkafeel.smartschools.ui.student.marks

import android.app.Activity
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.ui.general.base.BaseFragment

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.student.StCourse
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.FragmentListBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.domain.student.StMarkExtendableItem
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.ui.student.marks.adapter.MarksExtendableCardAdapter
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2

@AndroidEntryPoint(BaseFragment::class)
class StMarksCoursesFragment : Hilt_StMarksCoursesFragment(R.layout.fragment_list), ReInitable,
    PaginationListener2<StMarkExtendableItem> {

    companion object {
        @JvmStatic
        fun newInstance(courseId: Long): StMarksCoursesFragment {
            // Stores the course id under "COURSE_ID" so it survives recreation with the fragment's
            // arguments.
            return StMarksCoursesFragment().apply {
                arguments = Bundle().apply {
                    putLong("COURSE_ID", courseId)
                }
            }
        }
    }

    val binding: FragmentListBinding by viewBinding(CreateMethod.BIND)
    override lateinit var emptyView: EmptyView
    override lateinit var errorView: ErrorView
    val viewModel: StMarksViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.list.setAdapter(MarksExtendableCardAdapter(requireContext(), viewModel.courseId, childFragmentManager))

        binding.list.recyclerView.setHasFixedSize(true)
        // Registered before pagination begins at 93, so the first batch of loaded items already
        // triggers the scroll check.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = scrollToCourse()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = scrollToCourse()
            private fun scrollToCourse() {
                // Builds a probe item holding only the course id, with an empty title and zero,
                // and relies on the item type's equality to find a matching row. A result of -1
                // means the course has not loaded yet.
                val position = adapter.getItemPosition(StMarkExtendableItem(null, StCourse(viewModel.courseId, "", 0), null))
                if (position >= 0) {
                    binding.list.scrollToPosition(position)
                    // Unregisters after the first successful scroll so later data changes do not
                    // pull the list back to this course.
                    adapter.unregisterAdapterDataObserver(this)
                }
            }
        })


        adapter.apply {
            setOnItemLongClickListener { position ->
                val item = adapter.getItem(position)
                // Builds a heading line, then one line per mark in the form "examType-month :
                // value". Null marks or missing fields print as "null", and a null marks list adds
                // no lines.
                val copyingText = StringBuilder().apply {
                    append("درجات ${item.course?.getTitle()}")
                    for (mark in item.marks ?: listOf()) {
                        val markHeader =
                            "${mark?.exam?.examType?.getTitle()}-${mark?.exam?.month?.title}"
                        append("\n$markHeader : ${mark?.markValue}")
                    }
                }
                mainCallbacks?.showBottomSheet(
                    "درجات ${item.course?.getTitle()}",
                    copyingText.toString()
                )
                return@setOnItemLongClickListener false
            }
        }

        beginPagination(requireContext())

    }

    override var hasSwipeToRefresh: Boolean = false

    override fun reInit() {
        if (context != null && mainCallbacks != null) {
            // The title is taken from menu entry 2 and is only changed when that entry exists.
            if (baseViewModel.sparseMenuItems[2L] != null) mainCallbacks?.appBarManger?.setTitleText(
                baseViewModel.sparseMenuItems[2L]?.name
            )
            mainCallbacks?.appBarManger?.hideSubTitle()
        }
    }

    /**
     * The page argument is ignored, so every load returns the view model's full course list.
     */
    override val load: (Long) -> LiveData<StatefulResponse3<ListResponse<StMarkExtendableItem>>> get() =
        {
            viewModel.loadCoursesMark()
        }

    /**
     * Same call as load, so a load-more request would return the same list again.
     */
    override val loadMore: (Long) -> LiveData<StatefulResponse3<ListResponse<StMarkExtendableItem>>> get() =
        {
            viewModel.loadCoursesMark()
        }


    override var paginationType: PaginationListener2.PaginationType =
        PaginationListener2.PaginationType.LAST_ID
    override var page: Long = 0
    override var loadingMore: Boolean = false
    override var errorMessage = "حدثت مشكلة في جلب الدرجات"
    override val viewCycleOwner: LifecycleOwner get() = viewLifecycleOwner
    override val adapter: RecyclerArrayAdapter<StMarkExtendableItem> get() =
        binding.list.adapter as RecyclerArrayAdapter<StMarkExtendableItem>
    override val recyclerView: EasyRecyclerView get() = binding.list
    override val listenerActivity: Activity get() = activity as BaseActivity
    /**
     * Always false, which tells the pagination contract that nothing more can be loaded after the
     * first result.
     */
    override fun loadMoreAvailable(): Boolean = false

}
