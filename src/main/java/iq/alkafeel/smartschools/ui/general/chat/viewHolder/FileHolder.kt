/*
 * Shows a file attachment in a chat bubble: its name, an icon picked from its file type, and a
 * progress widget. The widget's visibility depends on whether the file is already on disk, and its
 * mode follows the message's send state and then the attachment's load state. Taps on the widget
 * and on the bubble go to the shared click listener with the adapter position; the bubble tap only
 * fires once the file exists locally.
 */
package iq.alkafeel.smartschools.ui.general.chat.viewHolder

import iq.alkafeel.smartschools.data.local.entities.general.Message
import iq.alkafeel.smartschools.data.local.entities.general.Person
import iq.alkafeel.smartschools.databinding.StListMessageItemRecievedBinding
import iq.alkafeel.smartschools.ui.general.chat.utils.ChattingListener
import iq.alkafeel.smartschools.ui.general.chat.utils.OnMessageClickListener
import iq.alkafeel.smartschools.utils.LoadState
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.extension.singleClickListener
import iq.alkafeel.smartschools.utils.file.FileUtils
import java.io.File

class FileHolder(
    val binding: StListMessageItemRecievedBinding
    , me: Person, onMessageClickListener: OnMessageClickListener
    , chattingListener: ChattingListener
) : BaseHolder(binding.root, me, onMessageClickListener, chattingListener) {

    override fun setData(data: Message) {
        super.setData(data)
        val file = data.attachment
        text.text = file?.name
        // Auto-linking is switched off so the file name is shown as plain text rather than turned
        // into links.
        text.autoLinkMask = 0
        text.isDuplicateParentStateEnabled = false
        binding.stMessageItemFileIcon.setImageResource(FileUtils.getIcon(file?.fileType!!))
        val filePath = file?.filePath

        // A file already on disk needs no transfer control, so the widget is hidden; otherwise a
        // tap on it reports this position, ignored while dataPosition is negative.
        if (File(filePath).exists()) {
            binding.stMessageItemFileProgress.gone()
        } else {
            binding.stMessageItemFileProgress.show()
            binding.stMessageItemFileProgress.singleClickListener {
                if (dataPosition >= 0) onMessageClickListener.onProgressButtonClicked(dataPosition)
            }
        }

        if (data.state == Message.STATE_SENDING) {
            // 3 is the determinate progress state
            if (binding.stMessageItemFileProgress.currState != 3)
                binding.stMessageItemFileProgress.setDeterminate()
            // The attachment progress is converted with toInt before it is drawn; a null
            // attachment or progress leaves the last drawn value in place.
            data.attachment?.progress?.toInt()?.let {
                binding.stMessageItemFileProgress.setCurrentProgress(it)
            }
        } else if (data.state == Message.STATE_FINISHED) {
            binding.stMessageItemFileProgress.setIdle()
        }

        // This block runs after the send-state block, so its result wins: a message still sending
        // whose load state is not running ends with an idle widget.
        if (file?.loadState == LoadState.STATE_RUNNING) {
            binding.stMessageItemFileProgress.show()
            if (binding.stMessageItemFileProgress.currState != 3)
                binding.stMessageItemFileProgress.setDeterminate()
            data.attachment?.progress?.toInt()?.let {
                binding.stMessageItemFileProgress.setCurrentProgress(it)
            }
        } else {
            binding.stMessageItemFileProgress.setIdle()
        }

        binding.stMessageItemContainer.singleClickListener {
            // Existence is checked at tap time, not bind time, so a download that finishes after
            // binding is picked up without a rebind.
            if (File(data.attachment?.filePath).exists() &&
                dataPosition >= 0
            ) {
                onMessageClickListener.onFileClick(dataPosition)
            }
        }
    }

}
