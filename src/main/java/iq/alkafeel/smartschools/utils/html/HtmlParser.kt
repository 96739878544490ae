/*
 * Html.fromHtml is given a leading <inject/> tag it does not know, so it calls Parser at once on
 * the first element. Parser then installs itself as the XMLReader's content handler and keeps the
 * old one as wrapped. From there each element start goes first to the caller's TagHandler with the
 * real attributes, and goes on to the wrapped handler for the default styling only when that
 * returns false. The handled stack keeps each start's answer for the matching end, and every other
 * SAX event passes straight through.
 */
package iq.alkafeel.smartschools.utils.html

import android.text.Editable
import android.text.Html
import android.text.Spanned
import org.xml.sax.Attributes
import org.xml.sax.ContentHandler
import org.xml.sax.Locator
import org.xml.sax.XMLReader
import org.xml.sax.helpers.AttributesImpl

/**
 * Builds styled text from html, letting a TagHandler style any tag with the tag's attributes.
 */
object HtmlParser {

    fun interface TagHandler {
        /** Called at each tag's start and end; true means the tag is fully handled. */
        fun handleTag(opening: Boolean, tag: String, output: Editable, attributes: Attributes): Boolean
    }

    @JvmStatic
    fun buildSpannedText(html: String, handler: TagHandler): Spanned =
        Html.fromHtml("<inject/>$html", Html.FROM_HTML_MODE_LEGACY, null, Parser(handler))

    /** Takes over the html reader's events on the first tag, to pass attributes on. */
    private class Parser(private val handler: TagHandler) : Html.TagHandler, ContentHandler {
        private var wrapped: ContentHandler? = null
        private lateinit var text: Editable
        private val handled = ArrayDeque<Boolean>()

        override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
            // After the swap the wrapped handler still calls here for unknown tags it receives,
            // such as the end of <inject/>; those calls are ignored.
            if (wrapped != null) return
            text = output
            wrapped = xmlReader.contentHandler
            xmlReader.contentHandler = this
            // The <inject/> start already went to the wrapped handler, so false is pushed to
            // forward its end as well and keep starts and ends paired.
            handled.addLast(false)
        }

        override fun startElement(uri: String?, localName: String, qName: String?, atts: Attributes) {
            val done = handler.handleTag(true, localName, text, atts)
            handled.addLast(done)
            if (!done) wrapped!!.startElement(uri, localName, qName, atts)
        }

        override fun endElement(uri: String?, localName: String, qName: String?) {
            if (!handled.removeLast()) wrapped!!.endElement(uri, localName, qName)
            handler.handleTag(false, localName, text, AttributesImpl())
        }

        override fun setDocumentLocator(locator: Locator?) = wrapped!!.setDocumentLocator(locator)
        override fun startDocument() = wrapped!!.startDocument()
        override fun endDocument() = wrapped!!.endDocument()
        override fun startPrefixMapping(prefix: String?, uri: String?) = wrapped!!.startPrefixMapping(prefix, uri)
        override fun endPrefixMapping(prefix: String?) = wrapped!!.endPrefixMapping(prefix)
        override fun characters(ch: CharArray?, start: Int, length: Int) = wrapped!!.characters(ch, start, length)
        override fun ignorableWhitespace(ch: CharArray?, start: Int, length: Int) = wrapped!!.ignorableWhitespace(ch, start, length)
        override fun processingInstruction(target: String?, data: String?) = wrapped!!.processingInstruction(target, data)
        override fun skippedEntity(name: String?) = wrapped!!.skippedEntity(name)
    }
}
