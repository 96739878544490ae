/*
 * Binds ChipInterface items to card rows titled by getHeaderTitle(), with the adapter-wide
 * isSuperVisor flag choosing one background color for every card in the list.
 */
package iq.alkafeel.smartschools.ui.staff.profile.adapters

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

import iq.alkafeel.smartschools.databinding.TeInfoClassesLayoutItemBinding
import iq.alkafeel.smartschools.ui.staff.profile.interfaces.ChipInterface

class ChipInterfaceAdapter(
    context: Context,
    val isSuperVisor: Boolean = false
) : RecyclerArrayAdapter<ChipInterface>(context) {

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<ChipInterface> {
        return ViewHolder(TeInfoClassesLayoutItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false))
    }

    inner class ViewHolder(private val binding: TeInfoClassesLayoutItemBinding) :
        BaseViewHolder<ChipInterface>(binding.root){

        override fun setData(data: ChipInterface) {
            super.setData(data)
            binding.teTopicTitle.text = data.getHeaderTitle()

            // Both branches set a color, so a recycled card never keeps an older one. Because the
            // flag is fixed when the adapter is built, all rows share the same color.
            if (isSuperVisor){
                binding.root.setCardBackgroundColor(Color.parseColor("#29FFEB3B"))
            }else {
                binding.root.setCardBackgroundColor(Color.parseColor("#294CAF50"))
            }
        }
    }
}
