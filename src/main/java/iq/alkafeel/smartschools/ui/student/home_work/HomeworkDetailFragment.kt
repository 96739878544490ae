/*
 * Shows one homework to a student and lets them write, attach files to and send an answer. In
 * onViewCreated, load() fetches the homework through HomeworkViewModel. setData then fills two
 * GeneralFileAdapter lists: the homework's own files and the answer files. It also decides whether
 * the answer box is editable. Sending goes through sendAndObserveAnswer, which observes either a
 * new request or one already kept in HomeworkViewModel.sendingAnswer under viewModel.hwId. Upload
 * progress arrives as EventBus HwFileUploadEvent posts while the view exists, and picked files
 * come back through fileChoosingManager into answerFilesAdapter.
 */
package iq.alkafeel.smartschools.ui.student.home_work

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.DefaultItemAnimator
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jude.easyrecyclerview.common.RecyclerAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.customs.R as CustomsR
import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.student.StHomework
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.student.StHwAnswerResponse
import iq.alkafeel.smartschools.data.remote.utils.UploadDownloadState
import iq.alkafeel.smartschools.databinding.StFragmentHwDetailBinding
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.adapter.GeneralFileAdapter
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel
import iq.alkafeel.smartschools.ui.student.home_work.utils.DownloadObserver
import iq.alkafeel.smartschools.ui.student.home_work.view_model.HomeworkViewModel
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.Dialogs
import iq.alkafeel.smartschools.utils.FileType
import iq.alkafeel.smartschools.utils.HwFileUploadEvent
import iq.alkafeel.smartschools.utils.LoadState
import iq.alkafeel.smartschools.utils.ModelFileType
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.formatDateTime
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.extension.toModelFile
import iq.alkafeel.smartschools.utils.file.FileChoosingManager
import iq.alkafeel.smartschools.utils.file.FileChosenEvent
import iq.alkafeel.smartschools.utils.widget.DialogsUtils
import iq.alkafeel.utils.JavaUnits
import iq.alkafeel.utils.toast.Toasty
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint(Fragment::class)
class HomeworkDetailFragment : Hilt_HomeworkDetailFragment(R.layout.st_fragment_hw_detail) {

    /**
     * View binding tied to the fragment's view. It is only valid between onViewCreated and
     * onDestroyView, so every binding access below assumes a live view.
     */
    val binding: StFragmentHwDetailBinding by viewBinding()
    /**
     * Scoped to the host activity, so it is shared with other screens in it. Only its school scId
     * is read here, when tagging picked files and naming the broadcast action.
     */
    val baseViewModel: BaseViewModel by activityViewModels()
    /**
     * Fragment-scoped model that supplies the homework id, the session, the load and send
     * requests, and the list of deleted answer files.
     */
    val viewModel: HomeworkViewModel by viewModels()


    /**
     * Both adapters are lateinit and assigned in onViewCreated. load(), setData and the upload
     * handlers must not run before that or they throw.
     */
    private lateinit var homeWorkFileAdapter: GeneralFileAdapter
    internal lateinit var answerFilesAdapter: GeneralFileAdapter

