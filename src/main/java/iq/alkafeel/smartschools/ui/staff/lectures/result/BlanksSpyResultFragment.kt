/*
 * Shows a student's fill-in-the-blank answers above the matching correct answers. onViewCreated
 * reads the HTML and blank items that newInstance stored in the arguments, then parses the same
 * HTML twice through HtmlParser. Each pass uses its own TagHandler: the student view looks items
 * up by uuid and colours each blank green or red, while the other looks them up by correctUUID and
 * only underlines. For every blank tag, the handler puts a zero-width BlankSpan mark on open,
 * appends filler text, and on close swaps the mark for the final spans. reInit fills the app bar
 * from menu item 32 and the name argument.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.result

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.google.common.base.Strings

import dagger.hilt.android.AndroidEntryPoint

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.MenuItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizQuestion
import iq.alkafeel.smartschools.data.remote.response.staff.TeBlankItem
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.utils.html.HtmlParser

import java.util.UUID

import org.xml.sax.Attributes

@AndroidEntryPoint(BaseFragment::class)
class BlanksSpyResultFragment : Hilt_BlanksSpyResultFragment(), ReInitable {
    private lateinit var answerTextView: AppCompatTextView;
    private lateinit var correctTextView: AppCompatTextView;

    interface OnSubmitListener {
        fun onSubmit(question: TeQuizQuestion, deletedImageIds: List<Long>)
    }

    override fun onCreateView(
        inflater: LayoutInflater, frgamentContainer: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(
            R.layout.te_lecture_blanks_results, frgamentContainer, false
        )
        // "text" receives the student's answers and "text2" the correct ones, and both must be
        // bound here before onViewCreated writes to them.
        answerTextView = view.findViewById(R.id.text)
        correctTextView = view.findViewById(R.id.text2)
        return view
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val content: String? = requireArguments().getString("content")
        val blankItems: ArrayList<TeBlankItem>? = requireArguments().getParcelableArrayList("values")

        // The !! throws if the fragment was built without a "values" list, whereas a missing
        // "content" only falls back to an empty string.
        val list: List<TeBlankItem> = blankItems!!

        // Each pass gets a fresh TagHandler, because itemsMap is keyed differently depending on
        // isStudentAnswer.
        answerTextView.setText(
            HtmlParser.buildSpannedText(content.orEmpty(), TagHandler(list, true))
        )
        correctTextView.setText(
            HtmlParser.buildSpannedText(content.orEmpty(), TagHandler(list, false))
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        isAdded()
    }


    /**
     * The constructor builds the lookup once, and handleTag is then called for each opening and
     * closing tag in document order.
     */
    private inner class TagHandler(
        val items: List<TeBlankItem>, val isStudentAnswer: Boolean
    ) : HtmlParser.TagHandler {
        val itemsMap: HashMap<UUID, TeBlankItem> = HashMap()
        val correctAnswerBg: Int
        val wrongAnswerBg: Int

        /**
         * requireContext throws unless the fragment is attached, so handlers can only be created
         * from onViewCreated onward.
         */
        init {
            correctAnswerBg = ContextCompat.getColor(
                requireContext(), iq.alkafeel.smartschools.customs.R.color.md_green100
            )
            wrongAnswerBg = ContextCompat.getColor(
                requireContext(), iq.alkafeel.smartschools.customs.R.color.md_red100
            )

            // Items with a null uuid are skipped, so a blank that refers to them gets the plain
            // 12-underscore filler.
            if (isStudentAnswer) {
                for (item in items) {
                    val itemUuid = item.uuid
                    if (itemUuid != null) {
                        itemsMap[itemUuid] = item
                    }
                }
            } else {
                // If two items share a correctUUID, the later one in the list replaces the earlier
                // one.
                for (item in items) {
                    itemsMap[item.correctUUID] = item
                }
            }
            items.lastOrNull()
        }


        override fun handleTag(
            opening: Boolean, tag: String, output: Editable, attributes: Attributes
        ): Boolean {
            if (output == null) return false
            if (tag == "blank") {
                if (opening) {
                    var uuid: UUID
                    try {
                        // A missing uuid attribute falls back to a fixed default UUID, while a
                        // malformed value throws and the tag is reported as unhandled.
                        uuid = UUID.fromString(
                            attributes?.getValue("uuid") ?: UUID(0, 0).toString()
                        )
                    } catch (ignored: Exception) {
                        return false
                    }
                    val item: TeBlankItem? = itemsMap[uuid]
                    val length = output.length
                    // This zero-width mark records where the blank's text begins and which item it
                    // belongs to, so the closing tag can find both.
                    output.setSpan(BlankSpan(item), length, length, Spanned.SPAN_MARK_MARK)
                    if (item != null) {
                        // For content "cat", (12 - 3) / 2 = 4, which gives "____cat____". Content
                        // of 12 or more characters gets no underscores, because maxOf clamps the
                        // count at 0.
                        val value = item.content
                        // Centre the content inside a 12-character underscore field
                        val textReplace = Strings.repeat("_", maxOf(0, (12 - value.length) / 2))
                        // The range length..output.length is empty here, so this inserts at the
                        // end, and the mark stays in front of the new text.
                        output.replace(
                            length,
                            output.length,
                            textReplace + value + textReplace
                        )
                    } else {
                        val textReplace = Strings.repeat("_", 12)
                        output.replace(length, output.length, textReplace)
                    }

                } else {
                    // Closing a blank finds the newest open BlankSpan, which pairs the close with
                    // its own opening tag.
                    val last = this.getLast(output, BlankSpan::class.java)
                    if (last != null) {
                        val index = output.getSpanStart(last)
                        output.removeSpan(last)
                        // Underline and colour are added only if some text follows the mark.
                        if (index != output.length) {
                            setSpan(
                                output,
                                index,
                                output.length - 1,
                                last.blankItem != null && last.blankItem.correctUUID == last.blankItem.uuid
                            )
                        }
                    }
                }
            }
            return true
        }

        inner class BlankSpan(val blankItem: TeBlankItem?) : UnderlineSpan() {}


        // Returns the most recent span of the given kind that is still an open mark.
        private fun <T> getLast(text: Editable, kind: Class<T>): T? {
            val spans = text.getSpans(0, text.length, kind)
            if (spans.size == 0) return null
            // Walks the array backwards from index size - 1 down to 0, so for three spans it
            // checks 2, 1 and then 0, and it returns the first one flagged SPAN_MARK_MARK.
            for (i in spans.size downTo 1) {
                val spanFlags = text.getSpanFlags(spans[i - 1])
                if (spanFlags == Spanned.SPAN_MARK_MARK) return spans[i - 1]
            }
            return null
        }

        /**
         * The underline is always applied, and the student view also adds the green or red
         * background colour resolved in init.
         */
        fun setSpan(output: Editable, index: Int, end: Int, isCorrect: Boolean) {
            output.setSpan(UnderlineSpan(), index, end, Spanned.SPAN_MARK_MARK)
            if (isStudentAnswer) {
                if (isCorrect) output.setSpan(
                    BackgroundColorSpan(correctAnswerBg), index, end, Spanned.SPAN_MARK_MARK
                )
                else
                    output.setSpan(
                        BackgroundColorSpan(wrongAnswerBg), index, end, Spanned.SPAN_MARK_MARK
                    )
            }
        }
    }

    override fun reInit() {
        // Returns early unless a context, the callbacks and menu item 32 are all available, so the
        // title is never set from a missing item.
        if (getContext() == null || mainCallbacks == null || baseViewModel.sparseMenuItems.get(32L) == null) return
        val menuItem = baseViewModel.sparseMenuItems.get(32L) as MenuItem?
        mainCallbacks?.appBarManger?.setTitleText(menuItem?.name)
        var name: String? = null
        if (getArguments() != null) {
            name = getArguments()?.getString("name")
        }
        // String concatenation turns a missing name into the text "null" after the prefix.
        mainCallbacks?.appBarManger?.setSubTitleText("اجابة الطالب: " + name)
        mainCallbacks?.appBarManger?.showSubTitle()
    }

    companion object {
        /**
         * Stores the three keys that onViewCreated and reInit read back: "content" and "values"
         * for the rendering, and "name" for the subtitle.
         */
        fun newInstance(
            name: String, content: String, values: ArrayList<TeBlankItem>
        ): BlanksSpyResultFragment {
            val fragment: BlanksSpyResultFragment = BlanksSpyResultFragment()
            val bundle = Bundle()
            bundle.putString("name", name)
            bundle.putString("content", content)
            bundle.putParcelableArrayList("values", values)
            fragment.setArguments(bundle)
            return fragment
        }
    }
}
