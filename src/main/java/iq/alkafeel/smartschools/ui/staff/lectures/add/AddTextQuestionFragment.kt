/*
 * Lets staff create or edit a free-text question on a lecture page, with an optional image. The
 * companion factories put the lecture, category and either an index or an existing id into the
 * arguments. onViewCreated hides the answer-choice controls, wires the buttons and observes
 * viewModel.lecturePage, whose value refills the form. A picked image is kept in viewModel.image
 * and removed ids go to viewModel.deletedFiles. Submit sends the question through viewModel.add,
 * follows its Loading, Remote and Error states, and on success posts an ItemAddedEvent on
 * EventBus.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.add

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import dagger.hilt.android.AndroidEntryPoint

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageQuestion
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
import iq.alkafeel.utils.GlideUtils
import iq.alkafeel.utils.toast.Toasty

import java.io.File

import org.greenrobot.eventbus.EventBus

/**
 * With the base class given in the annotation, Hilt generates Hilt_AddTextQuestionFragment as a
 * subclass of BaseFragment, and this fragment extends that generated class.
 */
@AndroidEntryPoint(BaseFragment::class)
class AddTextQuestionFragment :
        Hilt_AddTextQuestionFragment(), ReInitable {


    companion object {
        /**
         * Create-mode factory: it stores an index and has no "id" key, unlike the edit-mode
         * overload below.
         */
        fun newInstance(
            lectureId: Long,
            cat: Int,
            index: Int
        ): AddTextQuestionFragment {
            val fragment = AddTextQuestionFragment()
            val args = Bundle()
            args.putLong("lectureId", lectureId)
            args.putInt("index", index)
            args.putInt("cat", cat)
            fragment.arguments = args
            return fragment
        }


        /**
         * Edit-mode factory: the overloads differ only in whether the second argument is an Int or
         * a Long, so the type passed decides which bundle is built.
         */
        fun newInstance(
            lectureId: Long,
            id: Long,
            cat: Int
        ): AddTextQuestionFragment {
            val fragment = AddTextQuestionFragment()
            val args = Bundle()
            args.putLong("lectureId", lectureId)
            args.putLong("id", id)
            args.putInt("cat",cat)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * CreateMethod.INFLATE makes the delegate inflate the layout on first access, so onCreateView
     * only has to return the root.
     */
    val binding:TeLectureAddQuestionBinding by viewBinding(CreateMethod.INFLATE)
    private val viewModel: AddLectureQuestionViewModel by viewModels()
    /**
     * Updates the app bar only while attached and only when menu entry 32 exists; it uses that
     * entry's name as the title.
     */
    override fun reInit() {
        if (this.context != null && mainCallbacks != null) {
            if (baseViewModel.sparseMenuItems.get(32) != null) {
                mainCallbacks?.appBarManger?.setTitleText(baseViewModel.sparseMenuItems.get(32)?.name)
                mainCallbacks?.appBarManger?.setSubTitleText(getString(R.string.appbar_add_page_question))
                mainCallbacks?.appBarManger?.showSubTitle()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        frgamentContainer: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before any submit so the view model saves the question as a text question.
        viewModel.questionType = "TEXT_QUESTION"
        // A text question has no answer list, add-answer button or results section, so these are
        // hidden from the start.
        gone(binding.showResultsContainer)
        gone(binding.list)
        gone(binding.addAnswer)
        binding.deleteImage.setOnClickListener {
            deleteImage()
        }
        binding.submit.setOnClickListener {
            // Only an empty field is rejected; a title of spaces still passes.
            if (binding.questionTitle.text?.length == 0){
                activity?.let {
                    Toasty.info(it, getString(R.string.tos_must_file_question_field)).show()
                }
                return@setOnClickListener
            }
            // Reusing the loaded question in edit mode keeps its id and other fields; a new
            // question starts from a fresh instance.
            val question: TeLecturePageQuestion = viewModel.lecturePage.value ?: TeLecturePageQuestion()
            question.title = binding.questionTitle.text!!.toString()
            observeSubmitData(question)
        }
        // The observer runs on each lecturePage change, including the one made after a successful
        // save.
        viewModel.lecturePage.observe(viewLifecycleOwner,observeLoadedData())
    }
    private fun observeLoadedData(): (t:TeLecturePageQuestion) -> Unit = observe@{question ->
        if (question.title ?.length ?: 0 > 0) {
            binding.submit.text = getString(R.string.action_edit)
            binding.questionTitle.setText(question.title)
            if (baseViewModel.sparseMenuItems.get(32) != null) {
                mainCallbacks?.appBarManger?.setSubTitleText(getString(R.string.appbar_edit_page_question))
                mainCallbacks?.appBarManger?.showSubTitle()
            }
        }
        // Questions that are not single or multi choice never show the answer list; a null type
        // skips this step.
        if (question.type != null &&
            question.type != "SINGLE_CHOICE" &&
            question.type != "MULTI_CHOICE") {
            binding.list.visibility = View.GONE
            binding.addAnswer.visibility = View.GONE
        }
        // With an existing image, a local file at filePath is shown directly; otherwise Glide
        // loads previewUrl.
        if (question.image != null) {
            viewModel.image = question.image
            val img = File(question.image?.filePath!!)
            if (img.exists()) {
                binding.imageView.setUriData(requireActivity(),
                    Uri.parse(img.path),
                    startAnimation = {})
            } else {
                GlideUtils.loadImage(
                    question.image?.previewUrl,
                    binding.imageView.imageView,
                    0,
                    0,
                    null,
                    true
                )
            }
            binding.imageView.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        } else {
            binding.imageView.imageView.setImageDrawable(
                ContextCompat.getDrawable(
                    context ?: return@observe,
                    R.drawable.ic_outline_add_a_photo
                )
            )
            gone(binding.deleteImage)
            // With no image, tapping the image area opens the picker, limited to image MIME types.
            binding.imageView.setOnClickListener {
                fileChoosingManager.openAttachDialog(FileChoosingManager.MIME_IMAGES)
            }
            binding.imageView.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        }
    }
    /**
     * Created lazily on first use; the second lambda lets results through only while the fragment
     * is added and has a view.
     */
    private val fileChoosingManager by lazy {
        FileChoosingManager(
            this,
            { return@FileChoosingManager isAdded && view != null }
        ) {
            when (it) {
                is FileChosenEvent.onImagePicked,
                is FileChosenEvent.onFilePicked,
                is FileChosenEvent.onCameraPicked -> {
                    // A pick event without a file is ignored, so the current image stays.
                    if (it.file==null)
                        return@FileChoosingManager
                    // The file is tied to the current page id, or 0 for a page not saved yet, with
                    // the school id from baseViewModel.
                    viewModel.image =
                        it.file?.toModelFile(it.fileType, viewModel.lecturePage.value?.id ?:0,
                            ModelFileType.LecturePageQuestion, baseViewModel.school.scId)
                    GlideUtils.loadImage(
                        Uri.parse(it.file!!.originalPath),
                        binding.imageView.imageView,
                        0,
                        0,
                        null,
                        false
                    )
                    // The delete button appears only after an image has been picked or loaded.
                    binding.deleteImage.visibility = View.VISIBLE
                    binding.imageView.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                }
                else -> doNothing()
            }
        }
    }


    /**
     * Records the current image id for deletion, or -1 when there is no image or it has no id,
     * then resets the view to the add-photo placeholder.
     */
    private fun deleteImage() {
        viewModel.deletedFiles.add(viewModel.image?.id ?: -1)
        binding.imageView.imageView.setImageDrawable(
            ContextCompat.getDrawable(
                context ?: return,
                R.drawable.ic_outline_add_a_photo
            )
        )
        gone(binding.deleteImage)
        binding.imageView.setOnClickListener {
            fileChoosingManager.openAttachDialog(FileChoosingManager.MIME_IMAGES)
        }
        binding.imageView.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
    }





    /**
     * Each submit calls viewModel.add again and observes the returned LiveData for the view's
     * lifetime.
     */
    private fun observeSubmitData(
        lecturePageQuestion: TeLecturePageQuestion
    ) {
        viewModel.image
        viewModel.add(lecturePageQuestion).observe(viewLifecycleOwner) {
            when (it) {
                is StatefulResponse3.Remote -> {
                    // A remote reply, success or failure, ends loading and lets the user submit
                    // again.
                    gone(binding.progressBar)
                    binding.submit.isEnabled = true
                    if (it.data.status?.statusCode == Constant.StatusCode.OK) {
                        activity?.let { ctx ->
                            Toasty
                                .success(ctx,
                                    getString(R.string.tos_save_done)).show()

                            // The saved item replaces lecturePage, so the form refreshes into edit
                            // mode and the next submit reuses that item.
                            viewModel.lecturePage.value = it.data.item
                            it.data.item?.type = "TEXT_QUESTION"
                            // The event names TeAddLecturePageFragment as its target and carries
                            // the saved item and the view model's category.
                            EventBus.getDefault().post(
                                ItemAddedEvent(
                                    TeAddLecturePageFragment::class.java,
                                    it.data.item,
                                    viewModel.cat
                                )
                            )
                        }
                    }else{
                        // The server's message is shown first, falling back to a generic
                        // save-failure string.
                        activity?.let { ctx ->
                            Toasty
                                .error(ctx,
                                    it.data?.status?.message?:getString(R.string.save_fail_check_internet)).show()
                            // An extra map on the status adds an upload error; the cause
                            // "ext_not_allowed" appends text saying the file type is not
                            // supported.
                            if (it.data?.status?.extra !=null){
                                if (it.data.status.extra["cause"] == "ext_not_allowed") {
                                    activity?.let { it1 ->
                                        Toasty.error(
                                            it1,
                                            getString(R.string.tos_failed_upload_file) + ", نوع الملف غير مدعوم"
                                        ).show()
                                    }
                                } else {
                                    activity?.let { it1 ->
                                        Toasty.error(it1, getString(R.string.tos_failed_upload_file)).show()
                                    }
                                }
                            }
                        }

                    }
                }
                is StatefulResponse3.Loading -> {
                    // Disabling submit while loading blocks a second request for the same
                    // question.
                    binding.progressBar.visibility= View.VISIBLE
                    binding.submit.isEnabled = false
                }
                is StatefulResponse3.Error -> {
                    activity?.let { ctx ->
                        Toasty
                            .error(ctx,it.message?:getString(R.string.save_fail_check_internet)).show()
                        // These view updates run only while an activity is present, so without one
                        // the progress bar stays visible and submit stays disabled.
                        binding.progressBar.visibility= View.GONE
                        binding.submit.isEnabled = true
                    }
                }
                else -> {}
            }
        }
    }



    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Picker results come back through onActivityResult and are forwarded to the manager only
        // while the fragment is added.
        if (isAdded)
            fileChoosingManager.onActivityResult(data, requestCode, resultCode)
    }


    /**
     * Contract for receiving a submitted quiz question together with the ids of images deleted
     * while editing.
     */
    interface OnSubmitListener{
        fun onSubmit(question: TeQuizQuestion,
                     deletedImageIds: List<Long>)
    }
}