    /**
     * Created lazily on first use. The first lambda gates callbacks to when the fragment is added
     * and has a view. The second converts each picked file into an answer ModelFile tagged with
     * hwId and the school scId and appends it to answerFilesAdapter. Picks of several images add
     * one entry per file and are skipped when the list is null; unmatched events are ignored.
     */
    private val fileChoosingManager by lazy {
        FileChoosingManager(this, { isAdded && view != null }, { event ->
            when (event) {
                is FileChosenEvent.onImagePicked, is FileChosenEvent.onCameraPicked -> {
                    // Single image and camera photo picks share this branch and are both stored as
                    // FileType.IMAGE.
                    answerFilesAdapter.add(event.file!!.toModelFile(
                        FileType.IMAGE,
                        viewModel.hwId,
                        ModelFileType.HomeworkResponse,
                        baseViewModel.school.scId
                    ))
                }
                is FileChosenEvent.onImagesPicked -> {
                    if (event.files != null) {
                        for (file in event.files!!) {
                            answerFilesAdapter.add(file.toModelFile(
                                FileType.IMAGE,
                                viewModel.hwId,
                                ModelFileType.HomeworkResponse,
                                baseViewModel.school.scId
                            ))
                        }
                    }
                }
                is FileChosenEvent.onFilePicked -> {
                    answerFilesAdapter.add(event.file!!.toModelFile(
                        FileType.FILE,
                        viewModel.hwId,
                        ModelFileType.HomeworkResponse,
                        baseViewModel.school.scId
                    ))
                }
                is FileChosenEvent.onAudioPicked -> {
                    answerFilesAdapter.add(event.file!!.toModelFile(
                        FileType.AUDIO,
                        viewModel.hwId,
                        ModelFileType.HomeworkResponse,
                        baseViewModel.school.scId
                    ))
                }
                is FileChosenEvent.onCameraVideoPicked -> {
                    answerFilesAdapter.add(event.file!!.toModelFile(
                        FileType.VIDEO,
                        viewModel.hwId,
                        ModelFileType.HomeworkResponse,
                        baseViewModel.school.scId
                    ))
                }
                else -> doNothing()
            }
        })
    }

    /**
     * Sets up the lists, the answer field and the adapters, then starts loading and subscribes to
     * upload events. The whole body is skipped if either context or activity is null at this
     * point.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? BaseActivity)?.hideSearchIcon()
        super.onViewCreated(view, savedInstanceState)
        context?.let { context ->
            activity?.let { activity ->

                viewModel.session.person.parent?.let { parentId ->
                    if (parentId == 1L) {
                        // When the session person's parent value is 1, the answer field is turned
                        // off here and the submit button is hidden further down.
                        binding.myAnswer.isEnabled = false
                        binding.myAnswer.isEnabled = false
                    }
                }

                binding.list.addItemDecoration(DividerDecoration(0, JavaUnits.dp2px(requireContext(), 8)))
                binding.answerFilesList.addItemDecoration(DividerDecoration(0, JavaUnits.dp2px(requireContext(), 8)))
                // Makes links in the homework text clickable.
                binding.content.movementMethod = LinkMovementMethod()

                // Registering in onViewCreated keeps this call ahead of the fragment being
                // started, as the Activity Result API requires. The result is handed back to the
                // answer field.
                binding.myAnswer.registerWithFragment(registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                    binding.myAnswer.afterActivityResult(it)
                })

                homeWorkFileAdapter = GeneralFileAdapter(
                    context, activity, viewLifecycleOwner, ModelFileType.Homework, viewModel.session.school.scId,
                    binding.list::invalidate, addFilesToDeletedFiles = { viewModel.deletedAnswerFiles.add(it) })

                answerFilesAdapter = GeneralFileAdapter(
                    context, activity, viewLifecycleOwner, ModelFileType.Homework, viewModel.session.school.scId,
                    binding.answerFilesList::invalidate, addFilesToDeletedFiles = { viewModel.deletedAnswerFiles.add(it) })


                answerFilesAdapter.showDelete = true

                // The adapters are attached before load() so its results have somewhere to go.
                binding.list.adapter = homeWorkFileAdapter
                binding.answerFilesList.adapter = answerFilesAdapter

                // Only the homework list drops its item animator here. The answer list's animator
                // is switched on and off by sendAndObserveAnswer.
                binding.list.itemAnimator = null

                load()

                // Registered here and unregistered in onDestroyView, so uploadEvent only runs
                // while the view and the adapters exist.
                EventBus.getDefault().register(this)

                viewModel.session.person.parent?.let { parentId ->
                    if (parentId == 1L) {
                        binding.submit.visibility = View.GONE
                    }
                }
            }
        }
    }


    /**
     * Clears the notification for this homework, and the summary notification once no notification
     * with the same tag is left. The work runs in lifecycleScope and quits if the fragment has no
     * context.
     */
    private fun removeNotifications(id: Long) {

        lifecycleScope.launch {
            val context = context ?: return@launch

            val notificationManagerCompat = NotificationManagerCompat.from(context)

            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

            try {

                // Math.toIntExact throws ArithmeticException for ids outside the Int range. The
                // catch below then skips both this cancel and the count of remaining
                // notifications.
                notificationManagerCompat.cancel("iq.alkafeel.alseraj.app.40", Math.toIntExact(id))

                manager?.let {
                    // Counts still-active notifications that carry the same tag as the one just
                    // cancelled.
                    var count = 0
                    val activeNotifications = it.activeNotifications

                    for (i in activeNotifications.indices) {
                        val tag = activeNotifications[i].tag
                        if (tag == "iq.alkafeel.alseraj.app.40") {
                            count++
                        }
                    }

                    // drop the summary notification once no homework notification is left
                    if (count == 0) {
                        notificationManagerCompat.cancel(40)
                    }
                }

            } catch (ignore: ArithmeticException) {

            }

        }

    }


