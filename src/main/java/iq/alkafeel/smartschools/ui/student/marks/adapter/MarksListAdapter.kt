/*
 * Shows single StMark rows, each through StringAndNumberMarkTypeHolder built from the daily-mark
 * binding. The holder receives clickAction and markParentType, for which the card adapter passes 0
 * for exam cards and 1 otherwise.
 */
package iq.alkafeel.smartschools.ui.student.marks.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.data.local.entities.student.StMark
import iq.alkafeel.smartschools.databinding.StListMarkDailyItemBinding
import iq.alkafeel.smartschools.ui.student.marks.viewHolder.StringAndNumberMarkTypeHolder

class MarksListAdapter(
    context: Context,
    private val markParentType: Int,
    private val clickAction: (Int?, StMark, Int?) -> Unit,
) : RecyclerArrayAdapter<StMark>(context) {

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<StMark> =
        StringAndNumberMarkTypeHolder(
            StListMarkDailyItemBinding.inflate(LayoutInflater.from(context), parent, false),
            clickAction, markParentType
        )
}
