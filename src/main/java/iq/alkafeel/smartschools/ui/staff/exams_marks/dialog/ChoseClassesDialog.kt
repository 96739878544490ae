/*
 * Bottom sheet for picking TeClass entries from a list with checkboxes. A caller sets
 * onSubmitListener, then calls show, which stores the classes, the preselected set and the
 * editable flag. DialogFragment.show only queues the fragment transaction, so these fields are set
 * before onViewCreated reads them. onViewCreated builds the adapter, seeds its selection and
 * toggles entries on row clicks. The submit button closes the sheet and, when editable, hands the
 * adapter's selection to the listener.
 */
package iq.alkafeel.smartschools.ui.staff.exams_marks.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import com.jude.easyrecyclerview.decoration.DividerDecoration
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.databinding.TeDialogChoseClassesBinding
import iq.alkafeel.smartschools.databinding.TeListAddQuesionClassItemBinding
import iq.alkafeel.utils.JavaUnits

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class ChoseClassesDialog : Hilt_ChoseClassesDialog() {
    private lateinit var binding: TeDialogChoseClassesBinding
    /**
     * Must be assigned before submit is pressed on an editable sheet, otherwise the lateinit
     * access throws.
     */
    lateinit var onSubmitListener: OnSubmitListener
    private var classes: List<TeClass> = emptyList()
    private var selectedClasses: Set<TeClass> = emptySet()
    private var editable = true
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TeDialogChoseClassesBinding.inflate(inflater)
        binding.list.apply {
            layoutManager = LinearLayoutManager(activity ?: return view)
            addItemDecoration(DividerDecoration(0, JavaUnits.dp2px(requireContext(), 4)))
            // With no item animator, notifyItemChanged redraws a toggled row without a change
            // animation.
            itemAnimator = null
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = Adapter(context ?: return)
        adapter.submitList(classes)
        // Copies the caller's preselection into the adapter's own mutable set, so toggling never
        // changes the set passed to show.
        adapter.selectedItems.addAll(selectedClasses.toSet())
        // Toggles the clicked entry. If the set holds {A} and A is clicked, A is removed; clicking
        // B then adds it, giving {B}. Membership relies on TeClass equality.
        adapter.setOnItemClickListener {
            if (adapter.selectedItems.contains(adapter.getItem(it)))
                adapter.selectedItems.remove(adapter.getItem(it))
            else adapter.selectedItems.add(adapter.getItem(it))
            // Rebinds only that row, so setData re-reads the set and updates its checkbox.
            adapter.notifyItemChanged(it)
        }

        binding.list.adapter = adapter
        binding.submit.setOnClickListener {
            dismiss()
            if (editable) {
                // Passes the adapter's live set itself, not a copy.
                onSubmitListener.onSubmit(adapter.selectedItems)
            }

        }
        binding.list.isEnabled = editable
    }

    fun show(
        manager: FragmentManager,
        tag: String?,
        classes: List<TeClass>,
        selectedClasses: Set<TeClass>,
        editable: Boolean = true
    ) {
        // The stored values below are still in place when the view is later created.
        super.show(manager, tag)
        this.classes = classes
        this.selectedClasses = selectedClasses
        this.editable = editable
    }

    interface OnSubmitListener {
        fun onSubmit(classes: Set<TeClass>)
    }

    class Adapter(context: Context) :
        RecyclerArrayAdapter<TeClass>(context) {
        /**
         * Selection state shared by the click handler and every ViewHolder.
         */
        val selectedItems = mutableSetOf<TeClass>()

        val layoutInflater: LayoutInflater = LayoutInflater.from(context)
        override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<TeClass> {
            val binding = TeListAddQuesionClassItemBinding.inflate(layoutInflater)
            return ViewHolder(binding)
        }

        inner class ViewHolder(private val binding: TeListAddQuesionClassItemBinding) :
            BaseViewHolder<TeClass>(binding.root) {
            override fun setData(data: TeClass) {
                super.setData(data)
                binding.className.text = data.title
                // The checkbox mirrors set membership on every bind, so recycled rows never keep a
                // stale check.
                binding.checkbox.isChecked = selectedItems.contains(data)
            }

        }

    }
}
