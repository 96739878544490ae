/*
 * Shows one quiz question (text plus one image or an image slider) and lets the student attach,
 * remove and submit answer files while the quiz is still open. Once the view exists, loading the
 * question through QuestionReadViewModel triggers setValues, which builds a GeneralFileAdapter
 * over the saved answer files and then goes one of two ways. If the quiz is finished or past its
 * end date, the list is read-only and only tracks downloads. Otherwise it adds a footer for
 * picking files via FileChoosingManager and a submit button whose LiveData result is handled by
 * one shared observer. Upload progress arrives as EventBus events between onViewCreated and
 * onDestroyView.
 */
package iq.alkafeel.smartschools.ui.student.quiz

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.jude.easyrecyclerview.common.RecyclerAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration

import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.Fragment

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.student.StQuestionAnswer
import iq.alkafeel.smartschools.data.remote.response.DownloadResponse
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.utils.UploadDownloadState
import iq.alkafeel.smartschools.databinding.StFragmentQuestionFileBinding
import iq.alkafeel.smartschools.ui.general.adapter.GeneralFileAdapter
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel
import iq.alkafeel.smartschools.ui.student.quiz.viewmodels.QuestionReadViewModel
import iq.alkafeel.smartschools.utils.AnswerFileUploadEvent
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.FileType
import iq.alkafeel.smartschools.utils.LoadState
import iq.alkafeel.smartschools.utils.ModelFileType
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.extension.toModelFile
import iq.alkafeel.smartschools.utils.file.FileChoosingManager
import iq.alkafeel.smartschools.utils.file.FileChosenEvent
import iq.alkafeel.utils.JavaUnits
import iq.alkafeel.utils.toast.Toasty

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint(Fragment::class)
class QuizQuestionFileFragment: Hilt_QuizQuestionFileFragment(R.layout.st_fragment_question_file) {

