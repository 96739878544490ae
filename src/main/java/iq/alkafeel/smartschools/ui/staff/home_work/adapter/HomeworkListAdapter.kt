/*
 * Binds each of the teacher's homework items to a list row with its title, a coloured status card,
 * a date line and an attachment marker. The status label, card colour and date text are all picked
 * from the pair isLocked/isExpired. Tapping the overflow button, or long-pressing the row, sends
 * the button view, the row's data position and the item to the callback the adapter was built
 * with.
 */
package iq.alkafeel.smartschools.ui.staff.home_work.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomework
import iq.alkafeel.smartschools.databinding.TeListHwItemBinding
import iq.alkafeel.smartschools.utils.extension.formatDateTime
import iq.alkafeel.smartschools.utils.extension.formatDateTimeWithDayName

/**
 * onPopupMenuClick is handed to every holder, so all rows report menu taps to this one callback.
 */
class HomeworkListAdapter(
    context: Context?,
    private val onPopupMenuClick: (view: View, position: Int, data: TeHomework) -> Unit
) :
    RecyclerArrayAdapter<TeHomework>(context) {

    /**
     * The row is inflated against the parent for layout params but not attached, as RecyclerView
     * attaches it itself.
     */
    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<TeHomework> {
        return Holder(
            TeListHwItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onPopupMenuClick
        )
    }

    inner class Holder(
        private val binding: TeListHwItemBinding,
        private val onPopupMenuClick: (view: View, position: Int, data: TeHomework) -> Unit
    ) :
        BaseViewHolder<TeHomework>(binding.root) {

        override fun setData(data: TeHomework) {
            super.setData(data)
            binding.title.text = data.title

            // Branches are tried in order and together cover all four isLocked/isExpired
            // combinations. Each branch also sets the card colour and date text as side effects,
            // and its last expression becomes the status text. For example, locked and not expired
            // takes the first branch: new_quiz colour and the homework's own date.
            binding.status.text = when {
                data.isLocked && !data.isExpired -> {
                    binding.rightStatusCard.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.new_quiz
                        )
                    )
                    binding.date.text = data.date.formatDateTime()
                    "غير فعال"
                }
                !data.isLocked && data.isExpired -> {
                    binding.rightStatusCard.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            iq.alkafeel.smartschools.customs.R.color.md_red400
                        )
                    )
                    binding.date.text = data.date.formatDateTime()
                    "انتهى الوقت ولكن يمكن للطلاب ارسال الاجوبة"
                }
                data.isLocked && data.isExpired -> {
                    binding.rightStatusCard.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            iq.alkafeel.smartschools.customs.R.color.md_grey400
                        )
                    )
                    binding.date.text = data.date.formatDateTime()
                    "انتهى وقت ارسال الاجوبة"
                }
                else -> {
                    binding.rightStatusCard.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            iq.alkafeel.smartschools.customs.R.color.md_green400
                        )
                    )
                    binding.date.text =
                        "تاريخ الانتهاء " + data.expireDate?.formatDateTimeWithDayName()
                    "فعال"
                }
            }

            // The explicit == true makes a null files list hide the marker, the same as an empty
            // one.
            if (data.files?.isNotEmpty() == true) {
                binding.attachment.visibility = View.VISIBLE
            } else {
                binding.attachment.visibility = View.GONE
            }


            // dataPosition is read when the button is clicked, not when the row is bound, so the
            // position reflects the holder's place at tap time.
            binding.menuMore.setOnClickListener {
                onPopupMenuClick.invoke(binding.menuMore, this.dataPosition, data)
            }

            // The long press reuses the menu button's click listener. performClick returns true
            // because a listener is attached, which marks the long press as consumed.
            binding.root.setOnLongClickListener {
                binding.menuMore.performClick()
            }
        }
    }
}
