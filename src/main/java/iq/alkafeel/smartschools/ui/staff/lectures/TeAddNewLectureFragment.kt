/*
 * Screen for creating or editing a lecture: a title, a recipient set of classes and students, an
 * optional cover image and an optional end date for student interaction. onViewCreated wires the
 * form, and getLecture fills it from viewModel.lecture whenever that LiveData emits. Submit checks
 * the input, copies the form onto the loaded or a fresh TeLecture and hands it to
 * addOrEditLecture, which follows the save through its loading, remote and error states. The
 * picked image and the end date are stored on the view model, not in the views, so the view model
 * is the state that submit reads. Upload progress arrives as EventBus events while the view
 * exists, and the host activity must supply both callback interfaces.
 */
package iq.alkafeel.smartschools.ui.staff.lectures

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.dtpicker.CmtpDateTimeDialogFragment
import com.example.dtpicker.OnDateTimePickedListener
import com.example.dtpicker.model.CmtpDate
import com.example.dtpicker.model.CmtpTime12
import com.example.dtpicker.model.CmtpTime24
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.MenuItem
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecture
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.TeFragmentAddLectureBinding
import iq.alkafeel.smartschools.domain.MainCallbacks
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.domain.staff.StaffCallbacks
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.general.choose_recipient_dialog.ChooseRecipientViewModel
import iq.alkafeel.smartschools.ui.staff.lectures.viewModel.AddLectureViewModel
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.ItemAddedEvent
import iq.alkafeel.smartschools.utils.LectureFileUploadEvent
import iq.alkafeel.smartschools.utils.ModelFileType
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.formatDateTime
import iq.alkafeel.smartschools.utils.extension.formatDateTime12
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.extension.toZonedDateTime
import iq.alkafeel.smartschools.utils.file.FileChoosingManager
import iq.alkafeel.smartschools.utils.file.FileChosenEvent
import iq.alkafeel.utils.GlideUtils
import iq.alkafeel.utils.image_handler.OpenImageView
import iq.alkafeel.utils.toast.Toasty
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint(BaseFragment::class)
class TeAddNewLectureFragment :
    Hilt_TeAddNewLectureFragment(R.layout.te_fragment_add_lecture), ReInitable {

    /**
     * Binds to the view that the fragment's constructor layout has already inflated, so it is only
     * usable between onViewCreated and onDestroyView.
     */
    val binding by viewBinding<TeFragmentAddLectureBinding>(CreateMethod.BIND)
    private val chooseRecipientViewModel by viewModels<ChooseRecipientViewModel>()
    internal val viewModel by viewModels<AddLectureViewModel>()

    /**
     * Created on first use, so the manager exists only once the image view is clicked or an
     * activity result arrives. The guard lambda lets it drop results once the fragment is detached
     * or has no view.
     */
    private val fileChoosingManager by lazy {
        FileChoosingManager(this, { isAdded && view != null }) {
            when (it) {
                is FileChosenEvent.onError -> {
                    // The error text comes from the manager as is; no fallback message is added
                    // here.
                    Toasty.error(requireContext(), it.error).show()
                }
                is FileChosenEvent.onImagePicked -> {
                    // A null file from the picker is silently ignored. The local original path
                    // fills both path slots of ModelFile, and the file is tagged LecturePage.
                    it.file?.let { chosen ->
                        viewModel.coverImage = ModelFile(
                            chosen.originalPath, chosen.displayName, chosen.mimeType,
                            chosen.id, ModelFileType.LecturePage,
                            chosen.originalPath, chosen.extension, chosen.size
                        )
                        // Parses the local path as a Uri and shows it at once, so the preview
                        // appears before any upload happens.
                        GlideUtils.loadImage(
                            Uri.parse(chosen.originalPath), binding.imageView.imageView, 0, 0, null, false
                        )
                        // Showing the delete button and hiding the hint keeps the same visible
                        // state that the delete handler reverses.
                        binding.deleteImage.visibility = View.VISIBLE
                        binding.imageHint.visibility = View.GONE
                    }
                }
                is FileChosenEvent.onCameraPicked -> {
                    // Camera results are handled exactly like gallery results, so any change to
                    // one branch should be mirrored in the other.
                    it.file?.let { chosen ->
                        viewModel.coverImage = ModelFile(
                            chosen.originalPath, chosen.displayName, chosen.mimeType,
                            chosen.id, ModelFileType.LecturePage,
                            chosen.originalPath, chosen.extension, chosen.size
                        )
                        GlideUtils.loadImage(
                            Uri.parse(chosen.originalPath), binding.imageView.imageView, 0, 0, null, false
                        )
                        binding.deleteImage.visibility = View.VISIBLE
                        binding.imageHint.visibility = View.GONE
                    }
                }
                else -> doNothing()
            }

        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the date row's visibility, enabled flag and background follow the checkbox;
        // viewModel.endDate is left as it is when the box is unchecked.
        binding.setEndDate.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.dateContainer.show()
                binding.dateTextView.isEnabled = true
                // context can be null during teardown, so the background swap is skipped then
                // rather than crashing.
                context?.let {
                    binding.dateContainer.background =
                        ContextCompat.getDrawable(it, R.drawable.te_edittext_enable)
                }
            } else {
                binding.dateContainer.gone()
                binding.dateTextView.isEnabled = false
                context?.let {
                    binding.dateContainer.background =
                        ContextCompat.getDrawable(it, R.drawable.te_edittext_disable)
                }
            }
        }

        // The observer is registered before the recipient chooser is set up, so data restored in
        // the view model repopulates the form on each new view.
        getLecture()

        // The chooser is scoped to viewModel.teClass and keeps its picks in
        // chooseRecipientViewModel, which submit reads later.
        binding.chooseClassesStudentsTextview.setup(
            chooseRecipientViewModel, viewLifecycleOwner, requireActivity(),
            childFragmentManager, true, viewModel.teClass
        )

        binding.imageView.setOnClickListener {
            fileChoosingManager.openAttachDialog(FileChoosingManager.MIME_IMAGES)
        }
        binding.setEndDateLabel.setOnClickListener {
            binding.setEndDate.toggle()
        }
        binding.dateTextView.setOnClickListener {
            // This calendar carries the chosen date into the listener; seconds and milliseconds
            // are never overwritten, so they come from the seed.
            val endDateCalendar = Calendar.getInstance()

            viewModel.endDate?.let {
                // ZonedDateTime epoch seconds are turned into milliseconds, e.g. 1700000000 s
                // becomes 1700000000000 ms.
                endDateCalendar.timeInMillis = it.toEpochSecond() * 1000
            }

            val clt = CmtpDateTimeDialogFragment.newInstance(
                true, true, title = "ايقاف تفاعل الطلاب في"
            ).apply {
                // Picking is limited to the current and the next calendar year.
                val currentYear = Calendar.getInstance().get(Calendar.YEAR)
                val nextYear =
                    Calendar.getInstance().apply { add(Calendar.YEAR, 1) }.get(Calendar.YEAR)
                setCustomYearRange(currentYear, nextYear)
                // The dialog always opens on tomorrow at the current time, even when an end date
                // is already stored.
                setInitialDateTime(
                    Calendar.getInstance().apply { add(Calendar.DATE, 1) }
                )
            }

            // The listener is attached after show(); it still fires because the callback only runs
            // on a later user action.
            clt.show(parentFragmentManager, "Datepickerdialog")

            clt.setOnDatePickedListener(object : OnDateTimePickedListener {
                override fun onDatePicked(
                    date: CmtpDate,
                    time24: CmtpTime24,
                    time12: CmtpTime12
                ) {
                    val year = date.year
                    // Calendar.MONTH is zero-based, so a picked month of 3 (March) is stored as 2.
                    val month = date.month - 1
                    val day = date.day
                    endDateCalendar.set(Calendar.YEAR, year)
                    endDateCalendar.set(Calendar.MONTH, month)
                    endDateCalendar.set(Calendar.DAY_OF_MONTH, day)
                    endDateCalendar.set(Calendar.HOUR_OF_DAY, time24.hour)
                    endDateCalendar.set(Calendar.MINUTE, time24.minute)
                    val milliseconds = endDateCalendar.timeInMillis

                    // The tag keeps the raw milliseconds next to the 12-hour display text, while
                    // the view model gets the zoned value that submit relies on.
                    binding.dateTextView.tag = milliseconds
                    binding.dateTextView.text = milliseconds.formatDateTime12()
                    viewModel.endDate = milliseconds.toZonedDateTime()
                }
            })

        }
        binding.deleteImage.setOnClickListener {
            // The flag records an explicit removal, separate from coverImage being null, so an
            // existing server image can be told apart from one that was never set.
            viewModel.deleteImage = true
            binding.imageView.imageView.setImageDrawable(null)
            viewModel.coverImage = null
            binding.deleteImage.visibility = View.GONE
            binding.imageHint.visibility = View.VISIBLE
            // Resets the same open-picker handler that onViewCreated already set.
            binding.imageView.setOnClickListener {
                fileChoosingManager.openAttachDialog(FileChoosingManager.MIME_IMAGES)
            }
        }
        binding.submit.setOnClickListener {

            // Validation runs in a fixed order and stops at the first failure: blank title, then
            // an invalid recipient choice, then a missing end date while the box is checked.
            if (binding.title.text?.trim().isNullOrBlank()) {
                activity?.let {
                    Toasty.info(it, getString(R.string.error_must_fill_all_fields)).show()
                }
                return@setOnClickListener
            }
            if (!binding.chooseClassesStudentsTextview.isChosenValid()) return@setOnClickListener

            // endDate
            if (viewModel.endDate == null && binding.setEndDate.isChecked) {
                activity?.let {
                    Toasty.info(it, "يرجى ادخال تاريخ ايقاف تفاعل الطلاب").show()
                }
                return@setOnClickListener
            }

            // An edit reuses the loaded lecture so that its id and other fields survive. A new
            // lecture starts from a default TeLecture.
            addOrEditLecture(
                (viewModel.lecture.value ?: TeLecture()).apply {
                    title = binding.title.text?.trim()?.toString()
                    // Both non-null assertions throw if the base tpy or the course is unset, so
                    // this screen must only be opened with a course and a loaded tpy.
                    tpyId = baseViewModel.tpy!!.id
                    selectedClasses = chooseRecipientViewModel.selectedClasses
                    selectedStudents = chooseRecipientViewModel.selectedStudents
                    courseId = viewModel.teCourse!!.id
                }
            )

        }
        // Registration is paired with unregister in onDestroyView, so each view lifecycle
        // registers exactly once.
        EventBus.getDefault().register(this)
    }

    private fun getLecture() {
        viewModel.lecture.observe(viewLifecycleOwner) {
            // Runs on every emission and overwrites any unsaved text in the title field.
            binding.title.setText(it.title)
            binding.chooseClassesStudentsTextview.setData(
                it.selectedClasses, it.selectedStudents
            )
            if (viewModel.endDate != null)
                binding.dateTextView.text = viewModel.endDate?.formatDateTime()
            // Setting the checkbox fires its change listener, which shows or hides the date row to
            // match.
            binding.setEndDate.isChecked = viewModel.endDate != null

            if (it.image != null) {
                binding.imageHint.visibility = View.GONE
                (binding.imageView as OpenImageView).setData(
                    activity ?: return@observe,
                    it.image.previewUrl, it.image.originalUrl,
                    0, 0, null, false, false
                ) {
                    // do nothing
                }
            } else {
                binding.deleteImage.visibility = View.GONE
                binding.imageHint.visibility = View.VISIBLE
            }

            // A positive id marks an existing lecture, so the subtitle switches to edit mode.
            if (it.id > 0) {
                mainCallbacks?.getAppBarManger()?.setSubTitleText(getString(R.string.appbar_edit_lecture))
                mainCallbacks?.getAppBarManger()?.showSubTitle()
            }


        }
    }

    private fun addOrEditLecture(lecture: TeLecture) {
        // Each submit observes a new LiveData. Disabling submit during Loading keeps a second tap
        // from starting a parallel save.
        viewModel.add(lecture).observe(viewLifecycleOwner) {
            when (it) {
                is StatefulResponse3.Remote -> {
                    binding.progressBar.visibility = View.GONE
                    binding.submit.isEnabled = true

                    // A response counts as successful only when the body's status code equals the
                    // OK constant; any other status, or a missing one, takes the error toast.
                    if (it.data.status?.statusCode == Constant.StatusCode.OK) {
                        // done
                        activity?.let { context ->
                            Toasty.success(context,getString(R.string.tos_save_done)).show()
                            // Posts the saved item tagged with TeLecturesListFragment so the list
                            // can react, then leaves the screen.
                            EventBus.getDefault().post(
                                ItemAddedEvent(
                                    TeLecturesListFragment::class.java,
                                    it.data.item
                                )
                            )
                            parentFragmentManager.popBackStack()
                        } ?: return@observe
                    } else {
                        // The server's message is preferred, with a generic save-failure text when
                        // it is absent.
                        activity?.let { context ->
                            Toasty.error(
                                context,
                                it.data.status?.message ?: getString(R.string.save_fail_check_internet)
                            ).show()
                        } ?: return@observe
                    }

                    // Not reached when the activity is gone, because the elvis return above exits
                    // first.
                    binding.uploadProgressBar.visibility = View.GONE

                }
                StatefulResponse3.Loading -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.submit.isEnabled = false
                }
                is StatefulResponse3.Error -> {
                    // As in the remote branch, a missing activity returns early, leaving the
                    // progress bar visible and submit disabled.
                    activity?.let { context ->
                        Toasty.error(
                            context,
                            it.message ?: getString(R.string.save_fail_check_internet)
                        ).show()
                    } ?: return@observe
                    binding.progressBar.visibility = View.GONE
                    binding.submit.isEnabled = true
                    binding.uploadProgressBar.visibility = View.GONE
                }
                else -> doNothing()
            }

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement both StaffCallbacks and MainCallbacks; attaching
        // anywhere else throws immediately.
        if (context is StaffCallbacks) {
            staffCallbacks = context
        } else {
            throw RuntimeException(context.javaClass.name + " must implement " + StaffCallbacks::class.java.name)
        }
        if (context is MainCallbacks) {
            mainCallbacks = context
        } else {
            throw RuntimeException(context.javaClass.name + " must implement " + MainCallbacks::class.java.name)
        }
    }

    /**
     * MAIN_ORDERED queues delivery on the main thread, so views are touched safely even when the
     * upload posts from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onUploadProgress(event: LectureFileUploadEvent) {
        binding.uploadProgressBar.visibility = View.VISIBLE
        // Progress is truncated, not rounded, e.g. 42.7 shows as 42.
        binding.uploadProgressBar.progress = event.progress.toInt()
        binding.uploadProgressBar.setText(event.progress.toInt().toString())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleanup happens in onDestroy, not onDestroyView, because the lazily created manager
        // lives as long as the fragment.
        fileChoosingManager.onFragmentDestroyed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that arrive after the fragment is detached are dropped instead of being
        // forwarded.
        if (isAdded)
            fileChoosingManager.onActivityResult(data, requestCode, resultCode)
    }

    override fun reInit() {
        // The titles are set only when the menu item with key 32 is loaded and a host exists;
        // hiding the search icon happens in every case.
        if (context != null && mainCallbacks != null && baseViewModel.sparseMenuItems[32L] != null) {

            mainCallbacks?.getAppBarManger()?.setTitleText(
                (baseViewModel.sparseMenuItems[32L] as MenuItem?)?.getName()
            )
            mainCallbacks?.getAppBarManger()
                ?.setSubTitleText(getString(R.string.appbar_add_new_lecture))
            mainCallbacks?.getAppBarManger()?.showSubTitle()

        }
        (activity as BaseActivity?)?.hideSearchIcon()
    }

    companion object {
        /**
         * The values are stored under the keys "class" and "course" and are read back elsewhere;
         * either may be null.
         */
        fun newInstance(teClass: TeClass?, teCourse: TeCourse?): TeAddNewLectureFragment {
            val args = Bundle()
            args.apply {
                putParcelable("class", teClass)
                putParcelable("course", teCourse)
            }
            val fragment = TeAddNewLectureFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Same as the other factory, but it also stores a Long under "id".
         */
        fun newInstance(
            id: Long, teClass: TeClass?,
            teCourse: TeCourse?
        ): TeAddNewLectureFragment {
            val args = Bundle()
            args.apply {
                putLong("id", id)
                putParcelable("class", teClass)
                putParcelable("course", teCourse)
            }
            val fragment = TeAddNewLectureFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
