/*
 * Binds notification rows in a list: the adapter inflates one item layout per row, and each holder
 * fills it from one StNotification. The seen state picks the row background and the destination
 * text colour. The files list decides whether the attachment icon shows, and a null recipient
 * hides the destination line.
 */
package iq.alkafeel.smartschools.ui.student.alerts.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.student.StNotification
import iq.alkafeel.smartschools.databinding.StListNotificationItemBinding
import iq.alkafeel.smartschools.utils.extension.formatDateTimeWithDayName
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show

class NotificationListAdapter(context: Context?) : RecyclerArrayAdapter<StNotification>(context) {
    /**
     * Built once from the adapter's context and reused for every row this adapter inflates.
     */
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<StNotification> {
        val binding = StListNotificationItemBinding.inflate(layoutInflater, parent, false)
        return Holder(binding)
    }

    inner class Holder(private val binding: StListNotificationItemBinding) :
        BaseViewHolder<StNotification>(binding.root) {
        override fun setData(data: StNotification) {
            super.setData(data)

            // Both branches set the same two properties because holders are recycled; setting only
            // one state would leave colours from a row bound earlier.
            if (data.isSeen) {
                binding.parent.setBackgroundResource(R.color.colorSurface)
                binding.destination.setTextColor(ContextCompat.getColor(context, R.color.highlight))
            } else {
                binding.parent.setBackgroundResource(R.color.colorPrimaryUnSeen)
                binding.destination.setTextColor(ContextCompat.getColor(context, R.color.black_white_87))
            }

            // A null list and an empty list both hide the icon; one or more files shows it.
            if (!data.files.isNullOrEmpty()) {
                binding.attachmentIcon.show()
            } else {
                binding.attachmentIcon.gone()
            }

            binding.stNotificationItemTitle.text = data.title
            binding.sender.text = data.sender.fullName
            binding.date.text = data.updatedAt.formatDateTimeWithDayName()

            // The destination colour chosen above is still applied when the recipient is null; the
            // elvis branch just hides the view.
            data.recipient?.let {
                binding.destination.show()
                binding.destination.text = it.name
            } ?: binding.destination.gone()
        }
    }
}