    /**
     * Observes the homework request for the view's lifetime. A successful Remote result fills the
     * screen and clears the matching notification. A non-OK status or a null item shows the server
     * message, or a default, and pops this fragment.
     */
    private fun load() {
        viewModel.load().observe(viewLifecycleOwner) { data ->
            when (data) {
                is StatefulResponse3.Remote -> {
                    // Both the OK status and a non-null item are required. An OK response with no
                    // item takes the error path and closes the screen.
                    if (data.data.status.statusCode == Constant.StatusCode.OK && data.data.item != null) {
                        data.data.item?.let {
                            setData(it)
                            removeNotifications(it.id)
                        }
                        binding.progressBarContainer.gone()
                    }
                    else {
                        activity?.let {
                            Toasty.error(it, (data.data?.status?.message ?: Constant.RESPONSE_FAILED)).show()
                            parentFragmentManager.popBackStack()
                        }
                    }
                }
                is StatefulResponse3.Loading -> {
                    binding.progressBarContainer.show()
                    binding.loadingProgressBar.show()
                    binding.retryButton.gone()
                }
                is StatefulResponse3.Error -> {
                    activity?.let {
                        Toasty.error(it, data.message).show()
                        binding.loadingProgressBar.gone()
                        binding.retryButton.show()
                        binding.retryButton.setOnClickListener { load() }
                    }
                }
                else -> doNothing()
            }
        }
    }

    /**
     * Fills the screen from one homework. Order matters: checkHomeWork runs after
     * checkHomeWorkAnswer, so for an inactive homework it hides the submit layout and delete
     * buttons even if the answer branch showed them.
     */
    private fun setData(it: StHomework) {
        context?.let { context ->
            activity?.let { activity ->
                binding.title.text = it.title
                if (!it.content.isNullOrEmpty()) {
                    binding.content.text = it.content
                    binding.content.show()
                }
                setFilesToAdapter(it, activity)
                checkHomeWorkAnswer(it, activity)
                checkHomeWork(it, activity)

                // With no answer and an inactive homework, a fixed message is put into the answer
                // box in the error colour and the box is locked. An inactive homework that has an
                // answer is only locked.
                if (it.answer == null && !it.isActive) {
                    binding.myAnswer.editText?.setText("\u0644\u0645 \u064a\u062a\u0645 \u062d\u0644 \u0647\u0630\u0627 \u0627\u0644\u0648\u0627\u062c\u0628 \u0645\u0646 \u0642\u0628\u0644\u0643")
                    binding.myAnswer.editText?.setTextColor(ContextCompat.getColor(context, R.color.colorError))
                    disableEditText()
                } else if (!it.isActive)
                    disableEditText()

            }
        }

    }

