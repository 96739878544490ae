/*
 * Plays a lecture page's audio or video file in an embedded Media3 PlayerView. Each bind with a
 * file releases the view's previous player and builds a new ExoPlayer. That player reads the URL
 * through StVideoPlayerActivity's cache data source factory, is prepared, and is then attached to
 * the view. The new player is stopped and released when the row is recycled. Separately, whatever
 * player the view holds is released when the lifecycle owner is destroyed. A page without a file
 * leaves the current player untouched.
 */
package iq.alkafeel.smartschools.ui.student.electronic_lectures.viewHolder

import android.app.Activity
import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.data.local.entities.student.StLecturePage
import iq.alkafeel.smartschools.ui.student.activities.StVideoPlayerActivity
import iq.alkafeel.smartschools.ui.student.electronic_lectures.utils.LectureType
import iq.alkafeel.smartschools.ui.student.electronic_lectures.utils.LecturesClickListener
import iq.alkafeel.smartschools.ui.student.electronic_lectures.utils.SaveDownloadFilesListener
import iq.alkafeel.smartschools.utils.interfaces.NotifyAdapterListener
import iq.alkafeel.utils.toast.Toasty

class VideoAudioViewHolder(
    activity: Activity,
    itemView: ViewGroup,
    lecturesClickListener: LecturesClickListener,
    scId: String,
    spyId: Long,
    lectureType: LectureType,
    notifyAdapterListener: NotifyAdapterListener,
    saveDownloadFilesListener: SaveDownloadFilesListener,
    lifecycleOwner: LifecycleOwner
) : PageBaseViewHolder(
    activity,
    itemView,
    lecturesClickListener,
    scId,
    spyId,
    lectureType,
    notifyAdapterListener,
    saveDownloadFilesListener
) {

    /**
     * The player view is the first child of the page layout returned by getChildAt2.
     */
    var playerView: PlayerView = baseView.getChildAt2(0) as PlayerView

    init {
        // The shown player is released with the list, since its rows are not recycled then
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) playerView.player?.release()
        })
    }

    @OptIn(UnstableApi::class)
    override fun setData(data: StLecturePage) {
        super.setData(data)

        if (data.file != null) {
            // Releasing the old player before building a new one means rebinding a row never
            // leaves two ExoPlayers alive for the same view.
            playerView.player?.release()
            val player = ExoPlayer.Builder(context).build().also { ex ->
                val mediaItem = MediaItem.fromUri(data.file.originalUrl)
                // The limits are passed in bytes: 100L * 1024 * 1024 = 104,857,600 for maxFileSize
                // and 20L * 1024 * 1024 = 20,971,520 for maxCacheSize.
                val mediaFactory = StVideoPlayerActivity.CacheDataSourceFactory(
                    context = context,
                    maxFileSize = 100L * 1024 * 1024,
                    maxCacheSize = 20L * 1024 * 1024
                )
                val mediaSource = DefaultMediaSourceFactory(mediaFactory).createMediaSource(
                    mediaItem
                )
                ex.setMediaSource(mediaSource)
                // prepare only starts loading. playWhenReady is not set, so ExoPlayer waits to be
                // started from the view's controls.
                ex.prepare()
                ex.addListener(object : Player.Listener {
                    override fun onPlayerError(error: PlaybackException) {
                        // A failure only shows a toast; the player is not released here.
                        Toasty.error(activity, "فشل التحميل").show()
                    }
                })
            }

            // Free the player once the row is recycled
            setViewHolderAppearanceListener(object : BaseViewHolder.ViewHolderAppearanceListener {
                // This stops and releases the player created in this bind, captured by the
                // closure, and not whatever the view holds later.
                override fun onRecycled() {
                    player.stop()
                    player.release()
                }

                override fun onDisappeared() = Unit
            })

            // The player is attached only after it is prepared and its listener is added.
            playerView.player = player
        }

    }

}
