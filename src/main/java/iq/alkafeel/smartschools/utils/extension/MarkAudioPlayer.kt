package iq.alkafeel.smartschools.utils.extension

import android.content.Context
import android.media.MediaPlayer

/**
 * Plays one short sound (a mark's voice) at a time; release() frees the player.
 */
object MarkAudioPlayer {

    private var player: MediaPlayer? = null

    fun play(context: Context, audioResId: Int) {
        release()
        player = MediaPlayer.create(context, audioResId)?.apply { start() }
    }

    fun release() {
        player?.release()
        player = null
    }
}
