/*
 * Builds the form where staff create or edit a single-choice question for a lecture page: the
 * question title, an optional image, a list of answer choices with one marked correct, and a
 * show-results toggle. onViewCreated creates the choice adapter and wires the listeners, then
 * observes viewModel.lecturePage, which refills the whole form each time it changes. Submit
 * validates the form, copies it into the page held by the view model, sends it through
 * viewModel.add and observes the result; on success it stores the returned item and posts an
 * ItemAddedEvent on EventBus. Image picks go through FileChoosingManager, whose results arrive via
 * onActivityResult and set viewModel.image. Choice text is written back into each
 * TeLectureQuestionChoice only when its field loses focus or its checkbox row is tapped.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.add

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import com.jude.easyrecyclerview.decoration.DividerDecoration
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageQuestion
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureQuestionChoice
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizQuestion
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.TeLectureAddQuestionBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.staff.lectures.viewModel.AddLectureQuestionViewModel
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.ItemAddedEvent
import iq.alkafeel.smartschools.utils.ModelFileType
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.extension.toModelFile
import iq.alkafeel.smartschools.utils.file.FileChoosingManager
import iq.alkafeel.smartschools.utils.file.FileChosenEvent
import iq.alkafeel.smartschools.utils.log.CrashUtils
import iq.alkafeel.utils.GlideUtils
import iq.alkafeel.utils.JavaUnits
import iq.alkafeel.utils.toast.Toasty
import java.io.File
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint(BaseFragment::class)
class AddSingleChoiceFragment : Hilt_AddSingleChoiceFragment(), ReInitable {

    /**
     * Inflated by the delegate with CreateMethod.INFLATE, so onCreateView only decorates it and
     * returns its root.
     */
    val binding: TeLectureAddQuestionBinding by viewBinding(CreateMethod.INFLATE)
    private val viewModel: AddLectureQuestionViewModel by viewModels()
    /**
     * Lazy, so it is built on first use after the fragment exists; checkViewState makes callbacks
     * depend on the fragment being added and having a view.
     */
    private val fileChoosingManager: FileChoosingManager by lazy {
        FileChoosingManager(this@AddSingleChoiceFragment, checkViewState = {
            isAdded && view != null
        }, fileChosenEvent = {
            when (it) {
                is FileChosenEvent.onImagePicked, is FileChosenEvent.onCameraPicked, is FileChosenEvent.onFilePicked -> {
                    // A pick that produced no file is ignored.
                    if (it.file == null) return@FileChoosingManager
                    // The picked file is tied to the current page id, or 0 when no page is loaded,
                    // and to the school id; it is kept in the view model for the next add call.
                    viewModel.image = it.file.toModelFile(it.fileType, viewModel.lecturePage.value?.id
                            ?: 0L, ModelFileType.LecturePageQuestion, baseViewModel.school.scId)
                    GlideUtils.loadImage(
                            Uri.parse(it.file.originalPath),
                            binding.imageView.imageView,
                            blur = false
                    )
                    // Showing the delete button lets the user remove the image they just picked.
                    binding.deleteImage.show()
                    binding.imageView.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                }
                else -> {
                    doNothing()
                }
            }
        })
    }


    /**
     * Set in onViewCreated only when a context exists; every listener and the page observer that
     * use it are registered inside that same block.
     */
    lateinit var adapter: Adapter

    override fun onCreateView(
        inflater: LayoutInflater,
        frgamentContainer: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Adds an 8dp divider between choice rows.
        binding.list.addItemDecoration(
            DividerDecoration(
                0,
                JavaUnits.dp2px(requireContext(), 8)
            )
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the page observer and the checkbox logic run, since both branch on
        // questionType.
        viewModel.questionType = "SINGLE_CHOICE"
        context?.let {
            adapter = Adapter(it)
            binding.list.adapter = adapter
            deleteImageListener()
            addAnswerListener()
            showResultContainerListener()
            setSubmitListener()
            // Registered last so the adapter already exists when the first page value refills it.
            getLocalPageCallback()
        }
    }

    private fun deleteImageListener() {
        binding.deleteImage.setOnClickListener {
            // Records the image id for deletion; with no image id, -1 is recorded.
            viewModel.deletedFiles.add(viewModel.image?.id ?: -1L)
            binding.imageView.imageView.setImageDrawable(
                ContextCompat.getDrawable(context?: return@setOnClickListener, R.drawable.ic_outline_add_a_photo)
            )
            binding.deleteImage.visibility = View.GONE
            // After deleting, tapping the image area opens the image picker again.
            binding.imageView.setOnClickListener {
                fileChoosingManager.openAttachDialog(FileChoosingManager.MIME_IMAGES)
            }
            binding.imageView.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }

    private fun addAnswerListener() {
        binding.addAnswer.setOnClickListener {
            // Appends an empty choice; setFocus makes the new last row take focus when it is
            // bound.
            adapter.add(TeLectureQuestionChoice())
            adapter.setFocus = true
            adapter.notifyItemInserted(adapter.count - 1)
        }
    }

    private fun showResultContainerListener() {
        binding.showResultsContainer.setOnClickListener {
            binding.showResults.toggle()
        }
    }

    private fun setSubmitListener() {
        binding.submit.setOnClickListener {
            // Clearing focus fires the focused row's focus listener, which saves its text into the
            // choice before validation reads answer.
            binding.list.clearFocus()
            if (binding.questionTitle.text.isNullOrEmpty()) {
                activity?.let { act -> Toasty.info(act, "يجب كتابة نص السؤال").show() }
                return@setOnClickListener
            }
            // Checks run in order: title, at least two choices, at least one marked correct, then
            // every choice has text. With three choices and none correct, the correct-answer toast
            // shows even if all texts are empty.
            if (adapter.allData.size < 2) {
                activity?.let { act -> Toasty.info(act, "يجب اضافة اجابتين على الاقل").show() }
                return@setOnClickListener
            } else {
                if (adapter.allData.filter { it.isCorrect }.isNotEmpty()) {
                    val notFilledChoice = adapter.allData.find { it.answer.isNullOrEmpty() }
                    if (notFilledChoice != null) {
                        // indexOfFirst with === finds the empty choice by identity and reports it
                        // 1-based, so an empty second row gives number 2.
                        Toasty.info(requireContext(), "يرجى ادخال نص الخيار رقم ${adapter.allData.indexOfFirst { it === notFilledChoice } + 1}").show()
                        return@setOnClickListener
                    }
                    // The form is copied into the page object held by the view model, and that
                    // same object is what gets sent.
                    viewModel.lecturePage.value?.run {
                        choices = adapter.allData
                        title = binding.questionTitle.text?.toString()
                        isShowResults = binding.showResults.isChecked
                    }
                    addLecturePageQuestion(viewModel.lecturePage.value!!)
                } else {
                    activity?.let { act -> Toasty.info(act, "يجب تحديد اجابة صحيحة").show() }
                    return@setOnClickListener
                }
            }
        }
    }

    private fun addLecturePageQuestion(lecturePage: TeLecturePageQuestion) {
        // Each submit calls add and attaches a new observer to the returned LiveData under the
        // view lifecycle.
        val data = viewModel.add(lecturePage)
        data.observe(viewLifecycleOwner, {
            when (it) {
                is StatefulResponse3.Remote -> {
                    // A Remote result is a server reply; the progress bar is hidden and submit
                    // re-enabled whether or not the status is OK.
                    binding.progressBar.visibility = View.GONE
                    binding.submit.isEnabled = true
                    if (it.data.status?.statusCode == Constant.StatusCode.OK) {
                        // With no activity the observer returns before storing the item or posting
                        // the event.
                        activity?.let { act ->
                            Toasty.success(act, getString(R.string.tos_save_done)).show()
                        } ?: return@observe
                        // Setting lecturePage re-runs the observer in getLocalPageCallback, which
                        // refills the form from the saved item.
                        viewModel.lecturePage.value = it.data.item
                        it.data.item?.type = "SINGLE_CHOICE"
                        // The event names TeAddLecturePageFragment as its target and carries the
                        // saved item and cat.
                        EventBus.getDefault().post(
                                ItemAddedEvent(
                                        TeAddLecturePageFragment::class.java,
                                        it.data.item,
                                        viewModel.cat
                                )
                        )
                    } else {
                        activity?.let { act ->
                            Toasty.error(act, it.data?.status?.message?: getString(R.string.save_fail_check_internet)).show()
                        } ?: return@observe
                        // When extra is present, a cause of "ext_not_allowed" adds an
                        // unsupported-file-type toast and any other cause a general upload-failure
                        // toast; with no extra only the first toast shows.
                        val extra = it.data?.status?.extra
                        extra?.let { ext ->
                            if (ext["cause"] == "ext_not_allowed") {
                                activity?.let { act ->
                                    Toasty.error(
                                            act,
                                            getString(R.string.tos_failed_upload_file) + ", نوع الملف غير مدعوم"
                                    ).show()
                                } ?: return@observe
                            } else {
                                activity?.let { act ->
                                    Toasty.error(
                                            act,
                                            getString(R.string.tos_failed_upload_file)
                                    ).show()
                                } ?: return@observe
                            }
                        }
                    }
                }
                is StatefulResponse3.Loading -> {
                    // Disabling submit while loading keeps a second request from starting before
                    // this one answers.
                    binding.progressBar.visibility = View.VISIBLE
                    binding.submit.isEnabled = false
                }
                is StatefulResponse3.Error -> {
                    activity?.let { act ->
                        Toasty.error(act, it.message ?: getString(R.string.save_fail_check_internet)).show()
                    } ?: return@observe
                    binding.progressBar.gone()
                    binding.submit.isEnabled = true
                }
                else -> {}
            }
        })
    }

    private fun getLocalPageCallback() {
        // Runs on every lecturePage change, including the one after a successful save.
        viewModel.lecturePage.observe(viewLifecycleOwner, { page ->
            if (!page.title.isNullOrEmpty()) {
                // A non-empty title means an existing question: the button reads as edit and the
                // app bar subtitle changes.
                binding.submit.text = getString(R.string.action_edit)
                binding.questionTitle.setText(page.title)
                // The subtitle only changes when menu item 32 is present, the same check reInit
                // uses.
                if (context != null
                    && mainCallbacks != null
                    && baseViewModel.sparseMenuItems.get(32L) != null
                ) {
                    mainCallbacks?.getAppBarManger()?.run {
                        setSubTitleText(getString(R.string.appbar_edit_page_question))
                    }
                }
            }
            if (viewModel.questionType != "TEXT_QUESTION") {
                binding.list.layoutManager = LinearLayoutManager(activity ?: return@observe)
                binding.list.itemAnimator = null
                // Clear then addAll replaces all rows; a page with no choices gets two empty rows,
                // matching the two-choice minimum at submit.
                adapter.clear()
                adapter.addAll(page.choices)
                if (adapter.count == 0){
                    adapter.add(TeLectureQuestionChoice())
                    adapter.add(TeLectureQuestionChoice())
                }
                // selectedPosition ends at the last correct choice's index, so toggling another
                // row unsets that one.
                page.choices.forEachIndexed { index, teQuizQuestionChoice ->
                    if (teQuizQuestionChoice.isCorrect) adapter.selectedPosition = index
                }
            } else {
                // A text question hides the choice list, the add button and the show-results
                // toggle.
                binding.list.gone()
                binding.addAnswer.gone()
                binding.showResults.gone()
            }
            binding.showResults.isChecked = page.isShowResults
            // An image whose local file exists is shown from disk and is not openable; otherwise
            // it loads from its preview and original URLs.
            page.image?.run {
                val file = File(filePath)
                if (file.exists()) {
                    binding.imageView.setUriData(
                            requireActivity(),
                            Uri.parse(file.path),
                            isOpenable = false,
                            startAnimation = {}
                    )
                } else {
                    binding.imageView.setData(
                            requireActivity(),
                            previewUrl,
                            originalUrl,
                            startAnimation = {}
                    )
                }
                binding.imageView.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            } ?: kotlin.run {
                // With no image, tapping the image area opens the image picker.
                binding.imageView.setOnClickListener {
                    fileChoosingManager.openAttachDialog(FileChoosingManager.MIME_IMAGES)
                }
                binding.imageView.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results arriving after detach are dropped; otherwise the manager handles them and calls
        // fileChosenEvent.
        if (!isAdded) return
        fileChoosingManager.onActivityResult(data, requestCode, resultCode)
    }

    /**
     * Sets the app bar title to menu item 32's name, the add subtitle, and shows the subtitle,
     * only when that item and the callbacks exist.
     */
    override fun reInit() {
        if (context != null && mainCallbacks != null && baseViewModel.sparseMenuItems.get(32L) != null) {
            mainCallbacks?.getAppBarManger()?.run {
                setTitleText(baseViewModel.sparseMenuItems[32L]?.name)
            }
            mainCallbacks?.getAppBarManger()?.run {
                setSubTitleText("اضافة صفحة اختبار")
            }
            mainCallbacks?.getAppBarManger()?.run {
                showSubTitle()
            }
        }
    }

    inner class Adapter(context: Context) :
            RecyclerArrayAdapter<TeLectureQuestionChoice>(context) {

        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        /**
         * One-shot flag: set by the add button, cleared once the last row takes focus.
         */
        var setFocus = false

        override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<TeLectureQuestionChoice> {
            layoutInflater.inflate(R.layout.te_list_answer_add, parent, false).run {
                return ViewHolder(this)
            }
        }

        inner class ViewHolder(itemView: View) :
                BaseViewHolder<TeLectureQuestionChoice>(itemView) {

            private val textView: AppCompatEditText = itemView.findViewById(R.id.text)
            private val deleteView: View = itemView.findViewById(R.id.delete)
            private val checkBox: AppCompatCheckBox = itemView.findViewById(R.id.checkbox)
            private val checkBoxContainer: View = itemView.findViewById(R.id.checkboxContainer)

            /**
             * Runs on each bind, so every listener is re-created around the current choice object.
             */
            override fun setData(data: TeLectureQuestionChoice) {
                super.setData(data)
                textView.setText(data.answer)
                // Answer text is saved only on focus loss, not on each keystroke.
                textView.setOnFocusChangeListener { _, b ->
                    if (b.not()) {
                        data.answer = textView.text.toString()
                    }
                }
                checkBox.isChecked = data.isCorrect
                // Only the last row may take focus, and clearing the flag keeps later rebinds from
                // taking focus again.
                if (adapterPosition == this@Adapter.count - 1) {
                    if (setFocus) {
                        try {
                            textView.requestFocus()
                        } catch (e: Exception) {
                            CrashUtils.logCrash(e)
                        }
                        setFocus = false
                    }
                }
                deleteView.setOnClickListener {
                    // The bounds check skips taps whose adapterPosition no longer points at a row,
                    // such as -1 after removal.
                    if (this@Adapter.count - 1 >= adapterPosition && adapterPosition >= 0) {
                        try {
                            (textView.parent as ViewParent).clearChildFocus(textView)
                            itemView.clearFocus()
                            itemView.isFocusable = false
                            setIsRecyclable(false)
                            this@Adapter.remove(adapterPosition)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                }
                checkBoxContainer.setOnClickListener {
                    try {
                        // Saves the typed text first, because notifyItemChanged below rebinds the
                        // row and resets the field from data.answer.
                        data.answer = textView.text.toString()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    data.isCorrect = !data.isCorrect
                    // selectedPosition holds the row toggled last. For SINGLE_CHOICE the row it
                    // held before, when that is another row, is unset, so only one choice stays
                    // correct.
                    val lastSelecedPos = this@Adapter.selectedPosition
                    this@Adapter.selectedPosition = this.adapterPosition
                    // Only one answer may stay correct in a single choice question
                    if (viewModel.questionType == "SINGLE_CHOICE"
                        && lastSelecedPos != this.adapterPosition
                        && lastSelecedPos >= 0
                        && lastSelecedPos < this@Adapter.count
                    ) {
                        // Example: row 0 is correct and selectedPosition is 0; tapping row 2 marks
                        // it correct, sets selectedPosition to 2, unsets row 0 and rebinds it.
                        // Tapping row 2 again only unsets it, leaving no correct choice, which
                        // submit then rejects.
                        this@Adapter.getItem(lastSelecedPos)?.isCorrect = false
                        this@Adapter.notifyItemChanged(lastSelecedPos)
                    }
                    this@Adapter.notifyItemChanged(this.adapterPosition)
                }
            }
        }
    }

    interface OnSubmitListener {
        fun onSubmit(question: TeQuizQuestion, deletedImageIds: List<Long>)
    }

    companion object {
        /**
         * Argument keys are lectureId, index and cat. The overloads differ by argument types:
         * newInstance(5L, 3, 0) picks this one because 3 is an Int, while a Long second argument
         * picks the id version.
         */
        fun newInstance(lectureId: Long, cat: Int, index: Int): AddSingleChoiceFragment {
            val bundle = Bundle()
            bundle.putLong("lectureId", lectureId)
            bundle.putInt("index", index)
            bundle.putInt("cat", cat)
            val fragment = AddSingleChoiceFragment()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Stores lectureId, id and cat; this bundle carries no index.
         */
        fun newInstance(lectureId: Long, id: Long, cat: Int): AddSingleChoiceFragment {
            val bundle = Bundle()
            bundle.putLong("lectureId", lectureId)
            bundle.putLong("id", id)
            bundle.putInt("cat", cat)
            val fragment = AddSingleChoiceFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
