/*
 * Shows school classes as collapsible cards, each holding its own student list adapter for that
 * class's students. Each bind builds a fresh student adapter and registers it by position.
 * Registration pushes the switch flags down and installs a callback that recounts selected
 * students across every registered list and reports the result through onAnyStudentSelected. Only
 * one card is remembered as expanded, through extendedPosition, and expanding another card rebinds
 * the previous one so that it collapses.
 */
package iq.alkafeel.smartschools.ui.staff.attendance.adapter

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent
import iq.alkafeel.smartschools.databinding.TeCollapseHeaderWithSubListBinding
import iq.alkafeel.smartschools.domain.CardExtendingState
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.setImageTint
import iq.alkafeel.smartschools.utils.extension.show

class TeAbsencesClassesAdapter(
    private val context: Context,
    private val clickListener: (TeClass, TeStudent) -> Unit
) :
    RecyclerArrayAdapter<TeClass>(context) {

    private var isSwitchEnabled: Boolean = true
        set(value) {
            // Forwards the flag to every registered student adapter, then rebinds all class cards.
            studentAdapters.forEach { (_, studentAdapter) ->
                studentAdapter.isSwitchEnabled = value
            }.also { notifyDataSetChanged() }
        }
    /**
     * Hiding the switches makes each student adapter clear its selections and fire its recount, so
     * the last recount reports false with a count of 0.
     */
    var isSwitchVisible: Boolean = false
        set(value) {
            field = value
            studentAdapters.forEach { (_, studentAdapter) ->
                studentAdapter.isSwitchVisible = value
            }.also { notifyDataSetChanged() }
        }
    /**
     * -1 means no card is expanded; any other value is the binding position of the card that binds
     * expanded.
     */
    private var extendedPosition: Int = -1
    /**
     * Receives whether any student is selected and how many, summed over all registered lists.
     */
    var onAnyStudentSelected: ((Boolean, Number) -> Unit)? = null
    /**
     * Called with true when a header tap expands a card and false when a tap collapses one;
     * rebinding alone never calls it.
     */
    var onCardExpended: ((Boolean) -> Unit)? = null

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<TeClass> {
        // Passes this adapter to the holder so the holder can register student adapters and read
        // or update extendedPosition.
        return Holder(
            TeCollapseHeaderWithSubListBinding.inflate(
                LayoutInflater.from(context), parent, false
            ), this
        ) { teClass, teStudent ->
            clickListener.invoke(teClass, teStudent)
        }
    }

    /**
     * Keyed by binding position, so a later registration at the same position replaces the earlier
     * adapter and each position is counted once.
     */
    val studentAdapters = mutableMapOf<Int, TeAbsencesClassesStudentsAdapter>()

    fun registerStudentAdapter(position: Int, adapter: TeAbsencesClassesStudentsAdapter) {
        studentAdapters[position] = adapter
        // These flags are applied before onSelectionChange is attached, so hiding switches here
        // does not start a recount.
        adapter.isSwitchEnabled = isSwitchEnabled
        adapter.isSwitchVisible = isSwitchVisible
        // Counts the selected students across all registered class lists
        adapter.onSelectionChange = {
            var anySelected = false
            var selectedCount = 0
            studentAdapters.forEach { mapItem ->
                val items = mapItem.value.getAllData()
                for (item in items)
                    if (item.isSelected) selectedCount++
            }
            if (selectedCount > 0) {
                anySelected = true
            }
            onAnyStudentSelected?.invoke(anySelected, selectedCount)
        }
    }

    class Holder(
        private val binding: TeCollapseHeaderWithSubListBinding,
        private val parentAdapter: TeAbsencesClassesAdapter,
        private val clickListener: (TeClass, TeStudent) -> Unit
    ) : BaseViewHolder<TeClass>(binding.root) {

        private lateinit var mAdapter: TeAbsencesClassesStudentsAdapter


        override fun setData(data: TeClass) {
            super.setData(data)
            binding.title.text = data.title
            // A new student adapter is built on each bind and captures this class, so name clicks
            // report both the class and the student.
            mAdapter =
                TeAbsencesClassesStudentsAdapter(context, {
                    clickListener.invoke(data, it)
                }, data.permissionType)
            if (parentAdapter != null)
                parentAdapter.registerStudentAdapter(bindingAdapterPosition, mAdapter)
            binding.list.adapter = mAdapter
            mAdapter.clear()
            mAdapter.addAll(data.students)

            // Restores the expanded or collapsed look from extendedPosition, which also rewrites
            // data.cardState.
            when (bindingAdapterPosition == parentAdapter.extendedPosition) {
                true -> extendCard(data)
                else -> {
                    collapseCard(data)
                }
            }

            binding.header.setOnClickListener {
                // The header toggles on cardState, which extendCard and collapseCard keep in step
                // with what is shown.
                when (data.cardState) {
                    CardExtendingState.COLLAPSE -> {
                        parentAdapter.onCardExpended?.invoke(true)
                        val trans = Slide(Gravity.TOP)
                        trans.duration = 200
                        // The transition has to begin before the list's visibility changes so that
                        // the slide from the top can capture the starting layout.
                        TransitionManager.beginDelayedTransition(
                            binding.courseContainer, trans
                        )
                        extendCard(data)

                        // The previous card is rebound on a later layout pass, after
                        // extendedPosition has been set below, so it binds collapsed.
                        if (parentAdapter.extendedPosition != -1 &&
                            parentAdapter.extendedPosition != bindingAdapterPosition
                        ) {
                            parentAdapter.notifyItemChanged(parentAdapter.extendedPosition)
                        }
                        parentAdapter.extendedPosition = bindingAdapterPosition

                    }
                    else -> {
                        parentAdapter.onCardExpended?.invoke(false)
                        TransitionManager.beginDelayedTransition(
                            binding.courseContainer, Slide(Gravity.TOP)
                        )
                        collapseCard(data)
                    }
                }
            }
        }

        /**
         * Shows the student list, marks the class as extending, tints the title and arrow, sets
         * the arrow rotation to 0 and scrolls so the expanded card stays on screen.
         */
        private fun extendCard(data: TeClass) {
            binding.list.show()
            data.cardState = CardExtendingState.EXTENDING
            binding.root.setCardBackgroundColor(
                ContextCompat.getColor(context, R.color.colorCustomExpandableItem)
            )
            binding.title.setTextColor(
                ContextCompat.getColor(context, R.color.black_white_100)
            )
            binding.arrow.setImageTint(R.color.black_white_100)
            binding.arrow.rotation = 0f
            parentAdapter.mRecyclerView?.scrollToPosition(bindingAdapterPosition)
        }

        /**
         * Hides the list, marks the class collapsed and turns the arrow to -90 degrees; the card
         * background keeps the same color as when expanded.
         */
        private fun collapseCard(data: TeClass) {
            binding.list.gone()
            data.cardState = CardExtendingState.COLLAPSE
            binding.root.setCardBackgroundColor(
                ContextCompat.getColor(context, R.color.colorCustomExpandableItem)
            )
            binding.title.setTextColor(
                ContextCompat.getColor(context, R.color.colorCustomExpandableOnItem)
            )
            binding.arrow.setImageTint(R.color.colorCustomExpandableOnItem)
            binding.arrow.rotation = -90f
        }
    }
}
