/*
 * Binds notification destinations to card rows that show the title, the receivers count and the
 * alias name, with the count and the name each prefixed by a fixed Arabic label. The isAdmin flag
 * is fixed per adapter and chooses, for every card, between a parsed color string and the blue_16
 * color resource.
 */
package iq.alkafeel.smartschools.ui.staff.profile.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.remote.response.staff.TeNotificationDestination
import iq.alkafeel.smartschools.databinding.TeTopicItemBinding

class SendNotificationTopicAdapter(
    context: Context,
    val isAdmin: Boolean = false
) : RecyclerArrayAdapter<TeNotificationDestination>(context){

    override fun OnCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<TeNotificationDestination> {
        return ViewHolder(TeTopicItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    inner class ViewHolder(private val binding: TeTopicItemBinding): BaseViewHolder<TeNotificationDestination>(binding.root){
        override fun setData(data: TeNotificationDestination) {
            binding.teTopicTitle.text = data.title
            binding.teTopicCount.text = "المستلمين: ${data.ReceiversCount}"
            binding.txtTeNickname.text = "بإسم: ${data.AliasName}"

            if (isAdmin){
                binding.root.setCardBackgroundColor(Color.parseColor("#29E91E63"))
            }else {
                // The resource color needs the adapter's context. If that context is null, setData
                // returns early after the texts are set, and the card keeps whatever background it
                // had, possibly one left over from a recycled row.
                binding.root.setCardBackgroundColor(
                    ContextCompat.getColor(
                        context ?: return,
                        R.color.blue_16
                    )
                )
            }
        }
    }
}
