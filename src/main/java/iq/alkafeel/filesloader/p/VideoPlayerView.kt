/*
 * Shows one video URL inside a FrameLayout, either in an embedded YouTube player or in a Media3
 * PlayerView backed by ExoPlayer, and hides whichever view is not used. init() does the work: it
 * inflates and binds the layout, looks up the child views, then sends videoUrl to the YouTube path
 * or the ExoPlayer path based on simple string checks. setLifecycle must be called before init()
 * when the URL is a YouTube link, because that path reads the lateinit lifecycle. The ExoPlayer is
 * released when the view leaves the window.
 */
package iq.alkafeel.filesloader.p

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.loadOrCueVideo
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import iq.alkafeel.utils.gone
import iq.kf.R
import iq.kf.databinding.KfhpItemVideoPlayerBinding

class VideoPlayerView (context: Context) : FrameLayout(context) {
    private var videoUrl : String? = null
    private lateinit var binding : KfhpItemVideoPlayerBinding
    private lateinit var playerView: PlayerView
    private lateinit var youtubePlayerView: YouTubePlayerView
    private var youTubePlayer: YouTubePlayer? = null
    private lateinit var exoPlayer: ExoPlayer
    private lateinit var progressBar: View
    /**
     * Read only in the YouTube path, so a YouTube URL reaching init() before setLifecycle throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var lifecycle: Lifecycle
    private lateinit var fullscreenViewContainer: ViewGroup

    fun init() {
        // Inflate the layout from XML
        val view = LayoutInflater.from(context)
                .inflate(R.layout.kfhp_item_video_player, this, false)
        // The layout is inflated with attachToRoot false and then added by hand, so the view
        // variable holds the inflated root rather than this FrameLayout.
        addView(view)


        binding = KfhpItemVideoPlayerBinding.bind(view)
        // Find the player views

        playerView  = view.findViewById(R.id.playerView)
        youtubePlayerView = view.findViewById(R.id.youtubePlayerView)
        progressBar = view.findViewById(R.id.progressBar)
        fullscreenViewContainer = view.findViewById(R.id.full_screen_view_container)
        // Check if the URL is a YouTube URL
        videoUrl?.let {
            // The YouTube test runs first, so a youtube.com link ending in .mp4 still goes to the
            // YouTube player. A URL that matches neither test starts no playback.
            if (isYouTubeUrl(it)) {
                // Play YouTube video using the YouTube player view
                playYouTubeVideo(it)
            } else if (isVideoUrl(it)) {
                // Play regular video
                setupExoPlayer()
                playVideo(it)
            }
        }
    }

    fun setLifecycle(lifecycle: Lifecycle) : VideoPlayerView{
        this.lifecycle = lifecycle
        return this
    }

    private fun isYouTubeUrl(url: String): Boolean {
        return url.contains("youtube.com") || url.contains("youtu.be")
    }

    private fun isVideoUrl(url: String): Boolean {
        // The suffix test is case-sensitive and sees query strings, so "clip.MP4" and "a.mp4?x=1"
        // both fail.
        return url.endsWith(".mp4") || url.endsWith(".mkv") || url.endsWith(".3gp")
    }

    private fun playYouTubeVideo(url: String) {
        playerView.visibility = View.GONE
        youtubePlayerView.visibility = View.VISIBLE
        // Registering the YouTube view as an observer lets it follow the host's lifecycle events.
        lifecycle.addObserver(youtubePlayerView)
        youtubePlayerView.addFullscreenListener(object : FullscreenListener {
            override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
                fullscreenViewContainer.visibility = View.VISIBLE
                // The player hands over its fullscreen view, which is shown in the container until
                // onExitFullscreen clears it.
                fullscreenViewContainer.addView(fullscreenView)
            }

            override fun onExitFullscreen() {
                fullscreenViewContainer.visibility = View.GONE
                fullscreenViewContainer.removeAllViews()
            }
        })
        val videoId = extractYouTubeVideoId(url)

        val playerListener = object : AbstractYouTubePlayerListener() {

            override fun onStateChange(
                youTubePlayer: YouTubePlayer,
                state: PlayerConstants.PlayerState
            ) {
                super.onStateChange(youTubePlayer, state)
                // The spinner is hidden once the player reports UNSTARTED, which is the first
                // state change here.
                if (state == PlayerConstants.PlayerState.UNSTARTED) progressBar.gone()
            }

            override fun onReady(youTubePlayer: YouTubePlayer) {
                // If no id could be extracted, the player still initializes but no video is
                // loaded.
                if(videoId!=null)
                    // The library helper picks load or cue from the current lifecycle state and
                    // starts at second 0.
                    youTubePlayer.loadOrCueVideo(
                        lifecycle,
                        videoId,
                        startSeconds = 0f
                    )


            }
        }
        val options = IFramePlayerOptions.Builder()
            .controls(1).fullscreen(1).build()
        // Automatic initialization is switched off so that the explicit initialize call below,
        // with these iframe options, is the one that takes effect.
        youtubePlayerView.enableAutomaticInitialization = false
        youtubePlayerView.initialize(
            playerListener, options
        )
    }

    private fun playVideo(url: String) {
        youtubePlayerView.visibility = View.GONE
        playerView.visibility = View.VISIBLE
        // This is the only place exoPlayer is assigned, so it stays uninitialized on the YouTube
        // path.
        exoPlayer = ExoPlayer.Builder(context).build()
        playerView.player = exoPlayer

        val mediaItem = MediaItem.fromUri(Uri.parse(url))

        // Set the media item to the ExoPlayer and prepare it for playback
        exoPlayer.apply {
            setMediaItem(mediaItem)
            prepare()
            // Set the playWhenReady flag to true to start playback when ready
            playWhenReady = true
        }
    }

    private fun extractYouTubeVideoId(url: String): String? {
        return when {
            url.contains("youtube.com") -> {
                Uri.parse(url).getQueryParameter("v")
            }
            url.contains("youtu.be") -> {
                url.substringAfterLast("/").substringBefore("?")
            }
            else -> {
                null
            }
        }
    }


    private fun setupExoPlayer() {
        // Fullscreen button clicks are ignored
        playerView.setFullscreenButtonClickListener {
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            // On the YouTube path, or when no URL matched, exoPlayer was never assigned. Reading
            // it then throws, and the catch below logs the error instead of crashing.
            exoPlayer.release()
        } catch (e : Exception) {
            e.printStackTrace()
        }

    }
}
