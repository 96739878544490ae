/*
 * Lets staff attach a single panorama image to a lecture page, preview it, open it full screen,
 * and save it. A picked file or a loaded page's file is stored on viewModel.file, so submit,
 * delete and the page observer all work on that one value. On submit, the page goes to
 * viewModel.add. On success, the returned item is written back into lecturePage, which re-runs the
 * observer, and an ItemAddedEvent is posted for TeAddLecturePageFragment. EventBus registration
 * happens in onViewCreated and is undone in onDestroyView.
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
import androidx.lifecycle.MediatorLiveData
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageFile
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.TeFragmentLecture360Binding
import iq.alkafeel.smartschools.domain.MainCallbacks
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.domain.staff.StaffCallbacks
import iq.alkafeel.smartschools.ui.general.activities.PanoramaViewActivity
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.staff.lectures.viewModel.AddFileViewModel
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.FileType
import iq.alkafeel.smartschools.utils.ItemAddedEvent
import iq.alkafeel.smartschools.utils.LectureFileUploadEvent
import iq.alkafeel.smartschools.utils.ModelFileType
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.extension.toModelFile
import iq.alkafeel.smartschools.utils.file.FileChoosingManager
import iq.alkafeel.smartschools.utils.file.FileChosenEvent
import iq.alkafeel.utils.GlideUtils
import iq.alkafeel.utils.toast.Toasty
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The annotation makes BaseFragment the superclass behind Hilt_Add360Fragment, which is where
 * baseViewModel and mainCallbacks come from.
 */
@AndroidEntryPoint(BaseFragment::class)
class Add360Fragment : Hilt_Add360Fragment(), ReInitable {

    //region init
    private var callbacks: StaffCallbacks? = null
    /**
     * Shared by the picker callback, the page observer, the delete button and submit; its file
     * field decides whether submit is allowed.
     */
    private val viewModel: AddFileViewModel by viewModels()
    /**
     * Inflated by the delegate; onCreateView just returns its root.
     */
    private val binding: TeFragmentLecture360Binding by viewBinding(CreateMethod.INFLATE)
    // endregion

    // region create instance of fragment
    companion object {
        // Takes (Long, Int, Int) and stores an index, so a call such as newInstance(5L, 2, 0)
        // resolves here.
        fun newInstance(lectureId: Long, cat: Int, index: Int) =
            Add360Fragment().apply {
                val args = Bundle()
                args.putLong("lectureId", lectureId)
                args.putInt("index", index)
                args.putInt("cat", cat)
                arguments = args
            }

        // Takes (Long, Long, Int) and stores a page id instead of an index, so newInstance(5L, 9L,
        // 2) resolves here.
        fun newInstance(lectureId: Long, id: Long, cat: Int) =
            Add360Fragment().apply {
                val args = Bundle()
                args.putLong("lectureId", lectureId)
                args.putLong("id", id)
                args.putInt("cat", cat)
                arguments = args
            }
    }
    // endregion

    // region calling base fun
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    // region init objects
    private val fileChoosingManager: FileChoosingManager by lazy {
        // Lazy, so the manager is built on first use; the second argument reports whether the
        // fragment is attached and still has a view.
        FileChoosingManager(this, {
            isAdded && view != null
        }) { event ->
            when (event) {
                is FileChosenEvent.onImagePicked, is FileChosenEvent.onCameraPicked, is FileChosenEvent.onFilePicked -> {
                    // The !! throws if a picked event carries no file. The id is that of the
                    // loaded page, or 0 when no page is loaded yet.
                    viewModel.file = event.file!!.toModelFile(
                        fileType = FileType.IMAGE,
                        id = viewModel.lecturePage.value?.id ?: 0L,
                        modelFileType = ModelFileType.LecturePage,
                        scId = baseViewModel.school.scId
                    )
                    // The preview is loaded from the picked file's local original path.
                    Glide.with(this).load(File(event.file.originalPath)).into(binding.imageView.imageView)

                    // Replaces the open-chooser listener, so a tap now opens the panorama viewer
                    // on the local path; the delete button restores the chooser.
                    binding.imageView.setOnClickListener {
                        val intent = Intent(activity, PanoramaViewActivity::class.java)
                        intent.putExtra("path", event.file.originalPath)
                        startActivity(intent)
                    }

                    binding.deleteImage.show()


                }
                else -> doNothing()
            }
        }
    }

