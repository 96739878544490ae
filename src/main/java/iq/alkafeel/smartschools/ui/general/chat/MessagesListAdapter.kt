/*
 * Turns a list of chat messages into rows, choosing a layout and view holder for each message from
 * its attachment's file type. getViewType gives each position a type, and OnCreateViewHolder maps
 * that type to a text, image, audio, video or generic file holder. The click listener and chatting
 * listener are passed to every holder, and the audio manager only to audio holders. All three are
 * lateinit and are filled through the setters, so they must be set before the list creates its
 * first row. The init block also prepares tinted bubble backgrounds.
 */
package iq.alkafeel.smartschools.ui.general.chat

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.Message
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.general.Person
import iq.alkafeel.smartschools.databinding.GlListMessageItemMultiImageBinding
import iq.alkafeel.smartschools.databinding.StListMessageItemRecievedBinding
import iq.alkafeel.smartschools.ui.general.chat.utils.AudioMessageManager
import iq.alkafeel.smartschools.ui.general.chat.utils.ChattingListener
import iq.alkafeel.smartschools.ui.general.chat.utils.OnMessageClickListener
import iq.alkafeel.smartschools.ui.general.chat.viewHolder.AudioHolder
import iq.alkafeel.smartschools.ui.general.chat.viewHolder.BaseHolder
import iq.alkafeel.smartschools.ui.general.chat.viewHolder.FileHolder
import iq.alkafeel.smartschools.ui.general.chat.viewHolder.ImageHolder
import iq.alkafeel.smartschools.ui.general.chat.viewHolder.VideoHolder
import iq.alkafeel.smartschools.utils.FileType

/**
 * The adapter starts with an empty list. The `me` person is handed to every holder, and `activity`
 * only to image and audio holders.
 */
class MessagesListAdapter(
    context: Context,
    private val me: Person,
    private val activity: Activity
) :
    RecyclerArrayAdapter<Message>(context,ArrayList()) {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * These are four tinted bubble variants. The forbidden and waiting backgrounds reuse the sent
     * shape with a different colour.
     */
    private var sentDrawable: Drawable? = null
    private var receivedDrawable: Drawable? = null
    private var forbiddenDrawable: Drawable? = null
    private var waitingDrawable: Drawable? = null

    /**
     * Reading any of these before its setter has run throws UninitializedPropertyAccessException
     * when a view holder is created.
     */
    private lateinit var chattingListener: ChattingListener
    private lateinit var audioMessageManager: AudioMessageManager
    private lateinit var onMessageClickListener: OnMessageClickListener

    init {
        sentDrawable = tintDrawable(ContextCompat.getDrawable(context, R.drawable.sent_message_bg), ColorStateList.valueOf(
            ContextCompat.getColor(
                context,
                R.color.sent_message
            )
        ))
        receivedDrawable = tintDrawable(
            ContextCompat.getDrawable(context, R.drawable.recieved_message_bg), ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.received_message
                )
            )
        )
        forbiddenDrawable = tintDrawable(
            ContextCompat.getDrawable(context, R.drawable.sent_message_bg), ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.red_m
                )
            )
        )
        waitingDrawable = tintDrawable(
            ContextCompat.getDrawable(context, R.drawable.sent_message_bg), ColorStateList.valueOf(
                ContextCompat.getColor(
                    context,
                    R.color.waiting_message
                )
            )
        )
    }

    /**
     * Returns null when the resource lookup gave null. Otherwise it returns a wrapped copy
     * carrying the tint list.
     */
    private fun tintDrawable(drawable: Drawable?, colors: ColorStateList): Drawable? {
        var drawable = drawable
        // Wrapping lets DrawableCompat apply the tint on every API level the compat library
        // supports.
        drawable = drawable?.let { DrawableCompat.wrap(it) }
        if (drawable != null) {
            DrawableCompat.setTintList(drawable, colors)
        }
        return drawable
    }



        /**
         * Type 0 and the image, audio and video ids each get a dedicated layout. Any other id
         * falls to FileHolder.
         */
        override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int):BaseViewHolder<Message> {

        when(viewType){
            0->{
                val view = layoutInflater.inflate(R.layout.st_list_message_item_text, parent, false)
                return BaseHolder(view,me,onMessageClickListener,chattingListener)
            }

            FileType.IMAGE.id->{
                val v = GlListMessageItemMultiImageBinding.inflate (layoutInflater, parent, false)
                // The image holder receives the adapter's data from getAllData() as well as its
                // own row.
                return ImageHolder(v, getAllData(),activity,me, onMessageClickListener, chattingListener)
            }

            FileType.AUDIO.id->{
                val view = layoutInflater.inflate(R.layout.st_list_message_item_audio, parent, false)
                return  AudioHolder(view,activity,me,onMessageClickListener,chattingListener,audioMessageManager)
            }

            FileType.VIDEO.id->{
                val view = layoutInflater.inflate(R.layout.st_list_message_item_video, parent, false)
                return VideoHolder(view,me, onMessageClickListener, chattingListener)

            }

            else ->{
                // This branch covers every attachment type not matched above, using the
                // received-message file layout.
                val v = StListMessageItemRecievedBinding.inflate (LayoutInflater.from(this.getContext()), parent, false)
                return FileHolder(v,me, onMessageClickListener, chattingListener)
            }
        }
    }


    // Plain text messages use view type 0; messages with an attachment use their file type id.
    override fun getViewType(position: Int): Int {
        // A missing item at this position gives type 0, so the row is laid out as plain text.
        return getItem(position)?.let { item ->
            if(item.attachment==null){
                0
            }else{
                // An attachment whose fileType is null throws here, so every attachment must carry
                // a file type.
                item.attachment?.fileType.run { this!!.id }
            }
        }?:0
    }

    /**
     * This must be called before rows are created, because every holder takes this listener.
     */
    fun setOnMessageClickListener(onClickListener: OnMessageClickListener){
        this.onMessageClickListener = onClickListener
    }

    /**
     * Every holder also takes this listener, so it must likewise be set before rows are created.
     */
    fun setChattingListener(chattingListener: ChattingListener){
        this.chattingListener = chattingListener
    }

    /**
     * Only audio rows use the manager, but a missing manager still fails as soon as an audio row
     * is created.
     */
    fun setAudioMessageManager(audioMessageListener: AudioMessageManager){
        this.audioMessageManager = audioMessageListener
    }

}
