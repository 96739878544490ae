package iq.alkafeel.smartschools.ui.general.chat.viewHolder

import android.content.Intent
import android.view.View
import android.widget.ImageView

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.Message
import iq.alkafeel.smartschools.data.local.entities.general.Person
import iq.alkafeel.smartschools.ui.general.chat.utils.ChattingListener
import iq.alkafeel.smartschools.ui.general.chat.utils.OnMessageClickListener
import iq.alkafeel.smartschools.ui.student.activities.StVideoPlayerActivity
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.utils.GlideUtils

class VideoHolder(
    itemView: View,
    me: Person,
    onMessageClickListener: OnMessageClickListener,
    chattingListener: ChattingListener
) : BaseMediaHolder(itemView, me,onMessageClickListener, chattingListener) {

    var imageContainer: View = `$`(R.id.playerViewContainer)
    var imageView: ImageView = `$`(R.id.imageView)
    var runIcon: View = `$`(R.id.runIcon)

    override fun setData(data: Message) {
        super.setData(data)
        text.text = data.attachment?.name

        if (data.attachment == null) {
            imageContainer.gone()
        } else {
            imageContainer.show()
            GlideUtils.loadImage(
                data.attachment?.previewUrl,
                imageView,
                R.drawable.gl_placeholder_image,
                R.drawable.gl_placeholder_image,
                null
            )
        }

        runIcon.setOnClickListener {
            data.attachment.let {
                val intent = Intent(context, StVideoPlayerActivity::class.java)
                intent.putExtra("url",it?.originalUrl)
                context.startActivity(intent)
            }
        }
    }
}
