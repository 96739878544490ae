/*
 * Shows a student's ratings as a two-column right-to-left grid and drives its loading through
 * PaginationListener2, which reads this fragment's overridden members and starts with
 * beginPagination. Tapping a rating opens AddRatingDialogFragment to edit it, while the floating
 * button opens the same dialog to add one after a permission check. Both paths wait for an
 * "addRatingSucceeded" fragment result and then call beginRefresh, so a saved rating reloads the
 * list. newInstance packs the course, class, student and spy values into the arguments bundle.
 */
package iq.alkafeel.smartschools.ui.staff.assessment.tabs

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeRating
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.FragmentListBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.ui.staff.assessment.dialog.AddRatingDialogFragment
import iq.alkafeel.smartschools.ui.staff.my_students.adapter.MyStudentRatingListAdapter
import iq.alkafeel.smartschools.ui.staff.my_students.viewModel.StudentRatingViewModel
import iq.alkafeel.smartschools.utils.extension.dialogWithLottieExt
import iq.alkafeel.smartschools.utils.extension.gridLayoutManager
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2
import kotlin.properties.Delegates

@AndroidEntryPoint(Fragment::class)
class MyStudentsRatingListFragment :
    Hilt_MyStudentsRatingListFragment(R.layout.fragment_list),
    PaginationListener2<TeRating>, ReInitable {

    val binding: FragmentListBinding by viewBinding(CreateMethod.BIND)
    private val viewModel: StudentRatingViewModel by viewModels()
    /**
     * Casts whatever binding.list currently holds, so it only works after onViewCreated has
     * installed the adapter, and it fails if another adapter type is set.
     */
    override val adapter: RecyclerArrayAdapter<TeRating>
        get() = binding.list.adapter as RecyclerArrayAdapter<TeRating>
    /**
     * Reading this before the first assignment throws IllegalStateException.
     */
    override var loadingMore: Boolean by Delegates.notNull()
    override var page: Long = 0
    /**
     * The page argument is ignored: load and loadMore both return viewModel.getStudentRatings(), so
     * every request observes the same LiveData.
     */
    override val load: (Long) -> LiveData<StatefulResponse3<ListResponse<TeRating>>>
        get() = { viewModel.getStudentRatings() }
    override val loadMore: (Long) -> LiveData<StatefulResponse3<ListResponse<TeRating>>>
        get() = { viewModel.getStudentRatings() }
    override val viewCycleOwner: LifecycleOwner
        get() = viewLifecycleOwner
    override var hasSwipeToRefresh: Boolean = true
    /**
     * Reading this or errorView before assignment throws UninitializedPropertyAccessException.
     */
    override lateinit var emptyView: EmptyView
    override lateinit var errorView: ErrorView
    override val recyclerView: EasyRecyclerView
        get() = binding.list
    /**
     * Throws ClassCastException if the host activity is not a BaseActivity.
     */
    override val listenerActivity: Activity
        get() = activity as BaseActivity
    override var errorMessage: String =
        "حدثت مشكلة في جلب التقييمات"
    override var paginationType: PaginationListener2.PaginationType =
        PaginationListener2.PaginationType.LAST_ID
    /**
     * Always false, so only the first request is made and scrolling to the end never asks for
     * another page.
     */
    override fun loadMoreAvailable(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter must be set first, because the adapter getter and the observer registration
        // below both read binding.list.adapter.
        binding.list.adapter =
            MyStudentRatingListAdapter(
                requireContext(),
                onItemClickListener = { rating ->
                    AddRatingDialogFragment.newInstance(
                        rating,
                        viewModel.spyId,
                        viewModel.studentName,
                        viewModel.teClass,
                        viewModel.courseId
                    ).show(childFragmentManager, "fragment_add_rating")
                    childFragmentManager.setFragmentResultListener(
                        "addRatingSucceeded",
                        viewLifecycleOwner
                    ) { requestKey: String, bundle: Bundle -> beginRefresh() }
                }
            )
        val columnCount = 2
        binding.list
            .layoutManager = gridLayoutManager(
            requireContext(),
            columnCount,
            rtl = true
        )
        // Scroll back to the top when new items are inserted at the start of the list
        adapter.registerAdapterDataObserver(object :
                RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(
                    positionStart: Int,
                    itemCount: Int
                ) {
                    // For example, inserting three items at position 0 scrolls to the top, but
                    // appending them at position 5 leaves the scroll position alone.
                    if (positionStart == 0)
                        binding.list.recyclerView
                            .layoutManager?.scrollToPosition(0)
                }
            })
        binding.fab.show()
        binding.fab.setOnClickListener {
            // A permission value of 0 blocks adding: an animated error dialog is shown instead and
            // the add dialog never opens.
            if (viewModel.schoolTePermission() == 0L) {
                requireActivity().dialogWithLottieExt(
                    R.string.error_you_dont_have_school_rating_permission,
                    R.raw.lottie_no_classes
                ) {}
                return@setOnClickListener
            }
            // This call passes no rating, unlike the item click, which passes the tapped rating
            // first.
            AddRatingDialogFragment
                .newInstance(
                    viewModel.teClass,
                    viewModel.spyId,
                    viewModel.studentName,
                    viewModel.courseId
                ).show(parentFragmentManager, "fragment_add_rating")
            // This listener sits on parentFragmentManager, matching where this dialog is shown,
            // while the item-click dialog and its listener use childFragmentManager.
            parentFragmentManager.setFragmentResultListener("addRatingSucceeded", viewLifecycleOwner) { requestKey: String, bundle: Bundle ->
                beginRefresh()
            }
        }
        // Must run after the adapter, layout manager and observer are in place, because loading
        // fills that adapter.
        beginPagination(requireContext())
        // Assigned after beginPagination, so any message read synchronously during that call still
        // sees the initial value.
        errorMessage = getString(R.string.error_failed_load_ratings)
    }

    companion object {
        fun newInstance(
            type: String,
            courseName: String,
            courseId: Long,
            spyId: Long,
            teClass: TeClass?,
            studentName: String
        ): MyStudentsRatingListFragment {
            val args = Bundle().apply {
                putString(
                    "type", type
                )
                // teClass may be null, and a null is stored under "class" as is.
                putParcelable(
                    "class", teClass
                )
                putString(
                    "studentName", studentName
                )
                putString(
                    "courseName", courseName
                )
                putLong(
                    "courseId", courseId
                )
                putLong(
                    "spyId", spyId
                )
            }
            // The arguments are attached before the fragment is returned, so they are available
            // once it is added.
            return MyStudentsRatingListFragment()
                .apply {
                    arguments = args
                }
        }
    }

    override fun reInit() {}

}
