/*
 * Lists a student's fee transactions, binding each row through view binding. The adapter starts
 * empty and keeps the currency label, which Holder puts before each formatted amount. Each row
 * also gets a date, an ordinal label from a string array, and a divider whose visibility depends
 * on the row's place in allData.
 */
package iq.alkafeel.smartschools.ui.student.profile.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.student.StFeeTransaction
import iq.alkafeel.smartschools.databinding.StListFeeItemBinding
import iq.alkafeel.smartschools.utils.extension.formatDate
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show

import java.text.DecimalFormat

/**
 * student fees adapter
 */
class FeesListAdapter(context: Context?, private val feesCurrency: String):
        RecyclerArrayAdapter<StFeeTransaction>(context) {

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<StFeeTransaction> {
        val binding = StListFeeItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return Holder(binding)
    }

    inner class Holder(itemBinding: StListFeeItemBinding): BaseViewHolder<StFeeTransaction>(itemBinding.root) {
        val binding = itemBinding
        /**
         * Groups digits by thousands using the default locale's separator, so 1500000 prints as
         * 1,500,000 in an English locale.
         */
        var formatter = DecimalFormat("###,###,###")

        override fun setData(data: StFeeTransaction) {
            binding.stInfoFeeListAmount.text =
                feesCurrency + " " + formatter.format(data.amount)
            binding.stInfoFeeListDate.text = data.date.formatDate()

            // Only positions 0 to 20 look up a label in the fee_number array, and later rows are
            // not given one here.
            if (dataPosition<21)
            binding.stInfoFeeNumber.text = context.resources.getStringArray(R.array.fee_number)[dataPosition]

            // The last row hides its divider: with 4 items, position 3 hides it and positions 0 to
            // 2 show it. The else branch shows it again because holders are reused.
            if (dataPosition == allData.size -1)
                binding.divider.gone()
            else
                binding.divider.show()
        }
    }
}
