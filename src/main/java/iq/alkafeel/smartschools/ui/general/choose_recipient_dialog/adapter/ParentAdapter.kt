/*
 * Displays parent NodeModel rows, each with its own nested NodeAdapter of children, and keeps the
 * parent checkbox, the children's flags and a partial-selection count in step. Checking a parent
 * checks all its children, and unchecking it by click clears them. A child toggle marks the parent
 * checked only when every child is checked. Each change ends by handing the listener a set of all
 * parent items. Tapping a row that has children expands or collapses the nested list and records
 * this in isExtended.
 */
package iq.alkafeel.smartschools.ui.general.choose_recipient_dialog.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.material.checkbox.MaterialCheckBox
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.databinding.ItemNodeParentViewBinding
import iq.alkafeel.smartschools.ui.general.choose_recipient_dialog.model.NodeModel
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show

class ParentAdapter(
    context: Context,
    private val editable: Boolean,
    private val onNodeCheck: (Set<NodeModel>) -> Unit,
) : RecyclerArrayAdapter<NodeModel>(context) {

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<NodeModel> {
        return ViewHolder(
            ItemNodeParentViewBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
        )
    }

    inner class ViewHolder(
        private val binding: ItemNodeParentViewBinding,
    ) : BaseViewHolder<NodeModel>(binding.root) {
        override fun setData(data: NodeModel) {

            // A new child adapter is built on every bind, and its callback recomputes the parent
            // from the children's flags.
            val childrenAdapter = NodeAdapter(
                context,
                editable
            ) { children ->
                var isAllChildrenChecked = true

                // Stops at the first unchecked child. For example, with children checked,
                // unchecked, checked, the flag turns false at the second child and the parent is
                // unchecked.
                for (child in children) {
                    if (!child.isChecked) {
                        isAllChildrenChecked = false
                        break
                    }
                }

                if (isAllChildrenChecked) {
                    data.isChecked = true
                    binding.checkbox.setCheckedState(MaterialCheckBox.STATE_CHECKED)
                } else {
                    data.isChecked = false
                    binding.checkbox.setCheckedState(MaterialCheckBox.STATE_UNCHECKED)
                }

                setCountsText(children)

                onNodeCheck.invoke(this@ParentAdapter.allData.toSet())
            }
            binding.nodes.adapter = childrenAdapter
            childrenAdapter.addAll(data.children)

            setCountsText(data.children)

            binding.nodeText.text = data.nodeText

            // A checked parent forces every child checked, while an unchecked parent leaves each
            // child's stored flag alone, so a partial selection survives rebinding.
            if (data.isChecked) {
                check(childrenAdapter, data)
            } else {
                uncheck(childrenAdapter, data, changeChildrenCheck = false)
            }

            binding.checkbox.isEnabled = editable

            // Parents without children hide the arrow and the nested list, and their row tap
            // toggles the checkbox instead of expanding.
            if (data.children.isEmpty()) {
                binding.arrow.gone()
                binding.nodes.gone()
            } else {
                binding.arrow.show()
                if (data.isExtended) {
                    binding.nodes.show()
                } else {
                    binding.nodes.gone()
                }
            }

            binding.checkbox.setOnClickListener {
                // Uses the flag from before the click to pick the direction: a checked parent
                // becomes unchecked along with all its children, and otherwise all become checked.
                manageCheckOnClick(data.isChecked, childrenAdapter, data)

                setCountsText(data.children)

                onNodeCheck.invoke(this@ParentAdapter.allData.toSet())
            }
            binding.root.setOnClickListener {
                if (data.children.isEmpty()) {
                    binding.checkbox.performClick()
                } else if (data.isExtended) {
                    // Animates the nested list's layout change over 100 ms before hiding it.
                    TransitionManager.beginDelayedTransition(
                        binding.nodes,
                        AutoTransition().setDuration(100)
                    )
                    binding.nodes.gone()
                    data.isExtended = false
                    // The arrow sits at 0 degrees when collapsed and at -90 degrees when expanded.
                    binding.arrow.rotation = 0f
                } else {
                    TransitionManager.beginDelayedTransition(
                        binding.nodes,
                        AutoTransition().setDuration(100)
                    )
                    binding.nodes.show()
                    data.isExtended = true
                    binding.arrow.rotation = -90f
                }
            }
        }

        // Shows the checked count only when some, but not all, children are checked
        private fun setCountsText(children: Set<NodeModel>) {
            // Holds the checked children themselves, and the label shows their count. For 5
            // children with 2 checked, the loop meets an unchecked one and shows "+2". With 0 or 5
            // checked, the label is hidden.
            val checkedChildrenCount = children.filter { it.isChecked }
            if (checkedChildrenCount.isNotEmpty() && children.isNotEmpty()) {
                for (node in children) {
                    if (!node.isChecked) {
                        binding.countOfStudents.show()
                        binding.countOfStudents.text = "+" + checkedChildrenCount.size
                        return
                    }
                }
                binding.countOfStudents.gone()
            } else {
                binding.countOfStudents.gone()
            }
        }

        private fun manageCheckOnClick(
            isChecked: Boolean,
            childrenAdapter: NodeAdapter,
            data: NodeModel,
        ) {
            if (isChecked) {
                uncheck(childrenAdapter, data)
            } else {
                check(childrenAdapter, data)
            }
            // Child rows read isChecked only in setData, so the whole child list is rebound to
            // show the new flags.
            childrenAdapter.notifyDataSetChanged()
        }

        private fun check(
            childrenAdapter: NodeAdapter,
            data: NodeModel,
        ) {
            binding.checkbox.setCheckedState(MaterialCheckBox.STATE_CHECKED)
            data.isChecked = true
            childrenAdapter.allData.forEach {
                it.isChecked = true
            }
        }

        private fun uncheck(
            childrenAdapter: NodeAdapter,
            data: NodeModel,
            changeChildrenCheck: Boolean = true,
        ) {
            binding.checkbox.setCheckedState(MaterialCheckBox.STATE_UNCHECKED)
            data.isChecked = false
            if (changeChildrenCheck) {
                childrenAdapter.allData.forEach {
                    it.isChecked = false
                }
            } else {
                childrenAdapter.allData.forEach {
                    it.isChecked
                }
            }
        }
    }
}