    /**
     * Shows or hides the homework file list and its heading. Before filling the adapter, it
     * reconnects each file to any download still running in SchoolsApp.downloads.
     */
    private fun setFilesToAdapter(it: StHomework, activity: Activity) {
        if (it.files.isNullOrEmpty()) {
            binding.list.gone()
            binding.appCompatTextView6.gone()
        } else {
            binding.list.show()
            binding.appCompatTextView6.show()
            for (file in it.files!!) {

                // Files without a uuid cannot be matched to a download and are skipped, but they
                // are still added to the adapter below.
                val uuid = file.uuid ?: continue
                val liveData = SchoolsApp.downloads[uuid]

                // With no download entry, a file still marked STATE_RUNNING is reset to idle, so
                // the row does not show progress that will never arrive.
                if (liveData == null) {
                    if (file.loadState == LoadState.STATE_RUNNING) {
                        file.loadState = LoadState.STATE_IDLE
                    }
                    continue
                }

                // Only downloads still LOADING get a DownloadObserver. It is bound to
                // viewLifecycleOwner, so it stops when the view is destroyed.
                if (liveData.value?.status == UploadDownloadState.LOADING)
                    liveData.observe(
                        viewLifecycleOwner,
                        DownloadObserver(file, homeWorkFileAdapter, activity, binding.list::invalidate)
                    )

            }

            // The adapter is cleared first, so calling setData again after a reload replaces the
            // rows instead of appending duplicates.
            homeWorkFileAdapter.clear()
            homeWorkFileAdapter.addAll(it.files)
        }
    }

    /**
     * Does nothing when there is no answer. Otherwise it puts the saved answer text into the box,
     * restores the answer files the same way as setFilesToAdapter, and sets editability. A done
     * answer is read-only, while an active homework stays editable. It also shows the teacher's
     * comment and rating.
     */
    private fun checkHomeWorkAnswer(it: StHomework, activity: Activity) {
        if (it.answer != null) {
            binding.myAnswer.editText?.run { setText(it.answer!!.answer) }
            if (it.answer?.files.isNullOrEmpty()) {

                binding.appCompatTextView7.gone()
                binding.answerFilesList.gone()

            } else {

                for (file in it.answer?.files ?: listOf()) {
                    val uuid = file.uuid ?: continue
                    val liveData = SchoolsApp.downloads[uuid]

                    if (liveData == null) {
                        if (file.loadState == LoadState.STATE_RUNNING) {
                            file.loadState = LoadState.STATE_IDLE
                        }
                        continue
                    }

                    if (liveData.value?.status == UploadDownloadState.LOADING) {

                        liveData.observe(
                            viewLifecycleOwner,
                            DownloadObserver(file, answerFilesAdapter, activity, binding.list::invalidate)
                        )

                    }
                }

                answerFilesAdapter.clear()
                answerFilesAdapter.addAll(it.answer?.files)

            }
            // A done answer always wins over isActive: the box is locked and delete is hidden even
            // if the homework is still active.
            if (it.answer != null && it.answer!!.isDone) {
                binding.submitLayout.gone()
                disableEditText()
                if (answerFilesAdapter.count == 0) binding.answerFilesList.gone() else binding.answerFilesList.show()
                answerFilesAdapter.showDelete = false
            } else if (it.isActive) {
                binding.submitLayout.show()
                enableEditText()
                binding.answerFilesList.show()
                answerFilesAdapter.showDelete = true
            }
            if (it.answer?.teacherComment == null) binding.teacherComment.gone()
            // The rating is used directly as an index into both Constant.HW_RATINGS and the
            // seven-entry colors array, so it must be between 0 and 6. For example, a rating of 2
            // shows HW_RATINGS[2] in md_orange700.
            if (it.answer?.teacherComment != null || it.answer!!.rating > 0) {

                val colors = intArrayOf(
                    ContextCompat.getColor(requireContext(), R.color.black_white_87),
                    ContextCompat.getColor(requireContext(), CustomsR.color.md_redA400),
                    ContextCompat.getColor(requireContext(), CustomsR.color.md_orange700),
                    ContextCompat.getColor(requireContext(), CustomsR.color.md_yellowA700),
                    ContextCompat.getColor(requireContext(), R.color.black_white_87),
                    ContextCompat.getColor(requireContext(), CustomsR.color.mb_blue_dark),
                    ContextCompat.getColor(requireContext(), CustomsR.color.md_green700)
                )

                binding.teacherResponseContainer.show()
                binding.teacherComment.text = it.answer!!.teacherComment
                binding.rating.text = Constant.HW_RATINGS[it.answer!!.rating]
                binding.rating.setTextColor(colors[it.answer!!.rating])
                binding.commentDate.text = it.answer!!.commentDate?.formatDateTime()

            }
            if (it.answer?.teacherComment == null) binding.commentLayout.gone()
        }
    }

