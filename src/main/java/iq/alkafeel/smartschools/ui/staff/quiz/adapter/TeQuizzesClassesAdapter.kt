/*
 * Shows each TeClass as a row with its title, using the EasyRecyclerView array adapter, which
 * creates holders in OnCreateViewHolder and fills them through setData.
 */
package iq.alkafeel.smartschools.ui.staff.quiz.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.databinding.TeListClassItemBinding

class TeQuizzesClassesAdapter(context: Context): RecyclerArrayAdapter<TeClass>(context) {

    private lateinit var layoutInflater: LayoutInflater

    init {
        layoutInflater = LayoutInflater.from(context)
    }

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<TeClass> {
        // The row is inflated against the parent for its layout params but not attached to it,
        // since the RecyclerView attaches rows itself.
        return Holder(TeListClassItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    class Holder(private val binding: TeListClassItemBinding) : BaseViewHolder<TeClass>(binding.root) {
        override fun setData(data: TeClass) {
            super.setData(data)
            binding.className.text = data.title
        }
    }
}
