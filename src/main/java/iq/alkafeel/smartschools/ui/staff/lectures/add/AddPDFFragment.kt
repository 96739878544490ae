/*
 * Lets staff pick a PDF from the device, preview it and save it as a lecture page, or open and
 * download the PDF of a page that already exists. A picked file becomes a ModelFile held in the
 * view model's `file`, and submit refuses to save until it is set. The view model's `lecturePage`
 * LiveData decides whether a local copy, a downloaded copy, a progress bar or a download button is
 * shown. Download progress arrives through DownloadUtils LiveData and upload progress through
 * EventBus events, so the fragment registers with EventBus in onViewCreated and unregisters in
 * onDestroyView. A successful save is announced to other screens with an ItemAddedEvent.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.add

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.github.barteksc.pdfviewer.util.FitPolicy
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageFile
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.utils.UploadDownloadState
import iq.alkafeel.smartschools.databinding.TeFragmentLecturePdfBinding
import iq.alkafeel.smartschools.domain.MainCallbacks
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.domain.staff.StaffCallbacks
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.staff.lectures.viewModel.AddFileViewModel
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.FileType
import iq.alkafeel.smartschools.utils.ItemAddedEvent
import iq.alkafeel.smartschools.utils.LectureFileUploadEvent
import iq.alkafeel.smartschools.utils.LoadState
import iq.alkafeel.smartschools.utils.ModelFileType
import iq.alkafeel.smartschools.utils.download.DownloadUtils
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.toModelFile
import iq.alkafeel.smartschools.utils.file.FileChoosingManager
import iq.alkafeel.smartschools.utils.file.FileChosenEvent
import iq.alkafeel.smartschools.utils.file.FileUtils
import iq.alkafeel.utils.toast.Toasty
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The host activity must implement both StaffCallbacks and MainCallbacks, or setCallbacks throws.
 */
@AndroidEntryPoint(BaseFragment::class)
class AddPDFFragment : Hilt_AddPDFFragment(), ReInitable {
    private val binding: TeFragmentLecturePdfBinding by viewBinding(CreateMethod.INFLATE)
    private val viewModel: AddFileViewModel by viewModels()
    private var callbacks: StaffCallbacks? = null
    /**
     * Built lazily on first use; the guard lambda reports whether the fragment still has a view,
     * and only onFilePicked results are acted on. The extension check uses a case-sensitive
     * comparison with "pdf", so an extension reported as "PDF" is rejected with a warning toast.
     */
    private val fileChoosingManager by lazy {
        FileChoosingManager(this, { isAdded && view != null }) {
            if (it is FileChosenEvent.onFilePicked) {
                if (it.chosenFile.extension != "pdf") {
                    Toasty.warning(requireContext(), "صيغة الملف غير مدعوم!").show()
                } else {
                    // The page id falls back to 0 when no page is loaded yet, which is the case
                    // when adding a new page.
                    viewModel.file = it.chosenFile.toModelFile(
                        fileType = FileType.PDF,
                        id = viewModel.lecturePage.value?.id ?: 0L,
                        modelFileType = ModelFileType.LecturePage,
                        baseViewModel.school.scId
                    )
                    // The preview reads the chosen file's originalPath directly, so it does not
                    // depend on where the ModelFile points.
                    showPdfFile(File(it.chosenFile.originalPath))
                    binding.noFileTextView.visibility = View.GONE
                }
            } else doNothing()
        }
    }

