/*
 * Shows a bottom-sheet dialog where a staff member adds or edits one student's rating by picking a
 * course, picking a school rating and typing a note. Each dropdown stores the id of the chosen
 * item in its view tag. The confirm button checks both tags and parses them before passing them to
 * the view model's send or update call. Each call returns a LiveData of StatefulResponse3 states,
 * which toggles the progress bar and buttons and, on success, posts the "addRatingSucceeded"
 * fragment result and closes the dialog. The companion factories put the student name, class,
 * course, spyId and, when editing, the existing rating into the arguments.
 */
package iq.alkafeel.smartschools.ui.staff.assessment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.SchoolRating
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeRating
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.FragmentAddRatingDialogBinding
import iq.alkafeel.smartschools.ui.staff.my_students.viewModel.TeStudentRatingDialogViewModel
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.utils.toast.Toasty

@AndroidEntryPoint(DialogFragment::class)
class AddRatingDialogFragment : Hilt_AddRatingDialogFragment() {
    /**
     * The binding is inflated on first access, which happens in onCreateView, so every later use
     * in the fragment shares that one view tree.
     */
    private val binding: FragmentAddRatingDialogBinding by viewBinding(CreateMethod.INFLATE)
    private val viewModel: TeStudentRatingDialogViewModel by viewModels()

    /**
     * The settings apply only when the dialog really is a BottomSheetDialog. The sheet opens fully
     * expanded, can be dragged and can be swiped away. Because skipCollapsed is false, a downward
     * drag can stop at the collapsed height instead of hiding the sheet at once.
     */
    private fun changeBehavior() {
        val dialog = dialog
        if (dialog is BottomSheetDialog) {
            dialog.behavior.isDraggable = true
            dialog.behavior.isHideable = true
            dialog.behavior.isFitToContents = true
            dialog.behavior.skipCollapsed = false
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme has to be set before the dialog is built, so it is done in onCreate and not in
        // the view callbacks.
        setStyle(STYLE_NORMAL, R.style.RoundedBottomSheetDialogTheme)

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Returning the lazily inflated root here is what first creates the binding.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog exists by this point, so its behavior can be changed.
        changeBehavior()

        binding.studentName.setText(viewModel.studentName)
        binding.edtRatingBy.isEndIconVisible = false
        binding.edtRatingStrings.isEndIconVisible = false
        binding.cancel.setOnClickListener {
            dismiss()
        }


        // Initialize the adapter with options
        val dataAdapter = ArrayAdapter(
            requireContext(),
            R.layout.te_spinner_list_item,
            viewModel.getLocalCoursesClassesStages().items
        )

        // Items come from the view model's local course list, and each has an id that becomes the
        // field's tag when it is picked.
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.studentRatingBy.setAdapter(dataAdapter)
        // Both this listener and the click listener below write the same tag, so the tag holds the
        // picked course id however the choice is made.
        binding.studentRatingBy.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?, position: Int, id: Long

                ) {
                    binding.studentRatingBy.tag = dataAdapter.getItem(position)?.id
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}

            }
        // For a dropdown-style text field, a tap on a list entry reports through the item click
        // listener. This listener therefore does the real work when the user taps a course.
        binding.studentRatingBy.setOnItemClickListener { adapterView, view, i, l ->
            binding.studentRatingBy.tag = dataAdapter.getItem(i)?.id
        }

        binding.edtRatingBy.setOnClickListener {

            // A tap on the surrounding layout is passed on to the dropdown, so the whole field
            // opens the list.
            binding.studentRatingBy.performClick()
        }

