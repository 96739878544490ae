/*
 * Shows TeClass items as clickable cells: OnCreateViewHolder inflates one item layout per cell and
 * wraps it in Holder, whose setData fills the stage label and class title and sends a click on the
 * whole cell to the adapter's listener.
 */
package iq.alkafeel.smartschools.ui.general.courses_classes.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.databinding.TeListClassCourseItemBinding

class ClassesStagesAdapter(
    context: Context,
    private val clickListener: ((TeClass) -> Unit)
) : RecyclerArrayAdapter<TeClass>(context) {
    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<TeClass> {
        val binding = TeListClassCourseItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return Holder(binding, clickListener)
    }

    inner class Holder(private val binding: TeListClassCourseItemBinding, private val clickListener: (TeClass) -> Unit) :
        BaseViewHolder<TeClass>(binding.root) {
        override fun setData(data: TeClass) {
            super.setData(data)

            // Joins the stage name and postfix with one space, so a name "3" and a postfix "B"
            // show as "3 B".
            binding.stage.text = data.stage?.name +" "+ data.stage?.postfix
            binding.className.text = data.fullTitle
            // The listener is set again on every bind, so a recycled cell always reports the item
            // it now shows.
            binding.root.setOnClickListener { clickListener.invoke(data) }

        }
    }
}
