/*
 * Draws a span as a rounded box with its own text colour. The box is the text width plus half the
 * text size on each side, so at textSize 40 a 100-pixel word takes 140 pixels. getSize and draw
 * use the same width.
 */
package iq.alkafeel.smartschools.ui.general.widget

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws its text on a rounded, coloured background (a button inside a line of text).
 */
class RoundedBackgroundSpan(
    private val backgroundColor: Int,
    private val textColor: Int,
    private val cornerRadius: Float,
    private val verticalPadding: Float
) : ReplacementSpan() {

    private fun padding(paint: Paint) = paint.textSize / 2

    /**
     * Font metrics are left untouched, so the box does not change the line height; the vertical
     * padding only draws past the line.
     */
    override fun getSize(paint: Paint, text: CharSequence, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        (paint.measureText(text, start, end) + 2 * padding(paint)).toInt()

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        val width = paint.measureText(text, start, end) + 2 * padding(paint)
        // The paint is shared with the rest of the text, so its colour is saved here and restored
        // at the end.
        val color = paint.color
        paint.color = backgroundColor
        // The box grows by half of verticalPadding above top and below bottom.
        canvas.drawRoundRect(RectF(x, top - verticalPadding / 2, x + width, bottom + verticalPadding / 2), cornerRadius, cornerRadius, paint)
        paint.color = textColor
        canvas.drawText(text, start, end, x + padding(paint), y.toFloat(), paint)
        paint.color = color
    }
}
