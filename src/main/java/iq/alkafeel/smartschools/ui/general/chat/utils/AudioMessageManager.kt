/*
 * Runs one ExoPlayer shared by the audio-message rows of a chat list. clipUniqueID and
 * clipAdapterPosition mark the message that currently owns playback. State callbacks and the
 * progress timer act only when that ID equals their row's Message.id. initExoPlayer must run
 * first, or every player call does nothing. preparePlayer, play, setExoPlayerStateListener and
 * startTimer serve the active row, and clearAll tears everything down.
 */
package iq.alkafeel.smartschools.ui.general.chat.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.Message
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.di.utils.formatTimeAudio
import iq.alkafeel.smartschools.utils.extension.post
import iq.alkafeel.utils.toast.Toasty

import java.util.Timer
import java.util.TimerTask

import kotlin.math.roundToLong

class AudioMessageManager constructor(
    var adapter: RecyclerArrayAdapter<Message>?
) {
    private var exoPlayer: ExoPlayer? = null
    private var playAudioTimer: Timer? = null
    private var eventListener: Player.Listener? = null
    /**
     * -1 means no clip is active. Any other value is compared against Message.id.
     */
    var clipUniqueID: Long = -1
    var clipAdapterPosition: Int = -1

    /**
     * Reads false while no player exists.
     */
    val isPlaying: Boolean
        get() = exoPlayer?.isPlaying == true

    /**
     * A null context leaves the player null. Returning this allows chained construction.
     */
    fun initExoPlayer(context: Context?, activity: Activity?): AudioMessageManager {
        if (context != null) {
            exoPlayer = ExoPlayer.Builder(context).build()
            exoPlayer?.addListener(object : Player.Listener {
                override fun onPlayerError(error: PlaybackException) {
                    error.printStackTrace()
                    Toasty.error(context, "فشل تشغيل الصوت").show()
                    clipUniqueID = -1
                    // The ID is cleared before the row is refreshed, so it rebinds as not playing.
                    // The position is cleared only after it has been used.
                    adapter?.notifyItemChanged(clipAdapterPosition)
                    clipAdapterPosition = -1
                }
            })
        }
        return this
    }

    /**
     * Binds one row's views to player state. Assigning the field does not detach the previous
     * listener, which stays on the player unless removeListener ran before this.
     */
    fun setExoPlayerStateListener(
        seekBar: SeekBar,
        playPosition: AppCompatTextView,
        attachment: ModelFile,
        runIcon: AppCompatImageView,
        duration: AppCompatTextView,
        progressBar: ProgressBar,
        data: Message,
    ) {
        eventListener = object : Player.Listener {
            override fun onPlaybackStateChanged(state: Int) {
                if (clipUniqueID == data.id) {
                    when (state) {
                        Player.STATE_BUFFERING -> {
                            progressBar.visibility = View.VISIBLE
                        }
                        Player.STATE_READY -> {
                            val player = exoPlayer ?: return
                            // Duration in milliseconds is stored on the attachment and reused as
                            // the seek bar's maximum. For example, a 65000 ms clip gives max
                            // 65000.
                            attachment.size = player.duration
                            seekBar.max = attachment.size.toInt()
                            duration.text = formatTimeAudio(attachment.size)
                            duration.visibility = View.VISIBLE
                            progressBar.visibility = View.GONE
                            seekBar.isEnabled = true
                        }
                        // On completion the row returns to its start: progress 0, clock at zero,
                        // and the play icon shown again.
                        Player.STATE_ENDED -> {
                            seekBar.progress = 0
                            playPosition.text = "00:00"
                            attachment.progress = 0f
                            runIcon.setImageResource(R.drawable.ic_play_arrow)
                        }
                        Player.STATE_IDLE -> {
                            progressBar.visibility = View.GONE
                        }
                    }
                }
            }
        }
        exoPlayer?.addListener(eventListener!!)
    }

    /**
     * Only the most recently stored listener is removed.
     */
    fun removeListener() {
        if (eventListener != null)
            exoPlayer?.removeListener(eventListener!!)
    }

    /**
     * A released player cannot be reused. The fields stay set until clearAll nulls them.
     */
    fun releaseExoPlayer() {
        exoPlayer?.stop()
        exoPlayer?.release()
        if (playAudioTimer != null) {
            playAudioTimer!!.cancel()
            playAudioTimer!!.purge()
        }
    }

    fun play() {
        exoPlayer?.play()
    }

    fun pause() {
        exoPlayer?.pause()
    }

    fun stop(reset: Boolean) {
        exoPlayer?.stop()
    }

    fun seekTo(position: Long) {
        exoPlayer?.seekTo(position)
    }

    /**
     * Playback starts at playProgress milliseconds, such as a saved attachment.progress.
     * playWhenReady decides whether it starts by itself once ready.
     */
    fun preparePlayer(mediaSource: MediaSource, playProgress: Long, playWhenReady: Boolean) {
        exoPlayer?.setMediaSource(mediaSource, playProgress)
        exoPlayer?.playWhenReady = playWhenReady
        exoPlayer?.prepare()
    }

    /**
     * Ticks every 500 ms from the moment it is scheduled. This replaces the field, so an earlier
     * timer keeps running unless stopTimer ran first.
     */
    fun startTimer(playPosition: AppCompatTextView, seekBar: SeekBar, attachment: ModelFile, data: Message) {
        playAudioTimer = Timer()
        playAudioTimer!!.schedule(object : TimerTask() {
            override fun run() {
                if (clipUniqueID == data.id) {
                    // Timer tasks run on the timer's own thread, so reading the player and
                    // touching views happens inside post. Nothing updates while paused, and a null
                    // player skips the update through return@post.
                    post {
                        if (exoPlayer?.isPlaying == true) {
                            seekBar.progress = exoPlayer?.currentPosition?.toInt() ?: return@post
                            attachment.progress = exoPlayer?.currentPosition?.toFloat() ?: return@post
                            playPosition.text = formatTimeAudio(attachment.progress.roundToLong())
                        }
                    }
                }
            }
        }, 0, 500)
    }

    fun stopTimer() {
        try {
            playAudioTimer?.cancel()
            playAudioTimer?.purge()
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The row refreshes only while playing and with an in-range position. For example, position 3
     * in a list of 10 qualifies, while -1 or 10 is skipped.
     */
    fun notifyMessageUiChange() {
        if (clipAdapterPosition >= 0 && clipAdapterPosition < (adapter?.count ?: 0) && isPlaying)
            adapter?.notifyItemChanged(clipAdapterPosition)
    }

    /**
     * Afterwards the manager needs a new adapter and initExoPlayer before any call has an effect.
     */
    fun clearAll() {
        releaseExoPlayer()
        exoPlayer = null
        playAudioTimer = null
        eventListener = null
        adapter = null
    }

}
