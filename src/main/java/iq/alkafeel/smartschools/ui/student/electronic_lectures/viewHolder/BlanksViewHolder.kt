/*
 * Renders one fill-in-the-blank lecture page and lets the student answer it by dragging words onto
 * the gaps. The page HTML is parsed into spannable text in which each blank tag becomes a
 * BlankSpan showing either the word placed there or underscores, while a RecyclerView below lists
 * the candidate words from the same `data.values` list. A drag listener on the text measures a hit
 * rectangle per blank, highlights the one under the finger and, on drop, records the word in a map
 * keyed by the blank's UUID, tags the word's list item with that UUID and rebuilds the text.
 * Tapping a filled blank clears it, and the confirm button hands the map to the click listener,
 * whose callback reconciles the server's answer and rebuilds again. Text building runs on the disk
 * IO executor and its result is applied through the main thread executor, so the `answersItems`
 * map is touched from both kinds of task.
 */
package iq.alkafeel.smartschools.ui.student.electronic_lectures.viewHolder

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.Log
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.collection.LongSparseArray
import androidx.recyclerview.widget.RecyclerView

import com.google.common.base.Strings

import iq.alkafeel.smartschools.data.local.entities.student.StLectureBlankItem
import iq.alkafeel.smartschools.data.local.entities.student.StLecturePage
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.utils.AppExecutors
import iq.alkafeel.smartschools.ui.student.electronic_lectures.adapter.BlanksValuesAdapter
import iq.alkafeel.smartschools.ui.student.electronic_lectures.utils.LectureType
import iq.alkafeel.smartschools.ui.student.electronic_lectures.utils.LecturesClickListener
import iq.alkafeel.smartschools.ui.student.electronic_lectures.utils.SaveDownloadFilesListener
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.html.HtmlParser
import iq.alkafeel.smartschools.utils.interfaces.NotifyAdapterListener
import iq.alkafeel.smartschools.utils.interfaces.ReturnDataListener
import iq.alkafeel.smartschools.utils.widget.BlankSpan
import iq.alkafeel.utils.toast.Toasty

import java.time.ZonedDateTime
import java.util.HashMap
import java.util.UUID

/**
 * Beyond the base holder arguments, `endDate` disables the confirm button once it has passed, and
 * `isParent` set to 1 hides that button and disables the text view.
 */
