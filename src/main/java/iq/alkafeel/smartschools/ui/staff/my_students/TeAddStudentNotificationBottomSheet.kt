/*
 * Shows a bottom-sheet dialog where staff write a notification to one student, pick an alert type
 * allowed by their permissions, attach files, and send it through SendNotificationViewModel. Files
 * chosen through FileChoosingManager go into filesAdapter, and NotificationImageUploadEvent
 * messages arriving on EventBus then update each item's upload progress. The alert-type field's
 * tag holds the chosen AlertType, and the send click checks it before sending. On a successful
 * response the sheet posts the "stAlertResult" fragment result with doRefresh set to true, then
 * dismisses itself.
 */
package iq.alkafeel.smartschools.ui.staff.my_students

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.BottomSheetTeAddStudentNotificationBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.staff.alerts.adapter.AddImageAdapterFooterView
import iq.alkafeel.smartschools.ui.staff.alerts.adapter.NewNotificationImageAdapter
import iq.alkafeel.smartschools.ui.staff.alerts.view_model.SendNotificationViewModel
import iq.alkafeel.smartschools.utils.AlertType
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.ModelFileType
import iq.alkafeel.smartschools.utils.NotificationImageUploadEvent
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.toModelFile
import iq.alkafeel.smartschools.utils.file.FileChoosingManager
import iq.alkafeel.smartschools.utils.file.FileChosenEvent
import iq.alkafeel.utils.toast.Toasty
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class TeAddStudentNotificationBottomSheet :
    Hilt_TeAddStudentNotificationBottomSheet(R.layout.bottom_sheet_te_add_student_notification) ,
    ReInitable {
    /**
     * Binds the view that the Hilt base class inflates from the layout passed to its constructor.
     */
    val binding by viewBinding<BottomSheetTeAddStudentNotificationBinding>(CreateMethod.BIND)
    private val viewModel by viewModels<SendNotificationViewModel>()
    private lateinit var filesAdapter: NewNotificationImageAdapter


    /**
     * Created lazily, on first use, when the adapter footer is built in onViewCreated, so
     * filesAdapter already exists when the callback runs. A null event, or one with neither files
     * nor file, ends the callback early. A single file is wrapped in a one-item list. Each file is
     * tagged with the view model's selected notification id and the session school's scId.
     */
    private val fileChoosingManager: FileChoosingManager by lazy {

        FileChoosingManager(this, checkViewState = { isAdded && view != null }, fileChosenEvent = {
            it ?: return@FileChoosingManager

            val files = it.files ?: listOf(it.file ?: return@FileChoosingManager)
            val list = files.map { f ->
                f.toModelFile(
                    it.fileType,
                    viewModel.selectedNotificationId,
                    ModelFileType.Notification,
                    scId = viewModel.session.school.scId
                )
            }
            filesAdapter.urls.addAll(list)

            if (it is FileChosenEvent.onError) {
                // On an error event the converted files have already gone into urls but are not
                // added as adapter items; the toast is skipped if the fragment has no context.
                Toasty.error(context ?: return@FileChoosingManager, it.error)
                    .show()
            } else {
                filesAdapter.addAll(list)
            }

        })
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the rounded theme applies when the dialog is created.
        setStyle(STYLE_NORMAL, R.style.RoundedBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the dialog exists, so the sheet opens fully expanded instead of collapsed.
        changeBehavior()
        binding.studentName.setText("${
            ContextCompat.getString(
                requireContext(),
                R.string.text_add_notification_to_student
            )
        } ${viewModel.studentName}")

        binding.atndspinner.setEndIconVisible(false)
        setAlertTypeSpinner()


        // Sends only when an alert type is set in the tag and both the title and the message are
        // non-empty; otherwise it shows an info toast and returns.
        binding.send.setOnClickListener {
            if (binding.atndspinner.tag == null) {
                Toasty.info(requireActivity(), "إختيار نوع التبليغ").show()
                return@setOnClickListener
            }

            if (binding.titleEditText.text.isNullOrEmpty() || binding.messageEdiText.text.isNullOrEmpty()) {
                Toasty.info(requireActivity(), "كتابة معلومات التبليغ").show()
                return@setOnClickListener
            }
            sendNotification()

        }

        // The footer receives fileChoosingManager, so this line first triggers its lazy creation.
        filesAdapter = NewNotificationImageAdapter(requireActivity()).apply {
            binding.notiImagesList.adapter = this
            addFooter(AddImageAdapterFooterView(requireContext(), fileChoosingManager))
        }
        fileChoosingManager.allowMultipleImages = true
        // Registered per view but unregistered in onDestroy.
        EventBus.getDefault().register(this)
    }

    /**
     * Lists only the alert types whose permission value equals 1L; AlertType entries missing from
     * permissionMap give null and are dropped. For example, permissions (1, 0) give values
     * [ADMINISTRATION_TYPE], which is then preselected. values and names share order, so a
     * dropdown index maps straight back to its AlertType.
     */
    private fun setAlertTypeSpinner() {

        val (administrationPermission, scientificPermission) = viewModel.checkSingleNotificationPermissions()

        val permissionMap = mapOf(
            AlertType.ADMINISTRATION_TYPE to administrationPermission,
            AlertType.SCIENTIFIC_TYPE to scientificPermission
        )

        val namingMap = mapOf(
            AlertType.ADMINISTRATION_TYPE to "تبليغ إداري",
            AlertType.SCIENTIFIC_TYPE to "تبليغ علمي"
        )

        val values = AlertType.entries.filter { permissionMap[it] == 1L }
        val names = values.map {
            namingMap[it] ?: it.name
        }

        // With no permitted type the field is disabled and the tag is left unset, so pressing send
        // only shows the type prompt.
        if (values.isEmpty()) {
            binding.atndspinner.isEnabled = false
            (binding.atndspinner.editText as AutoCompleteTextView).setText("لا توجد صلاحيات", false)
            return
        } else
            binding.atndspinner.isEnabled = true

        val adapter = ArrayAdapter(requireContext(), R.layout.te_spinner_list_item, names)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        (binding.atndspinner.editText as AutoCompleteTextView).setAdapter(adapter)

        // A single option is preselected into the tag. Several options clear the tag and show
        // placeholder text until the user picks an item.
        if (values.size == 1) {
            binding.atndspinner.tag = values[0]
            (binding.atndspinner.editText as AutoCompleteTextView).setText(names[0], false)

        } else {
            binding.atndspinner.tag = null
            (binding.atndspinner.editText as AutoCompleteTextView).setText(
                ContextCompat.getString(requireContext(), R.string.text_notification_type),
                false
            )
        }

        (binding.atndspinner.editText as AutoCompleteTextView).setOnItemClickListener { _, _, i, _ ->
            binding.atndspinner.tag = values[i]
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results to the manager only while the fragment is attached.
        if (isAdded) fileChoosingManager.onActivityResult(data, requestCode, resultCode)
    }

    private fun changeBehavior() {
        // The dialog can be null, or not a BottomSheetDialog, in which case nothing is changed.
        dialog?.also {
            (it as? BottomSheetDialog)?.apply {
                //to allow it to expand automatically
                this.behavior.isDraggable = true
                this.behavior.isHideable = true
                this.behavior.isFitToContents = true
                this.behavior.skipCollapsed = false
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                isCancelable = true
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Delivered on the main thread. The item's position is checked against count, so events for
     * items no longer in the adapter are ignored. It copies progress and loadState into the item
     * and redraws that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImageUploadEvent(notificationImageUploadEvent: NotificationImageUploadEvent) {

        notificationImageUploadEvent.uploadableItem?.let {
            val pos = filesAdapter.getItemPosition(it)
            if (pos >= 0 && pos < filesAdapter.count) {
                filesAdapter.getItem(pos).progress = notificationImageUploadEvent.progress
                filesAdapter.getItem(pos).loadState = it.loadState

                filesAdapter.notifyItemChanged(pos)
            }
        }
    }

    /**
     * Disables send and shows progress until a Remote or Error result arrives. The null item
     * animator makes the many progress-driven notifyItemChanged calls redraw without change
     * animations.
     */
    private fun sendNotification() {
        binding.send.isEnabled = false
        binding.progressBar.visibility = View.VISIBLE
        binding.notiImagesList.itemAnimator = null
        // The predicate trims spaces and control characters from both ends.
        val title = binding.titleEditText.text.toString().trim { it <= ' ' }
        val message = binding.messageEdiText.text.toString().trim { it <= ' ' }

        // The cast relies on the send click having checked that the tag is non-null.
        viewModel.type = (binding.atndspinner.tag as AlertType).id

        viewModel.sendSingleStudentNotification(
            title,
            message,
            filesAdapter.getAllData()
        ).observe(viewLifecycleOwner, Observer {


            // Only Remote and Error restore the button, progress bar and animator; Loading and any
            // other state leave the UI busy.
            if (it is StatefulResponse3.Remote) {

                binding.send.isEnabled = true
                binding.progressBar.visibility = View.GONE
                binding.notiImagesList.itemAnimator = DefaultItemAnimator()

                // Any status other than OK shows the server message, or an empty string, and keeps
                // the sheet open.
                if (it.data?.status?.statusCode == Constant.StatusCode.OK) {
                    Toasty.success(requireActivity(), "تم ارسال التبليغ للطالب").show()

                    bundleOf().also { args ->
                        args.putBoolean("doRefresh", true)
                        setFragmentResult("stAlertResult", args)
                    }

                    dismiss()

                } else {
                    Toasty.error(context ?: return@Observer, it.data?.status?.message ?: "")
                        .show()
                }
            } else if (it is StatefulResponse3.Loading) {
                doNothing()
            } else if (it is StatefulResponse3.Error) {

                binding.send.isEnabled = true
                binding.progressBar.visibility = View.GONE
                binding.notiImagesList.itemAnimator = DefaultItemAnimator()

                // Prefers the server status message and falls back to the error's own message.
                Toasty.error(
                    context ?: return@Observer,
                    it.data?.status?.message ?: it.message
                ).show()
            } else {
                doNothing()
            }

        })
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): TeAddStudentNotificationBottomSheet {
           return TeAddStudentNotificationBottomSheet().also {
                it.arguments = bundle
            }
        }
    }
}
