/*
 * Callback that receives a new snap position with its RecyclerView.
 */
package com.example.dtpicker.utilities

import androidx.recyclerview.widget.RecyclerView

interface OnSnapPositionChangeListener {
    fun onSnapPositionChange(position: Int, rv: RecyclerView)
}
