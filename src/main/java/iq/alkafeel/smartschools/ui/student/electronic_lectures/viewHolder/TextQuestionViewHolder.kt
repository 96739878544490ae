/*
 * Shows one text-question page of an electronic lecture as a row: its title, an optional image, a
 * voice-capable input for the answer and a submit button with a progress bar. setData first
 * enables the input and button, then disables them for a parent, for a page that already has an
 * answer, or once endDate has passed. A click with non-empty text hands the text and page id to
 * lecturesClickListener. Every state that call reports goes straight into answerObserver, which
 * sets the button, the progress bar and the field, and shows a toast.
 */
package iq.alkafeel.smartschools.ui.student.electronic_lectures.viewHolder

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.local.entities.student.StLecturePage
import iq.alkafeel.smartschools.data.local.entities.student.StLectureQuestionAnswer
import iq.alkafeel.smartschools.ui.student.electronic_lectures.utils.LectureType
import iq.alkafeel.smartschools.ui.student.electronic_lectures.utils.LecturesClickListener
import iq.alkafeel.smartschools.ui.student.electronic_lectures.utils.SaveDownloadFilesListener
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.interfaces.NotifyAdapterListener
import iq.alkafeel.smartschools.utils.voiceDetector.VoiceInputLayout
import iq.alkafeel.utils.GlideUtils
import iq.alkafeel.utils.toast.Toasty
import iq.alkafeel.utils.widget.KfAspectRatioImageView
import java.time.ZonedDateTime

