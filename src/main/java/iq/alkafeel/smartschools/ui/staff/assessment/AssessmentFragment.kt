/*
 * Shows a teacher's students for one class and course as a paged, searchable list, and lets the
 * teacher rate many students at once, export the ratings or open them as a document. The factory
 * puts the class, course and filter into the arguments, and the view model serves the students,
 * the school ratings and the permission checks. During onViewCreated the adapter is built and
 * wired to the list, the search box, the pagination and the rating lists, in that order. Selecting
 * students reveals a sticky button that opens the bulk rating dialog, whose three callbacks drive
 * the refresh state and the list reload.
 */
package iq.alkafeel.smartschools.ui.staff.assessment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.filesloader.DownloadItem
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.MenuItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.FragmentListBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.domain.staff.TeRatingsFilter
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.ui.staff.assessment.adapter.AssessmentAdapter
import iq.alkafeel.smartschools.ui.staff.assessment.dialog.AddStudentsRatingDialogFragment
import iq.alkafeel.smartschools.ui.staff.assessment.viewModels.AssessmentViewModel
import iq.alkafeel.smartschools.utils.extension.dialogWithLottieExt
import iq.alkafeel.smartschools.utils.extension.getDpInt
import iq.alkafeel.smartschools.utils.extension.invisible
import iq.alkafeel.smartschools.utils.extension.onDataChangedObserver
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2
import iq.alkafeel.smartschools.utils.widget.DialogsUtils
import iq.alkafeel.utils.JavaUnits
import kotlin.properties.Delegates

