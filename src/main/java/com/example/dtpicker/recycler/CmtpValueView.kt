/*
 * Shows one picker value as an inflated text row that fills the parent's width, and restyles it by
 * selection state on every bind.
 */
package com.example.dtpicker.recycler

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.example.dtpicker.R

class CmtpValueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Bind switches between these two colors; each is parsed once per view, not on every bind.
     */
    private val selectedTextColor = Color.parseColor("#1A73E8")
    private val normalTextColor = Color.parseColor("#757575")

    val cmtpTimeNumberValue: TextView

    init {
        inflate(context, R.layout.cmtp_value_view, this)
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        )
        cmtpTimeNumberValue = findViewById(R.id.cmtpTimeNumberValue)
    }

    fun bind(value: String, isSelected: Boolean = false) {
        cmtpTimeNumberValue.text = value
        if (isSelected) {
            cmtpTimeNumberValue.setTextColor(selectedTextColor)
            // An unselected row also fades to 0.7 opacity, and both branches set alpha so a
            // recycled row never keeps stale styling.
            alpha = 1f
        } else {
            cmtpTimeNumberValue.setTextColor(normalTextColor)
            alpha = 0.7f
        }
    }
}
