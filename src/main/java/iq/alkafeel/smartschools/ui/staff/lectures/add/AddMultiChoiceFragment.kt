/*
 * Builds the teacher's screen for creating or editing a multiple-choice question page: a title, a
 * list of answer choices with correct flags, an optional image and a show-results switch.
 * onViewCreated wires the click handlers and observes viewModel.lecturePage, which fills the form
 * whenever the page value changes, including after a successful save. Answer text lives in the
 * adapter's TeLectureQuestionChoice objects and is copied back from each row's EditText only when
 * that row loses focus or its checkbox is tapped. Image picking goes through the lazily built
 * FileChoosingManager, which stores the picked file in viewModel.image. Submitting validates the
 * form, copies it onto the page object and sends it with viewModel.add.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.add

import android.content.Context
import android.content.Intent
import android.graphics.Color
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
import iq.alkafeel.smartschools.utils.extension.toModelFile
import iq.alkafeel.smartschools.utils.file.FileChoosingManager
import iq.alkafeel.smartschools.utils.file.FileChosenEvent
import iq.alkafeel.smartschools.utils.log.CrashUtils
import iq.alkafeel.utils.GlideUtils
import iq.alkafeel.utils.JavaUnits
import iq.alkafeel.utils.image_handler.OpenImageView
import iq.alkafeel.utils.toast.Toasty

import java.io.File

import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint(BaseFragment::class)
class AddMultiChoiceFragment : Hilt_AddMultiChoiceFragment(), ReInitable {

    /**
     * Assigned in onViewCreated only when a context exists; if that early return is taken, any
     * later access to the adapter throws.
     */
    lateinit var adapter: Adapter
    /**
     * The delegate inflates the layout itself, so onCreateView can configure the list before
     * returning the root.
     */
    val binding by viewBinding<TeLectureAddQuestionBinding>(TeLectureAddQuestionBinding::class.java, CreateMethod.INFLATE)
    private val viewModel by viewModels<AddLectureQuestionViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        frgamentContainer: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding.list.layoutManager = LinearLayoutManager(this@AddMultiChoiceFragment.activity ?: return view)
        // A transparent divider of 8 dp adds spacing between answer rows without drawing a line.
        binding.list.addItemDecoration(DividerDecoration(Color.TRANSPARENT, JavaUnits.dp2px(requireContext(), 8)))
        // With no item animator, the notifyItemChanged call from a checkbox tap rebinds the row
        // without a change animation.
        binding.list.itemAnimator = null
        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the observers below, so any save made from this screen carries the
        // multi-choice type.
        viewModel.questionType = "MULTI_CHOICE"
        context?.let {
            adapter = Adapter(it)
        } ?: return

        binding.list.adapter = adapter

        // Removing the image records its id in deletedFiles, restores the add-photo placeholder,
        // hides the delete button and makes the image view open the image picker again.
        binding.deleteImage.setOnClickListener {
            viewModel.deletedFiles.add(viewModel.image?.id ?: -1)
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

            binding.imageView.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        }

        // Appends a blank choice and raises setFocus, so ViewHolder.setData focuses the new last
        // row once and then clears the flag.
        binding.addAnswer.setOnClickListener {
            adapter.add(TeLectureQuestionChoice())
            adapter.setFocus = true
            adapter.notifyItemInserted(adapter.count - 1)
        }

        binding.showResultsContainer.setOnClickListener {
            binding.showResults.toggle()
        }

        // Validation runs in this order: title, at least two choices, at least one correct choice,
        // then no empty choice text; the first failing check shows a toast and stops.
        binding.submit.setOnClickListener {
            // Clearing focus fires the focused row's focus listener, which writes its typed text
            // into data.answer before the checks below read the choices.
            binding.list.clearFocus()
            if (binding.questionTitle.text?.length == 0) {
                activity?.let { Toasty.info(it, "يجب كتابة نص السؤال").show() }
                return@setOnClickListener
            }
            if (adapter.allData.size < 2) {
                activity?.let { Toasty.info(it, "يجب اضافة اجابتين على الاقل").show() }
                return@setOnClickListener
            }
            var correct = adapter.allData.filter { it.isCorrect }
            if (correct.isEmpty()) {
                activity?.let { Toasty.info(it, "يجب تحديد اجابة صحيحة").show() }
                return@setOnClickListener
            }
            // Assumes the view model already holds a page; a null value here throws.
            val lecturePage = viewModel.lecturePage.value!!
            lecturePage.title = binding.questionTitle.text!!.toString()
            // Compares by identity, so the index is that exact choice's position even if another
            // choice is equal; for choices "a", "" and "b" the toast names choice 2.
            adapter.allData.firstOrNull { it.answer.isNullOrEmpty() }?.let {
                Toasty.info(
                    requireContext(), "يرجى ادخال نص الخيار رقم ${
                        adapter.allData.indexOfFirst { c -> c === it } + 1
                    }"
                ).show()
                return@setOnClickListener
            }
            lecturePage.choices = adapter.allData
            lecturePage.isShowResults = binding.showResults.isChecked

            // Each submit observes a new LiveData from add for the view's lifecycle: Loading shows
            // the progress bar and disables submit, Remote and Error hide it and enable submit
            // again.
            viewModel.add(lecturePage).observe(viewLifecycleOwner) {
                if (it is StatefulResponse3.Remote) {
                    binding.progressBar.visibility = View.GONE
                    binding.submit.isEnabled = true
                    // On success the returned item replaces lecturePage, which re-runs the
                    // lecturePage observer, so the form reloads from the server copy and the
                    // button switches to edit.
                    if (it.data!!.status?.statusCode == Constant.StatusCode.OK) {
                        activity?.let { ctx ->
                            Toasty.success(ctx, getString(R.string.tos_save_done)).show()
                            viewModel.lecturePage.value = it.data.item
                            (it.data.item as TeLecturePageQuestion?)?.type = "MULTI_CHOICE"
                            // Other screens subscribed on the default EventBus receive the saved
                            // item together with the view model's cat value.
                            EventBus.getDefault().post(
                                ItemAddedEvent(
                                    TeAddLecturePageFragment::class.java,
                                    it.data.item,
                                    viewModel.cat
                                )
                            )
                        }


                    } else {
                        activity?.let { ctx ->
                            Toasty.error(
                                ctx,
                                it.data?.status?.message ?: getString(R.string.save_fail_check_internet)
                            ).show()
                            // When the status carries extras, a second error toast follows the
                            // first: the unsupported file type text is appended only when the
                            // cause entry equals ext_not_allowed, otherwise the generic upload
                            // failure text is shown alone.
                            if (it.data?.status?.extra != null) {
                                if (it.data.status.extra["cause"] == "ext_not_allowed") {
                                    activity?.let {
                                        Toasty.error(
                                            it,
                                            ContextCompat.getString(
                                                requireContext(),
                                                R.string.tos_failed_upload_file
                                            ) + ", نوع الملف غير مدعوم"
                                        ).show()
                                    }
                                } else {
                                    activity?.let {
                                        Toasty.error(
                                            it,
                                            ContextCompat.getString(
                                                requireContext(),
                                                R.string.tos_failed_upload_file
                                            )
                                        ).show()
                                    }
                                }
                            }

                        }
                    }

                } else if (it is StatefulResponse3.Loading) {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.submit.isEnabled = false
                } else if (it is StatefulResponse3.Error) {
                    activity?.let { ctx ->
                        Toasty.error(
                            ctx,
                            it.message ?: getString(R.string.save_fail_check_internet)
                        ).show()
                        binding.progressBar.visibility = View.GONE
                        binding.submit.isEnabled = true
                    }

                }
            }
        }

        // Runs for every new page value, both on first load and after a save, and rebuilds the
        // whole form from it.
        viewModel.lecturePage.observe(viewLifecycleOwner) { question ->
            if (question.title?.isNotEmpty() == true) {
                binding.submit.text = ContextCompat.getString(requireContext(), R.string.action_edit)
                binding.questionTitle.setText(question.title)
                if (baseViewModel.sparseMenuItems[32L] != null) {
                    mainCallbacks?.appBarManger?.setSubTitleText("تعديل صفحة اختبار")
                }
            }
            adapter.submitList(question.choices)
            // A page with no choices starts with two blank rows, the minimum the submit check
            // requires.
            if (adapter.count == 0) {
                adapter.add(TeLectureQuestionChoice())
                adapter.add(TeLectureQuestionChoice())
            }
            // setSelectedPosition is called once for each correct choice, in list order; with
            // choices at 0 and 2 marked correct it is called with 0, then 2.
            question.choices.forEachIndexed { index, it ->
                if (it.isCorrect) {
                    adapter.setSelectedPosition(index)
                }
            }
            binding.showResults.isChecked = question.isShowResults

            // A file that still exists on the device is shown from its local path; otherwise the
            // server preview URL is loaded through Glide with caching.
            question.image?.let {
                val f = File(it.filePath)
                if (f.exists()) {
                    (binding.imageView as OpenImageView).setUriData(
                        requireActivity(),
                        Uri.parse(f.path),
                        startAnimation = {
                        }
                    )
                } else {
                    GlideUtils.loadImage(it.previewUrl, binding.imageView.imageView, cache = true)
                }

                // FIT_XY stretches a real image over the frame, while the placeholder branches use
                // FIT_CENTER.
                binding.imageView.imageView.scaleType = ImageView.ScaleType.FIT_XY
            } ?: run {
                binding.imageView.setOnClickListener {
                    fileChoosingManager.openAttachDialog(FileChoosingManager.MIME_IMAGES)
                }
                binding.imageView.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            }

        }


    }

    /**
     * Results that arrive after the fragment is detached are dropped; otherwise the manager
     * decides whether the request code is its own.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (!isAdded) {
            return
        }
        fileChoosingManager.onActivityResult(data, requestCode, resultCode)
    }

    /**
     * Built on first use, which is the first picker click or the first activity result; the second
     * lambda tells the manager whether the fragment can still take results.
     */
    private val fileChoosingManager by lazy {
        FileChoosingManager(
            this,
            {
                isAdded && view != null
            }
        ) { event: FileChosenEvent ->
            when (event) {
                is FileChosenEvent.onImagePicked,
                is FileChosenEvent.onCameraPicked,
                is FileChosenEvent.onFilePicked -> {
                    // A pick event without a file is ignored, leaving the current image unchanged.
                    event.file ?: return@FileChoosingManager

                    // A page without an id yet (a new page) uses 0 as the owner id of the
                    // converted file.
                    viewModel.image = event.file.toModelFile(
                        event.fileType, viewModel.lecturePage.value?.id ?: 0, ModelFileType.LecturePageQuestion,
                        baseViewModel.school.scId
                    )
                    // The new pick is loaded from its original path with caching off, and the
                    // delete button is shown so it can be removed.
                    GlideUtils.loadImage(Uri.parse(event.file.originalPath), binding.imageView.imageView, cache = false)
                    binding.deleteImage.visibility = View.VISIBLE

                    binding.imageView.imageView.scaleType = ImageView.ScaleType.FIT_XY

                }
                else -> doNothing()
            }
        }

    }

    companion object {
        /**
         * Puts lectureId, index and cat into the arguments; this overload passes no id.
         */
        fun newInstance(lectureId: Long, cat: Int, index: Int): AddMultiChoiceFragment {
            return AddMultiChoiceFragment().apply {
                arguments = Bundle().apply {
                    putLong("lectureId", lectureId)
                    putInt("index", index)
                    putInt("cat", cat)
                }
            }
        }

        /**
         * Puts lectureId, id and cat into the arguments; this overload passes no index.
         */
        fun newInstance(lectureId: Long, id: Long, cat: Int): AddMultiChoiceFragment {
            return AddMultiChoiceFragment().apply {
                arguments = Bundle().apply {
                    putLong("lectureId", lectureId)
                    putLong("id", id)
                    putInt("cat", cat)
                }
            }
        }
    }

    inner class Adapter(context: Context) : RecyclerArrayAdapter<TeLectureQuestionChoice>(context) {

        val layoutInflater = LayoutInflater.from(context)
        /**
         * Set by the add-answer button and cleared by the first setData call that binds the last
         * row.
         */
        var setFocus = false
        override fun OnCreateViewHolder(
            parent: ViewGroup?,
            viewType: Int
        ): BaseViewHolder<TeLectureQuestionChoice> {
            return ViewHolder(
                layoutInflater.inflate(R.layout.te_list_answer_add, parent, false)
            )
        }

        inner class ViewHolder(itemView: View?) :
            BaseViewHolder<TeLectureQuestionChoice>(itemView) {
            private val textView: AppCompatEditText
            private val deleteView: View
            private val checkBox: AppCompatCheckBox
            private val checkBoxContainer: View

            override fun setData(data: TeLectureQuestionChoice) {
                super.setData(data)
                // Binding a recycled row replaces both the text and the focus listener, so each
                // listener writes only into the choice currently bound.
                textView.setText(data.answer)
                textView.setOnFocusChangeListener { v, hasFocus ->
                    if (hasFocus.not()) {
                        // Text reaches the model only on focus loss, which is why submit clears
                        // focus and the checkbox tap copies the text first.
                        data.answer = textView.text.toString()
                    }
                }
                checkBox.isChecked = data.isCorrect

                // After an add that makes three rows, the new row binds at position 2, which
                // equals count - 1, so it takes focus once.
                if (adapterPosition == count - 1 && setFocus) {
                    try {
                        textView.requestFocus()
                    } catch (e: Exception) {
                        CrashUtils.logCrash(e)
                    }
                    setFocus = false

                }
                deleteView.setOnClickListener {
                    // adapterPosition is negative while a row has no position, such as during
                    // removal, so taps then are ignored.
                    if (adapterPosition < 0 || adapterPosition >= count) {
                        return@setOnClickListener
                    }
                    try {
                        (textView.parent as ViewParent).clearChildFocus(textView)
                        itemView.clearFocus()
                        itemView.isFocusable = false
                        // The removed row's view is kept out of the recycling pool.
                        setIsRecyclable(false)
                        remove(adapterPosition)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // The whole container toggles the correct flag; the checkbox itself only reflects
                // data.isCorrect when the row rebinds.
                checkBoxContainer.setOnClickListener {
                    try {
                        // The typed text is saved first because the rebind below resets the
                        // EditText from data.answer.
                        data.answer = textView.text.toString()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    data.isCorrect = !data.isCorrect
                    setSelectedPosition(adapterPosition)
                    notifyItemChanged(adapterPosition)
                }

            }

            /**
             * Runs before any setData call, so every view field is set when binding starts.
             */
            init {
                textView = itemView!!.findViewById(R.id.text)
                deleteView = itemView.findViewById(R.id.delete)
                checkBox = itemView.findViewById(R.id.checkbox)
                checkBoxContainer = itemView.findViewById(R.id.checkboxContainer)
            }
        }
    }

    interface OnSubmitListener {
        fun onSubmit(question: TeQuizQuestion, deletedImageIds: List<Long>)
    }

    /**
     * Does nothing until both a context and the main callbacks exist; the title and the add
     * subtitle are set only when menu key 32 exists.
     */
    override fun reInit() {

        if (context == null || mainCallbacks == null) {
            return
        }
        if (baseViewModel.sparseMenuItems[32L] != null) {
            mainCallbacks?.appBarManger?.setTitleText(baseViewModel.sparseMenuItems[32L]?.name)
            mainCallbacks?.appBarManger?.setSubTitleText("اضافة صفحة اختبار")
            mainCallbacks?.appBarManger?.showSubTitle()
        }


    }
}
