/*
 * Runs the teacher's screen for creating or editing one homework: a title, content, an expiry
 * date-time, two switches, a list of recipient classes and students, and attached files. The form
 * is filled from the homework held in the view model. On submit, the form is validated, written
 * back into that same object and sent through the view model's add call. Upload progress reaches
 * the file list from two sources: upload events on the EventBus, and download live data kept in
 * SchoolsApp.downloads. Expired, manually locked homework can also be finished through the same
 * add call, with isActive cleared.
 */
package iq.alkafeel.smartschools.ui.staff.home_work

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DefaultItemAnimator
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.dtpicker.CmtpDateTimeDialogFragment
import com.example.dtpicker.OnDateTimePickedListener
import com.example.dtpicker.model.CmtpDate
import com.example.dtpicker.model.CmtpTime12
import com.example.dtpicker.model.CmtpTime24
import com.jude.easyrecyclerview.common.RecyclerAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomework
import iq.alkafeel.smartschools.data.remote.response.DownloadResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.utils.UploadDownloadState
import iq.alkafeel.smartschools.databinding.TeFragmentAddHwBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.adapter.GeneralFileAdapter
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.general.choose_recipient_dialog.ChooseRecipientViewModel
import iq.alkafeel.smartschools.ui.staff.home_work.view_model.AddHwViewModel
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.FinishTeacherHomework
import iq.alkafeel.smartschools.utils.HwFileUploadEvent
import iq.alkafeel.smartschools.utils.ItemAddedEvent
import iq.alkafeel.smartschools.utils.LoadState
import iq.alkafeel.smartschools.utils.ModelFileType
import iq.alkafeel.smartschools.utils.extension.dialogTwoActionsExt
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.formatDateTime
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.extension.singleClickListener
import iq.alkafeel.smartschools.utils.extension.timeInMillis
import iq.alkafeel.smartschools.utils.extension.toModelFile
import iq.alkafeel.smartschools.utils.extension.toZonedDateTime
import iq.alkafeel.smartschools.utils.file.FileChoosingManager
import iq.alkafeel.smartschools.utils.file.FileChosenEvent
import iq.alkafeel.smartschools.utils.setting.Settings
import iq.alkafeel.utils.JavaUnits
import iq.alkafeel.utils.toast.Toasty
import java.time.ZonedDateTime
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * A Hilt-injected fragment that also implements ReInitable, so a host can call reInit to restore
 * its app-bar title and subtitle.
 */
@AndroidEntryPoint(BaseFragment::class)
class AddHomeworkFragment : Hilt_AddHomeworkFragment(R.layout.te_fragment_add_hw), ReInitable {

    /**
     * The binding is only valid between onViewCreated and onDestroyView; every binding access in
     * the callbacks below depends on that.
     */
    internal val binding by viewBinding<TeFragmentAddHwBinding>()

    /**
     * Holds the classes and students picked in the recipient chooser. Submit copies these into the
     * homework.
     */
    private val chooseRecipientViewModel by viewModels<ChooseRecipientViewModel>()
    /**
     * Supplies the homework LiveData, the edit-state flag, the class and course, the deletedFiles
     * list and the add call that saves it.
     */
    internal val viewModel by viewModels<AddHwViewModel>()


    /**
     * Created lazily on first use. The guard lambda lets the manager check that the fragment is
     * attached and still has a view before it delivers results. Each chosen file becomes a
     * ModelFile carrying the current homework id, or 0 when nothing is loaded yet, plus the
     * homework file type and the school id.
     */
    private val fileChoosingManager by lazy {
        FileChoosingManager(
                this, { isAdded && view != null }
        ) { event ->
            when (event) {
                is FileChosenEvent.onImagesPicked -> {
                    // A multi-image pick arrives as one event, and every picked file is appended
                    // to the adapter in order.
                    event.chosenFiles.forEach {
                        homeWorkFileAdapter.add(
                                it.toModelFile(
                                        event.fileType,
                                        viewModel.homework.value?.id ?: 0L,
                                        ModelFileType.Homework,
                                        baseViewModel.school.scId
                                )
                        )
                    }
                }
                is FileChosenEvent.onError -> {
                    Toasty.error(requireContext(), event.error).show()
                }
                else -> {
                    // Any other event carries at most one file; if the event or its file is null,
                    // nothing is added.
                    event?.file?.let {
                        homeWorkFileAdapter.add(
                                it.toModelFile(
                                        event.fileType,
                                        viewModel.homework.value?.id ?: 0L,
                                        ModelFileType.Homework,
                                        baseViewModel.school.scId
                                )
                        )
                    }
                }
            }
        }
    }
    /**
     * Assigned in onViewCreated; the file-picking callbacks, the observers and the event handlers
     * all assume it already exists.
     */
    private lateinit var homeWorkFileAdapter: GeneralFileAdapter

