/*
 * Binds the parts shared by every chat message row: text, time, bubble side and colour, and a
 * status icon chosen by message state. setData first resets the reusable views, then messageLayout
 * anchors the bubble right for messages whose sourceId equals me.id and left otherwise. A branch
 * on data.state then sets the icon, tint and retry controls, and the bubble width is finally
 * clamped to between 20% and 90% of the screen width. One-time animations are tracked by flags on
 * the Message itself, so rebinding a recycled row does not replay them. Subclasses call
 * super.setData before binding their own views.
 */
package iq.alkafeel.smartschools.ui.general.chat.viewHolder

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.Message
import iq.alkafeel.smartschools.data.local.entities.general.Person
import iq.alkafeel.smartschools.ui.general.chat.utils.ChattingListener
import iq.alkafeel.smartschools.ui.general.chat.utils.OnMessageClickListener
import iq.alkafeel.smartschools.utils.extension.formatTimeOnlyAmPmArabic
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.setBackgroundTint
import iq.alkafeel.smartschools.utils.extension.setImageTint
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.extension.singleClickListener
import xyz.hanks.library.bang.SmallBangView

open class BaseHolder(
    itemView: View,
    val me: Person,
    val onMessageClickListener: OnMessageClickListener,
    val chattingListener: ChattingListener,
) : BaseViewHolder<Message>(itemView) {

    var text: AppCompatTextView = itemView.findViewById(R.id.st_message_item_text)
    var retry: ImageView = itemView.findViewById(R.id.st_message_item_retry)
    var remove: ImageView = itemView.findViewById(R.id.st_message_item_remove)
    var date: AppCompatTextView = itemView.findViewById(R.id.st_message_item_date)
    var container: View = itemView.findViewById(R.id.st_message_item_container)
    var parent: ConstraintLayout = itemView.findViewById(R.id.parent)
    var sentDone: ImageView = itemView.findViewById(R.id.st_message_item_sent_done)
    var smallBangView: SmallBangView = itemView.findViewById(R.id.st_message_item_sent_done_bang)
    var titleContainer: View = itemView.findViewById(R.id.st_message_item_titleContainer)
    /**
     * Density is truncated to a whole number, so the margins below are whole multiples. On a 2.75
     * density screen, 32 becomes 64 px.
     */
    private val density: Int = context.resources.displayMetrics.density.toInt()


    override fun setData(data: Message) {
        super.setData(data)

        // Stops the text from copying the pressed or selected state of its parent, for example
        // during the container's long press.
        text.setDuplicateParentStateEnabled(false)
        text.text = data.text
        date.text = data.updatedAt.formatTimeOnlyAmPmArabic()

        // Colours are reset on each bind because the failure branch overrides them and rows are
        // recycled.
        text.setTextColor(ContextCompat.getColor(context, R.color.colorOnBackground))
        date.setTextColor(ContextCompat.getColor(context,R.color.colorOnSurface))


        val layoutParams = container.layoutParams as ConstraintLayout.LayoutParams
        // A negative dataPosition is skipped. Returning true consumes the long press.
        container.setOnLongClickListener {
            if (dataPosition >= 0)
                onMessageClickListener.onAnyMessageClick(dataPosition)
            true
        }

        // Retry and remove are hidden before the state branch, so a recycled row never keeps them
        // from a failed message.
        retry.gone()
        remove.gone()
        titleContainer.show()

        // For own messages this also applies the sent tint. The contact tint is set only in the
        // finished branch, and the failure branch replaces either tint.
        messageLayout(data, layoutParams)

        when (data.state) {

            Message.STATE_FINISHED -> {
                if (data.sourceId == me.id) {
                    messageFromMe(data)
                } else messageFromContact()
            }

            Message.STATE_SENDING -> {
                smallBangView.show()
                sentDone.setImageResource(R.drawable.waiting)
                sentDone.setImageTint(R.color.black_white_54)
                // The slide-in animation plays once per message because isAnimated is stored on
                // the message, not on the holder.
                if (!data.isAnimated) {
                    val animation = AnimationUtils.loadAnimation(context, R.anim.up_from_down)
                    itemView.startAnimation(animation)
                    data.isAnimated = true
                }
            }

            else -> {
                smallBangView.gone()
                // The buttons are re-enabled on each bind because a click disables them, which
                // blocks a second resend or remove until the row is rebound.
                if (data.isShowRetry) {
                    retry.show()
                    remove.show()
                    retry.isEnabled = true
                    remove.isEnabled = true
                    retry.singleClickListener {
                        it.isEnabled = false
                        chattingListener.resendMessage(data)
                    }
                    remove.singleClickListener {
                        it.isEnabled = false
                        chattingListener.removeMessage(data)
                    }
                }
                container.setBackgroundTint(R.color.forbidden_messages)
                text.setTextColor(ContextCompat.getColor(context,R.color.text_dark_nodisable))
                date.setTextColor(Color.parseColor("#f2f2f2"))
            }
        }
        // For example, a 1080 px wide screen gives a minimum of 216 px and a maximum of 972 px.
        layoutParams.matchConstraintMinWidth = (context.resources.displayMetrics.widthPixels * .2f).toInt()
        layoutParams.matchConstraintMaxWidth = (context.resources.displayMetrics.widthPixels * .9f).toInt()
        // Assigning the params back makes the new margins and width limits take effect.
        container.layoutParams = layoutParams
    }

    /**
     * Shows the seen or sent icon. The burst animation plays only once per message, guarded by
     * isDoneAnimated.
     */
    private fun messageFromMe(data: Message) {
        smallBangView.show()
        if (data.isSeen)
            sentDone.setImageResource(R.drawable.double_seen)
        else sentDone.setImageResource(iq.alkafeel.smartschools.customs.R.drawable.st_ic_done)
        sentDone.setImageTint(R.color.colorPrimary)
        if (!data.isDoneAnimated) {
            smallBangView.isSelected = true
            // Posting delays the animation until the view has been processed. Any exception it
            // throws is printed rather than allowed to crash binding.
            smallBangView.post {
                try {
                    smallBangView.likeAnimation()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            data.isDoneAnimated = true
        }
    }

    private fun messageFromContact() {
        smallBangView.gone()
        container.setBackgroundTint(R.color.received_message)
    }

    /**
     * Clones the parent's current constraints, clears the opposite side and pins the bubble to one
     * parent edge. Clearing matters on recycled rows: if both sides stayed connected, the bubble
     * would center. At density 3, own messages get 96 px on the left and 24 px on the right.
     */
    private fun messageLayout(data: Message, layoutParams: ConstraintLayout.LayoutParams) {
        if (data.sourceId == me.id) {
            container.setBackgroundTint(R.color.sent_message)
            val constraintSet = ConstraintSet()
            constraintSet.clone(parent)
            constraintSet.clear(R.id.st_message_item_container, ConstraintSet.LEFT)
            constraintSet.connect(
                R.id.st_message_item_container,
                ConstraintSet.RIGHT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.RIGHT,
                0
            )
            constraintSet.applyTo(parent)
            layoutParams.leftMargin = density * 32
            layoutParams.rightMargin = density * 8
        } else {
            val constraintSet = ConstraintSet()
            constraintSet.clone(parent)
            constraintSet.clear(R.id.st_message_item_container, ConstraintSet.RIGHT)
            constraintSet.connect(
                R.id.st_message_item_container,
                ConstraintSet.LEFT,
                ConstraintSet.PARENT_ID,
                ConstraintSet.LEFT,
                0
            )
            constraintSet.applyTo(parent)
            layoutParams.leftMargin = density * 8
            layoutParams.rightMargin = density * 32
        }
    }
}