    /**
     * Both factories store lectureId and cat. The first also stores an index and the second an id,
     * so these keys must match whatever later reads the arguments.
     */
    companion object{
        fun newInstance(lectureId: Long, cat: Int, index: Int): AddPDFFragment {
            val args = Bundle().apply {
                putLong("lectureId",lectureId)
                putInt("index",index)
                putInt("cat",cat)
            }
            val fragment = AddPDFFragment()
            fragment.arguments = args
            return fragment
        }
        fun newInstance(lectureId: Long, id: Long, cat: Int): AddPDFFragment {
            val args = Bundle().apply {
                putLong("lectureId",lectureId)
                putLong("id",id)
                putInt("cat",cat)
            }
            val fragment = AddPDFFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding delegate inflates the layout itself (CreateMethod.INFLATE), so this method
        // only returns the root.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both controls start hidden; the lecturePage observer below decides which one to show.
        viewModel.fileType = "PDF"
        binding.noFileTextView.visibility = View.GONE
        binding.downloadButton.visibility = View.GONE


        binding.chooseFile.setOnClickListener {
            activity?.let {
                fileChoosingManager.pickFile(it, FileChoosingManager.MIME_PDF)
            }
        }
        binding.downloadButton.setOnClickListener {
            downloadFile()
        }
        // With a file, a copy at filePath is tried first and then a downloaded copy. For example,
        // a RUNNING download makes tryOpenDownloadableItem return true without showing anything,
        // so the progress bar is shown. A FINISHED state whose file is missing on disk returns
        // false, so the download button is shown. With no file, the no-file text is shown.
        viewModel.lecturePage.observe(viewLifecycleOwner){
            if (it.file != null){
                // A local (uploaded) copy is shown first, otherwise fall back to the downloaded one
                if (it.file == null || !tryOpenUploadableItem(it.file!!)) {
                    if (it.file == null || !tryOpenDownloadableItem(it.file!!)) {
                        binding.downloadButton.visibility = View.VISIBLE
                    } else if(it.file!!.loadState != LoadState.STATE_FINISHED){
                         if (it.file!!.loadState == LoadState.STATE_RUNNING){
                            binding.downloadProgressBar.visibility = View.VISIBLE
                        }else if (it.file!!.loadState == LoadState.STATE_IDLE){
                            binding.downloadButton.visibility = View.VISIBLE
                        }

                    }
                } else {
                    binding.noFileTextView.visibility = View.GONE
                    binding.downloadButton.visibility = View.GONE
                }
            }
            else binding.noFileTextView.visibility = View.VISIBLE
            // A positive id means an existing page, so the screen switches its button text and
            // subtitle to edit mode.
            if (it.id > 0){
                binding.submit.text = ContextCompat.getString(requireContext(), R.string.action_edit)
                mainCallbacks?.appBarManger?.subTitleText = "تعديل الصفحة"
                mainCallbacks?.appBarManger?.showSubTitle()
            }
        }
        // Saving needs a chosen or downloaded file. Without a loaded page an empty
        // TeLecturePageFile is sent, which creates a new page.
        binding.submit.setOnClickListener {
            if (viewModel.file == null){
                activity?.let {
                    Toasty.warning(it, getString(R.string.tos_must_add_pdf)).show()
                }
            } else addNewPdf( viewModel.lecturePage.value ?: TeLecturePageFile())
        }
        // Paired with unregister in onDestroyView so that each view lifecycle registers exactly
        // once. EventBus throws if the same subscriber is registered twice.
        EventBus.getDefault().register(this)
    }
    /**
     * Each call observes a fresh LiveData from viewModel.add. Loading disables submit to block
     * duplicate saves, and both Error and Remote enable it again.
     */
    private fun addNewPdf(lecturePage: TeLecturePageFile){
        viewModel.add(lecturePage).observe(viewLifecycleOwner) { response ->
            when (response) {
                is StatefulResponse3.Error -> {
                    activity?.let {
                        Toasty.error(it, response.message ?: getString(R.string.save_fail_check_internet)).show()
                        binding.progressBar.visibility = View.GONE
                        binding.submit.isEnabled = true
                    }
                }
                is StatefulResponse3.Loading -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.submit.isEnabled = false
                }
                is StatefulResponse3.Remote -> {
                    binding.progressBar.visibility = View.GONE
                    binding.downloadProgressBar.visibility = View.GONE
                    binding.submit.isEnabled = true
                    // On an OK status the returned item replaces lecturePage, which re-runs the
                    // page observer. It is then posted as an ItemAddedEvent tagged with
                    // TeAddLecturePageFragment and the view model's cat.
                    if (response.data.status?.statusCode == Constant.StatusCode.OK) {
                        activity?.let {
                            Toasty.success(it,getString(R.string.tos_save_done)).show()
                            viewModel.lecturePage.value =  response.data.item
                            response.data.item?.type = "PDF"
                            EventBus.getDefault().post(ItemAddedEvent(TeAddLecturePageFragment::class.java, response.data.item, viewModel.cat ))

                        }
                    }else {
                      // A failed save always shows the status message or a generic failure toast.
                      // Only when the status carries extra data is a second toast shown, with
                      // added text when the cause is "ext_not_allowed".
                      activity?.let {
                          Toasty.error(it, response.data?.status?.message ?: getString(R.string.save_fail_check_internet)).show()
                          if (response.data?.status?.extra != null) {
                              if (response.data?.status?.extra?.get("cause") == "ext_not_allowed"){
                                  activity?.let { current ->
                                      Toasty.error(current, ContextCompat.getString(requireContext(), R.string.tos_failed_upload_file) + ", نوع الملف غير مدعوم").show()
                                  }
                              }else activity?.let { current ->
                                  Toasty.error(current, ContextCompat.getString(requireContext(), R.string.tos_failed_upload_file)).show()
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
     * Does nothing when there is no page or the page has no file. The download runs only inside
     * the read-permission callback.
     */
    private fun downloadFile(){
        viewModel.lecturePage.value?.file?.apply {
            FileUtils.requestReadPermission(activity) {
                // A download starts unless one is already running for this file. A running
                // download makes the click do nothing.
                if (this.loadState != LoadState.STATE_RUNNING) {
                    // The UI follows each download state. On FINISHED the file is shown only if
                    // this object's loadState reads STATE_FINISHED and the file exists at its
                    // filePath.
                    DownloadUtils.download(this, null, null).observe(viewLifecycleOwner){ state ->
                        when(state.status){
                            UploadDownloadState.IDLE ->{
                                binding.downloadProgressBar.visibility = View.GONE
                                binding.downloadButton.visibility = View.VISIBLE
                            }
                            UploadDownloadState.STARTED ->{
                                binding.downloadProgressBar.visibility = View.VISIBLE
                                binding.downloadButton.visibility = View.GONE
                                binding.downloadProgressBar.text = "0%"
                            }
                            UploadDownloadState.LOADING ->{
                                binding.downloadProgressBar.visibility = View.VISIBLE
                                // Progress is truncated, not rounded: 42.9 shows as "42%".
                                binding.downloadProgressBar.text = "${state.progress.toInt()}%"
                                binding.downloadProgressBar.progress = state.progress.toInt()
                            }
                            UploadDownloadState.FAILED ->{
                                Toasty.error(requireContext(), "فشل التحميل").show()
                                binding.downloadProgressBar.visibility = View.GONE
                            }
                            UploadDownloadState.CANCELED ->{
                                binding.downloadProgressBar.visibility = View.GONE
                                binding.downloadButton.visibility = View.VISIBLE
                            }
                            UploadDownloadState.FINISHED ->{
                                binding.downloadProgressBar.visibility = View.GONE
                                tryOpenDownloadableItem(this)
                            }
                        }
                    }

                }
            }

        }
    }
    /**
     * Returns true and shows the PDF only when a file exists at filePath; a missing file returns
     * false so the caller can try the downloaded copy.
     */
    private fun tryOpenUploadableItem(uploadableItem: ModelFile) : Boolean {
        when {
            File(uploadableItem.filePath).exists() -> {
                val file = File(uploadableItem.filePath)
                showPdfFile(file)
                return true
            }
            else -> return false
        }
    }

     /**
      * STATE_RUNNING returns true without showing anything, so callers treat an in-progress
      * download as handled. A finished download that exists on disk is shown and stored as
      * viewModel.file, which lets submit work without picking a new file.
      */
     fun tryOpenDownloadableItem(downloadableItem: ModelFile): Boolean {
        return when {
            downloadableItem.loadState  == LoadState.STATE_FINISHED -> {
                val file = File(downloadableItem.filePath)
                if(file.exists()) {
                    showPdfFile(file)
                    viewModel.file = downloadableItem
                    true
                } else{
                    false
                }
            }
            downloadableItem.loadState  == LoadState.STATE_RUNNING -> {
                true
            }
            else -> false
        }
    }
    /**
     * Renders the file in the PDF view with vertical scrolling and each page fitted to the view's
     * width.
     */
    private fun showPdfFile(file: File){
        binding.pdfView.fromFile(file)
            .swipeHorizontal(false)
            .pageFitPolicy(FitPolicy.WIDTH)
            .load()
    }

    /**
     * Receives the host context. Throws a RuntimeException naming the missing interface if the
     * host lacks StaffCallbacks or MainCallbacks; mainCallbacks is a field inherited from the base
     * class.
     */
    override fun setCallbacks(context: Context) {
        if (context is StaffCallbacks) callbacks = context
        else throw RuntimeException("${context.javaClass.name} must implement ${StaffCallbacks::class.java.name}")

        if (context is MainCallbacks) mainCallbacks = context
        else throw RuntimeException("${context.javaClass.name} must implement ${MainCallbacks::class.java.name}")

    }
    /**
     * MAIN_ORDERED delivers events on the main thread through a queue, so the poster does not wait
     * for the UI update. An event whose file id matches the current file and is RUNNING updates
     * the bar; an event for any other id shows the bar at 0%.
     */
    @SuppressLint("SetTextI18n")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onUploadProgress(event: LectureFileUploadEvent) {
        if (viewModel.file?.id == event.file.id){
            if (event.file.loadState == LoadState.STATE_RUNNING) {
                binding.downloadProgressBar.visibility = View.VISIBLE
                binding.downloadProgressBar.text = "${event.progress.toInt()}%"
                binding.downloadProgressBar.progress = event.progress.toInt()
            }
        }else {
            binding.downloadProgressBar.visibility = View.VISIBLE
            binding.downloadProgressBar.text = "0%"
            binding.downloadProgressBar.progress = 0
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is forwarded only while the fragment is attached.
        if (isAdded) fileChoosingManager.onActivityResult(data, requestCode, resultCode)
    }

    /**
     * The app bar title comes from the base view model's menu entry keyed 32L. The title and
     * subtitle change only when a context, mainCallbacks and that entry all exist.
     */
    override fun reInit() {
        if (context != null && mainCallbacks != null && baseViewModel.sparseMenuItems[32L] != null){
            mainCallbacks?.appBarManger?.titleText = baseViewModel.sparseMenuItems[32L]?.name
            mainCallbacks?.appBarManger?.subTitleText =  "اضافة صفحة بانوراما"
            mainCallbacks?.appBarManger?.showSubTitle()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }
    override fun onDestroy() {
        super.onDestroy()
        // Accessing the lazy manager here creates it if it was never used, and then releases it.
        fileChoosingManager.onFragmentDestroyed()
    }
}
