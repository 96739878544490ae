/*
 * Keeps a list of strings and marks at most one index as selected; each row is a CmtpValueView
 * bound with its text and whether its index matches that selection. setItems redraws everything,
 * while setSelectedPosition redraws only the old and new rows.
 */
package com.example.dtpicker.recycler

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class CmtpValuesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items = mutableListOf<String>()
    private var selectedPosition = -1

    fun setItems(items: List<String>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * A negative position clears the selection; setItems never resets this index, so it carries
     * over to a new list.
     */
    fun setSelectedPosition(position: Int) {
        val previousPosition = selectedPosition
        selectedPosition = position
        if (previousPosition >= 0) {
            notifyItemChanged(previousPosition)
        }
        if (selectedPosition >= 0) {
            notifyItemChanged(selectedPosition)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValueViewHolder {
        val view = CmtpValueView(parent.context)
        return ValueViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = (holder as ValueViewHolder).view
        view.bind(items[position], position == selectedPosition)
    }

    class ValueViewHolder(val view: CmtpValueView) : RecyclerView.ViewHolder(view)
}
