/*
 * Binds a YouTube lecture page in a recycler list to an embedded player view. setData builds a
 * listener that, once the player is ready, loads the video id parsed from the page's link, pauses
 * it, and pauses it again when the item scrolls out of view. The ready player is kept, so later
 * binds to this recycled holder reuse it at once. Until the player is ready, only the newest
 * listener stays registered on the view.
 */
package iq.alkafeel.smartschools.ui.student.electronic_lectures.viewHolder

import android.app.Activity
import android.view.ViewGroup

import androidx.lifecycle.LifecycleOwner

import com.jude.easyrecyclerview.common.BaseViewHolder
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

import iq.alkafeel.smartschools.data.local.entities.student.StLecturePage
import iq.alkafeel.smartschools.ui.student.electronic_lectures.utils.LectureType
import iq.alkafeel.smartschools.ui.student.electronic_lectures.utils.LecturesClickListener
import iq.alkafeel.smartschools.ui.student.electronic_lectures.utils.SaveDownloadFilesListener
import iq.alkafeel.smartschools.utils.interfaces.NotifyAdapterListener
import iq.alkafeel.utils.YouTubeUrlParser
import iq.alkafeel.utils.toast.Toasty

class YoutubeViewHolder(
        activity: Activity?,
        itemView: ViewGroup?,
        lecturesClickListener: LecturesClickListener?,
        private val lifecycleOwner: LifecycleOwner,
        scId: String?,
        spyId: Long,
        notifyAdapterListener: NotifyAdapterListener?,
        saveDownloadFilesListener: SaveDownloadFilesListener?
) : PageBaseViewHolder(
        activity!!,
        itemView!!,
        lecturesClickListener!!,
        scId!!,
        spyId,
        LectureType.Youtube,
        notifyAdapterListener!!,
        saveDownloadFilesListener!!
) {

    var youTubePlayerView: YouTubePlayerView

    /**
     * Set on the first onReady call and never cleared; once it is non-null, setData calls the
     * listener directly instead of registering it.
     */
    private var readyPlayer: YouTubePlayer? = null
    /**
     * The one listener still waiting for the player to be ready, kept so that a rebind before
     * readiness can unregister it.
     */
    private var pendingPlayerListener: AbstractYouTubePlayerListener? = null

    init {
        youTubePlayerView = baseView.getChildAt2(0) as YouTubePlayerView
    }

    override fun setData(data: StLecturePage) {
        super.setData(data)

        val playerListener = object : AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                super.onReady(youTubePlayer)
                readyPlayer = youTubePlayer

                // A null link, or one the parser cannot read, gives a null id, and an info toast
                // is shown instead of loading a video.
                val videoId = if (data.link != null) {
                    YouTubeUrlParser.getVideoId(data.link)
                } else null

                if (videoId != null)
                    youTubePlayer.loadVideo(videoId, 0F)
                else
                    Toasty.info(activity, "لا يمكن تشغيل الفديو!").show()

                // loadVideo begins playback, so pausing right after leaves the video loaded but
                // not playing.
                youTubePlayer.pause()

                // Pause playback when the item scrolls out of view
                setViewHolderAppearanceListener(object : BaseViewHolder.ViewHolderAppearanceListener {
                    override fun onDisappeared() {
                        youTubePlayer.pause()
                    }

                })
            }
        }

        val player = readyPlayer
        if (player != null) {
            playerListener.onReady(player)
        } else {
            // Without this, each rebind before readiness would add another listener, and the stale
            // ones would load earlier pages' videos.
            pendingPlayerListener?.let { youTubePlayerView.removeYouTubePlayerListener(it) }
            pendingPlayerListener = playerListener
            youTubePlayerView.addYouTubePlayerListener(playerListener)
        }

        // This runs on every bind and adds the same player view as an observer each time.
        lifecycleOwner.lifecycle.addObserver(youTubePlayerView)
    }
}