    /**
     * Undoes disableEditText flag for flag, on both the outer field and its inner EditText. The
     * two methods must be kept in step.
     */
    private fun enableEditText() {
        binding.myAnswer.isFocusableInTouchMode = true
        binding.myAnswer.isFocusable = true
        binding.myAnswer.isClickable = true
        binding.myAnswer.isSelected = true
        binding.myAnswer.editText?.isFocusable = true
        binding.myAnswer.editText?.isClickable = true
        binding.myAnswer.editText?.isSelected = true
        binding.myAnswer.editText?.isCursorVisible = true
        binding.myAnswer.editText?.setTextIsSelectable(true)
        binding.myAnswer.editText?.isFocusableInTouchMode = true
        binding.answerFilesList.isClickable = true
    }

    private fun disableEditText() {
        binding.myAnswer.isFocusableInTouchMode = false
        binding.myAnswer.isFocusable = false
        binding.myAnswer.isClickable = false
        binding.myAnswer.isSelected = false
        binding.myAnswer.editText?.isFocusable = false
        binding.myAnswer.editText?.isClickable = false
        binding.myAnswer.editText?.isSelected = false
        binding.myAnswer.editText?.isCursorVisible = false
        binding.myAnswer.editText?.setTextIsSelectable(false)
        binding.myAnswer.editText?.isFocusableInTouchMode = false
        binding.answerFilesList.isClickable = false
    }

    /**
     * Inactive homework hides submitting and the add-file footer. For an active one, it shows
     * submit and adds the footer unless the parent value is 1. It reattaches to a send already in
     * flight and wires the submit button.
     */
    private fun checkHomeWork(
        it: StHomework, activity: Activity
    ) {
        if (!it.isActive) {
            binding.submitLayout.gone()
            answerFilesAdapter.showDelete = false
            answerFilesAdapter.removeAllFooter()
        } else if (it.isActive) {
            binding.submitLayout.show()
            if (viewModel.session.person.parent != 1L) {
                answerFilesAdapter.removeAllFooter()
                answerFilesAdapter.addFooter(AddFileAdapterFooterView())
            }

            // sendingAnswer lives in the view model's companion, so a send started before the view
            // was recreated is observed again here rather than lost.
            if (HomeworkViewModel.sendingAnswer.containsKey(viewModel.hwId)) {
                binding.submit.isEnabled = false
                binding.progressBar.show()
                sendAndObserveAnswer(false, listOf())
            }
            binding.submit.setOnClickListener { _ ->
                val files = answerFilesAdapter.allData.filter {
                    it.originalUrl == null && it.id < 0L
                }
                val ans = binding.myAnswer.editText?.text?.toString()?.trim() ?: ""
                // Refuses a send that adds nothing. If there are no new files and the text is
                // empty or equal to the saved answer, an error toast is shown. For example, a
                // saved answer "x" with text "x" and no new file is rejected.
                if (files.isEmpty() && (ans == it.answer?.answer || ans.isEmpty())) {
                    Toasty.error(activity, "\u0644\u0627 \u062a\u0648\u062c\u062f \u0627\u062c\u0627\u0628\u0629 \u062c\u062f\u064a\u062f\u0629!").show()
                    return@setOnClickListener
                }

                DialogsUtils.confirm(requireActivity(),
                    "\u0627\u0631\u0633\u0627\u0644 \u062d\u0644 \u0627\u0644\u0648\u0627\u062c\u0628 \u0627\u0644\u0628\u064a\u062a\u064a",
                    "\u0647\u0644 \u0627\u0646\u062a \u0645\u062a\u0623\u0643\u062f \u0645\u0646 \u0627\u0631\u0633\u0627\u0644 \u062d\u0644 \u0627\u0644\u0648\u0627\u062c\u0628 \u0627\u0644\u0628\u064a\u062a\u064a",
                    object : Dialogs.ConfirmDialogListener {
                        override fun onYes() {
                            // A second confirm while a send for this hwId is still tracked only
                            // reattaches to it, so the same answer is not sent twice.
                            if (!HomeworkViewModel.sendingAnswer.containsKey(viewModel.hwId))
                                sendAndObserveAnswer(true, files)
                            else {
                                sendAndObserveAnswer(false, listOf())
                                binding.submit.isEnabled = false
                                binding.progressBar.show()
                            }
                        }

                        override fun onNo() {}
                    }).show()
            }
        }
    }

