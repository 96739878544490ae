/*
 * Adds a progress button to media rows. After the base binding it hides the button and turns off
 * auto-linking in the text. Only a sending message with an attachment shows the button, filled
 * with the attachment's progress truncated to an Int, so 42.9 shows as 42. Taps on the button
 * report the row's position to onProgressButtonClicked when that position is not negative.
 */
package iq.alkafeel.smartschools.ui.general.chat.viewHolder

import android.view.View
import com.github.abdularis.buttonprogress.DownloadButtonProgress
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.Message
import iq.alkafeel.smartschools.data.local.entities.general.Person
import iq.alkafeel.smartschools.ui.general.chat.utils.ChattingListener
import iq.alkafeel.smartschools.ui.general.chat.utils.OnMessageClickListener

open class BaseMediaHolder(itemView: View,
                           me: Person,
                           onMessageClickListener: OnMessageClickListener,
                           chattingListener: ChattingListener) : BaseHolder(itemView, me, onMessageClickListener, chattingListener){

    var fileProgress: DownloadButtonProgress = itemView.findViewById(R.id.st_message_item_fileProgress)


    override fun setData(data: Message) {
        super.setData(data)
        fileProgress.visibility = View.GONE
        text.autoLinkMask = 0
        if (data.attachment != null && data.state == Message.STATE_SENDING){
            fileProgress.visibility = View.VISIBLE
            if (fileProgress.currState != 3)
                fileProgress.setDeterminate()

            data.attachment?.let { fileProgress.setCurrentProgress(it.progress.toInt()) }
        }
        fileProgress.setOnClickListener {
            if (dataPosition >= 0)onMessageClickListener.onProgressButtonClicked(dataPosition)
        }
    }
}
