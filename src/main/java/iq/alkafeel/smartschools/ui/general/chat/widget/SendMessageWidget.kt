/*
 * A chat input bar whose send button, attach button and template icon drive a ChattingListener
 * supplied by the host screen. init must run before setupUi, because the lateinit fields and the
 * lazily built file chooser both depend on the fragment. Typed text goes out through wrapMessage
 * and send. Picked images are previewed in a bottom sheet and then sent with sendWithImage, while
 * other picked files are sent at once. The host must forward activity results through
 * submitActivityResult so the file chooser receives what the user picked.
 */
package iq.alkafeel.smartschools.ui.general.chat.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.util.AttributeSet
import android.widget.RelativeLayout

import androidx.lifecycle.Lifecycle

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kbeanie.multipicker.api.entity.ChosenFile
import com.kbeanie.multipicker.api.entity.ChosenImage

import iq.alkafeel.smartschools.data.local.entities.student.Spy
import iq.alkafeel.smartschools.databinding.StMessageWidgetSendBinding
import iq.alkafeel.smartschools.ui.general.chat.MessagingFragment
import iq.alkafeel.smartschools.ui.general.chat.SendImagesBottomSheet
import iq.alkafeel.smartschools.ui.general.chat.utils.ChattingListener
import iq.alkafeel.smartschools.utils.ChatUtils
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.hideKeyboard
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.extension.singleClickListener
import iq.alkafeel.smartschools.utils.file.FileChoosingManager
import iq.alkafeel.smartschools.utils.file.FileChosenEvent
import iq.alkafeel.smartschools.utils.file.FileUtils
import iq.alkafeel.utils.toast.Toasty

class SendMessageWidget : RelativeLayout {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(
        context,
        attrs
    )
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Assigned only in init; reading any of these before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: Activity
    private lateinit var fragment: MessagingFragment
    private lateinit var chattingListener: ChattingListener
    private lateinit var showBottomSheet: () -> Unit
    private lateinit var hideBottomSheet: () -> Unit

    val binding: StMessageWidgetSendBinding by viewBinding(createMethod = CreateMethod.INFLATE)

    /**
     * The activity is cast from fragment.activity, so the fragment must already be attached when
     * this is called, or the cast fails.
     */
    fun init(
        fragment: MessagingFragment,
        chattingListener: ChattingListener,
        showBottomSheet: () -> Unit,
        hideBottomSheet: () -> Unit,
        spy: Spy?
    ) {
        this.fragment = fragment
        activity = fragment.activity as Activity
        this.chattingListener = chattingListener
        this.showBottomSheet = showBottomSheet
        this.hideBottomSheet = hideBottomSheet
        this.spy = spy
    }