    /**
     * With isSubmit true, it starts viewModel.sendAnswer with the trimmed text and the given
     * files. Otherwise it reuses the request stored for hwId. If nothing is stored the result is
     * null and nothing is observed. Each state then updates the submit button, the progress bar,
     * the footer and the answer rows.
     */
    internal fun sendAndObserveAnswer(isSubmit: Boolean, files: List<ModelFile>) {
        val answerRequest: LiveData<StatefulResponse3<StHwAnswerResponse>>? = if (isSubmit) viewModel.sendAnswer(
            binding.myAnswer.editText?.text?.toString()?.trim() ?: "", files) else HomeworkViewModel.sendingAnswer[viewModel.hwId]
        answerRequest?.observe(viewLifecycleOwner) {
            when (it) {
                is StatefulResponse3.Remote -> {
                        answerFilesAdapter.showDelete = true
                        binding.answerFilesList.itemAnimator = DefaultItemAnimator()
                        if (it.data.status.statusCode == Constant.StatusCode.OK) {
                            Toasty.success(requireContext(), getString(R.string.tos_save_done)).show()

                            // Sent synchronously on the app-wide LocalBroadcastManager, so
                            // receivers of "<scId>.homework" have run before the reload below. The
                            // hwId extra says which homework changed.
                            LocalBroadcastManager.getInstance(SchoolsApp.instance).sendBroadcastSync(Intent(baseViewModel.school.scId.toString() + ".homework").putExtra("hwId", viewModel.hwId))

                            binding.submitLayout.gone()
                            binding.submit.isEnabled = true
                            binding.progressBar.gone()
                            // Reloading replaces the answer rows with the server's copy and
                            // reapplies the done and active rules.
                            load()

                        } else {
                            if (viewModel.session.person.parent != 1L) {
                                answerFilesAdapter.removeAllFooter()
                                answerFilesAdapter.addFooter(AddFileAdapterFooterView())
                            }
                            binding.submit.isEnabled = true
                            binding.progressBar.gone()
                            it.data.status?.message?.let { msg ->
                                Toasty.error(requireContext(), msg).show()

                            }
                            // The status extra may name one file by its name. If its cause is
                            // "ext_not_allowed", a file-type toast is shown; any other cause gives
                            // the generic upload-failed toast. If no row has that name, no extra
                            // toast is shown.
                            if (it.data.status?.extra != null) {
                                val nameExist = it.data.status.extra?.get("fileName")
                                if (nameExist != null) {
                                    answerFilesAdapter.allData.firstOrNull { file -> file.name == nameExist as String }?.let { failedFile ->
                                        if (it.data.status.extra?.get("cause") == "ext_not_allowed")
                                            Toasty.error(requireContext(), "نوع الملف \"${failedFile.fileName}\" غير مسموح به").show()
                                        else Toasty.error(requireContext(), getString(R.string.tos_failed_upload_file) + " \"${failedFile.fileName}\"").show()
                                    }
                                }
                            }

                            // After a failed status, every answer row is marked STATE_FAILED with
                            // zero progress, not just the file the server named.
                            answerFilesAdapter.allData.forEach { file ->
                                file.loadState = LoadState.STATE_FAILED
                                file.progress = 0f
                            }
                            answerFilesAdapter.notifyDataSetChanged()

                        }

                }
                is StatefulResponse3.Loading -> {
                    // During a send, delete is hidden and animations are off so rows are redrawn
                    // in place as progress comes in.
                    binding.submit.isEnabled = false
                    binding.answerFilesList.itemAnimator = null
                    answerFilesAdapter.showDelete = false
                    answerFilesAdapter.notifyDataSetChanged()
                    binding.progressBar.show()
                }
                is StatefulResponse3.Error -> {
                        if (viewModel.session.person.parent != 1L) {
                            answerFilesAdapter.removeAllFooter()
                            answerFilesAdapter.addFooter(AddFileAdapterFooterView())
                        }
                        binding.answerFilesList.itemAnimator = DefaultItemAnimator()
                        Toasty.error(requireContext(), it.message ?: getString(R.string.send_fail_check_internet)).show()
                        binding.submit.isEnabled = true
                        answerFilesAdapter.showDelete = true
                        homeWorkFileAdapter.notifyDataSetChanged()
                        binding.progressBar.gone()
                        answerFilesAdapter.notifyDataSetChanged()
                    }
                else -> {
                    if (viewModel.session.person.parent != 1L) {
                        answerFilesAdapter.removeAllFooter()
                        answerFilesAdapter.addFooter(AddFileAdapterFooterView())
                    }
                }
            }
        }

    }

