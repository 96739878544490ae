/*
 * Adapter for the footer menu of the student main screen, built on RecyclerArrayAdapter. It shows
 * at most four menu items, each with its icon and name, and only the item with id 5 can display a
 * numeric badge.
 */
package iq.alkafeel.smartschools.ui.student.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.data.local.entities.general.MenuItem
import iq.alkafeel.smartschools.databinding.StListMainFooterBinding
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show

class MainListFooterAdapter(context: Context?, items: List<MenuItem>) :
    RecyclerArrayAdapter<MenuItem>(
        context,
        items
    ) {

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<MenuItem> {
        val binding = StListMainFooterBinding.inflate(LayoutInflater.from(context), parent, false)
        return  Holder(binding)
    }

    override fun getCount(): Int {
        // Caps the displayed rows, so with 6 items only the first 4 are shown, and with 3 items
        // all 3 are shown.
        if (super.getCount() > 4)  return 4
        return super.getCount()
    }

    inner class Holder(val binding: StListMainFooterBinding) : BaseViewHolder<MenuItem>(binding.root) {

        override fun setData(data: MenuItem) {
            binding.cardIcon.setImageResource(data.icon)
            binding.cardContentText.text = data.name

            // Only the item with id 5 can show the badge. For other items it is hidden.
            if (data.id == 5L) {
                if (data.badge > 0L) {
                    // Counts above 9 collapse to "+9", so 12 shows as "+9" while 7 shows as "7",
                    // and a zero or negative count hides the badge.
                    if (data.badge > 9L)
                        binding.badge.text = "+9"
                    else
                        binding.badge.text = data.badge.toString()

                    binding.badge.show()
                } else binding.badge.gone()
            } else binding.badge.gone()
        }
    }
}
