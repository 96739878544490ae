/*
 * Lets staff pick a lecture video from the camera or from files, preview it in an ExoPlayer, and
 * save it as a lecture page through AddFileViewModel. Picking a video, loading an existing page
 * and a successful save each set viewModel.file, which the submit guard and the upload-progress
 * handler both read. The lecturePage observer redraws the preview and switches the screen to edit
 * mode once the page has a positive id. EventBus is registered in onViewCreated and unregistered
 * in onDestroyView, so progress events only reach this fragment while its view exists.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.add

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.OptIn
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import dagger.hilt.android.AndroidEntryPoint

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageFile
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.TeFragmentLectureVideoBinding
import iq.alkafeel.smartschools.domain.MainCallbacks
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.domain.staff.StaffCallbacks
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.staff.lectures.viewModel.AddFileViewModel
import iq.alkafeel.smartschools.ui.student.activities.StVideoPlayerActivity.CacheDataSourceFactory
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.FileType
import iq.alkafeel.smartschools.utils.ItemAddedEvent
import iq.alkafeel.smartschools.utils.LectureFileUploadEvent
import iq.alkafeel.smartschools.utils.LoadState
import iq.alkafeel.smartschools.utils.ModelFileType
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.toModelFile
import iq.alkafeel.smartschools.utils.file.FileChoosingManager
import iq.alkafeel.smartschools.utils.file.FileChosenEvent
import iq.alkafeel.utils.toast.Toasty

import java.io.File

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint(BaseFragment::class)
class AddVideoFragment : Hilt_AddVideoFragment()  ,ReInitable {
    companion object {
        /**
         * Builds a fragment for a new page: it stores "lectureId", "cat" and an "index" in the
         * arguments.
         */
        fun newInstance(lectureId:Long,cat:Int,index:Int) = AddVideoFragment().apply {
            arguments = Bundle().apply {
                putLong("lectureId",lectureId)
                putInt("index",index)
                putInt("cat",cat)
            }
        }
        /**
         * Builds a fragment for an existing page: it stores an "id" in place of "index".
         */
        fun newInstance(lectureId:Long,id:Long,cat:Int) = AddVideoFragment().apply {
            arguments = Bundle().apply {
                putLong("lectureId",lectureId)
                putLong("id",id)
                putInt("cat",cat)
            }
        }
    }

    private var callbacks: StaffCallbacks? = null
    private val viewModel: AddFileViewModel by viewModels()
    private val binding: TeFragmentLectureVideoBinding by viewBinding(CreateMethod.INFLATE)
    /**
     * Built lazily on first use; the check passed in is true only while the fragment is attached
     * and has a view.
     */
    private val fileChoosingManager by lazy {
        FileChoosingManager(this,{isAdded&&view!=null}) { event ->
            when (event){
                is FileChosenEvent.onCameraVideoPicked,is FileChosenEvent.onFilePicked -> {
                    // Turns the picked file into the model file; the page id falls back to 0 when
                    // no page is loaded yet, which marks a new page.
                    viewModel.file = event.file!!.toModelFile(
                        FileType.VIDEO,
                        viewModel.lecturePage.value?.id?:0L,
                        ModelFileType.LecturePage,baseViewModel.school.scId
                    )
                    // Previews the picked video from its local path, so no network or cache is
                    // used for it.
                    playVideo(File(event.file!!.originalPath), null)
                    binding.noFileTextView.visibility =View.GONE
                }
                else -> doNothing()
            }
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Marks the upload as a video by storing the enum's name string.
        viewModel.fileType =iq.alkafeel.smartschools.utils.FileType.VIDEO.name
        // Stays hidden until a loaded page turns out to have no file.
        binding.noFileTextView.visibility =View.GONE
        binding.chooseFile.setOnClickListener {
            fileChoosingManager.openAttachDialog(FileChoosingManager.MIME_VIDEO)
        }
        // For a stored file, plays the local copy when it still exists on disk and otherwise
        // streams its originalUrl. Copying the file into viewModel.file lets an unchanged page
        // pass the submit guard.
        viewModel.lecturePage.observe(viewLifecycleOwner){
            if (it.file != null){
                val file = File(it.file!!.filePath)
                if (file.exists()) playVideo(file, null)
                else playVideo(null, it.file!!.originalUrl)
                viewModel.file = it.file
            }else{
                binding.noFileTextView.visibility = View.VISIBLE
            }
            // A positive id means the page already exists on the server, so the button and
            // subtitle switch to edit wording.
            if (it.id > 0){
                binding.submit.text = ContextCompat.getString(requireContext(),R.string.action_edit)
                mainCallbacks?.appBarManger?.setSubTitleText("تعديل الصفحة")
                mainCallbacks?.appBarManger?.showSubTitle()
            }
        }
        binding.submit.setOnClickListener {
            // A save needs a video, either one just picked or one loaded with the page.
            if (viewModel.file==null) {
                activity?.let { it1 -> Toasty.warning(it1,getString(R.string.tos_must_add_video)).show() }
                return@setOnClickListener
            }

            // With no loaded page, an empty TeLecturePageFile is sent and treated as a new page.
            addNewVideo(viewModel.lecturePage.value?:TeLecturePageFile())
        }
        EventBus.getDefault().register(this)
    }

    private fun addNewVideo(lecturePage:TeLecturePageFile){
        // Each tap starts a new save and observes its LiveData, which is tied to the view's
        // lifecycle.
        viewModel.add(lecturePage).observe(viewLifecycleOwner){ response ->
            when(response){
                is StatefulResponse3.Loading -> {
                    // Disabling submit while loading keeps a second tap from starting another save
                    // at the same time.
                    binding.progressBar.visibility = View.VISIBLE
                    binding.submit.isEnabled = false
                }
                is StatefulResponse3.Error -> {
                    // Falls back to a generic message when the error has none; the UI is reset
                    // only while an activity is attached.
                    activity?.let {
                        Toasty.error(it,response.message?:getString(R.string.save_fail_check_internet)).show()
                        binding.progressBar.visibility = View.GONE
                        binding.submit.isEnabled = true
                    }
                }
                is StatefulResponse3.Remote -> {
                    binding.progressBar.visibility = View.GONE
                    binding.downloadProgressBar.visibility = View.GONE
                    binding.submit.isEnabled = true
                    // Remote covers every server reply; only an OK status code counts as success,
                    // and any other code goes to the failure branch.
                    if (response.data!!.status?.statusCode==Constant.StatusCode.OK){
                        activity?.let {
                            Toasty.success(it,getString(R.string.tos_save_done)).show()
                            (viewModel.lecturePage as MediatorLiveData<TeLecturePageFile>).value = response.data!!.item
                            // Using the server's copy of the file means later progress events are
                            // matched against its id.
                            viewModel.file = response.data.item?.file
                            response.data.item?.type = iq.alkafeel.smartschools.utils.FileType.VIDEO.name
                            // Sends the saved item and viewModel.cat to TeAddLecturePageFragment
                            // after its type has been set to VIDEO.
                            EventBus.getDefault().post(
                                ItemAddedEvent(
                                    TeAddLecturePageFragment::class.java,
                                    response.data.item,
                                    viewModel.cat)
                            )
                        }
                    }else{
                        activity?.let {
                            Toasty.error(it,
                                response.data.status?.message?:getString(R.string.save_fail_check_internet)
                            ).show()
                            // When the status carries extra data, a second toast follows; a cause
                            // of "ext_not_allowed" gets the longer message.
                            if (response.data.status?.extra!=null){
                                if (response.data.status.extra["cause"]as String? == "ext_not_allowed"){
                                    activity?.let { it1 -> Toasty.error(it1,getString(R.string.tos_failed_upload_file)+", نوع الملف غير مدعوم").show() }
                                }else{
                                    activity?.let { it1 -> Toasty.error(it1,getString(R.string.tos_failed_upload_file)).show() }
                                }
                            }
                        }
                    }

                }
                else -> {}
            }
        }
    }
    @OptIn(UnstableApi::class)
    private fun playVideo(file: File?, url: String?) {
        val mediaItem = when {
            file != null -> MediaItem.fromUri(Uri.fromFile(file))
            else -> MediaItem.fromUri(url!!)
        }
        context?.let {
            // The previous player is released before a new one is built, so reloading never leaves
            // two players holding resources.
            binding.playerView.player?.release()
            val exoPlayer = ExoPlayer.Builder(it).build()
            if (url != null){
                // Remote URLs go through the cache factory with 100*1024*1024 = 104,857,600 and
                // 20*1024*1024 = 20,971,520 as its two size arguments; local files are added as a
                // plain media item.
                val cacheDataSourceFactory = CacheDataSourceFactory(it, 100 * 1024 * 1024, 20 * 1024 * 1024)
                // Create a MediaSource with the custom DataSource.Factory
                val mediaSource = DefaultMediaSourceFactory(cacheDataSourceFactory).createMediaSource(mediaItem)
                exoPlayer.setMediaSource(mediaSource)
            }
            else exoPlayer.addMediaItem(mediaItem)
            exoPlayer.prepare()
            // Any playback error, local or remote, shows a toast while the fragment still has a
            // context.
            exoPlayer.addListener(object :Player.Listener{
                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                    context?.let { c -> Toasty.error(c,"فشل التحميل").show() }
                }
            })
            binding.playerView.player = exoPlayer
        }
    }
    /**
     * The host must implement both interfaces. StaffCallbacks is checked first, so a host missing
     * both reports only that one.
     */
    override fun setCallbacks(context: Context) {
        if (context is StaffCallbacks) {
            callbacks = context
        } else {
            throw RuntimeException(context.javaClass.name + " must implement " + StaffCallbacks::class.java.name)
        }
        if (context is MainCallbacks) {
            mainCallbacks = context
        } else {
            throw RuntimeException(context.javaClass.name + " must implement " + MainCallbacks::class.java.name)
        }
    }

    /**
     * MAIN_ORDERED runs the handler on the main thread, queued after the poster, so views can be
     * touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onUploadProgress(
        event: LectureFileUploadEvent
    ) {
        // The bar shows only for a running upload of the current file: progress 42.7 becomes 42,
        // shown as "42%". Every other case hides it and resets it to 0.
        if (viewModel.file!=null){
            if (event.file.id==viewModel.file!!.id){
                if (event.file.loadState==LoadState.STATE_RUNNING) {
                    binding.downloadProgressBar.visibility = View.VISIBLE
                    binding.downloadProgressBar.text = "${event.progress.toInt()}%"
                    binding.downloadProgressBar.progress = event.progress.toInt()
                }else{
                    binding.downloadProgressBar.visibility = View.GONE
                    binding.downloadProgressBar.text = "0%"
                    binding.downloadProgressBar.progress = 0
                }
            }else{
                binding.downloadProgressBar.visibility = View.GONE
                binding.downloadProgressBar.text = "0%"
                binding.downloadProgressBar.progress = 0
            }
        }else{
            binding.downloadProgressBar.visibility = View.GONE
            binding.downloadProgressBar.text = "0%"
            binding.downloadProgressBar.progress = 0
        }

    }


    /**
     * Results are handed to the manager only while the fragment is attached.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (isAdded) {
            fileChoosingManager.onActivityResult(data, requestCode, resultCode)
        }
    }
    /**
     * Sets the title and the add-page subtitle only when a context, the callbacks and that menu
     * item are all present.
     */
    override fun reInit(){
        // The title is taken from the menu item with id 32
        if (context!=null&&mainCallbacks!=null&& baseViewModel.sparseMenuItems[32L]!=null){
            mainCallbacks?.appBarManger?.setTitleText(baseViewModel.sparseMenuItems[32L]?.name)
            mainCallbacks?.appBarManger?.setSubTitleText("اضافة صفحة فديو")
            mainCallbacks?.appBarManger?.showSubTitle()
        }
    }

    override fun onDestroyView() {
        // The player is released while the binding is still reachable, before super tears the view
        // down.
        binding.playerView.player?.release()
        binding.playerView.player = null
        super.onDestroyView()
        // Matches the registration in onViewCreated, so a recreated view registers again without a
        // duplicate subscription.
        EventBus.getDefault().unregister(this)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Reading the lazy manager here creates it if it was never used before it is told the
        // fragment is gone.
        fileChoosingManager.onFragmentDestroyed()
    }
}
