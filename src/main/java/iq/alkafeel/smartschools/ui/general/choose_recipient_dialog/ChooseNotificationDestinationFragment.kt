/*
 * Shows the notification destinations from ChooseRecipientViewModel as a checkable list and writes
 * the rows the user checks back into the view model's selection. Each non-null event value becomes
 * a set of NodeModel rows. Rows already in the current selection are pre-checked, then loaded into
 * the adapter on the RecyclerView's message queue. An empty result shows an EmptyView instead of
 * rows. The view model also holds a callback from this fragment that unchecks every row.
 */
package iq.alkafeel.smartschools.ui.general.choose_recipient_dialog

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.remote.response.staff.TeNotificationDestination
import iq.alkafeel.smartschools.databinding.LayoutListBinding
import iq.alkafeel.smartschools.ui.general.choose_recipient_dialog.adapter.ParentAdapter
import iq.alkafeel.smartschools.ui.general.choose_recipient_dialog.model.NodeModel
import iq.alkafeel.smartschools.ui.general.widget.EmptyView

@AndroidEntryPoint(Fragment::class)
class ChooseNotificationDestinationFragment : Hilt_ChooseNotificationDestinationFragment(R.layout.layout_list){
    private val binding by viewBinding<LayoutListBinding>(CreateMethod.BIND)

    private lateinit var adapter: RecyclerArrayAdapter<NodeModel>

    /**
     * The view model is scoped to the grandparent fragment, so screens under it share the same
     * selection and callback; requireParentFragment throws unless this fragment is nested two
     * levels deep.
     */
    private val viewModel by viewModels<ChooseRecipientViewModel>(
        ownerProducer = {requireParentFragment().requireParentFragment()}
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context ?: return
        val editable = viewModel.editable

        // On each change the selection is rebuilt from scratch: only checked rows are kept, each
        // becomes TeNotificationDestination(nodeId, nodeText), and unchecked rows drop out of the
        // set.
        adapter = ParentAdapter(context, editable){
            data -> viewModel.selectedNotificationDestination = data.filter{ it.isChecked }.map {
                TeNotificationDestination(it.nodeId, it.nodeText)
            }.toSet()
        }
        binding.list.setHasFixedSize(false)
        binding.list.adapter = adapter
        viewModel.notificationDestination.observe(viewLifecycleOwner) { event ->
            event.get()?.let {
                // These constructor arguments are the same ones checkCheckBoxSelected uses, so
                // isMatch compares rows and selections built the same way.
                val listOfNodes = it.map { NodeModel(
                    -1L,
                    it.id,
                    it.title,
                    false,
                    false,
                    true,
                    false
                ) }.toSet()
                // If there are no destinations, a Lottie empty view with the
                // not-added-to-any-class message replaces the list.
                if (listOfNodes.isEmpty()) {
                    binding.list.setEmptyView(
                        EmptyView(requireContext()).apply {
                            setEmptyLottie(emptyMessage = ContextCompat.getString(requireContext(), R.string.error_you_not_added_to_any_class))
                        }
                    )
                    binding.list.showEmpty()
                } else {
                    //list is not empty

                    //make sure the selected items are checked
                    checkCheckBoxSelected(listOfNodes)

                    // Posting runs clear and addAll on the RecyclerView's next loop rather than
                    // during the current observer call.
                    binding.list.recyclerView.post {
                        adapter.clear()
                        adapter.addAll(listOfNodes)
                    }
                }

                // redraw the rows so their checked state is shown
                binding.list.recyclerView.post {
                    // This runnable is queued after the clear and addAll one, so it redraws only
                    // after the new rows are in place.
                    adapter.notifyDataSetChanged()
                }
            }
        }

        // Clears the checks on every group and its children and then redraws.
        viewModel.cancelAllNotificationDestination = {
            for (group in adapter.allData){
                group.isChecked = false
                group.children.forEach { child -> child.isChecked = false }
                adapter.notifyDataSetChanged()

            }
        }
    }

    private fun checkCheckBoxSelected(listOfNodes: Set<NodeModel>){
        listOfNodes.forEach {
            val mapSelectedClasses = viewModel.selectedNotificationDestination.map { obj ->
                NodeModel(
                    -1L,
                    obj.id,
                    obj.title,
                    false,
                    false,
                    true,
                    false
                )
            }.toSet()

            // A row is checked if it matches any currently selected destination.
            it.isChecked = mapSelectedClasses.any { model -> it.isMatch(model) }
        }
    }

    /**
     * Matches when nodeId and parentId are both equal, or when this row's parentId is a real id
     * equal to the other's nodeId. For example, a row with parentId 7 matches a selected node with
     * nodeId 7.
     */
    private fun NodeModel.isMatch(node: NodeModel): Boolean {
        val hasMatch = (nodeId == node.nodeId && parentId == node.parentId)
        val isChapter = (parentId == node.nodeId && parentId != -1L)
        return hasMatch || isChapter
    }
}