    /**
     * Loaded in onViewCreated; no other use appears in this class.
     */
    private lateinit var settings: Settings


    /**
     * Order matters here: the adapter must exist before the homework observer fills it, and the
     * EventBus registration comes last, so upload events only arrive once the list is ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Removing a file from the list also records it in viewModel.deletedFiles, so the save can
        // act on files that were removed and not only on those still shown.
        homeWorkFileAdapter = GeneralFileAdapter(
                requireContext(),
                requireActivity(),
                viewLifecycleOwner,
                modelFileType = ModelFileType.Homework,
                scId = viewModel.session.school.scId,
                stopScroll = binding.list::stopScroll,
                addFilesToDeletedFiles = {
                    viewModel.deletedFiles.add(it)
                }).apply {
            // Delete buttons show while editing. They are hidden from the moment a save is
            // confirmed until a response or error comes back.
            showDelete = true
        }
        // Adds 8dp spacing between file rows, converted to pixels for the current screen density.
        binding.list.addItemDecoration(DividerDecoration(0, JavaUnits.dp2px(requireContext(), 8)))

        binding.list.adapter = homeWorkFileAdapter

        settings = Settings.get(requireContext())

        // Builds the label as the course title, a dash, then the stage name and postfix separated
        // by a space. Kotlin string templates print a missing part as the word null.
        binding.courseName.text =
                "${viewModel.teCourse?.title}-${viewModel.teClass?.stage?.name} ${viewModel.teClass?.stage?.postfix}"

        // The chooser is editable and limited to the class passed in. Its selections are stored in
        // chooseRecipientViewModel, which submit reads later.
        binding.chooseClassesStudentsTextview
                .setup(
                        chooseRecipientViewModel,
                        viewLifecycleOwner,
                        requireActivity(),
                        childFragmentManager,
                        isEditable = true,
                        teClass = viewModel.teClass
                )



        // Sets up the observer that fills the form and the file list from the homework, now and on
        // every later change.
        getLocalHomeWork()
        expireDateClickListener()

        setSubmitClickListener()

        // The footer row is the add-file button; it opens the attachment dialog.
        homeWorkFileAdapter.addFooter(AddFileAdapterFooterView())

        // Paired with the unregister in onDestroyView, so onUploadProgress only runs while this
        // view exists.
        EventBus.getDefault().register(this)
    }

    /**
     * Tapping the expiry field opens a combined date-and-time dialog; the picked value is written
     * both to the homework and to the field's text.
     */
    private fun expireDateClickListener() {
        binding.edtExpireDate.editText?.setOnClickListener {
            CmtpDateTimeDialogFragment.newInstance(
                    hasDatePicker = true,
                    hasTimePicker = true,
                    title = "اخر وقت للتسليم").apply {
                // The selectable years run from the current year to the next one: if the current
                // year is Y, the range is Y to Y+1.
                val c: Calendar = Calendar.getInstance()

                val year = c[Calendar.YEAR]
                val c2: Calendar = Calendar.getInstance()
                c2.add(Calendar.YEAR, 1)
                setCustomYearRange(
                        startingYear = year,
                        endingYear = c2[Calendar.YEAR]
                )
                // The dialog opens on the homework's existing expiry, or on the current time when
                // there is none.
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = viewModel.homework.value?.expireDate?.timeInMillis
                        ?: ZonedDateTime.now().timeInMillis
                setInitialDateTime(calendar)
                show(this@AddHomeworkFragment.childFragmentManager, "Datepickerdialog")
                setOnDatePickedListener(object : OnDateTimePickedListener {
                    override fun onDatePicked(date: CmtpDate, time24: CmtpTime24, time12: CmtpTime12) {
                        val year = date.year
                        val month = date.month - 1 // Calendar, don't forget! January is 0, not 1 as in CmtpDate
                        val dayOfMonth = date.day
                        // Starts from the current moment, so the seconds and milliseconds not set
                        // below keep their current values. For example, CmtpDate month 3 with day
                        // 5 at 14:30 becomes Calendar month index 2, day 5, hour 14, minute 30.
                        val c: Calendar = Calendar.getInstance()
                        c.set(Calendar.YEAR, year)
                        c.set(Calendar.MONTH, month)
                        c.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                        c.set(Calendar.HOUR_OF_DAY, time24.hour)
                        c.set(Calendar.MINUTE, time24.minute)

                        // Changes the expiry on the object already held in the LiveData without
                        // emitting a new value, so the form observer does not re-run. A homework
                        // value must already be loaded.
                        viewModel.homework.value!!.expireDate = c.timeInMillis.toZonedDateTime()

                        this@AddHomeworkFragment.binding.edtExpireDate.editText?.setText(viewModel.homework.value!!.expireDate.formatDateTime())
                    }
                })
            }


        }
    }

