/*
 * An abstract RelativeLayout that inflates an outlined container with a hint label and sets it up
 * from XML attributes. initAttr reads the hint text, hintEnabled and minHeight. When there is no
 * hint or it is disabled, the label is hidden and the content loses its outline background and top
 * margin. Only the constructors that receive an AttributeSet call initAttr.
 */
package iq.alkafeel.smartschools.ui.general.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.databinding.LyOutlineHintLayoutBinding

abstract class OutlineHintLayout : RelativeLayout {

    /**
     * Inflated and attached in the property initializer, which runs before any secondary
     * constructor body, so initAttr can already use the binding.
     */
    val _binding: LyOutlineHintLayoutBinding =
        LyOutlineHintLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Setting hint or hintEnabled after construction only invalidates the view. The label's text
     * and visibility are set only in initAttr.
     */
    var hint: String? = null
        set(value) {
            field = value
            invalidate()
        }

    var hintEnabled: Boolean = false
        set(value) {
            field = value
            invalidate()
        }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttr(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttr(attrs)
    }


    fun initAttr(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, R.styleable.OutlineHintLayout).apply {
            hint = getString(R.styleable.OutlineHintLayout_android_hint)

            hintEnabled =
                getBoolean(R.styleable.OutlineHintLayout_hintEnabled, false)

            if (hint == null || !hintEnabled) {
                _binding.hint.visibility = View.GONE
                _binding.content.background = null
                _binding.content.layoutParams =
                    (_binding.content.layoutParams as LayoutParams).apply {
                        topMargin = 0
                    }
            } else {
                _binding.hint.text = hint
            }

            // minHeight applies to the content view alone, with 0 when the attribute is missing.
            // The root and this layout both get a zero minimum height, so the overall height
            // follows the content.
            getDimension(R.styleable.OutlineHintLayout_android_minHeight, 0f).also {
                _binding.content.minimumHeight = it.toInt()
                _binding.root.minimumHeight = 0
                minimumHeight = 0
            }

            // Recycled only after every attribute has been read, since the typed array cannot be
            // used once it is recycled.
            recycle()
        }
    }
}
