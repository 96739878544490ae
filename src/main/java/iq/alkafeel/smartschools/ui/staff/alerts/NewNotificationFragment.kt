/*
 * Builds the screen where staff write and send a notification with a title, a message, a set of
 * recipients and attached files. When the view is created, it checks school and notification
 * permissions through SendNotificationViewModel. Only when those checks pass does it enable the
 * inputs, create the image adapter, add the add-file footer and register for EventBus upload
 * events. Chosen files come back through FileChoosingManager's callback, are mapped to model files
 * and added to the adapter, and upload progress events then update the matching rows. Pressing
 * send checks the recipients and text, passes everything to the view model and reacts to the
 * stateful result, clearing the form when the status code is OK.
 */
package iq.alkafeel.smartschools.ui.staff.alerts

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.databinding.TeFragmentNewNotificationBinding
import iq.alkafeel.smartschools.domain.MainCallbacks
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.choose_recipient_dialog.ChooseRecipientViewModel
import iq.alkafeel.smartschools.ui.staff.alerts.adapter.AddImageAdapterFooterView
import iq.alkafeel.smartschools.ui.staff.alerts.adapter.NewNotificationImageAdapter
import iq.alkafeel.smartschools.ui.staff.alerts.view_model.SendNotificationViewModel
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.utils.AlertType
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.ModelFileType
import iq.alkafeel.smartschools.utils.NotificationImageUploadEvent
import iq.alkafeel.smartschools.utils.extension.allowedTimeBottomSheet
import iq.alkafeel.smartschools.utils.extension.dialogWithLottieExt
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.extension.toModelFile
import iq.alkafeel.smartschools.utils.file.FileChoosingManager
import iq.alkafeel.smartschools.utils.file.FileChosenEvent
import iq.alkafeel.utils.toast.Toasty
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Hilt generates Hilt_NewNotificationFragment with BaseFragment as its parent; baseViewModel and
 * mainCallbacks are used here but not declared, so they come through that parent.
 */
