/*
 * Shows an empty-state panel with a Lottie animation, an optional static image and a message, all
 * inflated from a layout. Every constructor goes through init(). In edit mode, init() only adds a
 * preview copy of the layout, so the lateinit fields are assigned at runtime alone and the setters
 * must not run in the editor.
 */
package iq.alkafeel.smartschools.ui.general.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show

class EmptyView : ConstraintLayout {
    private lateinit var textView: AppCompatTextView
    private lateinit var icon: LottieAnimationView
    private lateinit var iconNoAnimation: AppCompatImageView

    constructor(context: Context) : super(context){
        init()
    }
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        init()
    }
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        init()
    }

    private fun init() {
        if(isInEditMode){
            // Inflating without attaching, then calling addView, still shows the layout in
            // previews without binding any fields.
            val previewView = LayoutInflater.from(context).inflate(R.layout.empty_layout, this, false)
            addView(previewView)
        }else{
            LayoutInflater.from(context).inflate(R.layout.empty_layout, this)

            textView = findViewById(R.id.emptyText)
            icon = findViewById(R.id.empty_icon)
            iconNoAnimation = findViewById(R.id.empty_no_animation_icon)
        }
    }

    /**
     * Without emptyRes, the default raw animation is used; the message is always replaced.
     */
    fun setEmptyLottie(emptyRes: Int = R.raw.empty_view_1, emptyMessage: String){
        icon.setAnimation(emptyRes)
        textView.text = emptyMessage
    }

    /**
     * Calls show() on the static image and gone() on the Lottie view.
     */
    fun setNotAnimationIcon(resId: Int){
        iconNoAnimation.show()
        iconNoAnimation.setImageResource(resId)
        icon.gone()
    }

    fun playAnimation(){
        // Plays only while the Lottie view is VISIBLE, so the call has no effect once that view is
        // hidden.
        if(icon.visibility == VISIBLE){
            icon.playAnimation()
        }
    }

    fun setText(text: String?): EmptyView {
        textView.text = text
        return this
    }

    fun setTextSize(size: Float): EmptyView {
        // The size is in sp, so 14f scales with the user's font setting.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
        return this
    }

}
