/*
 * Binds incoming notifications into the notification item layout that SentNotificationAdapter also
 * uses. The background colour marks whether an item has been seen. The row shows the title, the
 * formatted update time and the sender's full name. The seen-statistics and recipient-chip parts
 * of the layout are hidden here.
 */
package iq.alkafeel.smartschools.ui.staff.alerts.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeIncomingNotification
import iq.alkafeel.smartschools.databinding.TnotificationItemBinding
import iq.alkafeel.smartschools.utils.extension.formatDateTime
import iq.alkafeel.smartschools.utils.extension.gone

class ReceivedNotificationAdapter(context: Context) : RecyclerArrayAdapter<TeIncomingNotification>(context) {

    @SuppressLint("SetTextI18n")
    class ViewHolder(val binding: TnotificationItemBinding) : BaseViewHolder<TeIncomingNotification>(binding.root) {
        /**
         * The !! throws a NullPointerException if the library binds a null item, even though the
         * parameter is nullable.
         */
        override fun setData(data: TeIncomingNotification?) {
            super.setData(data)
            // Seen items take the surface colour and unseen ones the highlighted colour. Both
            // branches set the colour because holders are recycled.
            if (data!!.seen)
                binding.parent.setBackgroundResource(R.color.colorSurface )
            else binding.parent.setBackgroundResource(R.color.colorPrimaryUnSeen )

            binding.title.text = data.title
            binding.date.text = data.updatedAt.formatDateTime()
            // These views belong to the sent-notification view and have no data for received
            // items.
            binding.seenContainer.gone()
            binding.to.text = data.sender.fullName
            binding.destinationList.gone()

            // The icon shows when there is any file or a nonzero imageCount. For example, null
            // files with imageCount 2 still shows it.
            if (!data.files.isNullOrEmpty() || data.imageCount != 0) binding.attachmentIcon.visibility = View.VISIBLE else binding.attachmentIcon.gone()
        }
    }

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<TeIncomingNotification> {
        return ViewHolder(TnotificationItemBinding.inflate(LayoutInflater.from(context),parent,false))
    }
}
