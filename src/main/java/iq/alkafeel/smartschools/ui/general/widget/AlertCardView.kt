/*
 * Hosts an alert card inflated from a layout, hidden at first, that unrolls downward from its top
 * edge and rolls back up. During construction, XML attributes set the message, button text, text
 * color and corner radii. Without attributes, only the default radius is applied. show() grows the
 * card and then fades in its text and button. hide() fades them out, then collapses the card and
 * only at the end sets it GONE. Tapping the button runs the stored listener and then hides the
 * card; setters return the view so calls can be chained.
 */
package iq.alkafeel.smartschools.ui.general.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.card.MaterialCardView
import com.google.android.material.shape.ShapeAppearanceModel
import iq.alkafeel.smartschools.R

class AlertCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val cardView: MaterialCardView
    private val textView: TextView
    private val button: TextView

    /**
     * Null until setButtonClickListener is called; a tap still hides the card when no listener is
     * set.
     */
    private var onButtonClickListener: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.alert_card_view, this, true)
        cardView = findViewById(R.id.alertCardView)
        textView = findViewById(R.id.alertTextView)
        button = findViewById(R.id.alertButton)
        // Starting GONE lets the first show() pass its early-return check and play the entrance
        // animation.
        visibility = View.GONE
        // The listener runs before hide(), so the callback sees the card still VISIBLE.
        button.setOnClickListener {
            onButtonClickListener?.invoke()
            hide()
        }
        // Handle custom attributes
        if (attrs != null) {
            // Every read below must happen before recycle() at the end of this block.
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.AlertCardView)
            val text = typedArray.getString(R.styleable.AlertCardView_alertText)
            val buttonText = typedArray.getString(R.styleable.AlertCardView_buttonText)
            // Falls back to the inflated TextView's own color, so leaving the attribute out keeps
            // the layout's color.
            val textColor =
                typedArray.getColor(R.styleable.AlertCardView_alertTextColor, textView.currentTextColor)
            val buttonColor = typedArray.getColor(
                R.styleable.AlertCardView_alertButtonColor,
                context.getColor(R.color.colorSecondaryVariant)
            )
            val cardRadius = typedArray.getDimension(R.styleable.AlertCardView_alertCardRadius,
                resources.getDimension(R.dimen.default_card_radius))
            // Both bottom radii fall back to cardRadius, so setting alertCardRadius to 8dp alone
            // rounds both bottom corners to 8dp.
            val cardBottomLeftRadius = typedArray.getDimension(R.styleable.AlertCardView_alertBottomLeftRadius,
                cardRadius)
            val cardBottomRightRadius = typedArray.getDimension(R.styleable.AlertCardView_alertBottomRightRadius,
                cardRadius)
            // Set the values to views
            text?.let { setText(it) }
            buttonText?.let { setButtonText(it) }
            setTextColor(textColor)
            setButtonColor(buttonColor)
            setCardRadius(cardRadius, cardBottomLeftRadius, cardBottomRightRadius)
            typedArray.recycle()
        }
        // Apply default radius when no attributes were given
        if (attrs == null) {
            setCardRadius(resources.getDimension(R.dimen.default_card_radius),
                resources.getDimension(R.dimen.default_card_radius),
                resources.getDimension(R.dimen.default_card_radius)
            )
        }
    }

    fun setText(text: String): AlertCardView {
        textView.text = text
        return this
    }

    fun setButtonText(text: String): AlertCardView {
        button.text = text
        return this
    }

    fun setButtonClickListener(listener: () -> Unit): AlertCardView {
        onButtonClickListener = listener
        return this
    }

    fun show() {
        if (visibility == View.VISIBLE) return
        visibility = View.VISIBLE
        // Contents stay transparent while the card grows and fade in only in onAnimationEnd.
        textView.alpha = 0f
        button.alpha = 0f
        // X stays at 1 while Y goes from 0 to 1, pivoting on the horizontal center and the top
        // edge, so the card unrolls downward.
        val scaleAnimation = ScaleAnimation(
            1f, 1f, 0f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0f
        ).apply {
            duration = 300
            // Keeps the full-height end state after the 300 ms run.
            fillAfter = true
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    // These 200 ms fades start after the 300 ms scale, so the entrance takes about
                    // 500 ms in all.
                    textView.animate().alpha(1f).setDuration(200).start()
                    button.animate().alpha(1f).setDuration(200).start()
                }
                override fun onAnimationRepeat(animation: Animation) {}
            })
        }
        startAnimation(scaleAnimation)
    }

    fun setTextColor(color: Int): AlertCardView {
        textView.setTextColor(color)
        return this
    }

    fun setButtonColor(color: Int): AlertCardView {
        return  this
    }

    /**
     * The top corners are always square; only the bottom corners take radii, so setCardRadius(12f)
     * rounds both bottom corners to 12.
     */
    fun setCardRadius(
        radius: Float,
        bottomLeftRadius: Float = radius,
        bottomRightRadius: Float = radius
    ): AlertCardView {
        val shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setTopLeftCornerSize(0f)
            .setTopRightCornerSize(0f)
            .setBottomLeftCornerSize(bottomLeftRadius)
            .setBottomRightCornerSize(bottomRightRadius)
            .build()

        // Apply the shape appearance to MaterialCardView
        cardView.shapeAppearanceModel = shapeAppearanceModel
        return this
    }

    /**
     * Visibility stays VISIBLE through the roughly 300 ms exit, so show() called during it returns
     * early.
     */
    fun hide() {
        if (visibility == View.GONE) return
        textView.animate().alpha(0f).setDuration(100).start()
        // The collapse is chained to the end of the button fade only; the text fade has the same
        // 100 ms length.
        button.animate().alpha(0f).setDuration(100).withEndAction {
            // Y goes from 1 to 0 about the top edge, the reverse of show().
            val scaleAnimation = ScaleAnimation(
                1f, 1f, 1f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0f
            ).apply {
                duration = 200
                // No fill is needed because the view is set GONE when the animation ends.
                fillAfter = false
                setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}
                    override fun onAnimationEnd(animation: Animation) {
                        visibility = View.GONE
                    }
                    override fun onAnimationRepeat(animation: Animation) {}
                })
            }
            startAnimation(scaleAnimation)
        }
    }
}
