/*
 * Shows a single- or multiple-choice question page inside a lecture list and submits the student's
 * selection. setData fills in the title, the optional image and a new ChoicesAdapter. It then
 * works out from the page's result flag, any existing answer and the end date whether the choices
 * and the send button are enabled. The send button reads the selected choices and calls the
 * matching LecturesClickListener method, whose listener reports Loading, Error or Remote states.
 * On an OK status, the correct choices are flagged in the adapter and the list is redrawn.
 */
package iq.alkafeel.smartschools.ui.student.electronic_lectures.viewHolder

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.student.StLecturePage
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.student.StLectureAnswerMultiChoiceResponse
import iq.alkafeel.smartschools.data.remote.response.student.StLectureAnswerSingleChoiceResponse
import iq.alkafeel.smartschools.domain.LecturePageType
import iq.alkafeel.smartschools.ui.student.electronic_lectures.adapter.ChoicesAdapter
import iq.alkafeel.smartschools.ui.student.electronic_lectures.utils.LectureType
import iq.alkafeel.smartschools.ui.student.electronic_lectures.utils.LecturesClickListener
import iq.alkafeel.smartschools.ui.student.electronic_lectures.utils.SaveDownloadFilesListener
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.interfaces.NotifyAdapterListener
import iq.alkafeel.utils.toast.Toasty
import iq.alkafeel.utils.widget.KfAspectRatioImageView
import java.time.ZonedDateTime