        // The rating adapter starts empty and is filled only when the school ratings LiveData
        // emits.
        val ratingAdapter = ArrayAdapter<SchoolRating>(
            requireContext(),
            R.layout.te_spinner_list_item

        )
        ratingAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.studentRatingStrings.setAdapter(ratingAdapter)
        binding.studentRatingStrings.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?, position: Int, id: Long

                ) {
                    binding.studentRatingStrings.tag = ratingAdapter.getItem(position)?.id
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}

            }
        binding.studentRatingStrings.setOnItemClickListener { adapterView, view, i, l ->
            binding.studentRatingStrings.tag = ratingAdapter.getItem(i)?.id
        }

        binding.edtRatingStrings.setOnClickListener {

            binding.studentRatingStrings.performClick()
        }

        viewModel.getSchoolRatings().observe(viewLifecycleOwner) {
            // The list is cleared before adding, so a second emission replaces the items instead
            // of appending duplicates.
            ratingAdapter.clear()
            ratingAdapter.addAll(it)
            ratingAdapter.notifyDataSetChanged()
        }


        // A non-null rating means edit mode, and the fields are prefilled from it. The title
        // changes to an edit heading.
        if (viewModel.rating != null) {
            binding.titleStudentName.setText("تعديل تقييم للطالب")
            binding.studentRatingBy.tag = viewModel.rating?.course?.id
            // Passing false sets the text without filtering, so the dropdown still shows every
            // course, not only those matching the prefilled title.
            binding.studentRatingBy.setText(viewModel.rating?.course?.title, false)
            // In edit mode this tag holds the rating's value, while a fresh pick stores a
            // SchoolRating id. Both are later parsed the same way with toString().toInt().
            binding.studentRatingStrings.tag = viewModel.rating?.value
            binding.studentRatingStrings.setText(viewModel.rating?.rating, false)

            binding.ratingNote.setText(viewModel.rating?.note)


        }


        binding.yes.setOnClickListener {
            // The rating is checked before the course, so if both are empty only the rating
            // message appears.
            if (binding.studentRatingStrings.tag == null) {
                Toasty.error(requireContext(), "يرجى ادخال التقييم").show()
                return@setOnClickListener
            }
            if (binding.studentRatingBy.tag == null) {

                Toasty.error(requireContext(), "يرجى ادخال نوع التقييم").show()
                return@setOnClickListener
            }
            // A rating with id -1 has not been saved yet, so it is sent as new
            if (viewModel.rating == null || viewModel.rating?.id == -1L) {
                sendRating()

            } else {
                // Any other id means the rating is already saved, so it is updated instead of sent
                // again.
                updateRating()

            }




        }

        // A permission of 0 disables the confirm button and the input fields, and the button text
        // shows the missing-permission message.
        if (viewModel.schoolTePermission() == 0L){
            binding.yes.setText(ContextCompat.getString(requireContext(), R.string.error_you_dont_have_school_rating_permission))
            binding.yes.isEnabled = false
            binding.ratingNote.isEnabled = false
            binding.edtRatingBy.isEnabled = false
            binding.edtRatingBy.isClickable = false
            binding.studentRatingStrings.isEnabled = false
            binding.studentRatingStrings.isClickable = false

        }


    }

    /**
     * The rating tag is parsed as Int and the course tag as Long; for example, a tag of 7 becomes
     * "7" and then 7. A null note becomes an empty string.
     */
    private fun sendRating() {
        viewModel.sendRating(
            binding.studentRatingStrings.tag.toString().toInt(),
            binding.studentRatingBy.tag.toString().toLong(),
            binding.ratingNote.text?.toString().orEmpty()
        ).observe(viewLifecycleOwner) { rec ->
            when (rec) {
                is StatefulResponse3.Remote -> {
                    // The spinner is hidden and the buttons are re-enabled before the status is
                    // checked, so the dialog can be used again whatever the result.
                    binding.progressBarLoading.isVisible = false
                    binding.yes.isEnabled = true
                    binding.cancel.isEnabled = true
                    if (rec.data.status?.statusCode == Constant.StatusCode.OK) {
                        // If the fragment has no activity, the success toast, the fragment result
                        // and the dismiss are all skipped.
                        val activity = activity ?: return@observe
                        Toasty.success(
                            activity,
                            getString(R.string.tos_save_done)
                        ).show()

                        // The empty bundle only signals success; the parent listening for
                        // "addRatingSucceeded" gets no data with it.
                        parentFragmentManager.setFragmentResult(
                            "addRatingSucceeded", bundleOf()
                        )
                        dismiss()


                    } else {
                        binding.progressBarLoading.isVisible = false
                        binding.yes.isEnabled = true
                        binding.cancel.isEnabled = true
                        val activity = activity ?: return@observe
                        Toasty.error(
                            activity,
                            rec.data.status?.message
                                ?: getString(R.string.save_fail_check_internet)
                        ).show()
                    }
                }
                is StatefulResponse3.Loading -> {
                    // Both buttons stay disabled while the request is running, so a second tap
                    // cannot send the rating twice.
                    binding.yes.isEnabled = false
                    binding.cancel.isEnabled = false
                    binding.progressBarLoading.isVisible = true
                }
                is StatefulResponse3.Error -> {
                    // The error message from the response is shown when present; otherwise a
                    // generic save failure string is used.
                    binding.progressBarLoading.isVisible = false
                    binding.yes.isEnabled = true
                    binding.cancel.isEnabled = true
                    val activity = activity ?: return@observe
                    Toasty.error(
                        activity,
                        rec.message ?: getString(R.string.save_fail_check_internet)
                    ).show()
                }
                else -> {}
            }
        }
    }

    /**
     * Works the same way as sendRating but calls the update method and uses the update success and
     * failure strings.
     */
    private fun updateRating() {
        viewModel.updateStudentRating(
            binding.studentRatingStrings.tag.toString().toInt(),
            binding.studentRatingBy.tag.toString().toLong(),
            binding.ratingNote.text?.toString().orEmpty()
        ).observe(viewLifecycleOwner) { rec ->
            when (rec) {
                is StatefulResponse3.Remote -> {
                    binding.progressBarLoading.isVisible = false
                    binding.yes.isEnabled = true
                    binding.cancel.isEnabled = true
                    if (rec.data.status?.statusCode == Constant.StatusCode.OK) {
                        val activity = activity ?: return@observe
                        Toasty.success(
                            activity,
                            getString(R.string.tos_update_done)
                        ).show()

                        parentFragmentManager.setFragmentResult(
                            "addRatingSucceeded", bundleOf()
                        )
                        dismiss()


                    } else {
                        // The gone() and show() extensions take the place of the isVisible writes
                        // used in sendRating.
                        binding.progressBarLoading.gone()
                        binding.yes.isEnabled = true
                        binding.cancel.isEnabled = true
                        val activity = activity ?: return@observe
                        Toasty.error(
                            activity,
                            rec.data.status?.message
                                ?: getString(R.string.update_fail_check_internet)
                        ).show()
                    }

                }
                is StatefulResponse3.Loading -> {
                    binding.yes.isEnabled = false
                    binding.cancel.isEnabled = false
                    binding.progressBarLoading.show()
                }
                is StatefulResponse3.Error -> {
                    binding.progressBarLoading.gone()
                    binding.yes.isEnabled = true
                    binding.cancel.isEnabled = true
                    val activity = activity ?: return@observe
                    Toasty.error(
                        activity,
                        rec.message ?: getString(R.string.update_fail_check_internet)
                    ).show()
                }
                else -> {}
            }
        }
    }


    companion object {
        /**
         * Builds the dialog for a new rating, with no "rating" or "course" entries in the
         * arguments.
         */
        @JvmStatic
        fun newInstance(
            teClass: TeClass?, spyId: Long,
            fullName: String,
            teCourse: Long
        ) = AddRatingDialogFragment().apply {
            // The fragment code does not read these arguments itself. The keys are the only data
            // the factory hands over.
            arguments = bundleOf().apply {
                putParcelable("class", teClass)
                putString("studentName", fullName)
                putLong("courseId", teCourse)
                putLong("spyId", spyId)
            }
        }

        /**
         * Builds the dialog for editing. It also stores the existing rating and that rating's
         * course, and fullName may be null.
         */
        @JvmStatic
        fun newInstance(
            teRating: TeRating,
            spyId: Long,
            fullName: String? = null,
            teClass: TeClass?,
            courseId: Long
        ) = AddRatingDialogFragment().apply {
            arguments = bundleOf().apply {
                putString("studentName", fullName)

                putParcelable("class", teClass)
                putParcelable("course", teRating.course)
                putLong("courseId", courseId)
                putLong("spyId", spyId)
                // The whole TeRating is stored as a Parcelable, so it must stay parcelable for
                // this factory to work.
                putParcelable("rating", teRating)
            }
        }
    }
}
