/*
 * Shows each TeCourse as a collapsible card whose body is a two-column grid of its classes, built
 * by a nested ClassesStagesAdapter. A click on a class reaches the listener together with its
 * course. The open or closed state is kept on the TeCourse in cardState, which extendCard and
 * collapseCard write. When a recycled Holder rebinds a course, setData applies that course's
 * stored state again.
 */
package iq.alkafeel.smartschools.ui.general.courses_classes.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.databinding.TeCollapseHeaderWithSubListBinding
import iq.alkafeel.smartschools.domain.CardExtendingState
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.gridLayoutManager
import iq.alkafeel.smartschools.utils.extension.setImageTint
import iq.alkafeel.smartschools.utils.extension.show

class CoursesClassesAdapter(
    context: Context,
    private val clickListener: (TeClass, TeCourse) -> Unit
) : RecyclerArrayAdapter<TeCourse>(context) {
    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<TeCourse> {
        val binding = TeCollapseHeaderWithSubListBinding.inflate(LayoutInflater.from(context), parent, false)
        return Holder(binding, clickListener)
    }

    class Holder(
        private val binding: TeCollapseHeaderWithSubListBinding,
        private val clickListener: (TeClass, TeCourse) -> Unit
    ) :
        BaseViewHolder<TeCourse>(binding.root) {

        /**
         * Replaced on every setData, so it always holds the classes of the course bound last.
         */
        private lateinit var mAdapter: ClassesStagesAdapter

        override fun setData(data: TeCourse) {
            super.setData(data)

            binding.title.text = data.title

            // The lambda captures data, so a click on one class in the nested adapter reaches the
            // outer listener as a class and course pair.
            mAdapter = ClassesStagesAdapter(context) { clickListener.invoke(it, data) }
            binding.list.setLayoutManager(gridLayoutManager(context, 2, rtl = true))
            binding.list.setAdapter(mAdapter)
            mAdapter.clear()
            mAdapter.addAll(data.classes)

            binding.header.setOnClickListener {

                // Toggles by the current visibility of courseContainer, not by cardState; the two
                // stay in step because each branch also writes cardState.
                if (binding.courseContainer.visibility == View.GONE) extendCard(data)
                else collapseCard(data)
            }

            when (data.cardState) {

                CardExtendingState.EXTENDING -> extendCard(data)
                CardExtendingState.COLLAPSE -> collapseCard(data)
                // With no stored state, the card keeps whatever look its views had from their last
                // bind.
                null -> doNothing()
            }
        }

        /**
         * Hides the body, records COLLAPSE on the course, switches to the collapsed colours and
         * turns the arrow to -90 degrees.
         */
        private fun collapseCard(data: TeCourse) {

            binding.courseContainer.gone()
            data.cardState = CardExtendingState.COLLAPSE

            binding.root.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorCustomCollapseItem))
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.colorCustomExpandableOnItem))
            binding.arrow.setImageTint(R.color.colorCustomExpandableOnItem)
            binding.arrow.rotation = -90f
        }

        /**
         * Does the reverse of collapseCard, with the expanded colours and the arrow back at 0
         * degrees.
         */
        private fun extendCard(data: TeCourse) {

            binding.courseContainer.show()
            data.cardState = CardExtendingState.EXTENDING

            binding.root.setCardBackgroundColor(ContextCompat.getColor(context, R.color.colorCustomExpandableItem))
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.black_white_100))
            binding.arrow.setImageTint(R.color.black_white_100)
            binding.arrow.rotation = 0f
        }
    }
}
