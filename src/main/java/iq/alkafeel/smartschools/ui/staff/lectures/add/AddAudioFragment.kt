/*
 * Lets staff attach an audio file to a lecture page, preview it in an ExoPlayer, and save the page
 * through AddFileViewModel. The view model's lecturePage LiveData sets the starting state. A file
 * that still exists at its local path plays from disk; otherwise it streams from its original URL
 * through a caching data source. Picking or recording audio goes through FileChoosingManager,
 * whose callback turns the result into viewModel.file and swaps the player. Submitting runs
 * viewModel.add and handles its loading, error and remote states, while upload progress arrives
 * separately on EventBus between onViewCreated and onDestroyView.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.add

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import dagger.hilt.android.AndroidEntryPoint

import iq.alkafeel.smartschools.customs.R
import iq.alkafeel.smartschools.data.local.entities.general.MenuItem
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageFile
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.TeFragmentLectureAudioBinding
import iq.alkafeel.smartschools.domain.MainCallbacks
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.domain.staff.StaffCallbacks
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.staff.lectures.viewModel.AddFileViewModel
import iq.alkafeel.smartschools.ui.student.activities.StVideoPlayerActivity
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.FileType
import iq.alkafeel.smartschools.utils.ItemAddedEvent
import iq.alkafeel.smartschools.utils.LectureFileUploadEvent
import iq.alkafeel.smartschools.utils.LoadState
import iq.alkafeel.smartschools.utils.ModelFileType
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.toModelFile
import iq.alkafeel.smartschools.utils.file.FileChoosingManager
import iq.alkafeel.smartschools.utils.file.FileChosenEvent
import iq.alkafeel.utils.toast.Toasty

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint(BaseFragment::class)
class AddAudioFragment : Hilt_AddAudioFragment(), ReInitable {


    private val viewModel: AddFileViewModel by viewModels()

    companion object {
        // Both overloads share the lectureId and cat keys. This one also carries index, while the
        // other carries id, so the two argument sets differ only in that third key.
        fun newInstance(lectureId: Long, cat: Int, index: Int): AddAudioFragment {
            return AddAudioFragment().apply {
                arguments = Bundle().apply {
                    putLong("lectureId", lectureId)
                    putInt("index", index)
                    putInt("cat", cat)
                }
            }
        }

        // Overloads are chosen by the type of the second argument: a Long there selects this one,
        // an Int selects the index variant.
        fun newInstance(lectureId: Long, id: Long, cat: Int): AddAudioFragment {
            return AddAudioFragment().apply {
                arguments = Bundle().apply {
                    putLong("lectureId", lectureId)
                    putLong("id", id)
                    putInt("cat", cat)
                }
            }
        }
    }


    /**
     * The binding is inflated lazily by the delegate, so the first access in onCreateView creates
     * it.
     */
    val binding: TeFragmentLectureAudioBinding by viewBinding(CreateMethod.INFLATE)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // There is no video, only artwork, so the controller is pinned on screen: touches never
        // hide it, and a timeout of Integer.MAX_VALUE ms means it never hides on its own.
        binding.playerView.setControllerHideOnTouch(false)
        binding.playerView.showController()
        binding.playerView.setControllerShowTimeoutMs(Integer.MAX_VALUE)

        return binding.root
    }

    private var callbacks: StaffCallbacks? = null

    /**
     * The host must implement both StaffCallbacks and MainCallbacks. Any other host makes this
     * throw a RuntimeException when the fragment attaches.
     */
    override fun setCallbacks(context: Context) {

        callbacks = if (context is StaffCallbacks) context
        else throw RuntimeException(context.javaClass.name + " must implement " + StaffCallbacks::class.java.name)

        mainCallbacks = if (context is MainCallbacks) context
        else throw RuntimeException(context.javaClass.name + " must implement " + MainCallbacks::class.java.name)

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.fileType = "AUDIO"
        // The "no file" label stays hidden until lecturePage emits a page whose file is null.
        binding.noFileTextView.gone()
        binding.playerView.defaultArtwork = activity?.getDrawable(R.drawable.ic_voice)

        binding.chooseFile.setOnClickListener {
            // The picker is filtered to audio MIME types, and its result comes back through
            // onActivityResult to the same manager.
            fileChoosingManager.openAttachDialog(FileChoosingManager.MIME_AUDIO, null)
        }


        viewModel.lecturePage.observe(viewLifecycleOwner) {
            if (it.file != null) {
                // tryOpenUploadableItem plays the local copy and returns true when it exists. Only
                // when it returns false is the remote URL streamed and viewModel.file assigned
                // here.
                if (!tryOpenUploadableItem(it.file)) {
                    playVideo(null, it.file.originalUrl)
                    viewModel.file = it.file
                }
            } else {
                binding.noFileTextView.visibility = View.VISIBLE
            }
            // A positive id marks an already saved page, so the button and subtitle switch to edit
            // wording.
            if (it.id > 0L) {
                binding.submit.text = ContextCompat.getString(requireContext(), iq.alkafeel.smartschools.R.string.action_edit)
                mainCallbacks?.appBarManger?.setSubTitleText("تعديل الصفحة")
                mainCallbacks?.appBarManger?.showSubTitle()
            }
        }

        binding.submit.setOnClickListener {
            // With no chosen or loaded file, a warning toast is shown and no request is sent.
            if (viewModel.file == null) {
                val activity = activity ?: return@setOnClickListener
                Toasty.warning(activity, getString(iq.alkafeel.smartschools.R.string.tos_must_add_audio)).show()
            } else {

                // When no page has been loaded yet, an empty TeLecturePageFile is sent instead.
                addNewAudio(viewModel.lecturePage.value ?: TeLecturePageFile())
            }
        }


        // Registration here is paired with the unregister in onDestroyView, so each view lifecycle
        // registers once and events never reach a destroyed view.
        EventBus.getDefault().register(this)
    }

    private fun addNewAudio(lecturePage: TeLecturePageFile) {

        // Each submit starts a new observation of the LiveData returned by add, scoped to the
        // view's lifecycle.
        viewModel.add(lecturePage).observe(viewLifecycleOwner) { statefulResponse ->
            when (statefulResponse) {
                is StatefulResponse3.Error -> {
                    activity?.let {
                        Toasty.error(it, statefulResponse.message ?: getString(iq.alkafeel.smartschools.R.string.save_fail_check_internet)).show()
                        binding.progressBar.visibility = View.GONE
                        binding.submit.isEnabled = true
                    }
                }

                is StatefulResponse3.Loading -> {
                    // The button is disabled while loading so repeated taps cannot send duplicate
                    // requests.
                    binding.progressBar.visibility = View.VISIBLE
                    binding.submit.isEnabled = false
                }

                is StatefulResponse3.Remote -> {
                    binding.progressBar.visibility = View.GONE
                    binding.submit.isEnabled = true
                    // The payload is cast unchecked, so any type other than SingleResponse throws
                    // ClassCastException.
                    val data = statefulResponse.data as SingleResponse<*>
                    // On OK, the returned page and its file replace the view model state.
                    // ItemAddedEvent then tells TeAddLecturePageFragment about the item, along
                    // with the category.
                    if (data.status?.statusCode == Constant.StatusCode.OK) {
                        activity?.let {
                            Toasty.success(it, getString(iq.alkafeel.smartschools.R.string.tos_save_done)).show()
                            viewModel.lecturePage.value = (data.item as TeLecturePageFile?)
                            viewModel.file = (data.item as TeLecturePageFile?)?.file

                            (data.item as TeLecturePageFile?)?.type = "AUDIO"

                            EventBus.getDefault().post(ItemAddedEvent(TeAddLecturePageFragment::class.java, data.item, viewModel.cat))
                        }
                    } else {
                        activity?.let {
                            // The server's status message is preferred, with the generic save
                            // failure text as fallback.
                            Toasty.error(it, (statefulResponse.data as SingleResponse<*>?)?.status?.message
                                    ?: getString(iq.alkafeel.smartschools.R.string.save_fail_check_internet)).show()
                            if ((statefulResponse.data as SingleResponse<*>?)?.status?.extra != null) {
                                // A cause of "ext_not_allowed" in the status extras adds a second
                                // toast with an unsupported-file-type suffix. Any other cause adds
                                // a plain upload-failure toast.
                                if ((statefulResponse.data as SingleResponse<*>).status.extra["cause"] == "ext_not_allowed") {
                                    activity?.let {
                                        Toasty.error(it,
                                                ContextCompat.getString(requireContext(), iq.alkafeel.smartschools.R.string.tos_failed_upload_file) + ", نوع الملف غير مدعوم").show()
                                    }
                                } else {
                                    activity?.let {
                                        Toasty.error(it,
                                                ContextCompat.getString(requireContext(), iq.alkafeel.smartschools.R.string.tos_failed_upload_file)).show()
                                    }
                                }
                            }
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Returns true only when filePath names an existing file, after starting local playback of it.
     */
    private fun tryOpenUploadableItem(uploadableItem: ModelFile): Boolean {
        val file = File(uploadableItem.filePath)
        if (file.exists()) {
            playVideo(file, null)
            return true
        }
        return false
    }


    /**
     * MAIN_ORDERED delivers on the main thread and queues the event without blocking the poster,
     * so views can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onUploadProgress(event: LectureFileUploadEvent) {
        val file = viewModel.file
        // A running upload of the current file shows truncated progress, e.g. 42.7 becomes "42%"
        // and setProgress(42). An event for any other file, or with no file set, resets the bar to
        // 0%.
        if (file != null && event.file.id == file.id) {
            if (event.file.loadState === LoadState.STATE_RUNNING) {
                binding.progressBar.visibility = View.VISIBLE
                binding.progressBar.setText(event.progress.toInt().toString() + "%")
                binding.progressBar.setProgress(event.progress.toInt())
            }
        } else {
            binding.progressBar.visibility = View.VISIBLE
            binding.progressBar.setText("0%")
            binding.progressBar.setProgress(0)
        }
    }

    override fun onDestroyView() {
        // The player is released and cleared before the view goes away, so playVideo never
        // releases a stale instance later.
        audioPlayer?.release()
        audioPlayer = null
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    private var audioPlayer: ExoPlayer? = null

    private fun playVideo(file: File?, url: String?) {

        // A local file wins over a URL. With no file, url must be non-null or the !! throws.
        val mediaItem = if (file != null) MediaItem.fromUri(Uri.fromFile(file)) else MediaItem.fromUri(url!!)
        // Returns before building a player when the fragment is detached. The media item is still
        // built first, so the url check above applies even then.
        val context = context ?: return
        val player = ExoPlayer.Builder(context).build()
        // The previous player is released so that only one instance holds playback resources.
        audioPlayer?.release()
        audioPlayer = player
        if (url != null) {
            // Remote URLs go through the cache factory with 104,857,600 and 20,971,520 bytes (100
            // and 20 MiB).
            val cacheDataSourceFactory: DataSource.Factory = StVideoPlayerActivity.CacheDataSourceFactory(context, (100 * 1024 * 1024).toLong(), (20 * 1024 * 1024).toLong())
            val mediaSource: MediaSource = DefaultMediaSourceFactory(cacheDataSourceFactory).createMediaSource(mediaItem)
            player.setMediaSource(mediaSource)
        } else {
            // Local files are added as a plain media item, with no caching layer.
            player.addMediaItem(mediaItem)
        }

        player.prepare()

        // add listener to handle errors
        player.addListener(object : Player.Listener {
            override fun onPlayerError(error: PlaybackException) {
                // The toast uses the context captured when the player was built.
                Toasty.error(context, "فشل التحميل").show()
            }
        })

        // Attaching to the PlayerView lets the pinned controller drive this player.
        binding.playerView.player = player

    }


    override fun onDestroy() {
        super.onDestroy()
        // The file manager is told about destruction only after the base class has run its
        // onDestroy.
        fileChoosingManager.onFragmentDestroyed()
    }

    private val fileChoosingManager by lazy {
        // Created lazily on first use. The predicate reports whether the fragment can still handle
        // a result: true only while it is added and has a view.
        FileChoosingManager(this, { isAdded && view != null },
                { event: FileChosenEvent ->
                    when (event) {
                        is FileChosenEvent.onAudioRecorded,
                        is FileChosenEvent.onAudioPicked,
                        is FileChosenEvent.onFilePicked -> {
                            // The chosen file becomes an AUDIO ModelFile tied to the page id, or 0
                            // for an unsaved page, and to the current school. A null event.file
                            // throws here.
                            viewModel.file = event.file!!.toModelFile(
                                    FileType.AUDIO,
                                    if (viewModel.lecturePage.value != null) viewModel.lecturePage.value!!.id else 0,
                                    ModelFileType.LecturePage,
                                    baseViewModel.school.scId)
                            // Playback of the new choice starts from its local original path.
                            playVideo(File(event.file.originalPath), null)
                            binding.noFileTextView.visibility = View.GONE
                        }

                        else -> doNothing()
                    }
                }
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded only while the fragment is added.
        if (isAdded) {
            fileChoosingManager.onActivityResult(data, requestCode, resultCode)
        }
    }

    override fun reInit() {
        // The title comes from the menu item with key 32. Nothing changes unless the context, the
        // main callbacks and that item are all present.
        if (context != null && mainCallbacks != null && baseViewModel.sparseMenuItems[32L] != null) {
            mainCallbacks?.appBarManger?.setTitleText((baseViewModel.sparseMenuItems[32L] as MenuItem?)?.name)
            mainCallbacks?.appBarManger?.setSubTitleText("اضافة صفحة صوت")
            mainCallbacks?.appBarManger?.showSubTitle()
        }
    }
}