class BlanksViewHolder(
    activity: Activity,
    itemView: ViewGroup,
    lecturesClickListener: LecturesClickListener,
    scId: String,
    spyId: Long,
    notifyAdapterListener: NotifyAdapterListener,
    saveDownloadFilesListener: SaveDownloadFilesListener,
    val endDate: ZonedDateTime?,
    private val isParent : Long
) : PageBaseViewHolder(
    activity,
    itemView,
    lecturesClickListener,
    scId,
    spyId,
    LectureType.Blank,
    notifyAdapterListener,
    saveDownloadFilesListener
) {
    /**
     * Created anew in each `setData` call; the click and drag handlers reach it with `!!`, so they
     * rely on `setData` having run first.
     */
    private var blanksValuesAdapter: BlanksValuesAdapter? = null
    /**
     * Views are taken by position from `baseView`: the text at index 0, the word list at 1 and the
     * button/progress container at 2, so the layout must keep that child order.
     */
    private val textView = baseView.getChildAt2(0) as AppCompatTextView
    private val recyclerView = baseView.getChildAt2(1) as RecyclerView
    private val buttonAndProgressContainer = baseView.getChildAt2(2) as FrameLayout
    private val button = buttonAndProgressContainer.getChildAt(0) as AppCompatButton
    private val progressBar2 = buttonAndProgressContainer.getChildAt(1) as ProgressBar

    init {
        // Each `setData` call installs listeners that capture the page and its answer map, so this
        // holder is kept out of RecyclerView reuse rather than being rebound to another page.
        setIsRecyclable(false)
    }

    /**
     * Builds the answer map, renders the text, binds the word list and wires the confirm button;
     * the same `answersItems` instance is shared by the render, the drop and tap handlers and the
     * save callback.
     */
    override fun setData(data: StLecturePage) {
        super.setData(data)
        // Keyed by blank UUID; a word's entry means "this word sits in that blank".
        val answersItems = HashMap<UUID, StLectureBlankItem>()
        // Seeding and the first `setText` run in one background task, so the first render already
        // sees words that came with a UUID, that is, ones placed earlier.
        AppExecutors.DiskIOThreadExecutor().execute {
            for (item in data.values) {
                item.uuid?.let {
                    answersItems[it] = item
                }
            }
            setText(data, answersItems)
        }

        // The adapter gets the same item objects as `data.values`, so setting `uuid` on an adapter
        // item also changes the page data that the save callback later walks.
        blanksValuesAdapter = BlanksValuesAdapter(
            context,
            data.values
        )
        recyclerView.adapter = blanksValuesAdapter
        // In parent mode the page is read-only: there is no confirm button and the text cannot be
        // interacted with.
        if ( isParent() == 1L ) {
            button.visibility = View.GONE
            textView?.isEnabled = false
        }
        // Sends the current answer map and page id; the listener reports progress back through the
        // `StatefulResponse3` states handled below.
        button.setOnClickListener { v ->
            lecturesClickListener.onBlanksClickConfirm<StatefulResponse3<ListResponse<StLectureBlankItem>>>(
                this,
                v,
                dataPosition,
                answersItems,
                data.id,
                ReturnDataListener {
                    when (it) {
                        is StatefulResponse3.Remote -> {
                            val response = it.get()
                            progressBar2.visibility = View.GONE
                            // Only an OK status code counts as saved; any other status or a null
                            // response shows the server message or a fallback warning.
                            if (response?.status?.statusCode == Constant.StatusCode.OK) {
                                Toasty.success(this@BlanksViewHolder.activity, "تم الحفظ").show()
                                // Maps item id to the UUID the server stored for it, so the local
                                // items can be brought in line with the response.
                                val savedUuids = LongSparseArray<UUID>()
                                response.items.forEach {
                                    savedUuids.put(it.id, it.uuid)
                                }
                                // An item the server returned keeps or takes the server's UUID;
                                // any other item loses its UUID and its map entry. For example,
                                // with words 5 and 6 placed and a response holding only 5, word 6
                                // is cleared and its blank is drawn empty again.
                                data.values.forEach {
                                    if (savedUuids.containsKey(it.id)) {
                                        it.uuid = savedUuids[it.id]
                                    } else {
                                        it.uuid?.let {
                                            answersItems.remove(it)
                                        }
                                        it.uuid = null
                                    }
                                }
                                setText(data, answersItems)
                                // The text and the list both read item UUIDs, so both are
                                // refreshed after reconciling.
                                blanksValuesAdapter!!.notifyDataSetChanged()
                            } else Toasty.warning(
                                activity,
                                response?.status?.message ?: "حصل خطأ!"
                            ).show()
                            // Reached for any remote reply, successful or not, so the student can
                            // try again.
                            button.isEnabled = true
                        }
                        is StatefulResponse3.Error -> {
                            progressBar2.visibility = View.GONE
                            button.isEnabled = true
                            Toasty.error(activity, it.message).show()
                        }
                        // Locks the button while the request is in flight; a Remote or Error state
                        // later unlocks it and hides the progress bar.
                        StatefulResponse3.Loading -> {
                            button.isEnabled = false
                            progressBar2.visibility = View.VISIBLE
                        }
                        // These states carry nothing this screen needs to act on.
                        StatefulResponse3.InitialState,
                        is StatefulResponse3.Local,
                        is StatefulResponse3.Notify -> doNothing()
                    }
                },
            )
        }

        // Compared in whole epoch seconds, so a deadline equal to the current second already
        // counts as passed; only the enabled state changes and the click listener stays installed.
        endDate?.let {
            val now = ZonedDateTime.now()
            if(endDate.toEpochSecond() <= now.toEpochSecond()){
                button.isEnabled = false
            }
        }
    }

    /**
     * Returns the constructor flag unchanged; callers treat exactly 1L as the parent view.
     */
    fun isParent () :Long {
        return  isParent
    }

    @SuppressLint("ClickableViewAccessibility", "ResourceType")
    fun setText(data: StLecturePage, answersItems: MutableMap<UUID, StLectureBlankItem>) {
        // Parsing runs off the main thread, and only the final `setText` and listener setup are
        // posted back to it.
        AppExecutors.DiskIOThreadExecutor().execute {
        // The tag callback handles only `blank` tags, returning true for them and false for every
        // other tag.
        val str = HtmlParser.buildSpannedText(
            data.content
        ) { opening, tag, output, attributes ->
            if (tag != null && tag.equals("blank", ignoreCase = true)) {
                // An opening tag leaves a zero-length BlankSpan marker at the current end of the
                // output; its INCLUSIVE_EXCLUSIVE flags identify it when the closing tag arrives.
                if (opening) {
                    val uid = attributes.getValue("uuid")

                    uid?.let {
                        try {
                            // A missing `uuid` attribute skips the marker, and a malformed one
                            // throws, which is caught and ignored, so such a blank gets no span.
                            val uuid= UUID.fromString(uid)
                            output.setSpan(
                                BlankSpan(
                                    uuid,
                                    textView
                                ),
                                output.length,
                                output.length,
                                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        } catch (e: Exception) {
                        }
                    }

                } else {
                    // At the closing tag all BlankSpans built so far are fetched so the marker
                    // from the opening tag can be replaced by the rendered answer.
                    val spans = output.getSpans(
                        0,
                        output.length,
                        BlankSpan::class.java
                    ) ?: return@buildSpannedText false

                    if (spans.isEmpty()) return@buildSpannedText false

                    // Walks from the last span towards the first and handles only the first one
                    // whose flags match, returning right after it.
                    for (i in (spans.size - 1) downTo 0) {
                        val span = spans[i]

                        when (output.getSpanFlags(span)) {
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE -> {
                                // The marker's position is where the answer text begins; the
                                // marker is removed and set again below over the full answer
                                // range.
                                val startIndex = output.getSpanStart(span)
                                output.removeSpan(span)
                                val filled = answersItems[span.uuid]
                                if (filled != null) {
                                    var text = filled.content
                                    // Short answers are centred between underscores. For "cat"
                                    // (length 3) the count is (16 − 3) / 2 − 2 = 4, giving
                                    // "____cat____"; from length 12 upward the count is 0 and no
                                    // padding is added.
                                    if (text.length < 16) {
                                        // pad short answers with underscores on both sides
                                        val count = ((16 - text.length) / 2 - 2).coerceAtLeast(0)
                                        val splitter = Strings.repeat("_", count)
                                        text = "$splitter$text$splitter"
                                    }
                                    output.append(text)
                                } else {
                                    // An unanswered blank is drawn as a fixed run of twelve
                                    // underscores.
                                    output.append("____________")
                                }
                                // The end is taken before the trailing space, so the span covers
                                // only the answer and the space keeps it apart from the following
                                // text.
                                val endIndex = output.length
                                output.append(' ')
                                // `getSpanStart` gives -1 for a span that is not attached, and an
                                // empty range cannot be hit or tapped, so both cases skip
                                // re-attaching.
                                if (startIndex >= 0 && startIndex < endIndex) {
                                    output.setSpan(
                                        span,
                                        startIndex,
                                        endIndex,
                                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                                    )

                                    // Tapping a filled blank gives its word back: the word's list
                                    // item loses its UUID, the map entry is removed and the text
                                    // is rebuilt. Tapping an empty blank only shows an info toast
                                    // asking the student to drag a word there.
                                    output.setSpan(object : ClickableSpan() {
                                        override fun onClick(widget: View) {
                                            if (answersItems.containsKey(span.uuid)) {
                                                val ans =
                                                    blanksValuesAdapter!!.getItemPosition(answersItems[span.uuid])
                                                // A position outside 0 until count is skipped, but
                                                // the map entry is still removed below.
                                                if (ans > -1 && ans < blanksValuesAdapter!!.count) {
                                                    blanksValuesAdapter!!.getItem(ans).uuid = null
                                                    blanksValuesAdapter!!.notifyItemChanged(ans)
                                                }
                                                answersItems.remove(span.uuid)
                                                setText(data, answersItems)
                                            } else
                                                Toasty.info(
                                                    activity,
                                                    "اسحب احد الكلمات في الاسفل و افلته في الفراغ"
                                                ).show()
                                        }
                                    }, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                                }
                                // Ends the closing tag after one span is replaced, so older blanks
                                // are not reprocessed.
                                return@buildSpannedText true
                            }
                        }
                    }
                }
                // Also reached when no span matched, so the tag is still reported as handled.
                return@buildSpannedText true
            }
            // Any tag other than `blank` falls through to here.
            return@buildSpannedText false
        }


            // View changes must happen on the main thread, so the parsed result is applied through
            // this executor.
            AppExecutors.MainThreadExecutor().execute {
                textView?.apply {

                    // Stored as a spannable buffer so the drag handler can read span positions
                    // back from `text`.
                    setText(
                        str,
                        TextView.BufferType.SPANNABLE
                    )

                    // A new listener replaces the old one on every rebuild, so its cached spans
                    // and rectangles always match the text just set.
                    setOnDragListener(object : View.OnDragListener {
                        // One hit rectangle per blank span, indexed like the spans from getSpans
                        // and resized to their count when they are measured.
                        var rects: Array<Rect?> = arrayOfNulls(data.values.size)

                        // Stays null until the first drag start measures the layout, so measuring
                        // happens once per listener.
                        var blankSpans: Array<BlankSpan?>? = null

                        // The text captured at drag start; it is set again to repaint the hover
                        // highlight without re-parsing.
                        var spannable: SpannableString? = null
                        // The blank under the drag point at the last location event, or null; the
                        // drop handler uses it as the target.
                        var hoveredSpan: BlankSpan? = null
                        // Location events are processed only between ENTERED and EXITED, DROP or
                        // ENDED.
                        var entered: Boolean = false

                        override fun onDrag(v: View, event: DragEvent): Boolean {
                            val action = event.action

                            when (action) {
                                DragEvent.ACTION_DRAG_STARTED -> {
                                    // The tag is true while a drag is in progress and is cleared
                                    // again on drop and on drag end.
                                    textView.setTag(true)
                                    if (blankSpans == null) {
                                        blankSpans =
                                            arrayOfNulls(data.values.size)
                                        val layout = textView.layout
                                        val spanned = textView.text as Spanned
                                        val spans = spanned.getSpans(
                                            0,
                                            spanned.length,
                                            BlankSpan::class.java
                                        )
                                        blankSpans = spans
                                        rects = arrayOfNulls(spans?.size ?: 0)

                                        // Each blank's hit rectangle spans from its start to its
                                        // end offset horizontally and takes the start line's
                                        // bounds vertically.
                                        for ((spanPos, blankSpan) in (spans ?: arrayOfNulls<BlankSpan>(0)).withIndex()) {
                                            val start = spanned.getSpanStart(blankSpan)
                                            val end = spanned.getSpanEnd(blankSpan)

                                            var startX = layout.getPrimaryHorizontal(start).toInt()
                                            var endX = layout.getPrimaryHorizontal(end).toInt()

                                            // In right-to-left text the start offset can sit to
                                            // the right of the end offset, so the two x values are
                                            // swapped to keep left ≤ right.
                                            if (startX > endX) {
                                                val temp = startX
                                                startX = endX
                                                endX = temp
                                            }

                                            val startLine = layout.getLineForOffset(start)
                                            val endLine = layout.getLineForOffset(end)

                                            val bounds = Rect()
                                            layout.getLineBounds(startLine, bounds)

                                            val location = IntArray(2)
                                            textView.getLocationOnScreen(location)

                                            val screenY = location[1]

                                            textView.scrollY
                                            textView.compoundPaddingTop

                                            // Every side is widened by 50 px to make dropping
                                            // easier; a blank at x 100–220 on a line from 40 to 90
                                            // becomes the rectangle (50, −10, 270, 140).
                                            bounds.top -= 50
                                            bounds.bottom += 50

                                            bounds.left = startX - 50
                                            bounds.right = endX + 50

                                            rects[spanPos] = bounds

                                        }
                                    }
                                    // Set again on every drag start, not only on the first
                                    // measurement, so the repaint source is always the current
                                    // text.
                                    spannable = textView.text as SpannableString
                                    textView.setText(
                                        spannable,
                                        TextView.BufferType.SPANNABLE
                                    )

                                    // Returning true at drag start is what keeps this view
                                    // receiving the rest of the drag's events.
                                    return true
                                }

                                DragEvent.ACTION_DRAG_ENTERED -> {
                                    entered = true
                                    return true
                                }

                                // Every rectangle is tested against the point and each span's
                                // `hovered` flag is updated; if two rectangles overlap, the later
                                // one becomes `hoveredSpan`.
                                DragEvent.ACTION_DRAG_LOCATION -> {
                                    if (entered) {
                                        val x = event.x.toInt()
                                        val y = event.y.toInt()

                                        hoveredSpan = null
                                        var moved = false
                                        rects.forEachIndexed { index, rect ->
                                            val hovered = rect!!.run {
                                                x > left && x < right && y > top && y < bottom
                                            }
                                            // `moved` records whether any highlight changed, so
                                            // the text is repainted only when needed rather than
                                            // on every location event.
                                            if (blankSpans!![index]!!.hovered != hovered) moved =
                                                true
                                            if (hovered) {
                                                hoveredSpan = blankSpans!![index]
                                            }
                                            blankSpans!![index]!!.hovered = hovered
                                        }

                                        if (moved) {
                                            textView.setText(
                                                spannable,
                                                TextView.BufferType.SPANNABLE
                                            )
                                        }
                                    }
                                    return true
                                }

                                DragEvent.ACTION_DROP -> {
                                    // The drop payload is the intent in the first clip item,
                                    // carrying the word's id, content and list position.
                                    entered = false
                                    val item = event.clipData.getItemAt(0)
                                    tag = null

                                    if (hoveredSpan != null) {
                                        val sIndex =
                                            spannable!!.getSpanStart(hoveredSpan)
                                        val eIndex = spannable!!.getSpanEnd(hoveredSpan)
                                        // A blank whose span has collapsed to an empty range does
                                        // not accept the drop.
                                        if (eIndex > sIndex) {
                                            val intent = item.intent
                                            val id = intent.getLongExtra("id", 0L)
                                            val content = intent.getStringExtra("content")
                                            val position = intent.getIntExtra("position", -1)

                                            // A new answer item is built from the dropped word and
                                            // bound to the hovered blank's UUID.
                                            val dropped = StLectureBlankItem()
                                            dropped.setId(id)
                                            dropped.content = content
                                            dropped.uuid = hoveredSpan!!.uuid

                                            // If the blank already holds a word, that word's list
                                            // item loses its UUID and its entry is removed before
                                            // the new word takes its place.
                                            if (answersItems.containsKey(hoveredSpan!!.uuid)) {
                                                val ans =
                                                    blanksValuesAdapter!!.getItemPosition(
                                                        answersItems[hoveredSpan!!.uuid]
                                                    )
                                                if (ans >= 0 && ans < blanksValuesAdapter!!.count) {
                                                    blanksValuesAdapter!!.getItem(ans).uuid =
                                                        null
                                                    blanksValuesAdapter!!.notifyItemChanged(
                                                        ans
                                                    )
                                                }
                                                answersItems.remove(hoveredSpan!!.uuid)
                                            }

                                            answersItems[hoveredSpan!!.uuid] =
                                                dropped

                                            // The dragged word's list item is tagged with the
                                            // blank's UUID so the list can show it as placed.
                                            blanksValuesAdapter!!.getItem(position).uuid =
                                                hoveredSpan!!.uuid
                                            blanksValuesAdapter!!.notifyItemChanged(position)
                                            // The outer `setText` is named explicitly because
                                            // inside `apply` plain `setText` would resolve to the
                                            // TextView's own method.
                                            this@BlanksViewHolder.setText(data, answersItems)
                                        }
                                    } else {
                                        // A drop outside every blank only repaints, which clears
                                        // any highlight without changing answers.
                                        textView.setText(
                                            spannable,
                                            TextView.BufferType.SPANNABLE
                                        )
                                    }

                                    return true
                                }

                                // Clears every highlight flag and the drag tag, then repaints;
                                // this runs whether or not the drop landed on a blank.
                                DragEvent.ACTION_DRAG_ENDED -> {
                                    entered = false
                                    if (blankSpans != null) {
                                        blankSpans!!.forEach {
                                            it!!.hovered = false
                                        }
                                        textView.tag = null
                                        textView.setText(
                                            spannable,
                                            TextView.BufferType.SPANNABLE
                                        )
                                    }
                                    return true
                                }

                                // Leaving the view stops location tracking until the drag enters
                                // it again.
                                DragEvent.ACTION_DRAG_EXITED -> {
                                    entered = false
                                    return true
                                }

                                else -> {
                                    // An unknown action type was received.
                                    Log.e(
                                        "DragDrop Example",
                                        "Unknown action type received by OnDragListener."
                                    )
                                }
                            }
                            // Only reached for an unrecognised action, which is reported as not
                            // handled.
                            return false
                        }
                    })
                }
            }
        }
    }
}