    /**
     * Checks run in a fixed order: title, then expiry text, then recipients. The first failure
     * stops the submit, and both error fields are cleared before each attempt.
     */
    private fun setSubmitClickListener() {
        binding.submit.setOnClickListener {
            val homework = viewModel.homework.value!!
            binding.edtExpireDate.error = null
            binding.edtExpireDate.isErrorEnabled = false
            binding.title.error = null
            binding.title.isErrorEnabled = false
            // Comparing with != false treats a missing EditText or missing text the same as blank
            // text.
            if (binding.title.editText?.text?.trim()?.isBlank() != false) {
                binding.title.error = "يرجى ملئ حقل العنوان"
                binding.title.isErrorEnabled = true
                binding.title.requestFocus()

                return@setOnClickListener
            } else {
                if (binding.edtExpireDate.editText?.text?.trim()?.isBlank() != false) {
                    binding.edtExpireDate.error = "يرجى إضافة تاريخ إنتهاء للواجب"
                    binding.edtExpireDate.isErrorEnabled = true
                    binding.edtExpireDate.requestFocus()

                    return@setOnClickListener

                } else {
                    // When the recipient selection is not valid, the submit stops here without an
                    // error message from this method.
                    if (!binding.chooseClassesStudentsTextview.isChosenValid()) return@setOnClickListener

                    // Writes the form into the view model's homework object in place, so the same
                    // instance is what gets saved.
                    homework.apply {
                        title = binding.title.editText?.text!!.toString().trim()
                        expireDate = viewModel.homework.value!!.expireDate
                        // baseViewModel.tpy must be set here; the !! throws otherwise.
                        tpyId = baseViewModel.tpy!!.id

                        content = binding.content.editText?.text?.toString()?.trim() ?: ""

                        isAutoLock = binding.autoLock.isChecked
                        isActive = binding.activeSwitch.isChecked

                        selectedClasses = chooseRecipientViewModel.selectedClasses
                        selectedStudents = chooseRecipientViewModel.selectedStudents

                        // The adapter's current items become the homework's file list, and the
                        // same list is also passed to add separately.
                        files = homeWorkFileAdapter.allData as MutableList<ModelFile>
                    }

                    // List animations stay off while a save updates per-file progress. Both the
                    // Remote and Error branches put a DefaultItemAnimator back.
                    binding.list.itemAnimator = null
                    // Nothing is saved until the user confirms; cancelling leaves the form and the
                    // delete buttons as they were.
                    requireActivity().dialogTwoActionsExt(R.string.action_save,
                            "هل أنت متاكد من حفظ الواجب؟",
                            {
                                homeWorkFileAdapter.showDelete = false
                                addHomework(homework)
                            },
                            ::doNothing)

                }

            }
        }
    }

