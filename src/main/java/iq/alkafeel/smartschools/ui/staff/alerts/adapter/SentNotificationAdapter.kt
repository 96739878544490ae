/*
 * Binds sent notifications into the shared notification item layout. Each row shows the title and
 * a date with the day name. It also shows a read-progress bar and percentage from seenByCount over
 * totalReceiversCount, an attachment icon, and one chip per destination recipient. Every branch
 * sets visibility explicitly so that recycled holders do not keep state from an earlier item.
 */
package iq.alkafeel.smartschools.ui.staff.alerts.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

import iq.alkafeel.smartschools.data.local.entities.general.Recipient
import iq.alkafeel.smartschools.data.local.entities.staff.TeSentNotification
import iq.alkafeel.smartschools.databinding.TnotificationItemBinding
import iq.alkafeel.smartschools.utils.extension.addRecipientChip
import iq.alkafeel.smartschools.utils.extension.formatDateTimeWithDayName
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show

import kotlin.math.roundToInt

class SentNotificationAdapter(context: Context) : RecyclerArrayAdapter<TeSentNotification>(context) {

    @SuppressLint("SetTextI18n")
    class ViewHolder(val binding: TnotificationItemBinding) : BaseViewHolder<TeSentNotification>(binding.root) {
        override fun setData(data: TeSentNotification) {
            super.setData(data)

            binding.title.text = data.title
            binding.date.text = data.updatedAt.formatDateTimeWithDayName()

            // The bar's max is set before its progress so the progress is measured against this
            // item's total.
            binding.progress.max = data.totalReceiversCount
            binding.progress.progress = data.seenByCount

            // A total of -1 hides the seen statistics entirely.
            if (data.totalReceiversCount == -1) {
                binding.seenContainer.visibility = View.GONE
            } else {
                binding.seenContainer.visibility = View.VISIBLE
                // The zero check avoids 0/0, which gives NaN, and roundToInt throws on NaN. For
                // example, 3 seen of 8 gives 37.5, which rounds to 38 and displays as "38%".
                binding.totalSeenPercent.text = "%s%%".format(if (data.totalReceiversCount == 0) 0 else ((data.seenByCount.toFloat() / data.totalReceiversCount) * 100).roundToInt())
            }
            if (!data.files.isNullOrEmpty() || data.imageCount != 0) binding.attachmentIcon.show() else binding.attachmentIcon.gone()

            if (data.destination.isNullOrEmpty()) {
                binding.destinationList.gone()
            } else {
                // Recycled holders still hold chips from the item bound before, so these are
                // cleared before new chips are added.
                binding.destinationList.removeAllViews()
                binding.destinationList.show()
                // The chips are laid out right to left.
                binding.destinationList.layoutDirection = View.LAYOUT_DIRECTION_RTL
                data.destination.forEach { obj: Recipient ->
                    binding.destinationList.addRecipientChip(obj.name)
                }
            }
        }
    }

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(TnotificationItemBinding.inflate(LayoutInflater.from(context),parent,false))
    }
}
