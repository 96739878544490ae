/*
 * Lets staff attach a YouTube link to a lecture page, preview it in an embedded player and save
 * it. onCreateView keeps a reference to the player once it is ready. onViewCreated watches
 * viewModel.lecturePage and shows either the saved link or an empty state. The link dialog checks
 * the input, then writes it to viewModel.link and loads the preview. Submit reads only
 * viewModel.link, saves through viewModel.add and tracks the StatefulResponse3 states; on success
 * it updates lecturePage and posts an ItemAddedEvent on the default EventBus.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.add

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageYoutube
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.TeFragmentLectureYoutubeBinding
import iq.alkafeel.smartschools.domain.MainCallbacks
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.domain.staff.StaffCallbacks
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.staff.lectures.viewModel.AddYoutubeViewModel
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.Dialogs
import iq.alkafeel.smartschools.utils.ItemAddedEvent
import iq.alkafeel.utils.YouTubeUrlParser
import iq.alkafeel.utils.toast.Toasty
import org.greenrobot.eventbus.EventBus

/**
 * The Hilt-generated base Hilt_AddYoutubeFragment extends BaseFragment, which supplies
 * mainCallbacks and baseViewModel used below.
 */
@AndroidEntryPoint(BaseFragment::class)
class AddYoutubeFragment : Hilt_AddYoutubeFragment(), ReInitable {

    /**
     * Assigned in setCallbacks once the host is known to implement StaffCallbacks.
     */
    private var callbacks: StaffCallbacks? = null


    /**
     * The delegate inflates the layout itself, so onCreateView returns binding.root instead of
     * inflating.
     */
    private val binding: TeFragmentLectureYoutubeBinding by viewBinding(CreateMethod.INFLATE)
    private val viewModel: AddYoutubeViewModel by viewModels()
    /**
     * Stays null until the player reports ready, so a link entered earlier is stored but gets no
     * preview.
     */
    private var youtubePlayer: YouTubePlayer? = null

