/*
 * Plays a YouTube video inside a bottom sheet that shares its view model with the parent fragment,
 * and hands the video off to a full-screen activity when the user asks for full screen. onCreate
 * sets the sheet theme. onViewCreated makes the sheet draggable and hideable, then on the main
 * thread swaps the placeholder content for the inflated player layout and builds the player. Once
 * the player is ready it loads the view model's video at `seconds` and attaches a tracker, whose
 * current second is passed on when going full screen.
 */
package iq.alkafeel.smartschools.ui.student.videos_library

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.FullscreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker
import dagger.hilt.android.AndroidEntryPoint
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.databinding.PlayerActivityFullscreenBinding
import iq.alkafeel.smartschools.ui.student.activities.StVideoPlayerActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class VideoBottomSheetFragment : Hilt_VideoBottomSheetFragment(R.layout.bottom_sheet_fragment_placeholder) {
    val binding: PlayerActivityFullscreenBinding by viewBinding(CreateMethod.INFLATE)
    /**
     * Scoped to the parent fragment, so this sheet must be shown as a child fragment, since
     * requireParentFragment throws otherwise.
     */
    val viewModel: StVideosCoursesViewModel by viewModels(

        { requireParentFragment() }
    )

    /**
     * Stays null until makeVideoPlayer runs, so the full-screen extra for elapsed time is null
     * before that.
     */
    private var tracker : YouTubePlayerTracker? = null
    val LANDSCAPE_ORIENTATION: Int = 0
    private var youTubePlayer:YouTubePlayer? = null
    
    

    lateinit var fullscreenListener: FullscreenListener
    /**
     * Start offset handed to loadVideo, and a null value falls back to 0.
     */
    var seconds:Float? = 0f
   
    companion object {
        fun newInstance() = VideoBottomSheetFragment()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.RoundedBottomSheetDialogTheme)
    }


    private fun changeBehavior(){
        val dialog = dialog
        if (dialog is BottomSheetDialog) {
            dialog.behavior.isDraggable = true
            dialog.behavior.isHideable = true
            dialog.behavior.isFitToContents = true
            dialog.behavior.skipCollapsed = false
            dialog.setCancelable(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changeBehavior()
        lifecycleScope.launch(Dispatchers.Main) {
            // The binding root is detached from any earlier parent first because a view can have
            // only one parent; the cast assumes the fragment's root view is a FrameLayout.
            if (isAdded && view != null) {
                (binding.root.parent as? ViewGroup)?.removeAllViews()
                (view as FrameLayout).removeAllViews()
                (view as FrameLayout).addView(binding.root)
                makeVideoPlayer()
            }
        }
    }


    private fun makeVideoPlayer(){
        tracker  = YouTubePlayerTracker()
        val options = IFramePlayerOptions.Builder()
            .autoplay(1)
            .controls(1)
            .fullscreen(1)
            .build()

            // Turned off so the player can be started by the explicit initialize call below with
            // custom options.
            binding.youtubePlayerView.enableAutomaticInitialization = false

        fullscreenListener = object : FullscreenListener {
            override fun onEnterFullscreen(fullscreenView: View, exitFullscreen: () -> Unit) {
                // The sheet closes first, then the activity gets the URL, the tracked second (a
                // Float or null) and orientation 0.
                dismiss()
                val intent = Intent(activity, StVideoPlayerActivity::class.java)
                intent.putExtra("youtube",viewModel.videoUrl)
                intent.putExtra("youtubeElapsedTime",tracker?.currentSecond)
                intent.putExtra("orientation",LANDSCAPE_ORIENTATION)
                activity?.startActivity(intent)
            }

            override fun onExitFullscreen() {
            }

        }

        binding.youtubePlayerView.addFullscreenListener(fullscreenListener)

            // A failure here is only logged, which leaves the sheet showing a player that never
            // loads a video.
            try {
                binding.youtubePlayerView.initialize(object : AbstractYouTubePlayerListener() {
                    override fun onReady(youTubePlayer:YouTubePlayer) {
                        this@VideoBottomSheetFragment.youTubePlayer = youTubePlayer
                        viewModel.videoUrl?.let {
                            youTubePlayer.loadVideo(it, seconds ?: 0f)
                        }
                        // Safe to force here because the tracker is assigned before initialize is
                        // called.
                        youTubePlayer.addListener(tracker!!)
                    }

                },options)
            }catch (e:Exception){
                e.printStackTrace()
            }

            // Registers the player view so it receives this fragment's lifecycle events.
            lifecycle.addObserver(binding.youtubePlayerView)

    }

}
