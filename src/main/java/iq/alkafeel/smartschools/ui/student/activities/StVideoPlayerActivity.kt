/*
 * Plays a video named by the launching intent: a "url" or "uri" through ExoPlayer, or else a
 * "youtube" video id through the embedded YouTube player view. onCreate moves the inflated binding
 * into the placeholder container on a main-thread coroutine, and only then does
 * afterInflateYoutubeView choose the path. Remote URLs are read through CacheDataSourceFactory,
 * whose SimpleCache is kept in the companion and reused by every later factory.
 * onSaveInstanceState keeps firstTime and the tracked YouTube position, so a recreation neither
 * requests the orientation again nor restarts the YouTube video. onPause and onDestroy then pause,
 * stop or release whichever player was set up.
 */
package iq.alkafeel.smartschools.ui.student.activities

import android.content.Context
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.CacheDataSink
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker

import dagger.hilt.android.AndroidEntryPoint
import androidx.appcompat.app.AppCompatActivity

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.databinding.ActivityVideoPlayerActitvtyBinding
import iq.alkafeel.smartschools.utils.ManageBars
import iq.alkafeel.smartschools.utils.SpeechToTextHelper
import iq.alkafeel.utils.toast.Toasty

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class StVideoPlayerActivity : Hilt_StVideoPlayerActivity(R.layout.activity_video_player_placeholder) {

    companion object {
        /**
         * Kept in the companion because SimpleCache allows only one instance per folder; it is
         * created lazily on cacheDir/media by the first createDataSource call.
         */
        private var simpleCache: SimpleCache? = null
    }

    /**
     * The delegate inflates this binding instead of setting it as the content view; onCreate moves
     * its root into R.id.container of the placeholder layout.
     */
    val binding: ActivityVideoPlayerActitvtyBinding by viewBinding(CreateMethod.INFLATE)
    /**
     * Created only on the YouTube path; onSaveInstanceState reads its currentSecond as the
     * position to resume from.
     */
    private var tracker: YouTubePlayerTracker? = null
    /**
     * Set in onReady; while it is non-null, onPause pauses YouTube instead of stopping ExoPlayer.
     */
    private var youTubePlayer: YouTubePlayer? = null
    /**
     * Assigned inside the coroutine, so onDestroy checks isInitialized before releasing it.
     */
    private lateinit var speechToTextHelper: SpeechToTextHelper

    /**
     * Stays true until the first afterInflateYoutubeView run; onPause does nothing before then.
     */
    var firstTime: Boolean = true
    private val enableSpeechToText: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        ManageBars.windowFormat(window)
        super.onCreate(savedInstanceState)
        lifecycleScope.launch(Dispatchers.Main) {
            // Move the inflated binding root into the placeholder container
            (binding.root.parent as? ViewGroup)?.removeAllViews()
            findViewById<FrameLayout>(R.id.container).removeAllViews()
            findViewById<FrameLayout>(R.id.container).addView(binding.root)
            // Created before afterInflateYoutubeView, which hands it the ExoPlayer.
            if (enableSpeechToText) speechToTextHelper = SpeechToTextHelper(this@StVideoPlayerActivity, this@StVideoPlayerActivity)

            afterInflateYoutubeView(savedInstanceState)
        }


    }


    private fun afterInflateYoutubeView(savedInstanceState: Bundle?) {


        // Posted so the bars are hidden once the decor view is attached.
        window.decorView.post { ManageBars.hideBars(binding.container, window) }
        val url = intent.getStringExtra("url")
        val text = intent.getStringExtra("text")
        val uri = intent.getParcelableExtra<Uri>("uri")
        val youtubeVideoId = intent.getStringExtra("youtube")

        // With no bundle this is true, so the intent's "orientation" is requested. The saved false
        // on a recreation, such as the one the orientation change itself can cause, stops it from
        // being requested again.
        firstTime = savedInstanceState?.getBoolean("firstTime") ?: true
        if (firstTime) {
            firstTime = false
            requestedOrientation = intent.getIntExtra("orientation", ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

        }


        // url wins over uri; if both are null the YouTube branch runs.
        val mediaItemOrNull = if (url != null) {
            // remote sources are played through the cache
            MediaItem.fromUri(url)
        } else if (uri != null) {
            MediaItem.fromUri(uri)
        } else {
            null
        }

        if (mediaItemOrNull != null) {
            binding.youtubeView.visibility = View.GONE

            // Only url sources get a cache: 100 MiB (104,857,600 bytes) in total, evicted least
            // recently used first, and written in 20 MiB fragments. For a uri, media stays null
            // and the bare MediaItem is set below.
            val media = if (url != null) DefaultMediaSourceFactory(
                CacheDataSourceFactory(
                    this, 100L * 1024 * 1024, 20L * 1024 * 1024
                )
            ).createMediaSource(
                mediaItemOrNull
            ) else null

            val player = ExoPlayer.Builder(this).build()

            if (media != null) {
                player.setMediaSource(media)
            } else player.setMediaItem(mediaItemOrNull)

            // Playback starts as soon as data is ready; the progress bar hides on the first
            // STATE_READY.
            player.prepare()
            player.playWhenReady = true
            player.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_READY) {
                        binding.progressBar.visibility = View.GONE
                    }


                }

                override fun onPlayerError(error: PlaybackException) {
                    error.printStackTrace()
                    // The error is only shown as a toast and logged; nothing retries playback.
                    Toasty.error(this@StVideoPlayerActivity, "فشل التحميل").show()


                }

            })
            // onPause and onDestroy reach the ExoPlayer only through this view's player property.
            binding.player.player = player

            if (enableSpeechToText) {
                // The "text" extra is optional; the helper is initialized with the player either
                // way.
                if (text != null) speechToTextHelper.parseTranscriptionWithTimestamps(text)
                val captionDisplay = binding.captionTextView
                speechToTextHelper.initialize(player, captionDisplay)
            }


        } else {

            // With no url, uri or YouTube id there is nothing to play, so the activity closes.
            if (youtubeVideoId == null) {
                finish()
                return
            }
            // Start offset in seconds from the caller; it is used only when no nonzero position
            // was saved.
            val youtubeElapsedTime = intent.getFloatExtra("youtubeElapsedTime", 0F)
            binding.player.visibility = View.GONE


            tracker = YouTubePlayerTracker()

            binding.youtubeView.addFullscreenListener(object : FullscreenListener {
                override fun onEnterFullscreen(
                    fullscreenView: View,
                    exitFullscreen: () -> Unit
                ) {

                    // Flips instead of tracking state, so each enter toggles the orientation
                    // (portrait to landscape, landscape to portrait). onExitFullscreen does
                    // nothing, so the orientation changes only on entering fullscreen.
                    requestedOrientation =

                        (if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) ActivityInfo.SCREEN_ORIENTATION_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)

                }


                override fun onExitFullscreen() {


                }
            })
            val options = IFramePlayerOptions.Builder().controls(1).fullscreen(1).build()
            // The view must not initialize itself when initialize is called with custom options.
            binding.youtubeView.enableAutomaticInitialization = false
            binding.youtubeView.initialize(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    super.onReady(youTubePlayer)
                    binding.progressBar.visibility = View.GONE
                    this@StVideoPlayerActivity.youTubePlayer = youTubePlayer
                    // tracker was assigned above on this same path, so the !! holds here.
                    youTubePlayer.addListener(tracker!!)
                    // Example: a saved position of 42.5 starts at 42.5. A saved 0 starts at
                    // youtubeElapsedTime. With no bundle the safe call yields null, null != 0f is
                    // true, and the elvis operator falls back to youtubeElapsedTime.
                    youTubePlayer.loadVideo(
                        youtubeVideoId, if (savedInstanceState?.getFloat("playbackPosition", 0f) != 0f) savedInstanceState?.getFloat("playbackPosition", 0f) ?: youtubeElapsedTime else youtubeElapsedTime
                    )
                }
            }, options)
            // Lets the YouTube view follow the activity's lifecycle.
            lifecycle.addObserver(binding.youtubeView ?: return)

        }

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only the YouTube position is saved; the ExoPlayer position is not kept here.
        tracker?.let {
            outState.putFloat(
                "playbackPosition", it.currentSecond
            )
        }
        // Saves false after the first run, so a recreated activity skips the orientation request.
        outState.putBoolean("firstTime", firstTime)
    }


    override fun onPause() {
        super.onPause()

        // YouTube is paused, which keeps its position, while ExoPlayer is stopped.
        if (!firstTime) {
            if (youTubePlayer != null) youTubePlayer?.pause() else if (binding.player.player != null) binding.player.player?.stop()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // All releases share one try, so an exception is logged and the later releases in the
            // block are skipped.
            if (binding.player.player != null) binding.player.player?.release()
            binding.youtubeView.release()
            if (enableSpeechToText) if (::speechToTextHelper.isInitialized) speechToTextHelper.release()

        } catch (exc: Exception) {
            exc.printStackTrace()
        }


    }

    /**
     * Reads through the shared SimpleCache and fills it from an HTTP upstream that carries the
     * app's user agent.
     */
    class CacheDataSourceFactory(
        private val context: Context, private val maxCacheSize: Long, private val maxFileSize: Long
    ) : DataSource.Factory {

        private val defaultDatasourceFactory: DefaultDataSourceFactory

        init {
            val userAgent = Util.getUserAgent(context, context.getString(R.string.app_name))
            val bandwidthMeter = DefaultBandwidthMeter.Builder(context).build()
            defaultDatasourceFactory =
                DefaultDataSourceFactory(context, bandwidthMeter, DefaultHttpDataSource.Factory().setUserAgent(userAgent))
        }

        /**
         * A new database provider and evictor are built on every call, but they are used only when
         * the shared cache is first created. The first factory's maxCacheSize therefore sets the
         * cache's limit.
         */
        override fun createDataSource(): DataSource {
            val excoDatabaseProvider = StandaloneDatabaseProvider(context)
            val leastRecentlyUsedCacheEvictor = LeastRecentlyUsedCacheEvictor(maxCacheSize)

            // the cache is shared by all factories
            if (simpleCache == null) simpleCache = SimpleCache(
                File(context.cacheDir, "media"), leastRecentlyUsedCacheEvictor, excoDatabaseProvider
            )
            // FileDataSource reads cached spans and CacheDataSink writes new ones.
            // FLAG_BLOCK_ON_CACHE waits for a locked cache span instead of bypassing the cache.
            // FLAG_IGNORE_CACHE_ON_ERROR switches to the upstream after a cache read error.
            return CacheDataSource(
                simpleCache!!, defaultDatasourceFactory.createDataSource(), FileDataSource(), CacheDataSink(simpleCache!!, maxFileSize), CacheDataSource.FLAG_BLOCK_ON_CACHE or CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR, null
            )
        }
    }
}