    /**
     * Submit stays disabled from here until a Remote or Error response arrives. Loading puts every
     * file into a running state at zero progress; the final response resets the list and shows the
     * outcome.
     */
    private fun addHomework(homework: TeHomework) {
        binding.submit.isEnabled = false

        viewModel.add(
                homework, homeWorkFileAdapter.allData
        ).observe(viewLifecycleOwner) { response ->
            when (response) {
                is StatefulResponse3.Remote -> {
                    homeWorkFileAdapter.showDelete = true
                    binding.progressBar.visibility = View.GONE
                    binding.submit.isEnabled = true
                    homeWorkFileAdapter.showProgress = false
                    homeWorkFileAdapter.notifyDataSetChanged()
                    // On success, the server's item replaces the homework value. That re-runs the
                    // form observer, which fills the fields and file list from the saved copy, and
                    // an ItemAddedEvent tells the list screen about it.
                    if (response.data.status?.statusCode == Constant.StatusCode.OK) {
                        val activity = activity ?: return@observe
                        Toasty.success(activity, "تم الحفظ").show()
                        viewModel.homework.value = response.data.item
                        EventBus.getDefault().post(ItemAddedEvent(HomeworksFragment::class.java, response.data.item))
                    } else if (response.data.status?.statusCode == Constant.StatusCode.FILE_NOT_SUPPORTED) {

                        // The server's extra map names the rejected file and a cause. The file is
                        // matched by name in the list, and ext_not_allowed gets an extra note
                        // about the file type. If either key is missing or no file matches, no
                        // message is shown; if there is no extra map at all, a generic
                        // unsupported-type message appears.
                        response.data.status?.extra?.let {
                            val fileName = it["fileName"]
                            val cause = it["cause"]
                            if (fileName != null && cause != null) {
                                val file = homeWorkFileAdapter.allData.find { f -> f.name == fileName }
                                if (file != null)
                                    if (cause == "ext_not_allowed") {
                                        val activity = activity ?: return@observe
                                        Toasty.error(activity,
                                                ContextCompat.getString(requireContext(), R.string.tos_failed_upload_file) + file.fileName + ", نوع الملف غير مدعوم"
                                        ).show()
                                    } else {
                                        val activity = activity ?: return@observe
                                        Toasty.error(activity,
                                                ContextCompat.getString(requireContext(), R.string.tos_failed_upload_file) + file.fileName + " "
                                        ).show()
                                    }
                            }
                        } ?: run {
                            val activity = activity ?: return@observe
                            Toasty.error(activity,
                                    ContextCompat.getString(requireContext(), R.string.tos_failed_upload_file) + ", نوع الملف غير مدعوم"
                            ).show()
                        }
                    } else {
                        // Any other status shows the server's message, or a fallback asking the
                        // user to check their connection.
                        val activity = activity ?: return@observe
                        Toasty.error(activity,
                                response.data.status?.message ?: getString(R.string.save_fail_check_internet)
                        ).show()
                    }

                    binding.list.itemAnimator = DefaultItemAnimator()

                }
                is StatefulResponse3.Loading -> {
                    // Every file is reset to running at zero progress. onUploadProgress then moves
                    // each one forward.
                    homeWorkFileAdapter.showProgress = true
                    homeWorkFileAdapter.notifyDataSetChanged()
                    homeWorkFileAdapter.allData.forEach {
                        it.loadState = LoadState.STATE_RUNNING
                        it.progress = 0f
                    }
                    binding.progressBar.visibility = View.VISIBLE
                }

                is StatefulResponse3.Error -> {
                    // The form becomes usable again, and every file is marked failed with zero
                    // progress, so the list shows that nothing was uploaded.
                    binding.submit.isEnabled = true
                    homeWorkFileAdapter.showDelete = true

                    val activity = activity ?: return@observe
                    Toasty.error(activity,
                            response.message ?: getString(R.string.save_fail_check_internet)
                    ).show()

                    binding.progressBar.visibility = View.GONE
                    homeWorkFileAdapter.showProgress = false
                    homeWorkFileAdapter.allData.forEach {
                        it.progress = 0f
                        it.loadState = LoadState.STATE_FAILED
                    }

                    homeWorkFileAdapter.notifyDataSetChanged()
                    binding.list.itemAnimator = DefaultItemAnimator()
                }
                else -> doNothing()
            }
        }
    }

