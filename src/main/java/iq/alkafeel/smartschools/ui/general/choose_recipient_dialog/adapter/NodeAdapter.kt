/*
 * Displays a flat list of NodeModel items as checkable rows, each row reading and flipping its
 * item's isChecked flag. After every toggle the listener gets a set of all the adapter's items, so
 * the owner can recompute aggregate state. When editable is false the checkbox is disabled.
 */
package iq.alkafeel.smartschools.ui.general.choose_recipient_dialog.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.databinding.ItemNodeViewBinding
import iq.alkafeel.smartschools.ui.general.choose_recipient_dialog.model.NodeModel

class NodeAdapter(
    context: Context,
    private val editable: Boolean,
    private val onChildCheckListener: (Set<NodeModel>) -> Unit,
) : RecyclerArrayAdapter<NodeModel>(context) {

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<NodeModel> {
        return ViewHolder(ItemNodeViewBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    inner class ViewHolder(
        private val binding: ItemNodeViewBinding,
    ) : BaseViewHolder<NodeModel>(binding.root) {
        override fun setData(data: NodeModel) {
            binding.nodeText.text = data.nodeText
            binding.checkbox.isChecked = data.isChecked
            binding.checkbox.isEnabled = editable
            // Flips the model flag and the checkbox together, so the bound item and the view stay
            // in step.
            binding.checkbox.setOnClickListener {
                if (data.isChecked) {
                    data.isChecked = false
                    binding.checkbox.isChecked = false
                } else {
                    data.isChecked = true
                    binding.checkbox.isChecked = true
                }

                // Sends a copied set of every item, not just the clicked one.
                onChildCheckListener.invoke(this@NodeAdapter.allData.toSet())
            }
            // A tap anywhere on the row runs the same toggle and callback as the checkbox.
            binding.root.setOnClickListener {
                binding.checkbox.performClick()
            }
        }
    }
}