@SuppressLint("SetTextI18n")
class TextQuestionViewHolder(
    val onSearchVoiceActivityResult: Pair<ActivityResult, Int>?,
    val speechRecognitionLauncher: ActivityResultLauncher<Intent>,
    activity: Activity,
    itemView: ViewGroup,
    lecturesClickListener: LecturesClickListener,
    scId: String,
    spyId: Long,
    notifyAdapterListener: NotifyAdapterListener,
    saveDownloadFilesListener: SaveDownloadFilesListener,
    val endDate: ZonedDateTime?,
    val isParent: Long,
) : PageBaseViewHolder(
    activity,
    itemView,
    lecturesClickListener,
    scId,
    spyId,
    LectureType.TextQuestion,
    notifyAdapterListener,
    saveDownloadFilesListener
) {

    // Views are taken by their position in the page layout
    var linearLayout: LinearLayout = baseView.getChildAt2(0) as LinearLayout
    var imageView: KfAspectRatioImageView = linearLayout.getChildAt(0) as KfAspectRatioImageView
    var textViewBold: AppCompatTextView = linearLayout.getChildAt(1) as AppCompatTextView
    var editText: VoiceInputLayout = linearLayout.getChildAt(2) as VoiceInputLayout
    var buttonAndProgressContainer: FrameLayout = linearLayout.getChildAt(3) as FrameLayout
    var button: AppCompatButton = buttonAndProgressContainer.getChildAt(0) as AppCompatButton
    var progressBar2: ProgressBar =
        buttonAndProgressContainer.getChildAt(1) as ProgressBar


    /**
     * This observer is not attached to LiveData. It is called directly from the submit callback in
     * setData. Loading disables the button, and only an Error or a failed non-DISABLED Remote
     * response turns it back on.
     */
    private val answerObserver =
        Observer<StatefulResponse3<SingleResponse<StLectureQuestionAnswer>>> {
            when (it) {
                is StatefulResponse3.Remote -> {
                    val response = it.get()
                    progressBar2.visibility = View.GONE
                    // On success the button stays disabled from Loading, so the same answer cannot
                    // be sent twice from this row.
                    if (response?.status?.statusCode == Constant.StatusCode.OK) {
                        Toasty.success(activity, "تم الحفظ").show()
                    } else {
                        Toasty.warning(
                            activity,
                            response?.status?.message ?: "حصل خطأ!"
                        ).show()

                        // When response is null the comparison is false, so reaching here means
                        // response is non-null. The field is then filled with the answer from the
                        // server and locked, and the button stays disabled.
                        if (response?.status?.statusCode == Constant.StatusCode.DISABLED) {
                            editText.editText.setText(response.item?.answer)
                            editText.isEnabled = false
                            editText.setBackgroundResource(R.drawable.te_edittext_disable)
                        } else button.isEnabled = true

                    }
                }
                is StatefulResponse3.Error -> {
                    progressBar2.visibility = View.GONE
                    button.isEnabled = true
                    Toasty.error(activity, it.message).show()
                }
                StatefulResponse3.Loading -> {
                    button.isEnabled = false
                    progressBar2.visibility = View.VISIBLE
                }
                // These states change nothing in the row.
                StatefulResponse3.InitialState,
                is StatefulResponse3.Local,
                is StatefulResponse3.Notify -> doNothing()
            }

        }


    init {
        // Keeping this holder out of the recycle pool stops typed text and enabled states from
        // being reused for a different page.
        setIsRecyclable(false)
        textViewBold.setTextColor(ContextCompat.getColor(context, R.color.black_white_54))
    }

    override fun setData(data: StLecturePage) {
        super.setData(data)


        // Both controls are first turned back on here. The checks below only disable them: parent,
        // existing answer, then end date.
        button.isEnabled = true
        editText.isEnabled = true
        // Parents can see the question but not answer it
        if (isParent == 1L) {
            button.visibility = View.GONE
            editText.isEnabled = false
        }
        editText.setBackgroundResource(R.drawable.te_edittext_enable)
        textViewBold.text = data.title
        textViewBold.contentDescription = "السؤال هو, ${data.title}"

        // The launcher is registered with this row's dataPosition. A pending voice result pair is
        // then passed on, or null and -2 when there is none.
        editText.registerWithFragment(speechRecognitionLauncher, dataPosition)
        this.onSearchVoiceActivityResult?.let { editText.afterActivityResult(it.first, it.second) }
            ?: editText.afterActivityResult(null, -2)

        if (data.image == null) {
            imageView.visibility = View.GONE
        } else {
            imageView.visibility = View.VISIBLE
            GlideUtils.loadImage(
                data.image.originalUrl,
                imageView.imageView,
                error = iq.alkafeel.smartschools.customs.R.drawable.ic_image_error_placeholder,
                placeholder = iq.alkafeel.smartschools.customs.R.drawable.ic_image_error_placeholder
            )
            // The preview and original URLs go to the image view with an empty callback. The Glide
            // call above has already loaded the original URL.
            imageView.setData(activity, data.image?.previewUrl, data.image?.originalUrl) {
            }
        }

        // No click listener is set on this path. A page that is already answered only shows its
        // saved text, locked.
        if (data.myAnswer != null) {
            editText.editText.setText(data.myAnswer.answer)
            button.isEnabled = false
            editText.isEnabled = false
            editText.setBackgroundResource(R.drawable.te_edittext_disable)
        } else {
            button.setOnClickListener {
                // Only an empty field is rejected. Text made only of spaces still counts as
                // non-empty and is sent.
                if (editText.editText.text?.isNotEmpty() == true) {
                    lecturesClickListener.onAnswerTextClickConfirm<StatefulResponse3<SingleResponse<StLectureQuestionAnswer>>>(
                        this,
                        it,
                        dataPosition,
                        editText.editText.text.toString(),
                        data.id
                    ) {
                        // Each state reported for the request (Loading, Remote, Error and so on)
                        // is routed here. The row's UI therefore follows the request as it runs.
                        answerObserver.onChanged(it)
                    }
                } else {
                    Toasty.warning(activity, "يجب كتابة اجابة").show()
                }
            }
        }

        // This runs last, so an expired page stays locked even when the earlier steps enabled it.
        // Equal epoch seconds count as expired. For example, an endDate of exactly now disables
        // the button. The background drawable is left unchanged.
        endDate?.let {
            if (endDate.toEpochSecond() <= ZonedDateTime.now().toEpochSecond()) {
                button.isEnabled = false
                editText.isEnabled = false
                editText.isClickable = false
            }
        }
    }
}
