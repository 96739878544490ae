/*
 * A bottom-sheet dialog where a staff user picks a course and a rating, then sends that rating for
 * a list of selected ids in one request. It shares MyStudentsViewModel with its parent fragment,
 * which either fixes the course or supplies locally stored courses and also provides the ratings.
 * The two nullable selection fields record what has been chosen, and the send button is enabled
 * only after both are set. The request's state then drives the buttons, the dialog's dismissal and
 * the caller's callbacks.
 */
package iq.alkafeel.smartschools.ui.staff.assessment.dialog

import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.SchoolRating
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.FragmentAddStudentsRatingBinding
import iq.alkafeel.smartschools.ui.general.base.BaseBottomSheetDialog
import iq.alkafeel.smartschools.ui.staff.my_students.viewModel.MyStudentsViewModel
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.utils.toast.Toasty

/**
 * The callbacks are called only from the observer of the send request's state, so the caller
 * learns about loading, success and failure without reading the view model.
 */
@AndroidEntryPoint(BaseBottomSheetDialog::class)
class AddStudentsRatingDialogFragment(
    private val selectedData: List<Long> = emptyList(),
    val onSuccess: () -> Unit = {},
    val onLoading: () -> Unit = {},
    val onError: () -> Unit = {}
) : Hilt_AddStudentsRatingDialogFragment(R.layout.fragment_add_students_rating) {

    private val binding by viewBinding(FragmentAddStudentsRatingBinding::bind)
    // Scoped to the parent fragment, so the dialog sees the same course and data as the screen
    // that opened it; requireParentFragment throws if the dialog is not shown as a child fragment.
    private val viewModel by viewModels<MyStudentsViewModel>(ownerProducer = { requireParentFragment() })

    override val scrollView: View get() = binding.scroll

    // Null means nothing has been chosen; a click on a position whose adapter item is null stores
    // 0 instead.
    var selectionCourseItem: Long? = null
    var selectionRatingItem: Long? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so the rounded bottom-sheet
        // theme takes effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.RoundedBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (dialog as? BottomSheetDialog)?.apply {
            behavior.isDraggable = true
            behavior.isHideable = true
            behavior.isFitToContents = true
            behavior.skipCollapsed = false
            isCancelable = true
        }

        binding.ratingButtonClose.setOnClickListener {
            dismiss()
        }

        val coursesAdapter: ArrayAdapter<TeCourse> = ArrayAdapter<TeCourse>(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
        )

        val ratingAdapter: ArrayAdapter<SchoolRating> = ArrayAdapter<SchoolRating>(
            requireContext(),
            android.R.layout.simple_spinner_dropdown_item,
        )

        binding.courseAutoComplete.setAdapter(coursesAdapter)
        binding.ratingAutoComplete.setAdapter(ratingAdapter)
        binding.courseAutoComplete.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // This records the course but never enables the send button; only the click
                // listeners below do that.
                selectionCourseItem = coursesAdapter.getItem(position)?.id ?: 0
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {
                binding.sendRatingButton.isEnabled = false
            }

        }

        // Whichever dropdown is picked second enables sending, because each listener checks that
        // the other selection is already set.
        binding.courseAutoComplete.setOnItemClickListener { _, _, position, _ ->
            selectionCourseItem = coursesAdapter.getItem(position)?.id ?: 0
            if (null != selectionRatingItem) {
                binding.sendRatingButton.isEnabled = true
            }
        }
        binding.ratingAutoComplete.setOnItemClickListener { _, _, position, _ ->
            selectionRatingItem = ratingAdapter.getItem(position)?.id ?: 0
            if (null != selectionCourseItem) {
                binding.sendRatingButton.isEnabled = true
            }
        }

        // A tap on the surrounding input layout is passed to the field, so the dropdown opens.
        binding.courseInputLayout.setOnClickListener {
            binding.courseAutoComplete.performClick()
        }

        binding.rateInputLayout.setOnClickListener {
            binding.ratingAutoComplete.performClick()
        }

        // A course already chosen in the parent screen is fixed and cannot be changed here
        if (viewModel.teCourse != null) {
            selectionCourseItem = viewModel.teCourse!!.id

            binding.courseAutoComplete.setText(viewModel.teCourse!!.title, false)
            if (null != selectionRatingItem) {
                binding.sendRatingButton.isEnabled = true
            }
            // Clicks are turned off and the course adapter stays empty, so the fixed course cannot
            // be replaced.
            binding.courseInputLayout.isClickable = false
            binding.courseInputLayout.isFocusable = false
            binding.courseAutoComplete.isClickable = false

        } else {
            coursesAdapter.clear()
            // Fills the course dropdown at once with the items of the locally stored course list.
            coursesAdapter.addAll(viewModel.getLocalCoursesClassesStages().items)
            coursesAdapter.notifyDataSetChanged()
        }
        // Each emission replaces every rating in the dropdown.
        viewModel.getSchoolRatings().observe(viewLifecycleOwner) { items ->
            ratingAdapter.clear()
            ratingAdapter.addAll(items)
            ratingAdapter.notifyDataSetChanged()
        }

        binding.sendRatingButton.setOnClickListener {
            // Copying the fields into locals lets the null checks smart-cast them to Long for the
            // request.
            val itemId = selectionCourseItem
            if (itemId == null) {
                binding.courseInputLayout.error =
                    "يرجى اختيار المادة"
                return@setOnClickListener
            }
            val ratingItemId = selectionRatingItem
            if (ratingItemId == null) {
                binding.rateInputLayout.error =
                    "يرجى اختيار التقييم"
                return@setOnClickListener
            }

            viewModel.sendBulkRating(
                spyIds = selectedData,
                courseId = itemId,
                rating = ratingItemId
            ).observe(viewLifecycleOwner) { state ->
                when (state) {
                    is StatefulResponse3.Error -> {
                        // On failure both buttons come back, and the server message is shown, or a
                        // fallback text when it is null, before onError runs.
                        binding.sendRatingButton.isEnabled = true; binding.ratingButtonClose.isEnabled =
                        true
                        Toasty.error(requireContext(), state.message ?: "حصل خطأ!!").show(); onError()
                    }

                    is StatefulResponse3.Loading -> {
                        // While the request is running, both buttons are disabled, so the user can
                        // neither close the dialog nor send a second time.
                        binding.sendRatingButton.isEnabled = false; binding.ratingButtonClose.isEnabled =
                        false; onLoading()
                    }

                    is StatefulResponse3.Remote -> {
                        // On success the buttons are re-enabled, then the dialog is dismissed
                        // before onSuccess runs; any other state is ignored.
                        binding.sendRatingButton.isEnabled = true; binding.ratingButtonClose.isEnabled =
                        true
                        dismiss(); onSuccess()
                    }

                    else -> doNothing()
                }

            }
        }


    }
}
