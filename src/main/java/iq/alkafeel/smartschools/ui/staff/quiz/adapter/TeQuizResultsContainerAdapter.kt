/*
 * Groups quiz results into collapsible cards, each titled by its first result's name and holding a
 * nested TeQuizResultsItemsAdapter for that group's students. The expanded or collapsed state is
 * written back to each TeQuizSpyResultList's cardState, so a recycled card is restored to the
 * state it was left in. Tapping a student marks it as the only selected one within its own card
 * and passes it to clickListener.
 */
package iq.alkafeel.smartschools.ui.staff.quiz.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizSpyResult
import iq.alkafeel.smartschools.data.remote.response.staff.TeQuizSpyResultList
import iq.alkafeel.smartschools.databinding.TeCollapseHeaderWithSubListBinding
import iq.alkafeel.smartschools.domain.CardExtendingState
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.setImageTint
import iq.alkafeel.smartschools.utils.extension.show

class TeQuizResultsContainerAdapter(
    context: Context,
    val maxDegree: Float?,
    private val clickListener: (TeQuizSpyResult) -> Unit
) :
    RecyclerArrayAdapter<TeQuizSpyResultList>(context) {

    override fun OnCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<TeQuizSpyResultList> {
        return Holder(
            binding = TeCollapseHeaderWithSubListBinding.inflate(
                LayoutInflater.from(
                    context
                ), parent, false
            ), clickListener = clickListener
        )
    }

    inner class Holder(
        private val binding: TeCollapseHeaderWithSubListBinding,
        private val clickListener: (TeQuizSpyResult) -> Unit
    ) :
        BaseViewHolder<TeQuizSpyResultList>(binding.root) {

        /**
         * Replaced on every setData, so the click listener set below always belongs to the nested
         * adapter showing the current group.
         */
        private lateinit var mAdapter: TeQuizResultsItemsAdapter

        override fun setData(data: TeQuizSpyResultList) {
            super.setData(data)

            // An empty results list leaves the title null.
            binding.title.text = data.results.firstOrNull()?.name

            // A fresh nested adapter is built on each bind and given the same maxDegree, so every
            // row in every card shows the same total.
            mAdapter = TeQuizResultsItemsAdapter(context, maxDegree)
            binding.list.adapter = mAdapter

            mAdapter.submitList(data.results)

            // Any cardState other than EXTENDING is drawn collapsed.
            if (data.cardState == CardExtendingState.EXTENDING) extendCard(data)
            else collapseCard(data)


            binding.header.setOnClickListener {

                // The toggle reads the container's current visibility rather than cardState;
                // extendCard and collapseCard keep the two in step.
                if (binding.courseContainer.visibility == View.GONE) extendCard(data)


                else collapseCard(data)


            }

            // Selecting a student clears the previous selection
            mAdapter.setOnItemClickListener { position ->
                if (position >= (mAdapter.count)) return@setOnItemClickListener
                // Positions outside 0 until count are ignored, so a click that arrives after the
                // list changed cannot index past its end.
                if (position < 0) return@setOnItemClickListener

                val item = mAdapter.getItem(position)

                // Only students in this card are cleared; selections in other cards are left as
                // they are.
                item?.let { student->
                    for (studentItem in mAdapter.allData) studentItem.isItemSelected = false
                    student.isItemSelected = true
                    mAdapter.notifyDataSetChanged()
                    clickListener(student)

                }
            }
        }

        /**
         * Hides the student list, records COLLAPSE on the data so a rebind restores it, uses
         * colorCustomExpandableOnItem for title and arrow, and turns the arrow to -90 degrees.
         */
        private fun collapseCard(data: TeQuizSpyResultList) {
            binding.courseContainer.gone()
            data.cardState = CardExtendingState.COLLAPSE
            binding.root.setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorCustomExpandableItem
                )
            )
            binding.title.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorCustomExpandableOnItem
                )
            )
            binding.arrow.setImageTint(R.color.colorCustomExpandableOnItem)
            binding.arrow.rotation = -90f
        }

        /**
         * Mirror of collapseCard: shows the list, records EXTENDING, switches title and arrow to
         * black_white_100 and turns the arrow back to 0 degrees. The card background gets the same
         * colour in both states.
         */
        private fun extendCard(data: TeQuizSpyResultList) {
            binding.courseContainer.show()
            data.cardState = CardExtendingState.EXTENDING
            binding.root.setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorCustomExpandableItem
                )
            )
            binding.title.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.black_white_100
                )
            )
            binding.arrow.setImageTint(R.color.black_white_100)
            binding.arrow.rotation = 0f
        }
    }
}