    fun setupUi() {
        val view = binding.stSendMessageWidget

        // Touching fileChoosingManager here creates it, so fragment must already be set by init.
        fileChoosingManager.allowMultipleImages = true

        // With a spy, no watcher is installed, so the send button stays visible and the template
        // icon stays hidden whatever is typed.
        if (spy == null) {
            binding.templateIcon.show()
            binding.stMessagingSendText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Typing "a" shows the send button and hides the template icon, and deleting
                    // it swaps them back. The 100 ms transition with no start delay animates the
                    // swap inside sendingParent.
                    if (s.isNullOrEmpty()) {
                        TransitionManager.beginDelayedTransition(
                            binding.sendingParent, AutoTransition().apply {
                                startDelay = 0
                                duration = 100
                            })
                        binding.stMessagingSendBtn.gone()
                        binding.templateIcon.show()
                    } else {
                        TransitionManager.beginDelayedTransition(
                            binding.sendingParent, AutoTransition().apply {
                                startDelay = 0
                                duration = 100
                            })
                        binding.stMessagingSendBtn.show()
                        binding.templateIcon.gone()
                    }
                }

            })
        } else {
            binding.stMessagingSendBtn.show()
            binding.templateIcon.gone()
        }

        binding.stMessagingSendBtn.singleClickListener {
            hideBottomSheet()
            // Trimming drops every character up to and including space, control characters
            // included, so "  hi \n" becomes "hi".
            val message = binding.stMessagingSendText.text?.toString()?.trim { it <= ' ' }
            // Whitespace-only input is cleared by writing the empty string back, and nothing is
            // sent. A null message is not stopped here and reaches wrapMessage as null.
            if (message != null && message.isEmpty()) {
                binding.stMessagingSendText.setText(message)
                return@singleClickListener
            }
            chattingListener.send(
                chattingListener.wrapMessage(message, null as ChosenFile?)
            )
        }

        binding.stMessagingAttachBtn.singleClickListener {
            // True when read permission is missing. In that case the attach dialog opens only from
            // the callback of the permission request.
            val needsPermission = FileUtils.hasNoReadExternalPermission(context)
            if (!needsPermission) {
                fileChoosingManager.openAttachDialog(FileChoosingManager.MIME_ALL)
            } else {
                ChatUtils.requestPermission(activity) {
                    fileChoosingManager.openAttachDialog(FileChoosingManager.MIME_ALL)
                }
            }
            // Runs right after the open or request call and does not wait for the permission
            // callback.
            hideBottomSheet()
        }

        binding.stMessagingSendText.setOnClickListener {
            hideBottomSheet()
        }

        binding.templateIcon.setOnClickListener {
            // The keyboard is hidden first so the templates bottom sheet is not covered by it.
            hideKeyboard()
            showBottomSheet()
        }

    }

    fun submitActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Results arriving while the fragment is below CREATED are dropped and never reach the
        // file chooser.
        if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            fileChoosingManager.onActivityResult(intent, requestCode, resultCode)
        }
    }

    /**
     * Replaces the whole field. Without a spy, the text watcher then toggles the send button and
     * template icon to match.
     */
    fun setTextMessage(message: String) {
        binding.stMessagingSendText.setText(message)
    }

    /**
     * Built on first access. The first lambda reports whether the fragment is added and still has
     * a view, and the second handles each chooser event.
     */
    private val fileChoosingManager by lazy {
        FileChoosingManager(fragment, {
            fragment.isAdded && fragment.view != null
        }) {
            when (it) {
                is FileChosenEvent.onImagePicked, is FileChosenEvent.onCameraPicked, is FileChosenEvent.onImagesPicked -> {
                    // Camera shots and single or multiple gallery picks all go through the preview
                    // sheet rather than being sent directly.
                    sendImageDialog(it.files, it.file)
                }

                is FileChosenEvent.onError -> {
                    Toasty.error(
                        context,
                        it.error
                    ).show()
                }

                // Non-image files are sent right away without a preview
                else -> {
                    // Every other event is sent with empty text, and it?.file may be null.
                    chattingListener.send(
                        chattingListener.wrapMessage(
                            "",
                            it?.file
                        )
                    )
                }
            }
        }
    }

    private fun sendImageDialog(files: List<ChosenFile>?, file: ChosenFile?) {

        // A multi-pick maps each file's queryUri to a Uri. A single pick becomes a one-element
        // list.
        val list = if (files != null) files.map { Uri.parse(it.queryUri) } else
            listOf(Uri.parse(file?.queryUri))

        val listener = object : SendImagesBottomSheet.OnSendClickListener {
            override fun onCLick(dialog: BottomSheetDialogFragment) {
                // A non-null files list is sent whole, cast to ChosenImage. Otherwise the single
                // file is sent. The dialog is passed on so the listener can act on the sheet.
                if (files != null) {
                    chattingListener.sendWithImage(
                        chattingListener.wrapMessage(
                            "",
                            files as List<ChosenImage>
                        ),
                        dialog
                    )
                } else {
                    chattingListener.sendWithImage(
                        chattingListener.wrapMessage(
                            "",
                            file
                        ),
                        dialog
                    )
                }
            }

        }

        // Shown on the fragment's child fragment manager under the tag "send_image_dialog".
        SendImagesBottomSheet(activity, list, listener).show(
            fragment.childFragmentManager,
            "send_image_dialog"
        )

    }

    /**
     * Set only by init and read in setupUi to decide whether the text watcher is installed.
     */
    private var spy: Spy? = null
}
