/*
 * Shows a teacher's exams for one class and course in a list, and lets the teacher add or edit
 * exams through a bottom sheet. The list fills by handing the load lambdas and views to the
 * PaginationListener2 machinery through beginPagination. Both lambdas call viewModel.getExams().
 * The add and edit paths both open TeNewExamDialogBottomSheet with the view model's class and
 * course, then wait for a fragment result that either refreshes the list or shows an error toast.
 * reInit puts the menu title and a "class-course" subtitle into the app bar.
 */
package iq.alkafeel.smartschools.ui.staff.exams_marks

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.PopupMenu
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
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.staff.TeExam
import iq.alkafeel.smartschools.databinding.FragmentListBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.ui.staff.exams_marks.adapter.EMClassExamsAdapter
import iq.alkafeel.smartschools.ui.staff.exams_marks.dialog.TeNewExamDialogBottomSheet
import iq.alkafeel.smartschools.ui.staff.exams_marks.viewModel.TeExamsMarksViewModel
import iq.alkafeel.smartschools.utils.LinearLayoutManager
import iq.alkafeel.smartschools.utils.extension.dialogWithLottieExt
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2
import iq.alkafeel.utils.toast.Toasty
import kotlin.properties.Delegates

@AndroidEntryPoint(BaseFragment::class)
class ExamMarksExamsFragment : Hilt_ExamMarksExamsFragment(R.layout.fragment_list),
        ReInitable,
        PaginationListener2<TeExam> {


    val binding by viewBinding<FragmentListBinding>(CreateMethod.BIND)

    private val viewModel by viewModels<TeExamsMarksViewModel>()


    /**
     * Delegates.notNull throws IllegalStateException if this is read before anything assigns it.
     */
    override var loadingMore by Delegates.notNull<Boolean>()
    override var page: Long = 0
    override var paginationType = PaginationListener2.PaginationType.LAST_ID
    /**
     * This literal is used only until onViewCreated replaces it with the string resource after
     * pagination has started.
     */
    override var errorMessage: String = "حدث خطأ في جلب الامتحانات"
    override var hasSwipeToRefresh = true
    override lateinit var emptyView: EmptyView
    override lateinit var errorView: ErrorView
    @Suppress("UNCHECKED_CAST")
    override val adapter: RecyclerArrayAdapter<TeExam> get() = binding.list.adapter as RecyclerArrayAdapter<TeExam>
    /**
     * The page or last-id argument is ignored, so every load asks the view model for the same exam
     * list.
     */
    override val load: (Long) -> LiveData<StatefulResponse3<ListResponse<TeExam>>> get() = { viewModel.getExams() }
    /**
     * This matches load; it matters little here because loadMoreAvailable returns false.
     */
    override val loadMore: (Long) -> LiveData<StatefulResponse3<ListResponse<TeExam>>> get() = { viewModel.getExams() }

    override val viewCycleOwner: LifecycleOwner get() = viewLifecycleOwner
    override val recyclerView: EasyRecyclerView get() = binding.list
    override val listenerActivity: Activity get() = activity as BaseActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.list.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // The item callback gets the tapped anchor view and the exam, and opens a popup whose
            // only handled entry is edit.
            adapter = EMClassExamsAdapter(requireContext()) { anchor, _, exam ->
                PopupMenu(requireContext(), anchor).run {
                    inflate(R.menu.te_exam_popup_menu)
                    setOnMenuItemClickListener {
                        when (it?.itemId) {
                            R.id.item_edit -> {
                                val bottomSheet = TeNewExamDialogBottomSheet()
                                bottomSheet.arguments = Bundle().apply {
                                    // The `!!` throws if the view model has no class or course
                                    // yet. The keys match those written by getInstance.
                                    putParcelable("class", viewModel.teClass!!)
                                    putParcelable("course", viewModel.teCourse!!)
                                    // Adding the exam is what sets an edit apart from the fab's
                                    // create flow, which sends only class and course.
                                    putParcelable("exam", exam)
                                }
                                bottomSheet.show(childFragmentManager, "NewExamBottomSheet")
                                checkDialogResult()
                                // Returning true marks the menu click as consumed; any other item
                                // returns false.
                                true
                            }
                            else -> false
                        }
                    }
                    show()
                }
            }
        }
        // Scrolls back to the top whenever items are inserted at position 0, so a refreshed first
        // page or a prepended exam is visible.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0)
                    binding.list.layoutManager.scrollToPosition(0)
            }
        })

        adapter.setOnItemClickListener {
            // Positions outside 0 until count are dropped, so getItem and its `!!` only run for a
            // real row.
            if (it < adapter.count && it >= 0) {
                val exam = adapter.getItem(it)!!
                staffCallbacks?.onEMExamClicked(viewModel.teClass, exam)
            }
        }
        binding.fab.apply {
            show()
            setOnClickListener {
                // A permission value of 0 blocks creation: a Lottie dialog explains why, and the
                // sheet is not opened.
                if (viewModel.schoolTePermission() == 0L){
                    requireActivity().dialogWithLottieExt(
                            R.string.error_you_dont_have_school_marks_permission,
                            R.raw.lottie_no_classes
                    ) {}

                    return@setOnClickListener
                }
                val bottomSheet = TeNewExamDialogBottomSheet()
                bottomSheet.arguments = Bundle().apply {
                    putParcelable("class", viewModel.teClass!!)
                    putParcelable("course", viewModel.teCourse!!)
                }
                bottomSheet.show(childFragmentManager, "NewExamBottomSheet")
                checkDialogResult()
            }
        }
        // The view setup above must come first, because pagination reads the adapter and
        // recyclerView getters.
        beginPagination(requireContext())
        errorMessage = getString(R.string.error_failed_load_exams)

    }

    private fun checkDialogResult() {
        // Registering again under the same key replaces the earlier listener, so opening the sheet
        // repeatedly leaves one active listener. If doRefresh is true the list reloads from the
        // start; otherwise, including when the key is absent, an error toast is shown.
        childFragmentManager.setFragmentResultListener("attendanceResult", viewLifecycleOwner) { _, bundle ->
            if (bundle.getBoolean("doRefresh"))
                beginRefresh()
            else
                Toasty.error(requireContext(), "something happened").show()
        }
    }
    /**
     * No further pages are requested, so the first load is the whole list.
     */
    override fun loadMoreAvailable(): Boolean = false

    override fun reInit() {
        // Both context and mainCallbacks must be present, because the app bar is reached through
        // mainCallbacks.
        if (context != null && mainCallbacks != null) {
            // The title comes only from the menu entry keyed 35; when that entry exists, the
            // subtitle is hidden first.
            baseViewModel.sparseMenuItems[35L]?.let {
                mainCallbacks!!.appBarManger.setTitleText(it.name)
                mainCallbacks!!.appBarManger.hideSubTitle()
            }
            // The subtitle is shown again only when both titles are non-null; for example, class
            // "5A" and course "Math" give "5A-Math".
            if (viewModel.teClass?.title != null && viewModel.teCourse?.title != null)
                mainCallbacks!!.appBarManger.setSubTitleText("${viewModel.teClass?.title}" +
                        "-${viewModel.teCourse?.title}")
        }
        (activity as? BaseActivity)?.hideSearchIcon()
    }

    companion object {
        /**
         * Packs the class and course under "class" and "course", the same keys the bottom sheet
         * arguments use.
         */
        fun getInstance(teClass: TeClass, teCourse: TeCourse): ExamMarksExamsFragment {
            val fragment = ExamMarksExamsFragment()
            val bundle = Bundle()
            bundle.putParcelable("class", teClass)
            bundle.putParcelable("course", teCourse)
            fragment.arguments = bundle
            return fragment
        }
    }
}