    companion object {
        /**
         * The type of the second argument picks the overload: an Int index here, or a Long id of
         * an existing page in the next one.
         */
        fun newInstance(lectureId: Long, cat: Int, index: Int) = AddYoutubeFragment().apply {
            arguments = bundleOf(
                "lectureId" to lectureId,
                "index" to index,
                "cat" to cat
            )
        }

        fun newInstance(lectureId: Long, id: Long, cat: Int) = AddYoutubeFragment().apply {
            arguments = bundleOf(
                "lectureId" to lectureId,
                "id" to id,
                "cat" to cat
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registers the player view as a lifecycle observer, so it receives the fragment's
        // lifecycle events.
        lifecycle.addObserver(binding.youtubePlayerView)
        binding.youtubePlayerView.addYouTubePlayerListener(object : AbstractYouTubePlayerListener() {

            override fun onReady(youTubePlayer: YouTubePlayer) {
                super.onReady(youTubePlayer)
                // Pauses the player as soon as it is ready and keeps it for later loadVideo calls
                // from the link dialog.
                youTubePlayer.pause()
                youtubePlayer = youTubePlayer
            }
        })

        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With a saved link, it fills the field, queues the video for when the player is ready and
        // switches the button and subtitle to edit mode. Without one, it hides the player's
        // progress view and shows placeholder text.
        viewModel.lecturePage.observe(viewLifecycleOwner) { youtube ->
            if (youtube.videoLink != null) {
                binding.link.setText(youtube.videoLink)
                binding.youtubePlayerView.addYouTubePlayerListener(object :
                    AbstractYouTubePlayerListener() {

                    override fun onReady(youTubePlayer: YouTubePlayer) {
                        super.onReady(youTubePlayer)
                        val videoId = YouTubeUrlParser.getVideoId(youtube.videoLink!!)
                        youTubePlayer.loadVideo(videoId!!, 0F)
                    }
                })
                binding.submit.text = ContextCompat.getString(requireContext(), R.string.action_edit)
                mainCallbacks?.appBarManger?.setSubTitleText("تعديل الصفحة")
                mainCallbacks?.appBarManger?.showSubTitle()
            } else {
                // The lookup may find no such child, so the nullable call skips it.
                val progress = binding.youtubePlayerView.findViewById<View>(R.id.progress)
                progress?.visibility = View.GONE
                // Only the field text changes; viewModel.link stays unset, so submit still shows
                // its warning.
                binding.link.setText("اضغط لاضافة الرابط")
                binding.submit.text = ContextCompat.getString(requireContext(), R.string.action_save)
            }
        }

        binding.link.setOnClickListener {
            Dialogs.inputDialog(
                context, "ادخل الرابط", viewModel.link, false,
                object : Dialogs.InputDialogCallback {
                    override fun onDone(text: String) {
                        // The id is taken from the raw text before any scheme is added.
                        val videoId = YouTubeUrlParser.getVideoId(text)
                        var link = text
                        if (!link.startsWith("http"))
                            link = "https://$link"
                        // Input that is not a valid URL or yields no video id is rejected, and the
                        // stored link is left unchanged.
                        if (!URLUtil.isValidUrl(link) || videoId == null) {
                            Toasty.error(
                                requireContext(),
                                "يرجى ادخال رابط يوتيوب صحيح"
                            )
                                .show()
                            return
                        }
                        // This prefixed form is what submit later saves.
                        viewModel.link = link
                        binding.link.setText(link)
                        youtubePlayer?.loadVideo(videoId, 0F)
                    }

                }).show()
        }

        binding.submit.setOnClickListener {

            if (viewModel.link == null) {
                Toasty.warning(
                    activity ?: return@setOnClickListener,
                    getString(R.string.tos_must_add_youtube)
                )
                    .show()
                return@setOnClickListener
            }

            // Reuses the loaded page so that saving edits it; otherwise a fresh entity is built.
            // The existing object is changed in place.
            val youtube = viewModel.lecturePage.value ?: TeLecturePageYoutube()

            youtube.apply {
                videoLink = viewModel.link
            }

            addNewYoutubeVideo(youtube)
        }


    }

    private fun addNewYoutubeVideo(youtube: TeLecturePageYoutube) {
        // Each tap starts a new observation of the LiveData that add returns.
        viewModel.add(youtube).observe(viewLifecycleOwner) {
            if (it is StatefulResponse3.Remote) {
                binding.progressBar.visibility =
                    View.GONE
                binding.submit.isEnabled =
                    true
                // A Remote response counts as a success only when its status code equals
                // Constant.StatusCode.OK.
                if (it.data?.status?.statusCode == Constant.StatusCode.OK) {
                    Toasty.success(
                        activity ?: return@observe,
                        getString(R.string.tos_save_done)
                    ).show()

                    // Setting the value re-runs the lecturePage observer, which moves the screen
                    // into edit mode. The item is then tagged "YOUTUBE" and posted to
                    // TeAddLecturePageFragment together with the category.
                    viewModel.lecturePage.value = it.data?.item
                    (it.data?.item as TeLecturePageYoutube?)?.type = "YOUTUBE"
                    // Add to parent
                    EventBus.getDefault()
                        .post(
                            ItemAddedEvent(
                                TeAddLecturePageFragment::class.java,
                                it.data?.item,
                                viewModel.cat
                            )
                        )
                } else {
                    // Uses the server message if there is one, otherwise a generic save-failure
                    // string.
                    Toasty.error(
                        activity ?: return@observe,
                        it.data?.status?.message ?: getString(R.string.save_fail_check_internet)
                    )
                        .show()
                }
            } else if (it is StatefulResponse3.Loading) {
                // Hides the button's action while a request is pending, which blocks a second
                // submit.
                binding.progressBar.visibility =
                    View.VISIBLE
                binding.submit.isEnabled = false
            } else if (it is StatefulResponse3.Error) {
                Toasty.error(
                    activity ?: return@observe,
                    it.message ?: getString(R.string.save_fail_check_internet)
                ).show()
                binding.progressBar.visibility =
                    View.GONE
                binding.submit.isEnabled =
                    true
            }
        }
    }

    /**
     * The host must implement both StaffCallbacks and MainCallbacks; otherwise a RuntimeException
     * naming the missing interface is thrown.
     */
    override fun setCallbacks(context: Context) {
        if (context is StaffCallbacks) callbacks = context
        else throw RuntimeException("${context.javaClass.name} must implement ${StaffCallbacks::class.java.name}")

        if (context is MainCallbacks) mainCallbacks = context
        else throw RuntimeException("${context.javaClass.name} must implement ${MainCallbacks::class.java.name}")
    }

    override fun reInit() {

        // Does nothing while the fragment is detached or before the menu item with key 32 has
        // loaded, because its name becomes the app bar title.
        if (context == null || mainCallbacks == null) return
        if (baseViewModel.sparseMenuItems[32L] == null) return

        mainCallbacks?.appBarManger?.setTitleText(baseViewModel.sparseMenuItems[32L]?.name)
        mainCallbacks?.appBarManger?.setSubTitleText(getString(R.string.appbar_add_youtube_video))
        mainCallbacks?.appBarManger?.showSubTitle()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
}