    // endregion

    // region init screen
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the type tag the view model uses for this screen; the same string is stamped on the
        // saved item.
        viewModel.fileType = "IMAGE360"
        // If context is null, the method returns here, before any listener, observer or EventBus
        // registration is set up.
        binding.imageView.imageView.setImageDrawable(
            ContextCompat.getDrawable(context ?: return, R.drawable.ic_outline_add_a_photo))
        binding.imageView.setOnClickListener {
            fileChoosingManager.openAttachDialog(FileChoosingManager.MIME_IMAGES)
        }
        binding.deleteImage.gone()
        // Resets the screen to its empty state: placeholder icon, hidden delete button, chooser on
        // tap, and a null file so submit warns again.
        binding.deleteImage.setOnClickListener {
            binding.imageView.imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    context ?: return@setOnClickListener,
                    R.drawable.ic_outline_add_a_photo
                )
            )
            binding.deleteImage.gone()
            binding.imageView.setOnClickListener {
                fileChoosingManager.openAttachDialog(FileChoosingManager.MIME_IMAGES)
            }
            viewModel.file = null
        }
        // Runs on load and again after a successful save writes the returned item back.
        viewModel.lecturePage.observe(viewLifecycleOwner){

            // A local file wins over the remote URL. The viewer gets a "path" extra for a local
            // file and a "url" extra for a remote one. The delete button is shown whenever a file
            // exists, even if neither source loads.
            if (it.file!=null){
                viewModel.file = it.file
                if (File(it.file.filePath).exists()) {
                    GlideUtils.loadImage(
                        Uri.parse(it.file.filePath),
                        binding.imageView.imageView,
                        animate = false
                    )

                    binding.imageView.setOnClickListener { _ ->
                        val intent = Intent(activity, PanoramaViewActivity::class.java)
                        intent.putExtra("path", it.file.filePath )
                        startActivity(intent)
                    }
                }
                else if (it.file.originalUrl != null) {
                    GlideUtils.loadImage(
                        it.file.originalUrl,
                        binding.imageView.imageView,
                        animate = true
                    )

                    binding.imageView.setOnClickListener { _ ->
                        val intent = Intent(activity, PanoramaViewActivity::class.java)
                        intent.putExtra("url", it.file.originalUrl )
                        startActivity(intent)
                    }
                }

                binding.deleteImage.show()
            }

            // A positive id means the page already exists, so the subtitle switches to an editing
            // label.
            if (it.id > 0) {
                mainCallbacks?.getAppBarManger()?.setSubTitleText("تعديل الصفحة")
                mainCallbacks?.getAppBarManger()?.showSubTitle()
            }
        }

        binding.submit.setOnClickListener {
            // Blocks saving until a file is picked or loaded.
            if (viewModel.file == null) {
                Toasty.warning(
                    activity ?: return@setOnClickListener, getString(R.string.tos_must_add_panorama)
                ).show()
                return@setOnClickListener
            }
            // When no page has been loaded, an empty TeLecturePageFile is sent, so the save
            // creates a new page.
            addNewPanorama(viewModel.lecturePage.value?:TeLecturePageFile())
        }

        // EventBus throws on register unless the class has at least one @Subscribe method, which
        // onUploadProgress supplies.
        EventBus.getDefault().register(this)

    }
    // endregion

    // region add



    private fun addNewPanorama(lecturePage : TeLecturePageFile){
        // Each tap observes a fresh LiveData from add. Loading disables submit until a Remote or
        // Error response enables it again.
        viewModel.add(lecturePage).observe(viewLifecycleOwner) { response ->
            when (response) {
                is StatefulResponse3.Remote -> {
                    binding.progressBar.gone()
                    binding.submit.isEnabled = true
                    // Only a status code equal to Constant.StatusCode.OK counts as saved; any
                    // other Remote result takes the error branch.
                    if (response.data?.status?.statusCode == Constant.StatusCode.OK) {
                        activity?.let {
                            Toasty.success(it, getString(R.string.tos_save_done)).show()
                            (viewModel.lecturePage as MediatorLiveData).value = response.data.item
                            // The same item object that was just set on lecturePage is tagged
                            // here, before it is sent in the event.
                            response.data.item?.type = "IMAGE360"
                            // The event names TeAddLecturePageFragment as the target and carries
                            // the saved item and viewModel.cat.
                            EventBus.getDefault().post(
                                ItemAddedEvent(
                                    TeAddLecturePageFragment::class.java, response.data.item,viewModel.cat
                                )

                            )

                        }
                    } else {
                        // Shows the server message, or a generic network failure text, and then
                        // may add a second toast from status.extra.
                        activity?.let {
                            val message =
                                response.data?.status?.message ?: getString(R.string.save_fail_check_internet)
                            Toasty.error(it, message).show()
                            if (response.data?.status?.extra!=null){
                                // A "cause" of "ext_not_allowed" adds a note that the file type is
                                // unsupported; any other non-null extra gives the plain
                                // upload-failure toast.
                                if ((response.data.status.extra["cause"]) as String? == "ext_not_allowed"){
                                    activity?.let {
                                        Toasty.error(
                                            it,
                                            ContextCompat.getString(requireContext(),
                                                R.string.tos_failed_upload_file
                                            )+", "  + "نوع الملف غير مدعوم"
                                        ).show()
                                    }

                                }else {
                                    activity?.let {
                                        Toasty.error(
                                            it,
                                            ContextCompat.getString(requireContext(),
                                                R.string.tos_failed_upload_file
                                            )
                                        ).show()
                                    }
                                }
                            }
                        }

                    }
                }
                is StatefulResponse3.Loading -> {
                    // Disabling submit here keeps repeated taps from starting parallel saves.
                    binding.progressBar.visibility = View.VISIBLE
                    binding.submit.isEnabled = false
                }
                is StatefulResponse3.Error -> {
                    // The progress bar and submit button are reset only when an activity is
                    // present, together with the toast.
                    activity?.let {
                        val message =
                            response.message ?: getString(R.string.save_fail_check_internet)
                        Toasty.error(it, message).show()
                        binding.progressBar.visibility = View.GONE
                        binding.submit.isEnabled = true
                    }
                }
                else -> {}
            }
        }
    }
    // endregion

    // region init

    override fun setCallbacks(context : Context) {
        // The host must implement both interfaces; StaffCallbacks is checked first, so a host
        // missing both reports that one.
        if (context !is StaffCallbacks)
            throw RuntimeException(
                "${context.javaClass.name} must implement ${StaffCallbacks::class.java.name}")
        callbacks = context
        if (context !is MainCallbacks)
            throw RuntimeException(
                "${context.javaClass.name} must implement ${MainCallbacks::class.java.name}")
        mainCallbacks = context

    }

    /**
     * Forwards picker and camera results to the file manager, but only while the fragment is
     * attached.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (isAdded)
            fileChoosingManager.onActivityResult(data, requestCode, resultCode)

    }

    /**
     * Runs only when the fragment has a context and main callbacks. The title comes from the menu
     * entry under key 32, and the subtitle is the add-panorama label.
     */
    override fun reInit() {
        if (context != null && mainCallbacks != null) {
            // region init appBar
            if (baseViewModel.sparseMenuItems.get(32L) != null) {
                mainCallbacks?.getAppBarManger()?.setTitleText(baseViewModel.sparseMenuItems.get(32L)?.name);
                mainCallbacks?.getAppBarManger()?.setSubTitleText("اضافة صفحة بانوراما")
                mainCallbacks?.getAppBarManger()?.showSubTitle()
            }
            // endregion
        }
    }

    // endregion

    // region destroyView
    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this)
    }
    // endregion

    // region onDestroy
    override fun onDestroy() {
        super.onDestroy()
        // Because the manager is lazy, this call builds it if nothing touched it earlier.
        fileChoosingManager.onFragmentDestroyed()
    }
    // endregion

    // region init eventBus
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onUploadProgress(event: LectureFileUploadEvent) {
    }


    // endregion


}
