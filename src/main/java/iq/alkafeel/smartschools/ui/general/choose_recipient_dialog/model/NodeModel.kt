/*
 * A tree node with its own and parent ids, text, mutable expand and check flags, and child nodes.
 */
package iq.alkafeel.smartschools.ui.general.choose_recipient_dialog.model

data class NodeModel(
    val parentId: Long,
    val nodeId: Long,
    val nodeText: String,
    val haveChildren: Boolean,
    var isExtended: Boolean,
    var isRootChild: Boolean,
    var isChecked: Boolean,
    var children: Set<NodeModel> = emptySet(),
)