    /**
     * Sends the homework, with isActive already cleared by the caller, through the same add call
     * as a normal save, but drives the finish button and its own progress bar instead.
     */
    private fun finishHomework(
            homework: TeHomework) {
        viewModel.add(
                homework,
                homeWorkFileAdapter.allData
        ).observe(viewLifecycleOwner) { response ->
            binding.submit.isEnabled = false
            // On a Remote response the finish button is hidden whatever the status code; on an
            // error it is re-enabled so the user can try again.
            when (response) {
                is StatefulResponse3.Remote -> {
                    homeWorkFileAdapter.showDelete = true
                    binding.progressBarFinish.gone()
                    binding.submit.isEnabled = true
                    binding.finish.gone()

                    if (response.data.status?.statusCode == Constant.StatusCode.OK) {
                        val activity = activity ?: return@observe
                        Toasty.success(activity, "تم الانهاء").show()
                        // Posts a FinishTeacherHomework event carrying the server's item, so other
                        // screens can react to the finished homework.
                        EventBus.getDefault().post(FinishTeacherHomework(response.data.item))

                    } else {
                        val activity = activity ?: return@observe
                        Toasty.error(activity, response.data.status?.message
                                ?: getString(R.string.cancel_fail_check_internet)).show()
                    }

                }
                is StatefulResponse3.Loading -> {
                    binding.progressBarFinish.show()
                    binding.finish.isEnabled = false
                }

                is StatefulResponse3.Error -> {
                    val activity = activity ?: return@observe
                    Toasty.error(activity, response.message ?: getString(R.string.cancel_fail_check_internet)).show()
                    binding.progressBarFinish.gone()
                    binding.submit.isEnabled = true
                    binding.finish.isEnabled = true

                }
                else -> doNothing()
            }
        }
    }

    /**
     * Runs for every non-null homework value: first load, a successful save, and any other
     * emission. Each run refills the form and replaces the file list.
     */
    private fun getLocalHomeWork() {
        viewModel.homework.observe(viewLifecycleOwner) { homework ->
            if (homework != null) {
                binding.title.editText?.setText(homework.title)
                binding.content.editText?.setText(homework.content)
                binding.edtExpireDate.editText?.setText(homework.expireDate?.formatDateTime())

                binding.autoLock.isChecked = homework.isAutoLock
                binding.activeSwitch.isChecked = homework.isActive


                // For each file with a uuid, if SchoolsApp.downloads has an entry that is still
                // loading, a DownloadObserver is attached. If there is no entry, a file left in
                // the running state is set back to idle, since nothing is updating it any more.
                homework.files?.forEach { file ->
                    file.uuid?.let { uuid ->
                        SchoolsApp.downloads[uuid]?.let { liveData ->
                            if (liveData.value?.status == UploadDownloadState.LOADING) {
                                liveData.observe(viewLifecycleOwner, DownloadObserver(file))
                            }
                        } ?: run {
                            if (file.loadState == LoadState.STATE_RUNNING) {
                                file.loadState = LoadState.STATE_IDLE
                            }
                        }
                    }
                }

                // Clears the list before adding, so re-emissions do not duplicate files.
                homework.files?.let { files ->
                    homeWorkFileAdapter.clear()
                    homeWorkFileAdapter.addAll(files)
                }

                binding.chooseClassesStudentsTextview.setData(homework.selectedClasses, homework.selectedStudents)


                // An id above zero means the homework already exists on the server, so the
                // subtitle switches to edit mode.
                if (homework.id > 0) {
                    mainCallbacks?.appBarManger?.setSubTitleText(getString(R.string.appbar_edit_homework))
                    mainCallbacks?.appBarManger?.showSubTitle()
                }


                // The finish button appears only in edit state, for expired homework without
                // auto-lock, and only if the title is filled and the recipient selection is valid.
                if (viewModel.isEditState && homework.isExpired && !homework.isAutoLock) {
                    binding.title.error = null
                    binding.title.isErrorEnabled = false
                    if (binding.title.editText?.text?.trim()?.isBlank() != false) {
                        binding.title.error = "يرجى ملئ حقل العنوان"
                        binding.title.isErrorEnabled = true
                        binding.title.requestFocus()

                        return@observe
                    }

                    if (!binding.chooseClassesStudentsTextview.isChosenValid()) return@observe

                    binding.finish.show()
                    // Sets the click handler each time this branch runs, so repeated emissions
                    // replace it rather than stacking handlers.
                    binding.finish.singleClickListener {
                        requireActivity().dialogTwoActionsExt(R.string.action_confirm, "هل أنت متاكد من انهاء الواجب؟",
                                {
                                    homework.isActive = false
                                    finishHomework(homework)
                                },
                                ::doNothing)
                    }
                }
            }
        }
    }


