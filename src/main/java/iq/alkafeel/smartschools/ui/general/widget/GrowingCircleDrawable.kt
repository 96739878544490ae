/*
 * Paints a rounded rectangle in a base colour and animates a red or blue circle that grows from
 * the centre until it covers the whole shape, or shrinks back again. Two 500 ms animators share
 * radiusFraction. The start methods choose the overlay paint, cancel the reverse animator and run
 * from 0 to 1; reverseAnimation cancels the forward animator and runs from 1 to 0. Every animation
 * update redraws the drawable through invalidateSelf.
 */
package iq.alkafeel.smartschools.ui.general.widget

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.animation.AccelerateDecelerateInterpolator

class GrowingCircleDrawable(private var defaultColor: Int = Color.GREEN) : Drawable() {
    private var radiusFraction = 0f // Fraction of the radius to control the growth

    private val greenPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = defaultColor
        style = Paint.Style.FILL
    }

    private val redPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.RED
        style = Paint.Style.FILL
    }

    private val bluePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLUE
        style = Paint.Style.FILL
    }

    /**
     * The overlay paint chosen by the last start call. It starts as red, and reverseAnimation
     * keeps whichever paint was last chosen.
     */
    private var currentColorPaint = redPaint

    private val cornerRadius = 24f // Adjust corner radius as needed
    private val rectF = RectF()

    private val circleAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 500
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener { animator ->
            radiusFraction = animator.animatedValue as Float
            invalidateSelf() // Trigger redrawing
        }
    }

    private val reverseAnimator = ValueAnimator.ofFloat(1f, 0f).apply {
        duration = 500
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener { animator ->
            radiusFraction = animator.animatedValue as Float
            invalidateSelf() // Trigger redrawing
        }
    }

    /**
     * For 200x100 bounds the radius is 50, so at a fraction of 0.5 the circle is drawn at (100,
     * 50) with radius 25. At exactly 1, a full rounded rectangle in the overlay colour replaces
     * the circle, so the overlay also covers the corner areas a circle of radius 50 would leave
     * uncovered.
     */
    override fun draw(canvas: Canvas) {
        val width = bounds.width().toFloat()
        val height = bounds.height().toFloat()
        val radius = minOf(width, height) / 2

        // Draw the base rounded rectangle that fills the entire bounds
        rectF.set(0f, 0f, width, height)
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, greenPaint)

        // Draw the colored circle that grows from the center based on radiusFraction
        if (radiusFraction < 1f) {
            canvas.drawCircle(width / 2, height / 2, radius * radiusFraction, currentColorPaint)
        } else {
            canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, currentColorPaint)
        }
    }

    /**
     * Alpha and the colour filter go to all three paints, so an overlay colour chosen later keeps
     * them.
     */
    override fun setAlpha(alpha: Int) {
        greenPaint.alpha = alpha
        redPaint.alpha = alpha
        bluePaint.alpha = alpha
        currentColorPaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        greenPaint.colorFilter = colorFilter
        redPaint.colorFilter = colorFilter
        bluePaint.colorFilter = colorFilter
        currentColorPaint.colorFilter = colorFilter
    }

    /**
     * Reported as translucent because the areas outside the rounded corners are never drawn.
     */
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * Start the animation
     */
    fun startAnimationWithRed() {
        currentColorPaint = redPaint
        reverseAnimator.cancel()
        circleAnimator.start()
    }

    /**
     * Start the animation
     */
    fun startAnimationWithBlue() {
        currentColorPaint = bluePaint
        reverseAnimator.cancel()
        circleAnimator.start()
    }

    /**
     * Reverse the animation
     */
    fun reverseAnimation() {
        // Cancelling the forward animator leaves radiusFraction where it stopped, but
        // reverseAnimator restarts it from 1, so a half-grown circle jumps to full size before it
        // shrinks.
        circleAnimator.cancel()
        reverseAnimator.start()
    }

    /**
     * Change the base color
     */
    fun setDefaultColor(color: Int) {
        // Only the base paint changes; the overlay paints stay red and blue.
        defaultColor = color
        greenPaint.color = color
        invalidateSelf()
    }
}
