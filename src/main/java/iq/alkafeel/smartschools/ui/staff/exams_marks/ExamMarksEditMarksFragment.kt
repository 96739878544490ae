/*
 * Lists the students of one exam and lets a teacher edit each mark in a bottom sheet, holding
 * every edit in viewModel.marks until a single save sends them together. Tapping a row selects it,
 * fills the sheet and expands it. Edits arrive from the keyboard callbacks (onGradeChanged,
 * onClearClicked) or from the rating dropdown, and each one updates the row and the pending
 * buffer. Back, refresh and save all read that buffer, and a non-empty buffer makes back and
 * refresh ask before throwing the edits away. Changes in the sheet's state adjust the list
 * padding, show or hide the save button and trim marks that end in a dot.
 */
package iq.alkafeel.smartschools.ui.staff.exams_marks

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearSmoothScroller

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

import dagger.hilt.android.AndroidEntryPoint

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.MenuItem
import iq.alkafeel.smartschools.data.local.entities.general.SchoolMarkString
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.remote.request.staff.EditMarkRequest
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.staff.TeExam
import iq.alkafeel.smartschools.data.remote.response.staff.TeExamMark
import iq.alkafeel.smartschools.databinding.StFragmentListWithBottomSheetBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.ui.staff.exams_marks.adapter.EMClassMarksAdapter
import iq.alkafeel.smartschools.ui.staff.exams_marks.viewModel.TeExamsMarksViewModel
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.Dialogs
import iq.alkafeel.smartschools.utils.extension.dialogWithLottieExt
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.dp
import iq.alkafeel.smartschools.utils.extension.onDataChangedObserver
import iq.alkafeel.smartschools.utils.extension.toZonedDateTime
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2
import iq.alkafeel.smartschools.utils.widget.DialogsUtils
import iq.alkafeel.utils.toast.Toasty

import java.util.Calendar

import kotlinx.coroutines.launch

/**
 * Acts as the PaginationListener2 host, supplying the list, views and loaders its helpers use, and
 * as the keyboard's listener for mark edits.
 */
