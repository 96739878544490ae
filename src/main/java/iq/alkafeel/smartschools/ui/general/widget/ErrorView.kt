/*
 * Shows an error panel with a Lottie icon, a message and a retry control inflated from a layout.
 * Like the empty view, every constructor calls init(), and only outside edit mode are the lateinit
 * fields bound. Callers supply the message, the animation and the retry action.
 */
package iq.alkafeel.smartschools.ui.general.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import iq.alkafeel.smartschools.R

class ErrorView : ConstraintLayout {
    private lateinit var textView: AppCompatTextView
    private lateinit var icon: LottieAnimationView
    private lateinit var retry: View

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init()
    }

    private fun init() {
        // In the editor preview, the fields stay unassigned, so the public methods must not run
        // there.
        if (isInEditMode) {
            val previewView =
                LayoutInflater.from(context).inflate(R.layout.error_layout, this, false)
            addView(previewView)
        } else {
            LayoutInflater.from(context).inflate(R.layout.error_layout, this)

            textView = findViewById(R.id.error_message)
            icon = findViewById(R.id.errorIcon)
            retry = findViewById(R.id.retry)
        }
    }

    fun playAnimation() {
        // Unlike the empty view, this plays without checking visibility.
        icon.playAnimation()
    }

    fun setText(text: String?) {
        textView.text = text
    }

    fun setOnRetryClicked(
        onClick: () -> Unit
    ){
        // Each call replaces the previous click listener on the retry view.
        retry.setOnClickListener {
            onClick()
        }
    }

    /**
     * The default resource is the same raw animation the empty view uses; the message overwrites
     * any text set before.
     */
    fun setErrorLottie(emptyRes: Int = R.raw.empty_view_1, emptyMessage: String){
        icon.setAnimation(emptyRes)
        textView.text = emptyMessage
    }
}
