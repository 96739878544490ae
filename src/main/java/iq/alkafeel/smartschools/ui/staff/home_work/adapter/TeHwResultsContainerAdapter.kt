/*
 * Shows homework results grouped into collapsible cards, each holding a nested list fed by
 * TeHwResultsItemsAdapter. Each card's expanded or collapsed state is stored in the data item's
 * cardState, so rebinding a recycled holder restores the state the user left. Tapping a header
 * toggles the card, and tapping a nested row passes that result's ids to the adapter's
 * clickListener.
 */
package iq.alkafeel.smartschools.ui.staff.home_work.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.remote.response.staff.TeHomeworkResultList
import iq.alkafeel.smartschools.databinding.TeCollapseHeaderWithSubListBinding
import iq.alkafeel.smartschools.domain.CardExtendingState
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.setImageTint
import iq.alkafeel.smartschools.utils.extension.show

class TeHwResultsContainerAdapter(
    context: Context,
    private val clickListener: (spyId: Long, stuId: Long, hwId: Long) -> Unit
) : RecyclerArrayAdapter<TeHomeworkResultList>(context) {

    private var layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * The binding is inflated from the adapter's context rather than the parent's, and is not
     * attached to the parent.
     */
    override fun OnCreateViewHolder(
        parent: ViewGroup?,
        viewType: Int
    ): BaseViewHolder<TeHomeworkResultList> {
        return Holder(
            TeCollapseHeaderWithSubListBinding.inflate(
                LayoutInflater.from(context), parent, false
            ),
            clickListener
        )
    }

    /**
     * As a nested class the holder has no access to the adapter, so the click callback is passed
     * in explicitly.
     */
    class Holder(
        private val binding: TeCollapseHeaderWithSubListBinding,
        private val clickListener: (spyId: Long, stuId: Long, hwId: Long) -> Unit
    ) : BaseViewHolder<TeHomeworkResultList>(binding.root) {
        /**
         * Assigned at the start of every setData, before any use.
         */
        private lateinit var mAdapter: TeHwResultsItemsAdapter
        override fun setData(data: TeHomeworkResultList) {
            super.setData(data)
            // With an empty results list the title is set to null.
            binding.title.text = data.results.firstOrNull()?.teClass?.title

            // A new inner adapter is created on each bind, so rows from a group this holder showed
            // earlier never remain in the nested list.
            mAdapter = TeHwResultsItemsAdapter(context)
            binding.list.adapter = mAdapter
            mAdapter.addAll(data.results)

            // Any cardState other than EXTENDING, including the initial one, binds the card as
            // collapsed.
            if (data.cardState == CardExtendingState.EXTENDING) {
                extendCard(data)
            } else {
                collapseCard(data)
            }

            binding.header.setOnClickListener {
                // The toggle reads the container's current visibility rather than cardState. Both
                // stay in step because extendCard and collapseCard set them together.
                if (binding.courseContainer.isGone) {
                    extendCard(data)
                } else {
                    collapseCard(data)
                }
            }

            // The bounds check skips positions that fall outside the inner adapter's data.
            mAdapter.setOnItemClickListener { position ->
                if (position >= 0 && position < mAdapter.allData.size) {
                    val item = mAdapter.getItem(position)
                    // Passes the item's id, spyId and hwId to the callback, in that order.
                    clickListener(item.id, item.spyId, item.hwId)
                }
            }
        }

        /**
         * Writes COLLAPSE back into the item so a later rebind stays collapsed. The arrow is
         * turned to -90 degrees.
         */
        private fun collapseCard(data: TeHomeworkResultList) {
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
         * Differs from collapseCard in the container's visibility, the title and arrow colour, and
         * the arrow's rotation (0). The card background colour is the same in both states.
         */
        private fun extendCard(data: TeHomeworkResultList) {
            binding.courseContainer.show()
            data.cardState = CardExtendingState.EXTENDING
            binding.root.setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorCustomExpandableItem
                )
            )
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.black_white_100))
            binding.arrow.setImageTint(R.color.black_white_100)
            binding.arrow.rotation = 0f
        }
    }
}
