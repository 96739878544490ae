/*
 * Binds an audio chat message row to a shared AudioMessageManager, which tracks one clip at a time
 * through clipUniqueID. setData restores the seek bar, position and duration from the attachment's
 * progress and maxProgress. It picks the play or pause icon by comparing the manager's clip ID and
 * playing state with this message's ID, and hands this row's views to the manager's player-state
 * listener. Tapping the icon either toggles the current clip or moves the manager to this message:
 * set the ID, stop the old clip, prepare a new source, start the timer. onDisappear detaches the
 * manager when the active row leaves the screen.
 */
package iq.alkafeel.smartschools.ui.general.chat.viewHolder

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.Message
import iq.alkafeel.smartschools.data.local.entities.general.Person
import iq.alkafeel.smartschools.di.utils.formatTimeAudio
import iq.alkafeel.smartschools.ui.general.chat.utils.AudioMessageManager
import iq.alkafeel.smartschools.ui.general.chat.utils.ChattingListener
import iq.alkafeel.smartschools.ui.general.chat.utils.OnMessageClickListener
import iq.alkafeel.smartschools.ui.student.activities.StVideoPlayerActivity
import iq.alkafeel.smartschools.utils.extension.show
import kotlin.math.roundToLong

class AudioHolder(
    itemView: View,
    var activity: Activity,
    me: Person,
    onMessageClickListener: OnMessageClickListener,
    chattingListener: ChattingListener,
    private val audioMessage: AudioMessageManager,
) : BaseMediaHolder(itemView, me, onMessageClickListener, chattingListener) {

    var runIcon: AppCompatImageView = itemView.findViewById(R.id.runIcon)
    var seekBar: AppCompatSeekBar = itemView.findViewById(R.id.seekBar)
    var playPosition: AppCompatTextView = itemView.findViewById(R.id.playPosition)
    var duration: AppCompatTextView = itemView.findViewById(R.id.duration)
    var progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)

    /**
     * Kept so onDisappear, which receives no message, can compare the manager's clip ID with the
     * message this row last showed.
     */
    private var boundMessage: Message? = null


    override fun setData(data: Message) {
        super.setData(data)
        boundMessage = data
        // A message without an attachment stops after the base binding, and none of the audio
        // setup below runs.
        val attachment = data.attachment ?: return
        text.text = attachment.fileName
        // The attachment's progress is fractional and is truncated here, for example 12.8 becomes
        // 12. The bar stays disabled until a positive maxProgress gives it a length.
        seekBar.progress = attachment.progress.toInt()
        seekBar.isEnabled = false
        playPosition.text = formatTimeAudio(attachment.progress.roundToLong())
        duration.visibility = View.INVISIBLE
        progressBar.visibility = View.GONE

        // For example, a maxProgress of 90000 sets the bar's max to 90000, in the same units that
        // seekTo later receives from a drag.
        if (attachment.maxProgress > 0){
            duration.text = formatTimeAudio(attachment.maxProgress)
            duration.show()
            seekBar.max = attachment.maxProgress.toInt()
            seekBar.isEnabled = true

        }

        // Only the row whose message ID equals clipUniqueID can show pause and restart the timer.
        // Every other row shows play, which also clears a stale icon on a recycled view.
        if (audioMessage.clipUniqueID == data.id) {
            if (audioMessage.isPlaying) {
                runIcon.setImageResource(R.drawable.ic_pause)
                audioMessage.startTimer(playPosition, seekBar, attachment, data)
            } else runIcon.setImageResource(R.drawable.ic_play_arrow)
        } else runIcon.setImageResource(R.drawable.ic_play_arrow)

        // This runs on every bind, whether or not this row owns the current clip.
        audioMessage.setExoPlayerStateListener(
            seekBar, playPosition, attachment,
            runIcon, duration, progressBar, data
        )

        seekBar.setOnSeekBarChangeListener(
            object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Progress set from code arrives with fromUser false, so only a real drag
                    // seeks. Dragging the bar of a row that does not own the clip moves nothing.
                    if (fromUser && audioMessage.clipUniqueID == data.id) {
                        audioMessage.seekTo(progress.toLong())
                        playPosition.text = formatTimeAudio(progress.toLong())
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            }
        )

        runIcon.setOnClickListener {
            if (audioMessage.clipUniqueID == data.id) {
                if (audioMessage.isPlaying) {
                    audioMessage.pause()
                    runIcon.setImageResource(R.drawable.ic_play_arrow)
                } else {
                    // When the stored progress rounds to zero, playback is rewound before play.
                    // For example, 0.4 rounds to 0 and calls seekTo(0), while 1.6 rounds to 2 and
                    // skips the seek.
                    if (attachment.progress.roundToLong() == 0.toLong()) {
                        audioMessage.seekTo(0)
                    }
                    audioMessage.play()
                    runIcon.setImageResource(R.drawable.ic_pause)
                }
            } else {
                // The new ID is set before notifyMessageUiChange, so anything rebinding from that
                // call compares against this message. stop(true) ends the previous clip before
                // preparePlayer loads this one.
                runIcon.setImageResource(R.drawable.ic_pause)
                progressBar.show()
                audioMessage.clipUniqueID = data.id
                audioMessage.notifyMessageUiChange()
                audioMessage.stop(true)
                audioMessage.clipAdapterPosition = bindingAdapterPosition
                // Attachments with id <= 0 play from the local filePath. Others stream originalUrl
                // through a caching factory. Both start at the rounded stored progress.
                audioMessage.preparePlayer(
                    if (attachment.id <= 0) DefaultMediaSourceFactory(context).createMediaSource(
                        MediaItem.fromUri(
                            attachment.filePath
                        )
                    ) else {
                        // The two sizes evaluate to 104,857,600 and 20,971,520. The Long operand
                        // widens the Int product, and neither value overflows Int anyway.
                        val cacheDataSourceFactory: DataSource.Factory = StVideoPlayerActivity.CacheDataSourceFactory(
                            context,
                            100 * 1024 * 1024.toLong(),
                            20 * 1024 * 1024.toLong()
                        )
                        DefaultMediaSourceFactory(cacheDataSourceFactory).createMediaSource(
                            MediaItem.fromUri(
                                attachment.originalUrl
                            )
                        )
                    },
                    attachment.progress.roundToLong(),
                    true
                )
                audioMessage.startTimer(playPosition, seekBar, attachment, data)
            }
        }

    }

    /**
     * Stops the timer and removes the listener when the current clip's row leaves the screen, so
     * the manager no longer drives these views.
     */
    override fun onDisappear() {
        super.onDisappear()
        // A holder that was never bound has nothing to detach.
        val message = boundMessage ?: return
        // Only the row owning the current clip detaches, so other rows scrolling away leave the
        // active clip's timer and listener in place.
        if (audioMessage.clipUniqueID == message.id) {
            audioMessage.stopTimer()
            audioMessage.removeListener()
        }
    }

}