class ChoicesViewHolder(
    activity: Activity,
    itemView: ViewGroup,
    lecturesClickListener: LecturesClickListener,
    scId: String,
    spyId: Long,
    notifyAdapterListener: NotifyAdapterListener,
    saveDownloadFilesListener: SaveDownloadFilesListener,
    var endDate: ZonedDateTime? = null,
    var isParent: Long,
) : PageBaseViewHolder(activity, itemView, lecturesClickListener, scId, spyId, LectureType.Choices, notifyAdapterListener, saveDownloadFilesListener) {

    /**
     * The views are taken by child index in init, not by id.
     */
    var linearLayout: LinearLayout
    var imageView: KfAspectRatioImageView
    var textViewBold: AppCompatTextView
    var recyclerView: RecyclerView
    var buttonAndProgressContainer: FrameLayout
    var button: AppCompatButton

    init {
        // The casts below depend on the child order of the page layout: image, title, list, then
        // the button container. If that order changes, these casts throw ClassCastException.
        linearLayout = baseView.getChildAt2(0) as LinearLayout
        imageView = linearLayout.getChildAt(0) as KfAspectRatioImageView
        textViewBold = linearLayout.getChildAt(1) as AppCompatTextView
        recyclerView = linearLayout.getChildAt(2) as RecyclerView
        buttonAndProgressContainer = linearLayout.getChildAt(3) as FrameLayout
        button = buttonAndProgressContainer.getChildAt(0) as AppCompatButton
        // RecyclerView never reuses this holder for another position, so the adapter and click
        // listener set in setData stay tied to this one page.
        setIsRecyclable(false)

        textViewBold.setTextColor(ContextCompat.getColor(context, R.color.black_white_87))
        // When isParent is 1, the send button is hidden, so no answer can be submitted from this
        // holder.
        if (isParent == 1L) {
            button.visibility = View.GONE
        }
    }

    override fun setData(data: StLecturePage) {
        super.setData(data)
        textViewBold.text = data.title
        // Gives screen readers a spoken prefix before the question title.
        textViewBold.contentDescription = "السؤال هو, ${data.title}"
        if (data.image == null) imageView.visibility = View.GONE else {
            imageView.visibility = View.VISIBLE
            imageView.setData(
                activity,
                data.image.previewUrl,
                data.image.originalUrl,
                iq.alkafeel.smartschools.customs.R.drawable.ic_image_error_placeholder,
                iq.alkafeel.smartschools.customs.R.drawable.ic_image_error_placeholder,
                isOpenable = true
            ) {}
        }

        // Example: if isShowResults is true, readOnly equals myAnswer. If it is false, readOnly is
        // always false. If it is null, readOnly is always true.
        val myAnswer = data.choices.any { it.isMyAnswer }
        val hideLetMyAnswerShow = data.isShowResults != true || myAnswer
        val readOnly = (data.isShowResults != false) && hideLetMyAnswerShow

        // without an end date the page is only answerable while not read-only
        val isEnabled = if (endDate == null && !readOnly) true else if (endDate == null) false else {
            // The deadline is compared in whole epoch seconds, so an end date equal to now already
            // counts as passed; readOnly disables the page even before the deadline.
            !(endDate!!.toEpochSecond() <= ZonedDateTime.now().toEpochSecond() || readOnly)
        }

        // A fresh adapter is built on every bind and receives isEnabled and isParent, so the
        // choice rows follow the same enabled state as the button.
        val choicesAdapter = ChoicesAdapter(context, data, data.choices, endDate, isEnabled, isParent)
        recyclerView.adapter = choicesAdapter
        recyclerView.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS

        // The click captures this bind's adapter, so later server responses mark isCorrect on that
        // same adapter's items.
        button.setOnClickListener { sendButtonClicked(data, choicesAdapter) }
        button.isEnabled = isEnabled
    }

    /** send selected answers to server to check and get the correct choices **/
    private fun sendButtonClicked(
        data: StLecturePage,
        choicesAdapter: ChoicesAdapter,
    ) {
        // Only SINGLE_CHOICE and MULTI_CHOICE pages send anything; any other type2 makes the click
        // do nothing.
        when (data.type2) {
            LecturePageType.SINGLE_CHOICE -> {
                // The first choice on the page with isMyAnswer set is sent. If there is none, a
                // warning toast is shown and no request is made.
                val answerChoice = data.choices.firstOrNull { it.isMyAnswer }
                if (answerChoice != null) sendSingleSelect(data.id, answerChoice.id, choicesAdapter)
                else Toasty.warning(activity, "يجب تحديد اجابة").show()
            }
            LecturePageType.MULTI_CHOICE -> {
                if (data.choices.any { it.isMyAnswer }) {
                    // The ids come from the adapter's list, skipping null items. Example: if
                    // choices 1, 2 and 3 exist and 1 and 3 are marked, [1, 3] is sent.
                    val selectedIds = choicesAdapter.allData.filter { it?.isMyAnswer == true }.mapNotNull { it?.id }
                    sendMultiSelected(selectedIds, choicesAdapter, data.id)
                } else Toasty.warning(activity, "يجب تحديد اجابة").show()
            }
            else -> doNothing()
        }
    }

    /** send selected answers to server to check and get the correct choices **/
    private fun sendMultiSelected(
        choicesIds: List<Long>,
        choicesAdapter: ChoicesAdapter,
        pageId: Long,
    ) {

        // T is fixed here to the wrapped multi-choice response. The holder itself is passed as the
        // lifecycle owner for the request.
        lecturesClickListener.onAnswerChoicesClickConfirm<StatefulResponse3<SingleResponse<StLectureAnswerMultiChoiceResponse>>>(this, choicesIds, pageId) { response ->
            when (response) {
                // ---------------------------------------------------------------- Loading
                StatefulResponse3.Loading -> {
                    // Disabling the button while the request runs stops a second submission.
                    button.isEnabled = false
                }
                // ---------------------------------------------------------------- Error
                is StatefulResponse3.Error -> {
                    // The button is re-enabled after an error so the student can retry.
                    button.isEnabled = true
                    Toasty.error(activity, response.message).show()
                }
                // ---------------------------------------------------------------- Remote
                is StatefulResponse3.Remote -> {
                    when (response.data.status.statusCode) {
                        Constant.StatusCode.OK -> {
                            // Each returned id marks the matching adapter item as correct; ids
                            // with no matching item are ignored. Example: [2, 5] flags items 2 and
                            // 5.
                            response.data.item?.correctChoiceIds?.forEach { correctId ->
                                choicesAdapter.allData.firstOrNull { it?.id == correctId }?.isCorrect =
                                    true
                            }
                            // The button is not re-enabled here, so after the Loading state it
                            // stays disabled and the answer cannot be resent.
                            Toasty.success(activity, "تم الحفظ").show()
                            choicesAdapter.notifyDataSetChanged()
                        }
                        // A disabled page turns the button off and redraws the list without
                        // showing a toast.
                        Constant.StatusCode.DISABLED -> {
                            button.isEnabled = false
                            choicesAdapter.notifyDataSetChanged()
                        }
                        else -> {
                            // Any other status re-enables the button and shows the server's
                            // message.
                            button.isEnabled = true
                            Toasty.warning(activity, response.data.status.message).show()
                        }
                    }

                }
                else -> doNothing()
            }

        }
    }

    /** send selected answer to server to check and get the correct choice **/
    private fun sendSingleSelect(pageId: Long, choiceId: Long, choicesAdapter: ChoicesAdapter) {
        // The single-choice response is not wrapped in SingleResponse, so the correct id is read
        // directly from response.data.
        lecturesClickListener.onAnswerChoiceClickConfirm<StatefulResponse3<StLectureAnswerSingleChoiceResponse>>(
            this, choiceId, pageId
        ) { response ->
            when (response) {
                // ---------------------------------------------------------------- Loading
                StatefulResponse3.Loading -> {
                    button.isEnabled = false
                }
                // ---------------------------------------------------------------- Error
                is StatefulResponse3.Error -> {
                    button.isEnabled = true
                    Toasty.error(activity, response.message).show()
                }
                // ---------------------------------------------------------------- Remote
                is StatefulResponse3.Remote -> {
                    when (response.data.status.statusCode) {
                        Constant.StatusCode.OK -> {
                            // Only the one item whose id equals correctChoiceId is marked; if no
                            // item matches, nothing changes.
                            choicesAdapter.allData.firstOrNull { it?.id == response.data.correctChoiceId }?.isCorrect =
                                true
                            Toasty.success(activity, "تم الحفظ").show()
                            choicesAdapter.notifyDataSetChanged()
                        }
                        Constant.StatusCode.DISABLED -> {
                            // Unlike the multi-choice path, this branch shows the server's message
                            // and does not redraw the list.
                            Toasty.warning(activity, response.data.status.message).show()
                            button.isEnabled = false
                        }
                        else -> {
                            // The button is re-enabled so the answer can be sent again.
                            button.isEnabled = true
                            Toasty.warning(activity, response.data.status.message).show()
                        }
                    }
                }
                else -> doNothing()
            }
        }
    }
}