@AndroidEntryPoint(BaseFragment::class)
class AssessmentFragment : Hilt_AssessmentFragment(R.layout.fragment_list), ReInitable,
    PaginationListener2<TeStudent> {

    companion object {
        @JvmStatic
        fun newInstance(
            filter: TeRatingsFilter,
            teClass: TeClass?,
            teCourse: TeCourse?
        ): AssessmentFragment {
            // The bundle keys are "class", "course" and "filter"; the class and course may be null
            // and are stored as such.
            val bundle = bundleOf()
            bundle.putParcelable("class", teClass)
            bundle.putParcelable("course", teCourse)
            bundle.putParcelable("filter", filter)
            return AssessmentFragment().apply {
                arguments = bundle
            }
        }
    }

    private val viewModel: AssessmentViewModel by viewModels()
    val binding: FragmentListBinding by viewBinding()
    override lateinit var adapter: RecyclerArrayAdapter<TeStudent>
    override lateinit var emptyView: EmptyView
    override lateinit var errorView: ErrorView
    override var page: Long = 0
    /**
     * Set to true when the bulk rating dialog reports that sending has started, and back to false
     * on either of its two closing callbacks.
     */
    private var sendingBulkRatings = false
    override var loadingMore by Delegates.notNull<Boolean>()
    /**
     * Both loaders ignore the page argument and return the same students2 LiveData, so the page or
     * last id passed in does not change which data is observed here.
     */
    override val load: (Long) -> LiveData<StatefulResponse3<ListResponse<TeStudent>>>
        get() = { viewModel.students2 }

    override val loadMore: (Long) -> LiveData<StatefulResponse3<ListResponse<TeStudent>>>
        get() = { viewModel.students2 }

    override var paginationType: PaginationListener2.PaginationType =
        PaginationListener2.PaginationType.LAST_ID

    override val viewCycleOwner: LifecycleOwner
        get() = viewLifecycleOwner
    override val recyclerView: EasyRecyclerView
        get() = binding.list
    override var errorMessage: String = "حدثت مشكلة في جلب الطلاب"
    override val listenerActivity: Activity
        get() = (activity as BaseActivity)

    /**
     * Always reports that no further page exists, so this screen never asks for a next page even
     * though loadMore is set.
     */
    override fun loadMoreAvailable(): Boolean = false

    override var hasSwipeToRefresh: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Nothing is wired up when the fragment has no context, and that includes the adapter,
        // which is lateinit.
        context?.let { context ->
            this.binding.stickyBtn.text = "التالي"
            this.binding.stickyBtn.setOnClickListener {
                // With selectAll on, every loaded student's id is sent; otherwise only ids of rows
                // marked selected. For example, with five loaded rows and two marked, selectAll
                // off sends two ids.
                AddStudentsRatingDialogFragment(
                    if ((adapter as AssessmentAdapter).selectAll)
                        (adapter.allData.map { it.id })
                    else
                        (adapter.allData.filter { it.selected }.map { it.id }),
                    {
                        // First callback: it clears the refresh and sending flags, hides the
                        // sticky section, reloads the list and resets the adapter's loading and
                        // selection mode.
                        this.binding.list.isRefreshing = false
                        this@AssessmentFragment.sendingBulkRatings = false
                        this.binding.stickySection.invisible()
                        this.beginRefresh()
                        (adapter as AssessmentAdapter)
                            .setLoadingState?.invoke(false)
                        (adapter as AssessmentAdapter).toggle?.invoke()
                        // The activity is checked because the dialog can call back after the
                        // fragment is detached.
                        if (activity != null)
                            (activity as BaseActivity).showSearchIcon()
                    },
                    {
                        // Second callback: it marks the list as refreshing and puts the adapter
                        // into its loading state while ratings are sent.
                        this.binding.list.isRefreshing = true
                        this@AssessmentFragment.sendingBulkRatings = true
                        (adapter as AssessmentAdapter)
                            .setLoadingState?.invoke(true)
                    },
                    {
                        // Third callback: it clears the refreshing and loading states but leaves
                        // the sticky section and selection as they are.
                        this.binding.list.isRefreshing = false
                        (adapter as AssessmentAdapter)
                            .setLoadingState?.invoke(false)
                        this@AssessmentFragment.sendingBulkRatings = false
                    }
                ).show(childFragmentManager, "fragment_add_students_rating")
            }
            // The empty observer still makes the teClasses LiveData active while the view lives.
            viewModel.teClasses.observe(viewLifecycleOwner) { }
            // The course title falls back to an empty string when the course or its title is null.
            val title = (viewModel.teCourse)?.let {
                it.title ?: ""
            } ?: ""

            adapter = AssessmentAdapter(
                courseName = title,
                context = requireContext(),

                { show ->
                    if (show) binding.extenedFab.show() else binding.extenedFab.hide()
                },
                {
                    // A tap on a student forwards the current class, course and that student, and
                    // does nothing when no staff callbacks are set.
                    staffCallbacks?.onMyStudentRatingClicked(
                        viewModel.teClass,
                        viewModel.teCourse, it
                    )
                }
            )

            binding.list.adapter = adapter

            adapter.onDataChangedObserver(0, binding.list.recyclerView)

            // Search text is applied through the view model's searchFilter, and beginRefresh is
            // what reloads the list.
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

            // Pagination starts only after the adapter is assigned above, because reading the
            // lateinit adapter earlier would throw.
            beginPagination(context)

            // The same school ratings list fills both the rating and the behavior adapters, and
            // clearing first replaces old entries instead of appending to them.
            viewModel.getSchoolRatings().observe(viewLifecycleOwner) { data ->
                (adapter as AssessmentAdapter).ratingAdapter.clear()
                (adapter as AssessmentAdapter).ratingAdapter.addAll(data)

                (adapter as AssessmentAdapter).ratingAdapter.notifyDataSetChanged()

                (adapter as AssessmentAdapter).behaviorAdapter.clear()
                (adapter as AssessmentAdapter).behaviorAdapter.addAll(data)

                (adapter as AssessmentAdapter).behaviorAdapter.notifyDataSetChanged()
            }
            (adapter as AssessmentAdapter).onAnyStudentSelected = {
                if (it) {
                    // While any student is selected, the list gets 72dp of bottom padding and the
                    // sticky section is shown, so the last rows stay reachable above it. When none
                    // is selected, the padding goes back to 16dp and the section is hidden.
                    binding.list.recyclerView.setPadding(
                        binding.list.recyclerView.paddingLeft,
                        binding.list.recyclerView.paddingTop,
                        binding.list.recyclerView.paddingRight,
                        getDpInt(72)
                    )
                    binding.stickySection.isVisible = it
                } else if (!it) {
                    binding.list.recyclerView.setPadding(
                        binding.list.recyclerView.paddingLeft,
                        binding.list.recyclerView.paddingTop,
                        binding.list.recyclerView.paddingRight,
                        getDpInt(16)
                    )
                    binding.stickySection.isVisible = it
                }

            }

            binding.fab.show()
            binding.fab.setImageResource(R.drawable.ic_more)
            binding.fab.setOnClickListener {
                showBottomSheet()
            }
        }
    }

    private fun showBottomSheet() {
        // The sheet needs a live activity, so a detached fragment shows nothing.
        if (!isAdded || activity == null) return

        val dialog = activity?.let {
            BottomSheetDialog(it, R.style.RoundedBottomSheetDialogTheme)
        } ?: return
        dialog.setContentView(R.layout.te_assesment_bottom_sheet)
        // The non-null assertions throw if the sheet layout lacks any of these ids.
        dialog.findViewById<View>(R.id.item_export_pdf)!!.setOnClickListener {
            getPdfFromRemote()
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.item_view_as_doc)!!.setOnClickListener {
            staffCallbacks?.onAssessmentViewAsDocClicked(viewModel.teClass, viewModel.teCourse)
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.item_add_multi_rating)!!.setOnClickListener {
            // A permission value of zero shows an error dialog and returns before the sheet is
            // dismissed, so the sheet stays open.
            if (viewModel.schoolTePermission() == 0L) {
                requireActivity().dialogWithLottieExt(
                    R.string.error_you_dont_have_school_rating_permission,
                    R.raw.lottie_no_classes
                ) { }
                return@setOnClickListener
            }
            (adapter as AssessmentAdapter).toggle?.invoke()
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun getPdfFromRemote() {
        // Both paddings are 12dp converted to pixels for the current activity's density.
        val horizontalPadding = JavaUnits.dp2px(activity, 12)
        val verticalPadding = JavaUnits.dp2px(activity, 12)
        val layout = LinearLayout(activity)
        layout.setBackgroundResource(R.drawable.bg_corner_24)
        layout.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        layout.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
        layout.orientation = LinearLayout.VERTICAL
        val download = DownloadItem(requireContext())
        // A single export address is given with index 0, and the download item is scoped to the
        // activity as its view model owner.
        download.setViewModelOwner(requireActivity())
            .setUrls(requireActivity(), listOf("https://portal.example/students/ratings/export"), 0, null)
        layout.addView(
            download
        )
        // The rounded vertical layout holding the download item is shown as the content of a
        // custom dialog.
        DialogsUtils.custom(requireActivity(), layout).show()
    }

    /**
     * The title and subtitle are updated only when a context and main callbacks exist, but the
     * search icon is shown in every case while a BaseActivity hosts the fragment.
     */
    override fun reInit() {
        if (context != null && mainCallbacks != null) {
            // The app bar title is changed only when a menu item exists under key 44 (the drawer's
            // assessments item). Otherwise the current title is kept.
            if (baseViewModel.sparseMenuItems.get(44) != null) {
                mainCallbacks?.getAppBarManger()
                    ?.setTitleText((baseViewModel.sparseMenuItems.get(44) as MenuItem?)?.name)
                mainCallbacks?.getAppBarManger()
                    ?.hideSubTitle()
            }
            // The subtitle is the class title and the course title joined by a dash, for example
            // "A" and "Math" give "A-Math". It is set only when both titles are non-null, so a
            // missing one leaves the earlier subtitle state in place.
            if (viewModel.teClass?.title != null && viewModel.teCourse?.title != null) {
                mainCallbacks?.getAppBarManger()
                    ?.setSubTitleText(viewModel.teClass?.title + "-" + viewModel.teCourse?.title)
            }
        }
        (activity as? BaseActivity)?.showSearchIcon()
    }
}
