/*
 * Shows the teacher's classes as a tree, with one root node per class and its students as
 * children, and keeps the shared view model's selection in step with the check marks. setData
 * turns the view model's TeClass list into NodeModel trees and pre-checks them against the
 * previous selectedClasses and selectedStudents through isNodeCheck. The adapter callback then
 * rebuilds both sets from the checked nodes each time it fires. cancelAllClassesStudent lets the
 * view model clear every check on this page.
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
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent
import iq.alkafeel.smartschools.databinding.LayoutListBinding
import iq.alkafeel.smartschools.ui.general.choose_recipient_dialog.adapter.ParentAdapter
import iq.alkafeel.smartschools.ui.general.choose_recipient_dialog.model.NodeModel
import iq.alkafeel.smartschools.ui.general.widget.EmptyView

@AndroidEntryPoint(Fragment::class)
class ChooseClassesStudentFragment :
    Hilt_ChooseClassesStudentFragment(R.layout.layout_list) {

    private lateinit var adapter: RecyclerArrayAdapter<NodeModel>

    /**
     * The view model belongs to the grandparent fragment, so other pages nested under it share the
     * same selection; requireParentFragment throws IllegalStateException if this fragment is not
     * nested two levels deep.
     */
    private val viewModel: ChooseRecipientViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    private val binding: LayoutListBinding by viewBinding(CreateMethod.BIND)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Returns before any setup when the fragment has no context.
        val context = context ?: return
        val editable = viewModel.editable


        // Both sets are replaced as a whole on each callback. Example: class 5 checked with
        // students 10 and 11 gives selectedClasses {5} and no students for it, while unchecked
        // class 6 with student 12 checked adds only student 12.
        adapter = ParentAdapter(context, editable) { nodes ->
            viewModel.selectedClasses = nodes.filter { nodeModel ->
                nodeModel.isChecked
            }.map { nodeModel ->
                TeClass(
                    nodeModel.nodeId, viewModel.session.school.scId,
                    nodeModel.nodeText
                )
            }.toSet()

            // students are only selected individually when their class is not fully checked
            viewModel.selectedStudents = nodes.flatMap { nodeModel ->
                nodeModel.children.filter { it.isChecked && !nodeModel.isChecked }.map {
                    TeStudent(it.nodeId, it.parentId, it.nodeText, viewModel.session.school.scId)
                }
            }.toSet()
        }

        binding.list.run {
            setHasFixedSize(false)
            adapter = this@ChooseClassesStudentFragment.adapter
        }

        setData(viewModel.teClasses)

        // Unchecks every class and every student in the adapter without rebuilding the nodes.
        viewModel.cancelAllClassesStudent = {
            adapter.allData.forEach { nodeModel ->
                nodeModel.isChecked = false
                nodeModel.children.forEach {
                    it.isChecked = false
                }
                adapter.notifyDataSetChanged()
            }
        }
    }


    fun setData(items: List<TeClass>) {

        // The previous selection is turned into NodeModel form so isNodeCheck can compare id and
        // parent id pairs; classes use parentId -1 to mark them as roots.
        val dbNodeClasses = viewModel.selectedClasses.map {
            NodeModel(
                parentId = -1L,
                nodeText = it.title,
                isChecked = false,
                isRootChild = true,
                isExtended = false,
                nodeId = it.id,
                haveChildren = !it.students.isNullOrEmpty()
            )
        }.toSet()

        val dbNodeStudents = viewModel.selectedStudents.map {
            NodeModel(
                nodeText = it.fullName,
                isChecked = false,
                isRootChild = false,
                isExtended = false,
                haveChildren = false,
                nodeId = it.id,
                parentId = it.classId
            )
        }.toSet()

        // Each student child is checked before its class node, and both are tested against the
        // same previous selection.
        val nodes = items.map { teClass ->

            NodeModel(
                parentId = -1L,
                nodeText = teClass.title,
                isChecked = false,
                isRootChild = true,
                isExtended = false,
                nodeId = teClass.id,
                haveChildren = !teClass.students.isNullOrEmpty(),
                children = teClass.students?.map {
                    NodeModel(
                        nodeId = it.id,
                        parentId = it.classId,
                        nodeText = it.fullName,
                        isChecked = false,
                        isRootChild = false,
                        isExtended = false,
                        haveChildren = false
                    ).apply {

                        // mark as checked if already selected
                        isNodeCheck(this, dbNodeClasses, dbNodeStudents)
                    }
                }?.toSet() ?: setOf()
            ).apply {

                // mark as checked if already selected
                isNodeCheck(this, dbNodeClasses, dbNodeStudents)
            }
        }.toSet()


        // With no classes the list shows an empty view with a message that the user has been added
        // to no class.
        if (nodes.isEmpty()) {
            binding.list.emptyView = EmptyView(requireContext()).apply {
                setEmptyLottie(
                    emptyMessage = ContextCompat.getString(
                        requireContext(),
                        R.string.error_you_not_added_to_any_class
                    )
                )
            }
            binding.list.showEmpty()
        } else {
            // Posting defers the swap to the RecyclerView's message queue; only root nodes go into
            // the adapter, and students stay in each root's children set.
            binding.list.recyclerView.post {
                adapter.clear()
                adapter.addAll(nodes.filter { nodeModel -> nodeModel.isRootChild })
            }
        }

        // Queued after the post above, so the refresh runs after the data has been replaced.
        binding.list.recyclerView.post {
            adapter.notifyDataSetChanged()
        }
    }


    // a node is checked when it was selected itself or when its parent class was selected
    private fun isNodeCheck(
        node: NodeModel,
        selectedClasses: Set<NodeModel>,
        selectedStudents: Set<NodeModel>
    ) {
        // Example: student 10 in class 5 has parentId 5; if class node 5 with parentId -1 was
        // selected, the second clause matches. A root node never matches that clause because its
        // own parentId is -1.
        val tempNode = (selectedClasses + selectedStudents).find { sNode ->
            (node.nodeId == sNode.nodeId && node.parentId == sNode.parentId) || (node.parentId == sNode.nodeId && node.parentId != -1L && sNode.parentId == -1L)
        }
        // Always overwrites the flag, so nodes with no match end up unchecked.
        node.isChecked = tempNode != null
    }
}
