/*
 * Shows one student's homework answer to a staff user and lets them rate it, comment on it and
 * mark it as finished. The view model's answer LiveData feeds setData, which fills the text
 * fields, the rating dropdown, the finished switch and the file list, and re-attaches progress
 * observers to downloads still running. The selected rating lives in the dropdown layout's tag: it
 * is written by the dropdown and by setData, and read by the submit flow. Submitting goes through
 * a confirmation dialog, then observes the LiveData returned by sendComment. On success it updates
 * the date, shows a toast and posts an ItemUpdatedEvent.
 */
package iq.alkafeel.smartschools.ui.staff.home_work

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jude.easyrecyclerview.decoration.DividerDecoration
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.staff.TeHwCommentResponse
import iq.alkafeel.smartschools.data.remote.response.staff.TeStudentHomeworkAnswer
import iq.alkafeel.smartschools.data.remote.utils.UploadDownloadState
import iq.alkafeel.smartschools.databinding.TeFragmentHwAnswerBinding
import iq.alkafeel.smartschools.domain.staff.StaffCallbacks
import iq.alkafeel.smartschools.ui.general.adapter.GeneralFileAdapter
import iq.alkafeel.smartschools.ui.staff.home_work.view_model.HwAnswerViewModel
import iq.alkafeel.smartschools.ui.student.home_work.utils.DownloadObserver
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.Dialogs
import iq.alkafeel.smartschools.utils.ItemUpdatedEvent
import iq.alkafeel.smartschools.utils.LinearLayoutManager
import iq.alkafeel.smartschools.utils.LoadState
import iq.alkafeel.smartschools.utils.ModelFileType
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.formatDateTimeWithDayName
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.widget.DialogsUtils
import iq.alkafeel.utils.JavaUnits
import iq.alkafeel.utils.toast.Toasty
import org.greenrobot.eventbus.EventBus

