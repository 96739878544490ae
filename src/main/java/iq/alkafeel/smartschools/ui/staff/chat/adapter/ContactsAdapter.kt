/*
 * Binds Contact items to rows for two contact lists. The constructor flag picks the layout once
 * for the whole adapter: either the side layout through view binding, or the te_item_contact
 * layout with views found by id. Both holders show the name, the class name and an avatar whose
 * name is set before any image loads. Only the te_item_contact holder shows the unread badge and
 * the last message.
 */
package iq.alkafeel.smartschools.ui.staff.chat.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.Contact
import iq.alkafeel.smartschools.databinding.TeItemSideContactBinding
import iq.alkafeel.utils.GlideUtils
import iq.alkafeel.utils.widget.AvatarImageView

class ContactsAdapter(context: Context, private val allContactsView: Boolean) :
    RecyclerArrayAdapter<Contact>(context) {

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Contact> {
        return if (allContactsView) {
            val binding = TeItemSideContactBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            )
            SideContactViewHolder(binding)
        } else {
            ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.te_item_contact, parent, false)
            )
        }
    }

    class SideContactViewHolder(val binding: TeItemSideContactBinding) :
        BaseViewHolder<Contact>(binding.root) {

        override fun setData(data: Contact) {
            super.setData(data)
            binding.name.text = data.name
            binding.className.text = data.className
            binding.profileImage.setName(data.name)

            // A null or empty image skips the load, leaving the avatar showing only its name. The
            // return exits setData, which has nothing left to do after this block.
            data.image?.let {
                if (it.isEmpty()) return
                GlideUtils.loadCircleImage(it, binding.profileImage.imageView, 0, 0, 0, 0)
            }
        }
    }

    class ViewHolder(itemView: View) : BaseViewHolder<Contact>(itemView) {
        private val nameTextView: AppCompatTextView = itemView.findViewById(R.id.name)
        private val badgeTextView: AppCompatTextView = itemView.findViewById(R.id.messagesCount)
        private val classNameTextView: AppCompatTextView = itemView.findViewById(R.id.className)
        private val imageView: AvatarImageView = itemView.findViewById(R.id.profileImage)
        private val lastMessage: AppCompatTextView = itemView.findViewById(R.id.last_message)

        override fun setData(data: Contact?) {
            super.setData(data)
            nameTextView.text = data?.name
            // INVISIBLE rather than GONE keeps the badge's space, so rows with zero unread
            // messages stay aligned with the others.
            if (data != null && data.unread_no == 0) {
                badgeTextView.visibility = View.INVISIBLE
            } else {
                badgeTextView.visibility = View.VISIBLE
                badgeTextView.text = data?.unread_no.toString()
            }
            // Shows the message only if text remains after trimming spaces and control characters;
            // for example, "  " counts as empty and hides the view.
            if (data?.lastMessage?.text?.trim { it <= ' ' }.isNullOrEmpty().not()) {
                lastMessage.text = data?.lastMessage?.text
                lastMessage.visibility = View.VISIBLE
            } else {
                // Clearing the text and hiding the view matter because RecyclerView reuses
                // holders; otherwise a reused row would keep the previous contact's message.
                lastMessage.text = null
                lastMessage.visibility = View.GONE
            }

            classNameTextView.text = data?.className
            imageView.setName(data?.name)

            data?.image?.let {
                if (it.isEmpty()) return
                GlideUtils.loadCircleImage(it, imageView.imageView, 0, 0, 0, 0)
            }
        }
    }
}
