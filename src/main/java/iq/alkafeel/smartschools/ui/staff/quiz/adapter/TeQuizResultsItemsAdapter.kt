/*
 * Binds one student's result row: name, mark, the shared maximum mark, and a highlight for the
 * selected student. Selection comes from each TeQuizSpyResult's isItemSelected flag, which the
 * enclosing results card sets before it rebinds the list.
 */
package iq.alkafeel.smartschools.ui.staff.quiz.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizSpyResult
import iq.alkafeel.smartschools.databinding.TeListQuizResultsItemBinding
import kotlin.math.floor

class TeQuizResultsItemsAdapter(
    context: Context,
    val maxDegree: Float?,

) : RecyclerArrayAdapter<TeQuizSpyResult>(context) {

    override fun OnCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<TeQuizSpyResult> {
        return Holder(
            binding = TeListQuizResultsItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class Holder(
        private val binding: TeListQuizResultsItemBinding
    ) : BaseViewHolder<TeQuizSpyResult>(binding.root) {
        /**
         * Sets every view on each bind, so a recycled row carries nothing over; for instance a
         * mark of 7.0 shows as "7" and 7.5 as "7.5".
         */
        override fun setData(data: TeQuizSpyResult) {
            super.setData(data)

            binding.studentName.text = data.name


            // Whole marks are shown without a fraction
            if (floor(data.degree.toDouble()) == data.degree.toDouble()) binding.mark.text =
                (floor(data.degree.toDouble()).toInt()).toString()
            else binding.mark.text = data.degree.toString()


            // The same rule applies to the total: 20.0 shows as "20" and 12.5 as "12.5". When
            // maxDegree is null both sides are null, so the first branch runs and the text is set
            // to null.
            if (maxDegree?.let { floor(it.toDouble()) } == maxDegree?.toDouble())
                binding.total.text = maxDegree?.let { floor(it.toDouble()).toInt().toString() }
            else binding.total.text = maxDegree.toString()


            // Selected students get colorPrimary behind their mark, all others grey.
            if (data.isItemSelected)
                binding.markContainer.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimary
                    )
                )
            else
                binding.markContainer.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        iq.alkafeel.smartschools.customs.R.color.md_grey600
                    )
                )

        }
    }
}