    /**
     * Delivered on the main thread in posting order. The file is found by position in the adapter,
     * and events for files no longer in the list are ignored by the bounds check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onUploadProgress(event: HwFileUploadEvent) {
        val position = homeWorkFileAdapter.getItemPosition(event.file)
        if (position >= 0 && position < homeWorkFileAdapter.count) {
            homeWorkFileAdapter.getItem(position).apply {
                loadState = LoadState.STATE_RUNNING
                progress = event.progress
            }.also {
                homeWorkFileAdapter.notifyItemChanged(position)
                Log.i("onUploadProgress: ", "position $position porgress:${event.progress}")
            }

        }
    }


    /**
     * Picker results are forwarded only while the fragment is attached.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (isAdded) fileChoosingManager.onActivityResult(data, requestCode, resultCode)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Reading the lazy property here creates the manager if it was never used, then tells it the
     * fragment is being destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        fileChoosingManager.onFragmentDestroyed()

    }

    /**
     * The footer's only job is to open the attachment dialog when tapped.
     */
    inner class AddFileAdapterFooterView : RecyclerAdapter.ItemView {
        override fun onCreateView(parent: ViewGroup): View {
            return layoutInflater.inflate(R.layout.te_lits_addhw_addfile, parent, false)
        }

        override fun onBindView(headerView: View?) {
            headerView?.setOnClickListener {
                fileChoosingManager.openAttachDialog()
            }
        }

    }

    /**
     * Turns the status of one file's download live data into that file's LoadState and progress,
     * then refreshes its row.
     */
    inner class DownloadObserver(private val homeworkFile: ModelFile) : Observer<DownloadResponse> {
        override fun onChanged(response: DownloadResponse) {
            // The position is looked up on every update, because rows can move or be replaced
            // between updates.
            val position = homeWorkFileAdapter.getItemPosition(homeworkFile)
            when (response.status) {
                UploadDownloadState.IDLE -> homeworkFile.loadState = LoadState.STATE_IDLE
                UploadDownloadState.STARTED -> homeworkFile.loadState = LoadState.STATE_RUNNING
                UploadDownloadState.LOADING -> {
                    Log.i(
                            "progress2",
                            "${
                                response.progress
                            }"
                    )
                    homeworkFile.loadState = LoadState.STATE_RUNNING
                    homeworkFile.progress = response.progress
                }

                UploadDownloadState.FINISHED -> homeworkFile.loadState = LoadState.STATE_FINISHED
                UploadDownloadState.FAILED -> {
                    // A failed download shows a toast; a cancelled one is marked failed with no
                    // message.
                    Toasty.error(requireContext(), "فشل تحميل الملف").show()
                    homeworkFile.loadState = LoadState.STATE_FAILED
                }
                UploadDownloadState.CANCELED -> homeworkFile.loadState = LoadState.STATE_FAILED
            }

            // Passes a payload, so an adapter that handles payloads can update just part of the
            // row.
            homeWorkFileAdapter.notifyItemChanged(position, Unit)
        }

    }

    /**
     * The title comes from the menu entry stored under key 31, and is set only when the context,
     * the callbacks and that entry all exist. The search icon is hidden whenever the activity is a
     * BaseActivity.
     */
    override fun reInit() {
        if (context != null && mainCallbacks != null && baseViewModel.sparseMenuItems[31L] != null) {
            mainCallbacks?.appBarManger?.setTitleText(baseViewModel.sparseMenuItems[31L]?.name)
            mainCallbacks?.appBarManger?.setSubTitleText(getString(R.string.appbar_add_new_homework))
            mainCallbacks?.appBarManger?.showSubTitle()
        }
        (activity as? BaseActivity)?.hideSearchIcon()
    }

    companion object {
        /**
         * For a new homework: isEditState is false and no id is passed, only the optional class
         * and course.
         */
        fun newInstance(teClass: TeClass?, teCourse: TeCourse?) = AddHomeworkFragment().apply {
            arguments = Bundle().apply {
                putBoolean("isEditState", false)
                putParcelable("class", teClass)
                putParcelable("course", teCourse)
            }
        }

        /**
         * For editing an existing homework: stores its id with isEditState set to true, alongside
         * the class and course.
         */
        fun newInstance(id: Long, teClass: TeClass?, teCourse: TeCourse?) = AddHomeworkFragment().apply {
            arguments = Bundle().apply {
                putLong("id", id)
                putBoolean("isEditState", true)
                putParcelable("class", teClass)
                putParcelable("course", teCourse)
            }
        }
    }

}
