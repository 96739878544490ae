/*
 * Lets a staff user edit a fill-in-the-blanks lecture page as styled text and save it back as a
 * small XML string. The view model's lecturePage feeds the editor: its content is parsed through
 * HtmlParser with TagHandler, and each blank element becomes an underlined, grey, clickable range.
 * The user marks a selection as a blank, or types an answer into a dialog that is inserted at the
 * cursor. On submit, toXml turns the underline spans back into blank elements, and the result is
 * sent through viewModel.add. A successful save replaces lecturePage with the returned item and
 * posts an ItemAddedEvent.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.add

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.BackgroundColorSpan
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.RecyclerView

import dagger.hilt.android.AndroidEntryPoint

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureBlankItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizQuestion
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.staff.lectures.viewModel.AddBlanksViewModel
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.Dialogs
import iq.alkafeel.smartschools.utils.ItemAddedEvent
import iq.alkafeel.smartschools.utils.html.HtmlParser
import iq.alkafeel.utils.toast.Toasty

import java.util.UUID

import org.greenrobot.eventbus.EventBus
import org.xml.sax.Attributes

@AndroidEntryPoint(BaseFragment::class)
class AddBlanksFragment : iq.alkafeel.smartschools.ui.staff.lectures.add.Hilt_AddBlanksFragment(), ReInitable {

    /**
     * Scoped to this fragment; every lecturePage read and the add call below go through it.
     */
    private val viewModel: AddBlanksViewModel by viewModels()
    /**
     * All view references are lateinit and assigned in onCreateView, so any use before the view
     * exists throws.
     */
    private lateinit var container: ConstraintLayout
    private lateinit var lengthText: AppCompatTextView
    private lateinit var textEditText: AppCompatEditText
    private lateinit var list: RecyclerView
    private lateinit var addBlank: AppCompatButton
    private lateinit var submit: AppCompatButton
    private lateinit var progressBar: ProgressBar

    companion object {
        /**
         * Packs lectureId, index and cat into the arguments. The overload is chosen by parameter
         * types: a Long in the second position selects the id variant below.
         */
        fun newInstance(lectureId: Long, cat: Int, index: Int): AddBlanksFragment {
            val fragment = AddBlanksFragment()
            fragment.arguments = bundleOf(
                "lectureId" to lectureId,
                "index" to index,
                "cat" to cat,
            )
            return fragment
        }

        /**
         * Same as above, but stores an id under "id" in place of an index under "index".
         */
        fun newInstance(lectureId: Long, id: Long, cat: Int): AddBlanksFragment {
            val fragment = AddBlanksFragment()
            fragment.arguments = bundleOf(
                "lectureId" to lectureId,
                "id" to id,
                "cat" to cat,
            )
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, frgamentContainer: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.te_lecture_add_blanks, frgamentContainer, false)
        container = view.findViewById(R.id.container)
        lengthText = view.findViewById(R.id.length)
        textEditText = view.findViewById(R.id.text)
        list = view.findViewById(R.id.list)
        addBlank = view.findViewById(R.id.addBlank)
        submit = view.findViewById(R.id.submit)
        progressBar = view.findViewById(R.id.progressBar)

        // The list is hidden as soon as the layout is inflated; nothing else in this class shows
        // it again.
        list.isVisible = false
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Re-renders the whole editor on every lecturePage emission, including the one set after a
        // successful save, so the editor's spans are rebuilt from the stored content.
        viewModel.lecturePage.observe(viewLifecycleOwner) { blanks ->
            if (blanks.content == null) {
                textEditText.text?.clear()
            } else {
                val content = blanks.content!!
                val length = content.length
                // The blank items are handed to TagHandler so each blank element in the content
                // can be filled with its matching item's text.
                val html = HtmlParser.buildSpannedText(content, TagHandler(blanks.items))
                // The counter here is computed from the stored content string before parsing,
                // while the TextWatcher below counts the visible text.
                lengthText.text = "500 / $length"
                textEditText.setText(html)
            }
        }

        addBlank.setOnClickListener { addBlank() }

        submit.setOnClickListener {
            // An empty editor never reaches the view model; the user only gets an info toast.
            if (textEditText.text.isNullOrEmpty()) {
                activity?.let {
                    Toasty.info(it, "\u064a\u062c\u0628 \u0643\u062a\u0627\u0628\u0629 \u0646\u0635 \u0627\u0644\u0633\u0624\u0627\u0644").show()
                }
            } else {
                // Mutates the current page object in place. This assumes lecturePage already holds
                // a value, otherwise the non-null assertion throws.
                viewModel.lecturePage.value!!.content = toXml(textEditText.text!!)
                // add returns its own LiveData, which is observed per click and steps through
                // Loading, then Remote or Error.
                viewModel.add(viewModel.lecturePage.value!!)
                    .observe(viewLifecycleOwner) { response ->
                        when (response) {
                            is StatefulResponse3.Remote -> {
                                progressBar.isGone = true
                                submit.isEnabled = true
                                // Only an OK status code counts as saved; any other status takes
                                // the error branch even though the call reached the server.
                                if (response.data.status?.statusCode == Constant.StatusCode.OK) {
                                    activity?.let {
                                        Toasty.success(
                                            it,
                                            getString(R.string.tos_save_done)
                                        ).show()

                                        (viewModel.lecturePage as MediatorLiveData).value =
                                            response.data.item

                                        // Set after the LiveData assignment but on the same object
                                        // reference, so the posted event and the stored value both
                                        // carry the type.
                                        response.data.item?.type = "BLANKS"

                                        EventBus.getDefault()
                                            .post(
                                                ItemAddedEvent(
                                                    TeAddLecturePageFragment::class.java,
                                                    response.data.item,
                                                    viewModel.cat
                                                )
                                            )
                                    }
                                } else {
                                    activity?.let {
                                        Toasty.error(
                                            it,
                                            response.data?.status?.message
                                                ?: getString(R.string.save_fail_check_internet)
                                        ).show()

                                        // The extra map is checked only after the general error
                                        // toast, so a failed upload shows two toasts.
                                        if (response.data?.status?.extra != null) {
                                            if (response.data.status?.extra?.get("cause") == "ext_not_allowed") {
                                                activity?.let { it1 ->
                                                    Toasty.error(
                                                        it1,
                                                        getString(R.string.tos_failed_upload_file) + ", \u0646\u0648\u0639 \u0627\u0644\u0645\u0644\u0641 \u063a\u064a\u0631 \u0645\u062f\u0639\u0648\u0645"
                                                    ).show()
                                                }
                                            } else {
                                                activity?.let { it1 ->
                                                    Toasty.error(
                                                        it1,
                                                        getString(R.string.tos_failed_upload_file)
                                                    ).show()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            is StatefulResponse3.Loading -> {
                                // Disabling submit while loading keeps a second click from
                                // starting another add before this one finishes.
                                progressBar.isVisible = true
                                submit.isEnabled = false
                            }
                            is StatefulResponse3.Error -> {
                                activity?.let {
                                    Toasty.error(
                                        it,
                                        response.message ?: getString(R.string.save_fail_check_internet)
                                    ).show()
                                    progressBar.isGone = true
                                    submit.isEnabled = true
                                }
                            }
                            else -> {}
                        }
                    }
            }
        }


        textEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Shows the current visible length against 500; for example, 42 characters reads "500
            // / 42".
            override fun afterTextChanged(s: Editable?) {
                val length = s?.length ?: 0
                lengthText.text = "500 / $length"
            }
        })


    }

    /**
     * Has two paths. A non-empty selection becomes a blank as it stands. Without one, the answer
     * typed in a dialog is inserted at the cursor and then made a blank.
     */
    private fun addBlank() {
        textEditText.text?.let {
            val start = textEditText.selectionStart
            val end = textEditText.selectionEnd
            if (end > start) {
                // Passing null attributes means the click handler from setSpan falls back to id 0
                // for this blank.
                setSpan(it, start, end, null)
            } else {
                context?.let { context ->
                    Dialogs.inputDialog(
                        context,
                        "\u0627\u062f\u062e\u0644 \u0627\u0644\u0627\u062c\u0627\u0628\u0629 \u0627\u0644\u0635\u062d\u064a\u062d\u0629 \u0644\u0644\u0641\u0631\u0627\u063a",
                        "",
                        false
                    ) { result ->
                        if (result.isNotEmpty()) {
                            val text =
                                textEditText.text ?: SpannableStringBuilder("")
                            // The cursor is read when the dialog returns, not when the button was
                            // pressed.
                            var start = textEditText.selectionEnd
                            var end = start + result.length
                            if (end <= start)
                                return@inputDialog

                            // Appending at the end. For example, for "Paris is" with answer
                            // "capital", the text becomes "Paris is capital", and start/end shift
                            // from 8..15 to 9..16 to skip the added space.
                            if (start >= text.length) {
                                // separate the new blank from the preceding word
                                if (text.isNotEmpty() && text.last().isWhitespace().not()) {
                                    text.append(" $result")
                                    start += 1
                                    end += 1
                                } else {
                                    text.append(result)
                                }
                            } else {
                                // Inserting mid-text adds spaces on either side when needed. For
                                // example, "isthe" with the cursor at 2 and answer "X" becomes "is
                                // X the", with the blank at 3..4.
                                text.insert(start, result)
                                if (start > 0 && text[start - 1].isWhitespace().not()) {
                                    text.insert(start, " ")
                                    start += 1
                                    end += 1
                                }

                                // The trailing space goes at end, after the answer, so start and
                                // end need no further shift.
                                if (text.length > end && text[end].isWhitespace().not()) {
                                    text.insert(end, " ")
                                }
                            }
                            setSpan(text, start, end, null)
                        }
                    }.show()
                }
            }


        }
    }

    /**
     * Handles only the blank tag while HtmlParser builds the spanned text. Every other tag is
     * reported as handled without changes.
     */
    private inner class TagHandler(val items: List<TeLectureBlankItem>) : HtmlParser.TagHandler {

        /**
         * Indexed by uuid so each blank element can find its item directly; with duplicate uuids,
         * the later item in the list wins.
         */
        val itemsMap = HashMap<UUID, TeLectureBlankItem>()

        init {
            items.forEach {
                itemsMap[it.uuid] = it
            }
        }

        /**
         * Returns false only when a blank's uuid attribute cannot be parsed; every other path
         * returns true.
         */
        override fun handleTag(
            opening: Boolean,
            tag: String,
            output: Editable,
            attributes: Attributes
        ): Boolean {

            if (output == null) {
                return false
            }

            when (tag) {
                "blank" -> {
                    if (opening) {
                        val uuid = attributes?.getValue("uuid") ?: UUID(0L, 0L).toString()
                        val parsedUuid = try {
                            UUID.fromString(uuid)
                        } catch (e: Exception) {
                            // Returning from inside the catch leaves the handler before any marker
                            // is placed, so the matching closing tag finds nothing of its own to
                            // close.
                            return false
                        }
                        val item = itemsMap[parsedUuid]
                        // Blanks whose uuid has no item get no marker and no text.
                        item?.toString()?.let { itemName ->
                            val startTagPoint = output.length
                            // A zero-length underline placed at the current end marks where the
                            // blank begins. Its INCLUSIVE_EXCLUSIVE flag is how getLast later
                            // tells it apart.
                            output.setSpan(UnderlineSpan(), startTagPoint, startTagPoint, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                            // Appends the item's toString text right after the marker.
                            output.replace(startTagPoint, output.length, itemName)
                        }

                    } else {
                        // Uses the marker's start and removes the marker. setSpan then applies the
                        // real blank spans from there to the current end, if any text was added.
                        getLast(output, UnderlineSpan::class.java)?.let { underline ->
                            val start = output.getSpanStart(underline)
                            output.removeSpan(underline)
                            if (start != output.length) {
                               setSpan(output, start, output.length, attributes)
                            }
                        }

                    }
                }
            }
            return true
        }

        // last span of the given kind that is still open (marked while handling the opening tag)
        private fun getLast(text: Editable, kind: Class<*>): Any? {
            val spans = text.getSpans(0, text.length, kind)
            if (spans.isEmpty()) return null
            // Walks the returned array from its end and takes the first span whose flags are
            // exactly INCLUSIVE_EXCLUSIVE.
            for (i in spans.size downTo 1) {
                if (text.getSpanFlags(spans[i - 1]) == Spanned.SPAN_INCLUSIVE_EXCLUSIVE) {
                    return spans[i - 1]
                }
            }
            return null
        }
    }


    /**
     * Applies three spans over the same range. The underline is what toXml reads, the light grey
     * background makes the blank visible, and the clickable span reopens the answer dialog.
     */
    fun setSpan(
        output: Editable, start: Int,
        end: Int,
        attributes: Attributes?
    ) {
        output.setSpan(UnderlineSpan(), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        output.setSpan(
            BackgroundColorSpan(Color.LTGRAY),
            start,
            end,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        output.setSpan(
            object : ClickableSpan() {
                // The id comes from the blank's attributes when given, otherwise from "0". A
                // non-numeric id makes the click do nothing.
                override fun onClick(widget: View) {
                    (attributes?.getValue("id") ?: "0").toLongOrNull()?.let { id ->
                        onBlankClicked(id, start, end)
                    }
                }
            },
            start,
            end,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

    }


    /**
     * Pre-fills the dialog with the current text at start..end and replaces that range with a
     * non-empty answer. Both reading and replacing require the text to be longer than end.
     */
    internal fun onBlankClicked(id: Long, start: Int, end: Int) {
        val text = textEditText.text ?: SpannableStringBuilder("")
        val blankText =
            if (text.length > start && text.length > end) text.substring(start, end)
            else ""

        context?.let { context ->
            Dialogs.inputDialog(
                context,
                "\u0627\u062f\u062e\u0644 \u0627\u0644\u0627\u062c\u0627\u0628\u0629 \u0627\u0644\u0635\u062d\u064a\u062d\u0629 \u0644\u0644\u0641\u0631\u0627\u063a",
                blankText,
                false
            ) { result ->
                if (result.isNotEmpty() && text.length > start && text.length > end) {
                    // Replacing inside the range keeps the existing spans, which stretch or shrink
                    // to the new answer's length.
                    text.replace(start, end, result)
                }
            }.show()
        }
    }

    // underlined ranges become <blank> elements, the rest is kept as plain text
    fun toXml(text: Spanned): String {
        val builder = StringBuilder("<xml>")
        // Sorting by start lets the loop below emit plain text and blanks in reading order.
        val spans = text.getSpans(0, text.length, UnderlineSpan::class.java)
            .sortedBy { text.getSpanStart(it) }
        var last = 0
        // For example, "The sky is blue" with "blue" underlined at 11..15 gives "<xml>The sky is
        // <blank>blue</blank></xml>".
        for (span in spans) {
            val spanStart = text.getSpanStart(span)
            val spanEnd = text.getSpanEnd(span)
            // Skips spans whose bounds fall outside the text.
            if (spanStart >= 0 && spanEnd > 0 && text.length > spanStart && text.length >= spanEnd) {
                if (spanStart > last) {
                    builder.append(escapeXml(text.subSequence(last, spanStart).toString()))
                }
                if (spanEnd > spanStart) {
                    builder.append("<blank>")
                    builder.append(escapeXml(text.subSequence(spanStart, spanEnd).toString()))
                    builder.append("</blank>")
                }
                // last marks how far the output has covered, so the tail after the final blank is
                // added once below.
                last = spanEnd
            }
        }
        if (last < text.length) {
            builder.append(escapeXml(text.subSequence(last, text.length).toString()))
        }
        return builder.append("</xml>").toString()
    }

    /**
     * Escapes "&" first, so the ampersands added by "&lt;" and "&gt;" are not escaped a second
     * time. For example, "a<b" becomes "a&lt;b".
     */
    private fun escapeXml(value: String): String =
        value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (isAdded) {
        }
    }


    interface OnSubmitListener {
        /**
         * The callback carries a quiz question plus the ids of images removed from it.
         */
        fun onSubmit(question: TeQuizQuestion, deletedImageIds: List<Long>)
    }

    /**
     * Sets the app bar title from menu entry 32 and a fixed subtitle. This happens only while
     * attached, with main callbacks present and that menu entry loaded.
     */
    override fun reInit() {
        context?.let {

            if (mainCallbacks != null && baseViewModel.sparseMenuItems[32L] != null) {

                mainCallbacks?.appBarManger?.setTitleText(
                    baseViewModel.sparseMenuItems[32L]?.name
                )

                mainCallbacks?.appBarManger?.setSubTitleText("\u0627\u0636\u0627\u0641\u0629 \u0635\u0641\u062d\u0629 \u0641\u0631\u0627\u063a\u0627\u062a")

                mainCallbacks?.appBarManger?.showSubTitle()

            }
        }
    }
}