/**
 * A simple [Fragment] subclass.
 * Use the [HomeworkAnswerFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
@AndroidEntryPoint(Fragment::class)
class HomeworkAnswerFragment : Hilt_HomeworkAnswerFragment(R.layout.te_fragment_hw_answer) {

    /**
     * Binds to the view inflated from the layout passed to the superclass constructor, not a newly
     * inflated one.
     */
    val binding by viewBinding(TeFragmentHwAnswerBinding::class.java, CreateMethod.BIND)

    /**
     * Scoped to this fragment, so its answer state survives configuration changes.
     */
    val viewModel: HwAnswerViewModel by viewModels()

    private var callbacks: StaffCallbacks? = null
    /**
     * Set in onViewCreated before the answer observer is registered, so setData can rely on it
     * being initialized.
     */
    private lateinit var homeWorkFileAdapter: GeneralFileAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the fragment is no longer attached, view setup is skipped entirely.
        val context = context ?: return
        val hostActivity = activity ?: return
        // The adapter gets the school id from the session and a reference to stopScroll, which it
        // can call to halt list scrolling.
        homeWorkFileAdapter = GeneralFileAdapter(
            context,
            hostActivity,
            viewLifecycleOwner,
            ModelFileType.HomeworkResponse,
            viewModel.session.school.scId, binding.filesList::stopScroll
        )
        binding.filesList.layoutManager = LinearLayoutManager(context)
        // Adds an 8 dp gap, converted to pixels, between file rows.
        binding.filesList.addItemDecoration(
            DividerDecoration(
                0,
                JavaUnits.dp2px(requireContext(), 8)
            )
        )
        binding.filesList.adapter = homeWorkFileAdapter
        // Item animations are turned off, so adapter updates redraw rows without change
        // animations.
        binding.filesList.itemAnimator = null
        // The help icon opens an informational dialog explaining what the finished switch means
        // for the student.
        binding.answerIsFinishedHelp.setOnClickListener {
            DialogsUtils.inform(
                activity,
                "الاجابة كاملة",
                "عند تحديد هذا الخيار فان الطالب لن يستطيع تعديل الاجابة و ارسال اجابة اخرى و تعتبر اجابته كاملة و عند عدم تحديد تظهر للطالب بان اجابته غير كاملة و يجب عليه تعديلها.",
            ).show()
        }
        // The dropdown's end icon is hidden, so the list opens only by interacting with the field.
        binding.edtRatingStrings.isEndIconVisible = false
        val edtRatingStrings = binding.edtRatingStrings.editText as AutoCompleteTextView
        edtRatingStrings.setAdapter(
            ArrayAdapter(
                context,
                com.yarolegovich.lovelydialog.R.layout.item_simple_text,
                android.R.id.text1,
                Constant.HW_RATINGS
            )
        )
        // The chosen index is stored as the layout's tag, which is what submit later reads as the
        // rating.
        edtRatingStrings.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            if (position < Constant.HW_RATINGS.size && position >= 0 && !Constant.HW_RATINGS.isEmpty())
                binding.edtRatingStrings.setTag(position)
        }

        binding.submit.setOnClickListener {
            DialogsUtils.confirm(
                activity,
                getString(R.string.action_confirm),
                "حفظ و ارسال الرد الى الطالب",
                object : Dialogs.ConfirmDialogListener {
                    override fun onYes() {
                        // If no rating was ever picked or loaded, the tag is not an Int and
                        // confirming does nothing.
                        val rating = binding.edtRatingStrings.tag as? Int ?: return
                        val saveOrEdit =
                            viewModel.sendComment(
                                rating,
                                binding.comment.editText?.text?.toString()?.trim() ?: "",
                                binding.answerIsFinished.isChecked
                            )
                        // Each confirmation starts a new send and a new observation of its result,
                        // tied to the view lifecycle.
                        saveOrEdit.observe(viewLifecycleOwner) {
                            // A Remote result means the request finished, so the spinner is hidden
                            // and submit is re-enabled before the status code is checked.
                            if (it is StatefulResponse3.Remote) {
                                binding.progressBar.visibility =
                                    View.GONE
                                binding.submit.isEnabled = true
                                val status = (it.data as TeHwCommentResponse).status
                                if (status?.statusCode == Constant.StatusCode.OK) {
                                    // If the fragment has detached meanwhile, the rest of the
                                    // success handling is skipped.
                                    val activity = activity ?: return@observe
                                    Toasty.success(
                                        activity,
                                        getString(R.string.tos_save_done)
                                    ).show()
                                    // Writes the returned date into the item held by
                                    // viewModel.answer, so that cached data matches the server.
                                    viewModel.answer.value?.get()?.item?.date =
                                        (it.data as TeHwCommentResponse).date
                                    if ((it.data as TeHwCommentResponse).date != null) {
                                        binding.commentDate.show()
                                        binding.commentDate.text =
                                            "تاريح التقييم: " + (it.data as TeHwCommentResponse).date.formatDateTimeWithDayName()
                                    } else
                                        binding.commentDate.gone()
                                    // Notifies subscribers, keyed to TeHomeworkDetailsFragment,
                                    // that this item changed and passes the response as the
                                    // payload.
                                    EventBus.getDefault().post(
                                        ItemUpdatedEvent(
                                            TeHomeworkDetailsFragment::class.java,
                                            it.data
                                        )
                                    )
                                } else {
                                    val activity = activity ?: return@observe
                                    // Prefers the server's status message and falls back to the
                                    // generic save-failure string.
                                    Toasty.error(
                                        activity,
                                        (it.data as TeHwCommentResponse?)?.status?.message
                                            ?: getString(R.string.save_fail_check_internet)
                                    ).show()
                                }
                            }
                            else if (it is StatefulResponse3.Loading) {
                                binding.progressBar.visibility =
                                    View.VISIBLE
                                // Disabling submit while loading prevents a second send from
                                // starting until this one resolves.
                                binding.submit.isEnabled = false
                            } else if (it is StatefulResponse3.Error) {
                                val activity = activity ?: return@observe
                                Toasty.error(
                                    activity,
                                    it.message ?: getString(R.string.save_fail_check_internet)
                                ).show()
                                binding.progressBar.visibility = View.GONE
                                binding.submit.isEnabled = true
                            }
                        }
                    }

                    override fun onNo() {

                    }
                }
            ).show()
        }

        // Pull-to-refresh reloads the answer; the result arrives through the answer observer
        // below.
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.refreshAnswer()
        }

        // Every state goes to setData, which toggles the refresh spinner and error toast and still
        // fills fields whenever the response carries data.
        viewModel.answer.observe(viewLifecycleOwner) { response ->
            when (response) {
                is StatefulResponse3.Remote -> setData(response, false, false)
                is StatefulResponse3.Loading -> setData(response, true, false)
                is StatefulResponse3.Error -> setData(response, false, true)
                else -> doNothing()
            }
        }
        // The first load is requested only after the observer is attached, so its states are
        // rendered.
        viewModel.refreshAnswer()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement StaffCallbacks; any other host makes attachment throw.
        if (context is StaffCallbacks)
            callbacks = context
        else
            throw RuntimeException(
                context.javaClass.name +
                        " must implement " + StaffCallbacks::class.java.name
            )
    }

    fun setData(
        stateFulResponse3: StatefulResponse3<SingleResponse<TeStudentHomeworkAnswer>>,
        showLoading: Boolean,
        setError: Boolean
    ) {
        // Loading shows the swipe spinner; Remote and Error hide it.
        binding.swipeRefreshLayout.isRefreshing = showLoading
        if (setError)
            Toasty.error(
                requireContext(),
                "تحقق من الاتصال بشبكة الانترنت",
            ).show()
        // The fields are filled only when the response carries an answer; otherwise the previous
        // values stay on screen.
        stateFulResponse3.get()?.item?.answer?.let {
            binding.studentName.text = it.studentName
            binding.date.text = "تاريح الاجابة: " + it.date.formatDateTimeWithDayName()
            binding.content.editText?.setText(it.answer ?: "لا يوجد نص مع حل الواجب")
            (binding.edtRatingStrings.editText as AutoCompleteTextView)
                .setText(Constant.HW_RATINGS[it.rating], false)
            // Keeps the tag in step with the loaded rating, so submitting without touching the
            // dropdown resends the existing rating.
            binding.edtRatingStrings.setTag(it.rating)
            binding.comment.editText?.setText(it.teacherComment)
            if (it.commentDate != null) {
                binding.commentDate.show()
                binding.commentDate.text =
                    "تاريح التقييم: " + it.commentDate.formatDateTimeWithDayName()
            } else
                binding.commentDate.gone()
            binding.answerIsFinished.isChecked = it.isDone
            // Null files are skipped, and files without a uuid are left unchanged.
            it.files.forEach { file ->
                if (file == null) return@forEach
                file.uuid?.let { uuid ->
                    val utils = SchoolsApp.downloads[uuid]
                    // With no registered download, a file still marked running is reset to idle
                    // because nothing would ever finish it.
                    if (utils == null) {
                        if (file.loadState == LoadState.STATE_RUNNING)
                            file.loadState = LoadState.STATE_IDLE
                        return@forEach
                    }
                    // Re-attach an observer to downloads still in progress
                    if ((utils.value?.status == UploadDownloadState.LOADING))
                        utils.observe(
                            viewLifecycleOwner, DownloadObserver(
                                file,
                                homeWorkFileAdapter,
                                activity ?: return,
                                binding.filesList::stopScroll
                            )
                        )
                }
            }
            if (it.files.isEmpty()) binding.answerFilesContainer.gone()
            else {
                binding.answerFilesContainer.show()
            }
            // Clearing first makes the adapter hold exactly this response's files rather than
            // accumulating them across refreshes.
            homeWorkFileAdapter.clear()
            homeWorkFileAdapter.addAll(it.files)
            // The toggle is shown only when the answer text spans more than two lines.
            if ((binding.content.editText?.lineCount ?: 0) > 2)
                binding.showMore.show() else binding.showMore.gone()
            val fragment = this
            // The listener is replaced on each setData call. It toggles between collapsed and
            // expanded by checking maxLines: for example, an expanded field with Integer.MAX_VALUE
            // collapses to 2 lines with a down arrow, and a field at 2 expands to unlimited with
            // an up arrow.
            binding.showMore.setOnClickListener {
                if ((fragment.binding.content.editText?.maxLines ?: 0) > 2) {
                    fragment.binding.content.editText?.maxLines = 2
                    fragment.binding.showMore.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            context ?: return@setOnClickListener,
                            R.drawable.arrow_down
                        ), null, null, null
                    )
                    fragment.binding.showMore.text = "المزيد"
                } else {
                    fragment.binding.content.editText?.maxLines = Integer.MAX_VALUE
                    fragment.binding.showMore.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            context ?: return@setOnClickListener,
                            R.drawable.arrow_up
                        ), null, null, null
                    )
                    fragment.binding.showMore.text = "اقل"
                }
            }
        }

    }

    companion object {
        /**
         * Packs the three ids under the keys "id", "hwId" and "spyId"; nothing in this class reads
         * them back directly.
         */
        fun newInstance(id: Long, hwId: Long, spyId: Long): HomeworkAnswerFragment {
            val fragment = HomeworkAnswerFragment()
            val args = Bundle()
            args.putLong("id", id)
            args.putLong("hwId", hwId)
            args.putLong("spyId", spyId)
            fragment.arguments = args
            return fragment
        }
    }
}
