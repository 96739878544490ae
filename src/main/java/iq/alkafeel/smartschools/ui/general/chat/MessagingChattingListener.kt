/*
 * Routes chat input events to a MessagingFragment. Sending and resending go through the fragment,
 * message wrapping and template storage through its view model, and list edits through its
 * adapter. Every call reads the fragment's binding, adapter or view model at that moment and holds
 * no state of its own.
 */
package iq.alkafeel.smartschools.ui.general.chat

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kbeanie.multipicker.api.entity.ChosenFile
import com.kbeanie.multipicker.api.entity.ChosenImage
import iq.alkafeel.smartschools.data.local.entities.general.Message
import iq.alkafeel.smartschools.data.local.entities.general.TemplateMessage
import iq.alkafeel.smartschools.ui.general.chat.utils.ChattingListener
import java.time.ZonedDateTime

class MessagingChattingListener(private val fragment: MessagingFragment) : ChattingListener {
    override fun send(message: Message) {
        fragment.sendMessage(message)
        // After the message is handed off, the input is emptied and the widget is re-enabled for
        // the next message.
        fragment.binding.stSendMessageWidget.setTextMessage("")
        fragment.binding.stSendMessageWidget.isEnabled = true
    }

    override fun sendWithImage(message: Message, dialog: BottomSheetDialogFragment) {
        fragment.sendMessageWithImage(message, dialog)
    }

    override fun wrapMessage(text: String?, chosenFile: ChosenFile?): Message {
        return fragment.viewModel.wrapMessage(text, chosenFile)
    }

    override fun wrapMessage(text: String?, chosenImages: List<ChosenImage>): Message {
        // Exactly one image takes the single-image overload; zero or several images take the list
        // overload.
        return if (chosenImages.size == 1)
            fragment.viewModel.wrapMessage(text, chosenImages[0])
        else
            fragment.viewModel.wrapMessage(text, chosenImages)
    }

    override fun resendMessage(message: Message) {
        // The old entry is dropped from the list, then given a new timestamp and the sending state
        // before it is sent again, and the list returns to the newest position.
        fragment.adapter.remove(message)
        fragment.adapter.notifyDataSetChanged()
        message.updatedAt = ZonedDateTime.now()
        message.setState(Message.STATE_SENDING)
        fragment.sendMessage(message)
        fragment.binding.list.scrollToPosition(0)
    }

    override fun removeMessage(message: Message) {
        // Removes the message from both the visible list and local storage.
        fragment.adapter.remove(message)
        fragment.adapter.notifyDataSetChanged()
        fragment.viewModel.deleteLocalMessage(message)
    }
    /**
     * Template save, update and delete all pass straight to the view model.
     */
    override fun saveTemplate(message: TemplateMessage) {
        fragment.viewModel.saveTemplate(message)
    }

    override fun updateTemplate(message: TemplateMessage) {
        fragment.viewModel.updateTemplate(message)
    }

    override fun deleteTemplate(message: TemplateMessage) {
        fragment.viewModel.deleteTemplate(message)
    }

}