    companion object {
        /**
         * Puts the question id into the arguments bundle under "questionId", which Android keeps
         * when it recreates the fragment.
         */
        fun getInstance(questionId: Long) : QuizQuestionFileFragment {
            val fragment = QuizQuestionFileFragment()
            val bundle = Bundle()
            bundle.putLong("questionId", questionId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Binds to the view already inflated from the layout id given to the superclass constructor,
     * not a freshly inflated one.
     */
    val binding: StFragmentQuestionFileBinding by viewBinding(createMethod = CreateMethod.BIND)
    /**
     * Scoped to the activity, so the school it supplies is shared with other screens; the question
     * view model below belongs to this fragment only.
     */
    val baseViewModel: BaseViewModel by activityViewModels()
    val viewModel: QuestionReadViewModel by viewModels()
    lateinit var adapter: GeneralFileAdapter
    /**
     * Stays null on the read-only path, which is why every access to it is null-safe.
     */
    private var addFileAdapterFooterView: AddFileAdapterFooterView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.layoutManager = LinearLayoutManager(context)
        // The divider has zero height and an 8 dp inset, converted to pixels for the current
        // display.
        binding.list.addItemDecoration(DividerDecoration(0, JavaUnits.dp2px(requireContext(), 8)))
        binding.list.isNestedScrollingEnabled = false
        binding.list.itemAnimator = null
        // setValues runs on every emission, so each reload rebuilds the adapter and its footer
        // from the view model's current data.
        viewModel.load().observe(viewLifecycleOwner) {
            setValues()
        }
        // Registered here and unregistered in onDestroyView, so upload events are received only
        // while a view exists.
        EventBus.getDefault().register(this)
    }

    private fun setValues() {
        if (!viewModel.question?.images.isNullOrEmpty()) {
            // Exactly one image goes into the single image view; two or more use the slider
            // instead.
            if (viewModel.question?.images?.size == 1) {
                binding.imageView.visibility = View.VISIBLE
                binding.imageView.setData(
                    requireActivity(),
                    viewModel.question?.images?.firstOrNull()?.previewUrl,
                    viewModel.question?.images?.firstOrNull()?.originalUrl,
                    isOpenable = true
                ) { }
            }else {
                val metrix = Resources.getSystem().displayMetrics
                // Gives the slider a 16:9 box based on the full screen width, e.g. a 1080 px wide
                // screen yields 1080*9/16 = 607 px after integer division.
                val imageHeight = metrix.widthPixels * 9/16
                val sliderLP = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    imageHeight
                )
                binding.imageSlider.layoutParams = sliderLP
                // If the fragment has no activity, this return leaves setValues early, so the
                // title and file list are not set up either.
                binding.imageSlider.setSliderAdapter(QuizQuestionMultiSelectFragment.ImagesSliderAdapter(activity ?: return, this, viewModel.question?.images ?: emptyList()))
                binding.imageSlider.show()
            }
        } else
            binding.imageSlider.gone()
        binding.title.text = viewModel.question?.question
        // The last lambda records each file the user deletes, so a submit that only removes files
        // still counts as a change.
        adapter = GeneralFileAdapter(
            context ?: return,
            activity ?: return,
            viewLifecycleOwner,
            ModelFileType.QuizAnswer,
            baseViewModel.school.scId,
            binding.list::stopScroll,
            { viewModel.deletedAnswerFiles.add(it) }
        )
        adapter.showDelete = true
        binding.list.adapter = adapter
       // A null end date becomes 0, which is always in the past, so such a quiz is treated as
       // closed just like a finished one; the check compares epoch seconds.
       if (viewModel.quiz.finished || (viewModel.quiz.endDate?.toEpochSecond() ?: 0L) < (System.currentTimeMillis() / 1000)) {
           binding.submit.visibility = View.GONE
           adapter.showDelete = false
            if (viewModel.myAnswer?.files != null) {
                // Only downloads still in LOADING are observed; any other tracked state is left as
                // stored on the file.
                viewModel.myAnswer!!.files!!.forEach {
                    if (it != null && it.uuid != null) {
                        // The app-wide downloads map is keyed by file uuid, which lets this screen
                        // pick up a download started elsewhere or before the view was recreated.
                        val downloadProgress = SchoolsApp.downloads[it.uuid!!]
                        if (downloadProgress != null) {
                            if (downloadProgress.value?.status == UploadDownloadState.LOADING)
                                downloadProgress.observe(viewLifecycleOwner, DownloadObserver(it))
                        } else {
                            // no tracked download for this file, so a running state is stale
                            if (it.loadState == LoadState.STATE_RUNNING)
                                it.loadState = LoadState.STATE_IDLE
                        }
                    }
                }
                // Clearing first prevents the saved files from showing twice when setValues runs
                // again.
                adapter.clear()
                adapter.addAll(viewModel.myAnswer?.files ?: emptyList())
            } else {
                // With no saved answer files, the empty-state view replaces the list.
                binding.state.show()
                binding.list.gone()
            }
            // Ends the read-only path, so no footer, submit handler or result observer is set up.
            return
        }
        // The footer is the only entry point to the file picker, and the Loading state disables it
        // during a send.
        addFileAdapterFooterView = AddFileAdapterFooterView()
        adapter.addFooter(addFileAdapterFooterView)
        if (viewModel.myAnswer?.files != null) {
            adapter.clear()
            adapter.addAll(viewModel.myAnswer?.files ?: emptyList())
        }
        // One observer handles both a request resumed from answerRequests and a new one started by
        // submit, so both paths update the UI the same way.
        val resultObserver = Observer<StatefulResponse3<SingleResponse<StQuestionAnswer>>> {
            when (it) {
                is StatefulResponse3.Remote -> {
                    adapter.showDelete = true
                    val response = it.data
                    if (response != null) {
                        val code = response.status.statusCode
                        // A response that arrives but carries a non-OK status re-enables the
                        // controls, shows messages and marks every file failed, without leaving
                        // the screen.
                        if (code != Constant.StatusCode.OK) {
                            binding.submit.isEnabled = true
                            addFileAdapterFooterView?.enabled = true
                            binding.progressBar.visibility = View.GONE
                            adapter.showDelete = true
                            if (response.status?.message != null) {
                                Toasty.error(activity ?: return@Observer, response.status.message!!).show()
                            }
                            if (response.status.extra != null) {
                                // The server's extra map may name the rejected file by uuid, which
                                // is compared as text with each adapter item's uuid to pick the
                                // message.
                                val uuid = response.status.extra?.get("fileName") as String?
                                if (uuid != null) {
                                    val file = adapter.allData.firstOrNull { file -> file?.uuid?.toString() == uuid }
                                    if (file != null) {
                                        val cause = (response.status.extra?.get("cause") as String?)
                                        if (cause == "ext_not_allowed") {
                                            Toasty.error(activity ?: return@Observer, "نوع الملف \"${file.name}\" غير مسموح به").show()
                                        } else
                                            Toasty.error(activity ?: return@Observer,"${getString(R.string.tos_failed_upload_file)} \"${file.name}\"").show()
                                    }
                                }
                            }
                            // Every file is reset to zero progress and failed, not just the named
                            // one, so the whole set has to be sent again.
                            adapter.allData.forEach { file ->
                                 file?.progress = 0f
                                 file?.loadState = LoadState.STATE_FAILED
                            }
                            adapter.notifyItemRangeChanged(0, adapter.count)
                            return@Observer
                        }
                        activity?.apply {
                            // On success the user is told, listeners for this school's question
                            // action are told which question changed, and the fragment removes
                            // itself from the back stack.
                            Toasty.success(this, getString(R.string.tos_save_done),).show()
                            val broadcastManager = LocalBroadcastManager.getInstance(SchoolsApp.instance)
                            // The action string is the school id plus ".questions", so only
                            // receivers registered for this school get it.
                            val intent = Intent(baseViewModel.school.scId + ".questions")
                            intent.putExtra("questionId", viewModel.questionId)
                            // sendBroadcastSync delivers to the registered receivers before it
                            // returns, which happens before popBackStack runs.
                            broadcastManager.sendBroadcastSync(intent)
                            parentFragmentManager.popBackStack()
                        }
                    }
                }
                is StatefulResponse3.Loading -> {
                    // While sending, submit, the add-file footer and the delete buttons are all
                    // turned off so the file set cannot change mid-request.
                    binding.submit.isEnabled = false
                    addFileAdapterFooterView?.enabled = false
                    adapter.showDelete = false
                    adapter.notifyItemRangeChanged(0, adapter.count)
                    binding.progressBar.visibility = View.VISIBLE
                }
                is StatefulResponse3.Error -> {
                    // A transport error shows the error's message or a generic connection hint,
                    // then restores the controls and marks all files failed, as for a non-OK
                    // status.
                    adapter.showDelete = true
                    activity?.apply {
                        Toasty.error(
                            this,
                            it.message ?: getString(R.string.send_fail_check_internet)
                        ).show()
                        binding.submit.isEnabled = true
                        addFileAdapterFooterView?.enabled = true
                        adapter.showDelete = true
                        adapter.allData.forEach { file ->
                            file?.progress = 0f
                            file?.loadState = LoadState.STATE_FAILED
                        }
                        adapter.notifyItemRangeChanged(0, adapter.count)
                        binding.progressBar.visibility = View.GONE
                    }
                }
                else -> doNothing()
            }
        }

        // The static answerRequests map outlives this view, so a send started before the view was
        // recreated is observed again here, with submit disabled meanwhile.
        if (QuestionReadViewModel.answerRequests.containsKey(viewModel.questionId)) {
            binding.submit.isEnabled = false
            binding.progressBar.visibility = View.VISIBLE
            QuestionReadViewModel.answerRequests[viewModel.questionId]?.observe(viewLifecycleOwner, resultObserver)
        }
        binding.submit.setOnClickListener {
            // A file counts as new when it has a load state, no server URL and a negative id;
            // files that came from the server are not sent again.
            val toUploadFiles = adapter.allData.filter { it.loadState != null && it.originalUrl == null && it.id < 0 }
            // Submitting with nothing added and nothing deleted only shows an info toast.
            if (toUploadFiles.isEmpty() && viewModel.deletedAnswerFiles.isEmpty()) {
                activity?.apply {
                    Toasty.info(
                        this,
                        "يرجى اضافة او حذف ملفات"
                    ).show()
                }
                return@setOnClickListener
            }
            // The send is allowed only while the end date is set and later than the current epoch
            // second; a null end date blocks it.
            if (viewModel.quiz.endDate != null && viewModel.quiz.endDate!!.toEpochSecond() > (System.currentTimeMillis() / 1000)) {
                adapter.showDelete = false
                // The new files and the question id are passed on; the deletions are already held
                // in the view model's list.
                viewModel.sendAnswerFiles(viewModel.questionId, toUploadFiles)
                    .observe(viewLifecycleOwner, resultObserver)
            } else {
                activity?.apply {
                    Toasty.error(
                        this,
                        getString(R.string.error_exam_time_ended)
                    ).show()
                }
            }
        }
    }

    /**
     * Called on the main thread, so the adapter can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun uploadEvent(event: AnswerFileUploadEvent) {
        // Events can arrive before setValues has built the adapter, so they are dropped until the
        // adapter is initialised.
        if (!::adapter.isInitialized) return
        val index = adapter.getItemPosition(event.answerFile)
        if (index >= 0) {
            // A progress of 0 updates the bar but leaves the file's load state unchanged; anything
            // above 0 marks it running.
            if (event.progress > 0f)
                adapter.getItem(index)?.loadState = LoadState.STATE_RUNNING
            adapter.getItem(index)?.progress = event.progress
            adapter.notifyItemChanged(index)
            Log.i("upload $index", event.progress.toString())
        }
    }

    private fun openAttachDialog() {
        try {
            // Any exception from opening the picker is printed and swallowed, so a failed picker
            // does not crash the screen.
            fileChoosingManager.openAttachDialog()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that arrive after the fragment is detached are ignored.
        if (!isAdded) return
        fileChoosingManager.onActivityResult(data, requestCode, resultCode)
    }

    private val fileChoosingManager: FileChoosingManager by lazy {
        // The second argument reports whether the fragment is attached and has a view; each chosen
        // file is turned into a quiz-answer ModelFile for this question and school and added to
        // the adapter.
        FileChoosingManager(this, {isAdded && view != null}) {
            when (it) {
                is FileChosenEvent.onCameraPicked,
                is FileChosenEvent.onImagePicked -> adapter.add(
                    it.file!!.toModelFile(
                        FileType.IMAGE,
                        viewModel.questionId,
                        ModelFileType.QuizAnswer,
                        baseViewModel.school.scId
                    )
                )
                is FileChosenEvent.onImagesPicked -> {
                    // A multi-image pick converts every file, and a null file list adds nothing.
                    val images = it.files?.map { file ->
                        file.toModelFile(
                            FileType.IMAGE,
                            viewModel.questionId,
                            ModelFileType.QuizAnswer,
                            baseViewModel.school.scId
                        )
                    }
                    if (images != null) {
                        for (img in images)
                            adapter.add(img)
                    }
                }
                is FileChosenEvent.onFilePicked -> {
                    // Each picker event maps to its own FileType; every other event is ignored.
                    adapter.add(it.file!!.toModelFile(FileType.FILE, viewModel.questionId, ModelFileType.QuizAnswer, baseViewModel.school.scId))
                }
                is FileChosenEvent.onAudioPicked -> {
                    adapter.add(it.file!!.toModelFile(FileType.AUDIO, viewModel.questionId, ModelFileType.QuizAnswer, baseViewModel.school.scId))
                }
                is FileChosenEvent.onCameraVideoPicked -> {
                    adapter.add(it.file!!.toModelFile(FileType.VIDEO, viewModel.questionId, ModelFileType.QuizAnswer, baseViewModel.school.scId))
                }
                else -> doNothing()
            }
        }
    }

    /**
     * Mirrors one file's shared download status onto that file's load state and progress, then
     * refreshes its row.
     */
    inner class DownloadObserver(private val answerFile: ModelFile) : Observer<DownloadResponse> {
        override fun onChanged(it: DownloadResponse) {
            // The position is looked up on every change because it can shift as the list changes.
            val index = adapter.getItemPosition(answerFile)
            when(it.status) {
                UploadDownloadState.IDLE -> {
                    answerFile.loadState = LoadState.STATE_IDLE
                }
                UploadDownloadState.STARTED -> {
                    answerFile.loadState = LoadState.STATE_RUNNING
                }
                UploadDownloadState.LOADING -> {
                    Log.i("progress2", "" + it.progress)
                    answerFile.loadState = LoadState.STATE_RUNNING
                    answerFile.progress = it.progress
                }
                UploadDownloadState.FINISHED -> {
                    answerFile.loadState = LoadState.STATE_FINISHED
                }
                UploadDownloadState.FAILED -> {
                    // With no activity, this return skips both the state change and the row
                    // refresh.
                    Toasty.error(activity ?: return, "فشل تحميل الملف ${answerFile.name}").show()
                    answerFile.loadState = LoadState.STATE_FAILED
                }
                UploadDownloadState.CANCELED -> {
                    // A cancelled download is shown the same way as a failed one.
                    answerFile.loadState = LoadState.STATE_FAILED
                }
            }
            adapter.notifyItemChanged(index)
        }
    }

    inner class AddFileAdapterFooterView : RecyclerAdapter.ItemView {

        /**
         * Set false by the Loading state and true again on failure, so taps on the footer are
         * ignored while a send is in progress.
         */
        var enabled = true

        override fun onCreateView(parent: ViewGroup?): View {
            return layoutInflater.inflate(R.layout.te_lits_addhw_addfile, parent, false)
        }

        override fun onBindView(headerView: View?) {
            // The click listener is set on each bind, and the enabled check happens at tap time
            // rather than at bind time.
            headerView?.setOnClickListener {
                if (enabled)
                    openAttachDialog()
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Because the manager is lazy, reaching it here creates it if it was never used, before it
        // is told the fragment is gone.
        fileChoosingManager.onFragmentDestroyed()
    }
}
