/*
 * Marks a blank in a TextView by drawing its text bold and underlined in a fixed color. While the
 * TextView's tag holds a Boolean, the span also paints a translucent background, which switches
 * between two colors according to hovered.
 */
package iq.alkafeel.smartschools.utils.widget

import android.text.TextPaint
import android.text.style.UnderlineSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import iq.alkafeel.smartschools.R
import java.util.UUID

internal class BlankSpan(val uuid: UUID, private val textView: TextView): UnderlineSpan() {
    /**
     * The AND keeps the RGB bits and caps the alpha byte. An opaque color with alpha 0xFF becomes
     * alpha 0x55.
     */
    private val dragAcceptColor: Int = ContextCompat.getColor(textView.context, R.color.blue_700) and 0x55FFFFFF
    private val dragHoverColor: Int = ContextCompat.getColor(textView.context, iq.alkafeel.smartschools.customs.R.color.md_green500) and 0x55FFFFFF
    var hovered: Boolean = false

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = 0xFF00719B.toInt()
        ds.linkColor = 0xFF00719B.toInt()
        ds.isUnderlineText = true
        ds.isFakeBoldText = true
        // Only the type of the tag is checked, not its value, so a tag of false also turns on the
        // background.
        if (textView.tag is Boolean) {
            ds.bgColor = if (hovered) dragHoverColor else dragAcceptColor
        }
    }
}