@AndroidEntryPoint(BaseFragment::class)
class ExamMarksEditMarksFragment :
    Hilt_ExamMarksEditMarksFragment(R.layout.st_fragment_list_with_bottom_sheet),
    ReInitable, PaginationListener2<TeExamMark>,
    ExamMarksKeyboard.OnGradeChangedListener {

    val binding by viewBinding<StFragmentListWithBottomSheetBinding>(CreateMethod.BIND)

    private val viewModel: TeExamsMarksViewModel by viewModels()

    override lateinit var adapter: RecyclerArrayAdapter<TeExamMark>

    /**
     * One scroller is reused for every programmatic scroll, so targetPosition must be set before
     * each startSmoothScroll call; lazy defers creation until context is available.
     */
    internal val smoothScroller by lazy {
        object : LinearSmoothScroller(context) {}
    }

    override var paginationType: PaginationListener2.PaginationType = PaginationListener2.PaginationType.LAST_ID

    override var errorMessage: String = "حدثت مشكلة في جلب الدرجات"

    override var loadingMore: Boolean = false

    override var hasSwipeToRefresh: Boolean = true

    /**
     * The page argument is ignored here; every load asks the view model for the full student list.
     */
    override val load: (page: Long) -> LiveData<StatefulResponse3<ListResponse<TeExamMark>>>
        get() = {
            viewModel.getStudents()
        }
    /**
     * Same request as load, so a second page would repeat the same data.
     */
    override val loadMore: (page: Long) -> LiveData<StatefulResponse3<ListResponse<TeExamMark>>>
        get() = {
            viewModel.getStudents()
        }

    override var page: Long = 0

    override lateinit var emptyView: EmptyView

    override lateinit var errorView: ErrorView

    /**
     * Always false, because getStudents returns the whole class in one response.
     */
    override fun loadMoreAvailable(): Boolean = false

    override val viewCycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    override val recyclerView: EasyRecyclerView
        get() = binding.list

    override val listenerActivity: Activity
        get() = activity as BaseActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs setup only while attached; if the view model has no exam, the return below leaves
        // onViewCreated early, before the adapter, sheet and search are set up.
        context?.let {
            binding.list.itemAnimator = null
            adapter = EMClassMarksAdapter(
                requireContext(),
                viewModel.exam ?: return
            ) { t, position ->
                if (viewModel.schoolTePermission() == 0L) {
                    requireActivity().dialogWithLottieExt(
                            emptyText = R.string.error_you_dont_have_school_marks_permission,
                            emptyIconLottie = R.raw.lottie_no_classes,
                            onDialogDismissClicked = {}
                    )
                } else {
                    onAdapterItemClick(t, position)
                }
            }.apply {
                onDataChangedObserver(0, binding.list.recyclerView)
            }
            // The back callback is registered against the view lifecycle and starts disabled; it
            // is enabled once an edit is made, so a plain back press is not intercepted.
            mainCallbacks?.addOnBackPressedCallback(viewLifecycleOwner, onBackPressedCallback)
            binding.list.adapter = adapter
            // The keyboard gets the exam's maximum degree as its limit, or 0.0 when the exam or
            // maxDegree is missing.
            binding.studentGradeView.setupExamMarksKeyboard(
                requireContext(),
                viewModel.exam?.maxDegree?.toDouble() ?: 0.0,
                listener = this,
                adapter
            )
            // The sheet starts hidden, so nothing is shown until a row is tapped; the callback
            // added here is removed in onDestroyView.
            bottomBehavior = BottomSheetBehavior.from(binding.bottomMarkLayout).apply {
                state = BottomSheetBehavior.STATE_HIDDEN
                addBottomSheetCallback(bottomSheetCallBack)
            }
            binding.btnSaveAll.setOnClickListener {
                save()
            }
            // Rating exams use the dropdown built in setRatingMarksType; every other markType uses
            // the numeric keyboard bound to the adapter.
            when (viewModel.exam?.markType) {
                // rating marks
                1 -> {
                    setRatingMarksType()
                }
                else -> {
                    binding.studentGradeView.listenToKeyboard(adapter)
                }
            }
            binding.search.apply {
                // Search filters through viewModel.searchFilter. Closing it restores the full
                // cached list, but only when that cache is non-empty; otherwise the current rows
                // stay.
                setLocalSearchListener(
                    searchContainer = searchContainer,
                    searchBox = searchBox,
                    searchCancel = searchCancel,
                    recyclerView = binding.list,
                    adapter = adapter,
                    searchFilter = viewModel::searchFilter,
                    refreshAction = {
                        if (viewModel.returnWholeData().isNotEmpty()) {
                            adapter.clear()
                            adapter.addAll(viewModel.returnWholeData())
                        }
                    },
                    searchHint = "البحث عن طالب"
                )
            }
            // Starts the first load only after the adapter, sheet and search are wired.
            beginPagination(it)
        }
    }

    /**
     * The row is found from adapter.selectedPosition, not from the mark passed in. The payload
     * notify rebinds just that row, and addOrUpdateMarks records the edit in the pending buffer.
     */
    override fun onGradeChanged(selectedTeExamMark: TeExamMark, isSmoothScroll: Boolean) {
        adapter.selectedPosition.let { position ->
            if (isSmoothScroll) {
                smoothScroller.targetPosition = position
                binding.list.layoutManager.startSmoothScroll(smoothScroller)
            }
            adapter.notifyItemChanged(position, selectedTeExamMark)
            viewModel.addOrUpdateMarks(selectedTeExamMark)
        }
    }

    /**
     * A cleared mark counts as an edit, so the back callback is enabled and leaving will ask for
     * confirmation.
     */
    override fun onClearClicked(selectedTeExamMark: TeExamMark) {
        adapter.notifyItemChanged(adapter.selectedPosition, selectedTeExamMark)
        viewModel.addOrUpdateMarks(selectedTeExamMark)
        onBackPressedCallback.isEnabled = true
    }

    /**
     * Lets the keyboard turn back interception on or off directly.
     */
    override fun onBackPressed(isBackPressed: Boolean) {
        onBackPressedCallback.isEnabled = isBackPressed
    }

    private val onBackPressedCallback =
        object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                // Back first closes an expanded sheet. Only with the sheet closed and edits
                // pending does it ask before discarding them.
                if (bottomBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomBehavior.state =
                        (BottomSheetBehavior.STATE_HIDDEN)
                } else if (viewModel.marks.isNotEmpty()) {
                    DialogsUtils.confirm(
                        requireActivity(),
                        getString(R.string.dialog_return_to_prev_page),
                        "هل تريد العودة للواجهة السابقة؟\nسيتم الغاء جميع التغييرات.",
                        confirmDialogListener = object : Dialogs.ConfirmDialogListener {
                            override fun onYes() {
                                // Disabling the callback before calling onBackPressed sends that
                                // second press to the next handler instead of back into this one,
                                // which would reopen the dialog.
                                isEnabled = false
                                activity?.onBackPressed()
                            }

                            override fun onNo() {
                                doNothing()
                            }
                        },
                        yesText = getString(R.string.dialog_return),
                        noText = getString(R.string.dialog_stay)
                    ).show()
                }
            }

        }

    private fun onAdapterItemClick(mark: TeExamMark, position: Int) {
        // Before the selection moves, the previously selected mark is trimmed so a trailing dot is
        // not left on it.
        if (adapter.selectedPosition != -1)
            checkWrongDot()

        // Ignores positions outside the adapter's rows, such as -1.
        if (position < adapter.count && position >= 0) {
            adapter.selectedPosition = position

            smoothScroller.targetPosition = position
            showViewsOfMarkType()
            // Runs again after selectedPosition has changed, so the newly selected mark is trimmed
            // as well.
            checkWrongDot()
            binding.list.layoutManager.startSmoothScroll(smoothScroller)

            // Exactly one row carries isItemSelected; every flag is cleared, so a full
            // notifyDataSetChanged is needed to redraw them all.
            adapter.allData.forEach {
                it.isItemSelected = false
            }
            mark.isItemSelected = true
            adapter.notifyDataSetChanged()
            binding.studentGradeView.keyboardBinding.txtName.text =
                "درجة الطالب / " + mark.fullName
            binding.studentGradeView.keyboardBinding.edtNote.setText(mark.examMark?.note)

            // For rating exams, the dropdown text is set to the tier whose range contains the
            // current value.
            viewModel.exam?.let {
                if (it.markType == 1) {
                    (adapter as? EMClassMarksAdapter)?.let { marksAdapter ->
                        binding.studentGradeView.keyboardBinding.edtMarkRating.editText.let {
                            it as AutoCompleteTextView
                        }.apply {
                            // The false argument sets the text without filtering, so the dropdown
                            // does not pop open.
                            setText(
                                when {
                                    // Tiers are tested from index 5 down to 0 and the first range
                                    // containing the value wins, so on overlapping bounds the
                                    // higher index is chosen. A missing value counts as 0 for
                                    // tiers 5 to 1 but as -1 for tier 0. For example, a markValue
                                    // of 75.0 becomes "75.0" and then 75f; if tier 4 spans 70 to
                                    // 85 and tier 5 does not include 75, the text shown is tier
                                    // 4's. This reads indices 0 to 5, so markStrings must hold at
                                    // least six entries.
                                    marksAdapter.markStrings[5].let { m ->
                                        val value = mark.examMark?.markValue?.toString()?.toFloat() ?: 0f
                                        m.min <= value && value <= m.max
                                    } -> {
                                        marksAdapter.markStrings[5].string
                                    }
                                    marksAdapter.markStrings[4].let { m ->
                                        val value = mark.examMark?.markValue?.toString()?.toFloat() ?: 0f
                                        m.min <= value && value <= m.max
                                    } -> {
                                        marksAdapter.markStrings[4].string
                                    }
                                    marksAdapter.markStrings[3].let { m ->
                                        val value = mark.examMark?.markValue?.toString()?.toFloat() ?: 0f
                                        m.min <= value && value <= m.max
                                    } -> {
                                        marksAdapter.markStrings[3].string
                                    }
                                    marksAdapter.markStrings[2].let { m ->
                                        val value = mark.examMark?.markValue?.toString()?.toFloat() ?: 0f
                                        m.min <= value && value <= m.max
                                    } -> {
                                        marksAdapter.markStrings[2].string
                                    }
                                    marksAdapter.markStrings[1].let { m ->
                                        val value = mark.examMark?.markValue?.toString()?.toFloat() ?: 0f
                                        m.min <= value && value <= m.max
                                    } -> {
                                        marksAdapter.markStrings[1].string
                                    }
                                    marksAdapter.markStrings[0].let { m ->
                                        val value = mark.examMark?.markValue?.toString()?.toFloat() ?: -1f
                                        m.min <= value && value <= m.max
                                    } -> {
                                        marksAdapter.markStrings[0].string
                                    }
                                    else -> ""
                                }, false
                            )
                        }
                    }
                }
            }
            // Expanding fires the STATE_EXPANDED branch of the sheet callback, which pads the
            // list, scrolls to this row and hides the save button.
            bottomBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private lateinit var bottomBehavior: BottomSheetBehavior<FrameLayout>
    /**
     * Held lazily as one instance so the object passed to addBottomSheetCallback is the same one
     * later passed to removeBottomSheetCallback.
     */
    private val bottomSheetCallBack by lazy {
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // DRAGGING
                    1 -> {
                        // While dragging, the bottom padding is removed so the list is not left
                        // with a gap under a moving sheet.
                        binding.list.setPadding(
                            binding.list.paddingLeft,
                            binding.list.paddingTop,
                            binding.list.paddingRight,
                            0.dp.toInt()
                        )
                    }
                    // EXPANDED
                    3 -> {
                        // When expanded, the list is padded by the sheet's height so the selected
                        // row can scroll above the sheet, and the scroll is started only after
                        // that padding is in place.
                        binding.list.setPadding(
                            binding.list.paddingLeft,
                            binding.list.paddingTop,
                            binding.list.paddingRight,
                            binding.bottomMarkLayout.height
                        )
                        smoothScroller.targetPosition = adapter.selectedPosition
                        binding.list.layoutManager.startSmoothScroll(smoothScroller)
                        binding.btnSaveAll.hide()
                    }
                    // HIDDEN
                    5 -> {
                        binding.list.setPadding(
                            binding.list.paddingLeft,
                            binding.list.paddingTop,
                            binding.list.paddingRight,
                            0.dp.toInt()
                        )

                        // When hidden, the save button returns only if some row is marked changed;
                        // the selected mark is then trimmed of any trailing dot.
                        if (adapter.allData.any { it.isChanged }) {
                            binding.btnSaveAll.show()
                        }
                        checkWrongDot()
                    }
                    else -> doNothing()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                doNothing()
            }
        }
    }

    /**
     * Sends every pending mark in one request and does nothing when the buffer is empty. An exam
     * without an id sends -1.
     */
    private fun save() {
        lifecycleScope.launch {
            if (viewModel.marks.isNotEmpty()) {
                // Each save observes a new LiveData: Loading disables the button to prevent a
                // double submit, and the Remote and Error results turn it back on.
                viewModel.updateMarks(EditMarkRequest(viewModel.exam?.id ?: -1, viewModel.marks))
                    .observe(viewLifecycleOwner) {
                        it?.let {
                            when (it) {
                                is StatefulResponse3.Remote -> {
                                    if (it.data.status?.statusCode == Constant.StatusCode.OK) {
                                        // If the activity is gone, the observer returns before
                                        // clearing anything, so the pending marks are kept.
                                        activity?.let { activity ->
                                            Toasty.success(
                                                activity,
                                                getString(R.string.tos_save_done)
                                            ).show()
                                        } ?: return@observe
                                        viewModel.marks.clear()
                                        adapter.clearSelection()
                                        onBackPressedCallback.isEnabled = false
                                        // The buffer was cleared just above, so this refresh skips
                                        // the discard dialog and reloads immediately.
                                        beginRefresh()
                                        binding.btnSaveAll.hide()
                                        binding.btnSaveAll.isEnabled = true
                                    } else {
                                        // Shows the server's status message, or a generic failure
                                        // text when it has none; the pending marks are kept so the
                                        // user can retry.
                                        activity?.let { activity ->
                                            Toasty.error(
                                                activity,
                                                it.data?.status?.message
                                                    ?: getString(R.string.save_fail_check_internet)
                                            ).show()
                                        } ?: return@observe
                                        binding.btnSaveAll.isEnabled = true
                                    }
                                }
                                is StatefulResponse3.Loading -> {
                                    binding.btnSaveAll.isEnabled = false
                                }
                                is StatefulResponse3.Error -> {
                                    binding.btnSaveAll.isEnabled = true
                                    activity?.let { activity ->
                                        Toasty.error(
                                            activity,
                                            it.message ?: getString(R.string.save_fail_check_internet)
                                        ).show()
                                    } ?: return@observe
                                }
                                else -> doNothing()
                            }
                        }
                    }
            }
        }
    }

    private fun showViewsOfMarkType() {
        // Switches the keyboard between its rating and numeric layouts using the exam's markType,
        // which may be null.
        binding.studentGradeView.showViewsOfMarkType(viewModel.exam?.markType)
    }

    private fun setRatingMarksType() {
        // One ArrayAdapter feeds the dropdown. Each time getMarkStrings emits, the list is
        // replaced and also copied to EMClassMarksAdapter.markStrings, which onAdapterItemClick
        // reads by index.
        ArrayAdapter<SchoolMarkString>(requireContext(), R.layout.te_spinner_list_item).apply {
            viewModel.getMarkStrings().observe(viewLifecycleOwner) {
                it.get()?.let { marksStrings ->
                    clear()
                    addAll(marksStrings)
                    notifyDataSetChanged()
                    (adapter as? EMClassMarksAdapter)?.markStrings = marksStrings
                }
            }
            binding.studentGradeView.keyboardBinding.edtMarkRating.editText.let {
                it as AutoCompleteTextView
            }.setAdapter(this)
            // The end icon is hidden, so the list opens only from the field itself.
            binding.studentGradeView.keyboardBinding.edtMarkRating.isEndIconVisible =
                false
            binding.studentGradeView.keyboardBinding.edtMarkRating.editText.let {
                it as AutoCompleteTextView
            }.onItemClickListener =
                AdapterView.OnItemClickListener { _, _, position, _ ->
                    if (position < count && position >= 0) {
                        if (!isEmpty) {
                            getItem(position)?.let { markString ->
                                val item = adapter.getItem(adapter.selectedPosition)
                                // A chosen tier stores its midpoint. For example, min 50 and max
                                // 100 give 75.0, saved as mark "75.0"; checkWrongDot later trims
                                // that to "75" when the sheet hides or another row is selected.
                                item?.examMark?.markValue = (markString.min + markString.max) / 2.0
                                item?.examMark?.mark = ((markString.min + markString.max) / 2.0).toString()
                                item?.isChanged = true
                                // The edit time comes from the device clock at the moment of
                                // selection.
                                item?.examMark?.updatedAt =
                                    Calendar.getInstance().timeInMillis.toZonedDateTime()
                                viewModel.addOrUpdateMarks(item)
                                adapter.notifyItemChanged(adapter.selectedPosition, item)
                                onBackPressedCallback.isEnabled = true
                            }
                        }
                    }
                }
        }
    }

    /**
     * Trims the selected mark when its text ends in "." or ".0": "7." becomes "7" and "12.0"
     * becomes "12", with markValue set to 7.0 or 12.0. "12.50" does not match and is left as it
     * is. A trimmed mark is always flagged changed and recorded in the buffer, even when its value
     * is unchanged.
     */
    fun checkWrongDot() {
        (adapter.selected as TeExamMark?)?.takeIf {
            it.examMark?.mark?.endsWith(".") == true ||
                it.examMark?.mark?.endsWith(".0") == true
        }?.let {
            it.examMark?.mark = it.examMark?.mark?.split('.')?.get(0)
            it.examMark?.markValue = it.examMark?.mark?.split('.')?.get(0)?.toDouble() ?: 0.0
            it.isChanged = true
            adapter.notifyItemChanged(adapter.selectedPosition, it)
            viewModel.addOrUpdateMarks(it)
        }
    }

    /**
     * Does nothing while detached. When the menu entry stored under key 35 exists, its name
     * becomes the title; the subtitle is then set to the exam name either way.
     */
    override fun reInit() {
        if (context == null || mainCallbacks == null) return
        if (baseViewModel.sparseMenuItems[35] != null) {
            mainCallbacks?.appBarManger?.setTitleText(
                (baseViewModel.sparseMenuItems[35] as MenuItem?)?.name
            )
            mainCallbacks?.appBarManger?.hideSubTitle()
        }
        mainCallbacks?.appBarManger?.setSubTitleText(viewModel.exam?.name)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with addBottomSheetCallback in onViewCreated, so state changes no longer reach
        // this fragment's binding once its view is destroyed.
        bottomBehavior.removeBottomSheetCallback(bottomSheetCallBack)
    }

    /**
     * Replaces the pagination refresh so pending edits need confirmation before a reload wipes
     * them; answering yes empties the buffer first.
     */
    override fun beginRefresh() {
        if (viewModel.marks.isNotEmpty())
            DialogsUtils.confirm(
                requireActivity(),
                "اعادة تحميل البيانات",
                "هل تريد اعادة تحميل البيانات؟\nسيتم الغاء جميع التغييرات.",
                confirmDialogListener = object : Dialogs.ConfirmDialogListener {
                    override fun onYes() {
                        viewModel.marks.clear()
                        doRefresh()
                    }

                    override fun onNo() {
                        // A swipe-to-refresh has already started the spinner, so declining must
                        // stop it by hand.
                        binding.list.setRefreshing(false)
                    }
                }).show()
        else
            doRefresh()
    }

    private fun doRefresh() {
        // Calls the interface's own beginRefresh directly; calling beginRefresh here would run
        // this class's override again and reopen the dialog.
        super<PaginationListener2>.beginRefresh()
    }

    companion object {
        /**
         * Packs the class and exam as parcelable arguments under the keys "class" and "exam".
         */
        fun getInstance(teClass: TeClass, exam: TeExam): ExamMarksEditMarksFragment {
            return ExamMarksEditMarksFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("class", teClass)
                    putParcelable("exam", exam)
                }
            }
        }
    }
}
