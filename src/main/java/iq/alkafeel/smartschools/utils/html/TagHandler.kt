/*
 * Turns custom markup tags into styling on an Editable while it is being built. Each opening tag
 * leaves a zero-width marker span at the current end of the text. The matching closing tag finds
 * the newest marker of that span type with getLast, removes it, and sets a real span from the
 * marker's position to the current end. Tags r, c, n and n2 colour text, title makes it bold and
 * dark grey, margin indents a block, and a renders a link. Because r, c, n and n2 all use
 * ForegroundColorSpan markers, their closing tags only pair up correctly when they are properly
 * nested.
 */
package iq.alkafeel.smartschools.utils.html

import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.util.Log
import android.view.View
import org.xml.sax.Attributes

/**
 * Implements HtmlParser.TagHandler and keeps no per-document state; the open markers live in the
 * Editable itself.
 */
class TagHandler : HtmlParser.TagHandler {

    val grey900 = 0xFF212121.toInt()
    val grey700 = 0x616161
    val red700 = 0xe64a19
    val red400 = 0xFFEF5350.toInt()
    val blue700 = 0xFF1976D2.toInt()

    override fun handleTag(opening: Boolean, tag: String, output: Editable, attributes: Attributes): Boolean {

        // Length is read once, before any append, so later offsets such as len + 1 are measured
        // against the text as it was when the tag arrived.
        val len = output.length

        when (tag) {
            "r" -> {
                val fc = ForegroundColorSpan(grey900)
                val lastS: Any?
                if (opening) {
                    output.setSpan(fc, len, len, Spanned.SPAN_MARK_MARK)
                } else {
                    // This matches the newest open ForegroundColorSpan marker of any colour tag
                    // (r, c, n or n2), not only one set by r, and replaces it with a fresh span in
                    // this tag's colour.
                    lastS = getLast(output, ForegroundColorSpan::class.java)
                    val where = output.getSpanStart(lastS)
                    output.removeSpan(lastS)
                    output.setSpan(fc, where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            "c" -> {
                val fc = ForegroundColorSpan(blue700)
                val lastS: Any?
                if (opening) {
                    // The newline is appended before the marker is placed at the old length, so
                    // the coloured range starts at that newline; with text of length 4, both the
                    // newline and the marker sit at 4.
                    output.append('\n')
                    output.setSpan(fc, len, len, Spanned.SPAN_MARK_MARK)
                } else {
                    lastS = getLast(output, ForegroundColorSpan::class.java)
                    val where = output.getSpanStart(lastS)
                    output.removeSpan(lastS)
                    output.setSpan(fc, where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
            "title" -> {
                val b = StyleSpan(Typeface.BOLD)

                if (opening) {
                    output.setSpan(b, len, len, Spanned.SPAN_MARK_MARK)
                } else {
                    // Only the StyleSpan acts as a marker; the grey colour is added with exclusive
                    // flags, so getLast never takes it for an open ForegroundColorSpan.
                    val fc = ForegroundColorSpan(grey900)
                    val lastB = getLast(output, StyleSpan::class.java)
                    val where = output.getSpanStart(lastB)
                    output.removeSpan(lastB)
                    output.setSpan(b, where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    output.setSpan(fc, where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

            }
            "margin" -> {
                val margin = LeadingMarginSpan.Standard(8)
                if (opening) {
                    output.append('\n')
                    // The marker sits just past the appended newline, so the indent starts on the
                    // new line; with "ab" (len 2), the newline goes to 2 and the marker to 3.
                    output.setSpan(margin, len + 1, len + 1, Spanned.SPAN_MARK_MARK)
                } else {
                    val lastMargin = getLast(output, LeadingMarginSpan.Standard::class.java)
                    val where = output.getSpanStart(lastMargin)
                    output.removeSpan(lastMargin)
                    // An empty block only drops its marker; otherwise a newline ends the block and
                    // the span covers it, so a marker at 3 with text length 5 gives a span from 3
                    // to 6.
                    if (where != len) {
                        output.append('\n')
                        output.setSpan(margin, where, len + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            "a" -> processLink(opening, output, attributes)
            "n" -> {
                val fc = ForegroundColorSpan(Color.RED)

                val lastS: Any?
                if (opening) {
                    output.setSpan(fc, len, len, Spanned.SPAN_MARK_MARK)
                } else {
                    lastS = getLast(output, ForegroundColorSpan::class.java)
                    val where = output.getSpanStart(lastS)
                    output.removeSpan(lastS)
                    output.setSpan(fc, where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }

            }
            "n2" -> {
                val fc = ForegroundColorSpan(red400)
                val lastS: Any?
                if (opening) {
                    output.setSpan(fc, len, len, Spanned.SPAN_MARK_MARK)
                } else {
                    lastS = getLast(output, ForegroundColorSpan::class.java)
                    val where = output.getSpanStart(lastS)
                    output.removeSpan(lastS)
                    output.setSpan(fc, where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        // Returns false for every tag, whether or not one of the cases above handled it.
        return false
    }

    private fun processLink(opening: Boolean, output: Editable, attributes: Attributes) {

        val len = output.length
        if (opening) {
            // Attributes.getValue gives null when href is absent, and that value is passed to
            // URLSpan as is.
            val link = attributes.getValue("href")
            val spanned = object : URLSpan(link) {
                override fun onClick(tv: View) {
                    super.onClick(tv)
                }
            }
            //Mark the start of the anchor element
            output.setSpan(spanned, len, len, Spanned.SPAN_MARK_MARK)
        } else {
            // Finds the newest URLSpan still flagged as a marker, which is the innermost open
            // anchor.
            val href = getLast(output, URLSpan::class.java)
            val where = output.getSpanStart(href)
            output.removeSpan(href)

            val fc = ForegroundColorSpan(Color.BLUE)

            //If the link has text, span it; otherwise append the URL itself
            if (where != len) {
                // The same URLSpan object is set again with exclusive flags, so getLast no longer
                // treats it as an open marker.
                output.setSpan(href, where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                output.setSpan(fc, where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                val length = output.length
                val url = href as URLSpan
                val linkLength = url.url.length

                // With no link text, the URL itself is appended, and the spans cover just that
                // part: at length 10, a 15-character URL spans 10 to 25.
                output.append(url.url)
                // This click handler only logs the URL; it does not open it.
                val span = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        Log.e("onClick", url.url)
                    }
                }
                if (length != linkLength) {
                    output.setSpan(span, length, length + linkLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    output.setSpan(fc, length, length + linkLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    /**
     * Get last marked position of a specific tag
     */
    private fun getLast(text: Editable, kind: Class<*>): Any? {
        val objs = text.getSpans(0, text.length, kind)

        return when {
            objs.isEmpty() -> null
            else -> {
                // Walks the spans from the end of the array back to the start and returns the
                // first one still flagged SPAN_MARK_MARK, skipping spans that were already closed
                // with exclusive flags; returns null when none match.
                for (i in objs.size downTo 1) {
                    if (text.getSpanFlags(objs[i - 1]) == Spanned.SPAN_MARK_MARK) {
                        return objs[i - 1]
                    }
                }
                null
            }

        }
    }
}