    /**
     * Runs on the main thread for each upload progress post. The file is looked up by
     * getItemPosition, so positions outside the adapter, including a missing file, are ignored.
     * Any progress above 0 marks the row running, and the row is redrawn with the new value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun uploadEvent(homeworkFileUploadEvent: HwFileUploadEvent) {
        val position = answerFilesAdapter.getItemPosition(homeworkFileUploadEvent.file)
        if (position >= 0 && position < answerFilesAdapter.count) {
            if (homeworkFileUploadEvent.progress > 0) {
                val file = answerFilesAdapter.getItem(position)
                if (file != null) {
                    file.loadState = LoadState.STATE_RUNNING
                }
            }
            val file = answerFilesAdapter.getItem(position)
            if (file != null) {
                file.progress = homeworkFileUploadEvent.progress
            }
            answerFilesAdapter.notifyItemChanged(position)
            Log.i("upload $position", homeworkFileUploadEvent.progress.toString())
        }
    }


    /**
     * Results are forwarded only while the fragment is added. FileChoosingManager matches the
     * request code and reports picked files through the lambda above.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!isAdded) return
        fileChoosingManager.onActivityResult(data, requestCode, resultCode)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onViewCreated, so events stop before the binding and
        // adapters are gone.
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reading the lazy property here creates the manager if it was never used, before it is
        // told the fragment is gone.
        fileChoosingManager.onFragmentDestroyed()
    }

    /**
     * An inner class, so it can use the fragment's layoutInflater and fileChoosingManager. It is
     * added as the answer list's footer, and tapping it opens the attach dialog.
     */
    inner class AddFileAdapterFooterView : RecyclerAdapter.ItemView {
        override fun onCreateView(parent: ViewGroup): View =
            layoutInflater.inflate(R.layout.te_lits_addhw_addfile, parent, false)

        override fun onBindView(headerView: View?) {
            headerView?.setOnClickListener {
                fileChoosingManager.openAttachDialog()
            }
        }

    }

    companion object {
        /**
         * Builds the fragment with the id under the "homeworkId" argument key. Any code that reads
         * the id must use this same key.
         */
        fun getInstance(homeworkId: Long) = HomeworkDetailFragment().also {
            it.arguments = Bundle().apply {
                putLong("homeworkId", homeworkId)
            }
        }
    }
}