@AndroidEntryPoint(BaseFragment::class)
class NewNotificationFragment :
    Hilt_NewNotificationFragment(R.layout.te_fragment_new_notification), ReInitable {

    /**
     * CreateMethod.BIND makes the binding wrap the view inflated from the layout id given to the
     * constructor, rather than inflating a view of its own.
     */
    val binding by viewBinding<TeFragmentNewNotificationBinding>(CreateMethod.BIND)
    private val viewModel by viewModels<SendNotificationViewModel>()
    private val chooseRecipientViewModel by viewModels<ChooseRecipientViewModel>()
    /**
     * The manager is lazy, so it is built on first use; it is given a check that holds only while
     * the fragment is added and still has a view.
     */
    private val fileChoosingManager by lazy {
        FileChoosingManager(this, checkViewState = { isAdded && view != null }) event@{
            if (it == null) return@event
            // Uses the multi-file list when present and otherwise wraps the single file in a list;
            // with neither, the event is dropped. For example, one picked photo gives files =
            // listOf(photo).
            val files = it.files ?: it.file?.let { file -> listOf(file) } ?: return@event
            // Each file becomes a model file tagged with the event's file type, the view model's
            // selected notification id, the Notification model type and the current school's scId.
            val mappedFiles = files.map { file ->
                file.toModelFile(
                    fileType = it.fileType,
                    id = viewModel.selectedNotificationId,
                    modelFileType = ModelFileType.Notification,
                    scId = baseViewModel.school.scId
                )
            }
            // This runs before the error check, so mapped files are added to urls even for an
            // error event; only non-error events reach addAll below and show them as items.
            filesAdapter.urls.addAll(mappedFiles)
            if (it is FileChosenEvent.onError) {
                context?.let { context ->
                    Toasty.error(context, it.error).show()
                }
                return@event
            }
            filesAdapter.addAll(mappedFiles)
        }
    }

    /**
     * Assigned only in the two permitted branches of onViewCreated. The upload event handler and
     * sendNotification both read it, so they depend on one of those branches having run.
     */
    private lateinit var filesAdapter: NewNotificationImageAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // Connects the recipient chooser to its own view model and to the view lifecycle; the
            // notification type is resolved from the view model's type id through
            // AlertType.fromId.
            chooseClassesStudentsTextview.setup(
                viewModel = chooseRecipientViewModel,
                viewLifecycleOwner = viewLifecycleOwner,
                activity = requireActivity(),
                childFragmentManager = childFragmentManager,
                isEditable = true,
                null,
                isNeedForDestinationTab = true,
                notificationType = AlertType.fromId(viewModel.type)
            )

            // The pair's first value decides whether sending is possible at all right now. A value
            // of 0 locks the form, and the pair's second value is passed to the allowed-time
            // bottom sheet shown with the error text.
            viewModel.schoolTePermission().let {
                if (it.first == 0L) {
                    enableDisableSendNotification(false)
                    filesLabel.gone()
                    requireActivity().allowedTimeBottomSheet(
                        it.second,
                        R.string.error_you_cant_send_notification_right_now,
                    )
                } else {
                    // Second check: the first value from checkNotificationPermissions is tried,
                    // with checkClasses as the fallback. Either one being non-zero enables the
                    // form. Only when both are 0 does the no-permission dialog appear, worded by
                    // whether the pair's second value is the administration type.
                    val permissions = viewModel.checkNotificationPermissions()
                    when {
                        permissions.first != 0L -> {
                            enableDisableSendNotification(true)
                            filesLabel.show()
                            // A new adapter is created each time this branch runs. It is bound to
                            // the list and given a footer view that starts file choosing through
                            // the shared manager, with multiple images allowed.
                            filesAdapter = NewNotificationImageAdapter(requireActivity())

                            notiImagesList.adapter = filesAdapter
                            filesAdapter.addFooter(
                                AddImageAdapterFooterView(
                                    requireContext(),
                                    fileChoosingManager
                                )
                            )
                            fileChoosingManager.allowMultipleImages = true
                            // The isRegistered guard stops the same subscriber from being
                            // registered twice when the view is recreated; EventBus throws if that
                            // happens.
                            if (!EventBus.getDefault().isRegistered(this@NewNotificationFragment))
                                EventBus.getDefault().register(this@NewNotificationFragment)
                        }
                        // Same setup as the branch above, reached when
                        // checkNotificationPermissions gave 0 but checkClasses did not.
                        viewModel.checkClasses() != 0L -> {
                            enableDisableSendNotification(true)
                            filesLabel.show()
                            filesAdapter = NewNotificationImageAdapter(requireActivity())

                            notiImagesList.adapter = filesAdapter
                            filesAdapter.addFooter(
                                AddImageAdapterFooterView(
                                    requireContext(),
                                    fileChoosingManager
                                )
                            )
                            fileChoosingManager.allowMultipleImages = true
                            if (!EventBus.getDefault().isRegistered(this@NewNotificationFragment))
                                EventBus.getDefault().register(this@NewNotificationFragment)
                        }
                        else -> {
                            enableDisableSendNotification(false)
                            filesLabel.gone()
                            requireActivity().dialogWithLottieExt(
                                if (permissions.second == AlertType.ADMINISTRATION_TYPE) R.string.error_you_dont_have_school_administrative_permission
                                else R.string.error_you_dont_have_school_scientific_permission,
                                R.raw.lottie_no_classes
                            ) { }
                        }
                    }
                }
            }

            // Later permission results from the recipient chooser can only lock the form; a true
            // value never enables it again.
            chooseRecipientViewModel.isTpyHasPermission.observe(viewLifecycleOwner) {
                if (it == false) {
                    enableDisableSendNotification(false)
                }
            }
            send.setOnClickListener {
                // Checks run in order: recipients must be valid first, then both the title and the
                // message must be non-empty. Each failure shows an info toast and returns before
                // anything is sent.
                if (!chooseClassesStudentsTextview.isChosenValid()) {
                    Toasty.info(
                        requireActivity(),
                        "يرجى أختيار مجموعة المستلمين"
                    ).show()
                    return@setOnClickListener
                }
                if (titleEditText.text.isNullOrEmpty() || messageEdiText.text.isNullOrEmpty()) {
                    Toasty.info(
                        requireActivity(),
                        "كتابة معلومات التبليغ"
                    ).show()
                    return@setOnClickListener
                }
                sendNotification()
            }
        }
    }

    /**
     * Sets the enabled state of the send button, the recipient chooser and both text fields, plus
     * the chooser's clickability, to the given flag; visibility is not changed.
     */
    private fun enableDisableSendNotification(isVisible: Boolean) {
        binding.send.isEnabled = isVisible
        binding.chooseClassesStudentsTextview.isEnabled = isVisible
        binding.chooseClassesStudentsTextview.isClickable = isVisible
        binding.titleEditText.isEnabled = isVisible
        binding.messageEdiText.isEnabled = isVisible
    }

    /**
     * Picker results arrive here and are passed to the file manager only while the fragment is
     * added.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (isAdded) {
            fileChoosingManager.onActivityResult(
                data = data,
                requestCode = requestCode,
                resultCode = resultCode
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement MainCallbacks; any other host fails at attach time with
        // a RuntimeException naming both classes.
        if (context is MainCallbacks) {
            mainCallbacks = context
        } else {
            throw RuntimeException(context.javaClass.name + " must implement " + MainCallbacks::class.java.name)
        }
    }

    /**
     * Unregistering in onDestroy, not onDestroyView, keeps the subscription across view
     * recreation, which is why registration above is guarded by isRegistered.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Returns early when detached or when there are no callbacks. Otherwise it sets the app bar
     * title from the int type argument: 2 and 1 each have their own title, and any other value
     * leaves the title unchanged. The subtitle is hidden in every case that gets past the early
     * return.
     */
    override fun reInit() {
        if (context == null || mainCallbacks == null) return
        requireArguments().apply {
            when (getInt("type")) {
                2 -> {
                    mainCallbacks?.appBarManger?.setTitleText("إرسال تبليغ علمي")
                }
                1 -> {
                    mainCallbacks?.appBarManger?.setTitleText("إرسال تبليغ إداري")
                }
            }
        }
        mainCallbacks?.appBarManger?.hideSubTitle()
    }

    /**
     * Delivered on the main thread, so the adapter can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onImageUploadEvent(notificationImageUploadEvent: NotificationImageUploadEvent) {
        if (notificationImageUploadEvent.uploadableItem != null) {
            // The item's position is looked up and checked against the adapter count, so events
            // for items that are not found, for example after removeAll, are ignored.
            val position = filesAdapter.getItemPosition(notificationImageUploadEvent.uploadableItem)
            if (position >= 0 && position < filesAdapter.count) {
                filesAdapter.getItem(position).progress = notificationImageUploadEvent.progress
                filesAdapter.getItem(position).loadState = notificationImageUploadEvent.uploadableItem.loadState
                filesAdapter.notifyItemChanged(position)
            }
        }
    }

    private fun sendNotification() {
        // While the request runs, send is disabled, progress is shown and the item animator is
        // removed; all three are restored on both the Remote and the Error result.
        binding.send.isEnabled = false
        binding.progressBar.isVisible = true
        binding.notiImagesList.itemAnimator = null
        Toasty.info(
            requireActivity(),
            "جاري الارسال .."
        ).show()
        // Destinations, classes and students are sent as id lists. The title and message are
        // trimmed of any leading or trailing character up to a space, and all adapter data is sent
        // as the attachments.
        viewModel.sendNotification(
            chooseRecipientViewModel.selectedNotificationDestination.map { it.id },
            chooseRecipientViewModel.selectedClasses.map { it.id },
            chooseRecipientViewModel.selectedStudents.map { it.id },
            binding.titleEditText.text.toString().trim { it <= ' ' },
            binding.messageEdiText.text.toString().trim { it <= ' ' },
            filesAdapter.getAllData()
        ).observe(viewLifecycleOwner) {
            when (it) {
                is StatefulResponse3.Remote -> {
                    binding.send.isEnabled = true
                    binding.progressBar.isVisible = false
                    binding.notiImagesList.itemAnimator = DefaultItemAnimator()
                    // Success needs the OK status code in the response body. Any other code shows
                    // the body's message as an error and leaves the form as it was.
                    if (it.data?.status?.statusCode == Constant.StatusCode.OK) {
                        Toasty.success(
                            requireActivity(),
                            "تم ارسال الاشعار"
                        ).show()
                        // Clears the form: both text fields, the attachment list, the view model's
                        // compressed images and all three recipient sets.
                        binding.titleEditText.setText("")
                        binding.messageEdiText.setText("")
                        filesAdapter.removeAll()
                        viewModel.compressedImages.clear()
                        binding.chooseClassesStudentsTextview.setData(
                            mutableSetOf(),
                            mutableSetOf(),
                            mutableSetOf()
                        )
                    } else
                        context?.let { context ->
                            Toasty.error(
                                context,
                                it.data?.status?.message ?: ""
                            ).show()
                        }
                }
                is StatefulResponse3.Loading -> doNothing()
                is StatefulResponse3.Error -> {
                    binding.send.isEnabled = true
                    binding.progressBar.isVisible = false
                    binding.notiImagesList.itemAnimator = DefaultItemAnimator()

                    // Uses the server message from the response body when there is one, and
                    // otherwise the error's own message.
                    context?.let { context ->
                        Toasty.error(
                            context,
                            it.data?.status?.message ?: it.message
                        ).show()
                    }
                }
                else -> doNothing()
            }
        }
    }

    /**
     * reInit reads the int "type" key from the bundle passed here.
     */
    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) = NewNotificationFragment().apply {
            arguments = bundle
        }
    }
}
