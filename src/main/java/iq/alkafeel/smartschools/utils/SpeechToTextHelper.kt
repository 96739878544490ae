/*
 * Parses a timed transcript into (milliseconds, text) pairs. Once initialize links a player and a
 * text view, it polls the player's position every 250 ms on the main thread and shows the last
 * caption whose time has been reached. Parsing may come before or after initialize, because each
 * tick reads captions afresh. release, which also runs on the owner's ON_DESTROY, stops the
 * polling and drops the player.
 */
package iq.alkafeel.smartschools.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.Player

/**
 * Shows a video's transcript as captions in step with the player. The transcript has one caption
 * a line, each starting with its time: "[mm:ss] text" or "[hh:mm:ss] text".
 */
class SpeechToTextHelper(context: Context, lifecycleOwner: LifecycleOwner) {

    var captionTextView: TextView? = null
    val handler = Handler(Looper.getMainLooper())
    private var captions: List<Pair<Long, String>> = emptyList()
    private var player: Player? = null

    /**
     * Returns without posting again when player is null, so an already-posted run ends the loop
     * after release.
     */
    private val tick = object : Runnable {
        override fun run() {
            val position = player?.currentPosition ?: return
            // Takes the last caption in list order whose time is at or before the position. At
            // 75000 ms, with captions at 60000 and 90000, it shows the 60000 one. Before the first
            // caption nothing matches and the view is hidden.
            val caption = captions.lastOrNull { it.first <= position }?.second
            captionTextView?.text = caption
            captionTextView?.visibility = if (caption.isNullOrEmpty()) View.GONE else View.VISIBLE
            handler.postDelayed(this, 250)
        }
    }

    init {
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) release()
        })
    }

    /** Keeps the timed captions and returns the transcript's text without the times. */
    fun parseTranscriptionWithTimestamps(text: String): String {
        // The brackets are optional, and the time is mm:ss or hh:mm:ss; the rest of the line
        // becomes the text.
        val line = Regex("""^\s*\[?((?:\d+:)?\d+:\d+)]?\s*(.*)$""")
        // Lines without a leading time are dropped from both the captions and the returned text.
        captions = text.lines().mapNotNull { l ->
            line.find(l)?.let { m ->
                val ms = m.groupValues[1].split(":").fold(0L) { acc, p -> acc * 60 + p.toLong() } * 1000
                ms to m.groupValues[2]
            }
        }
        return captions.joinToString("\n") { it.second }
    }

    fun initialize(player: Player, captionTextView: TextView) {
        this.player = player
        this.captionTextView = captionTextView
        // Removing any posted tick first keeps a second initialize from running two loops at once.
        handler.removeCallbacks(tick)
        handler.post(tick)
    }

    fun release() {
        handler.removeCallbacks(tick)
        player = null
    }
}
