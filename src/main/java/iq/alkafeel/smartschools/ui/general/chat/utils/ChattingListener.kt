/*
 * Defines the contract a chat host implements to send, resend and remove messages, and to save,
 * update and delete template messages. It also builds a Message from text plus a chosen file or
 * chosen images. sendWithImage also receives the sheet that is showing send progress.
 */
package iq.alkafeel.smartschools.ui.general.chat.utils

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.kbeanie.multipicker.api.entity.ChosenFile
import com.kbeanie.multipicker.api.entity.ChosenImage

import iq.alkafeel.smartschools.data.local.entities.general.Message
import iq.alkafeel.smartschools.data.local.entities.general.TemplateMessage

interface ChattingListener {
    fun send(message: Message)
    fun resendMessage(message: Message)
    fun sendWithImage(message: Message, dialog: BottomSheetDialogFragment)
    fun removeMessage(message: Message)
    fun saveTemplate(message: TemplateMessage)
    fun updateTemplate(message: TemplateMessage)
    fun deleteTemplate(message: TemplateMessage)
    fun wrapMessage(text: String?, chosenFile: ChosenFile?): Message
    fun wrapMessage(text: String?, chosenImages: List<ChosenImage>): Message
}
