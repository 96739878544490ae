/*
 * Binds each StMarkExtendableItem to a collapsible card that holds a nested MarksListAdapter of
 * its marks. setData titles the card, picks an icon from the title and builds a sub-adapter. It
 * then expands or collapses the card from the courseId match and the item's saved cardState.
 * Clicking the card root toggles it. expandCard and collapseCard write cardState back onto the
 * item, so a later bind of the same item restores the state. Marks are submitted to the nested
 * list only when it expands.
 */
package iq.alkafeel.smartschools.ui.student.marks.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.domain.CardExtendingState
import iq.alkafeel.smartschools.domain.student.StMarkExtendableItem
import iq.alkafeel.smartschools.ui.student.marks.MarksDialog
import iq.alkafeel.smartschools.utils.LinearLayoutManager
import iq.alkafeel.smartschools.utils.extension.getSubjectBackgroundResource
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.playMarkAudio
import iq.alkafeel.smartschools.utils.extension.setImageTint
import iq.alkafeel.smartschools.utils.extension.show

/**
 * courseId defaults to 0. A card whose course id equals it is forced open on every bind.
 */
class MarksExtendableCardAdapter(
    context: Context,
    private val courseId: Long? = 0,
    private val childFragmentManager: FragmentManager,

    ) : RecyclerArrayAdapter<StMarkExtendableItem>(context) {

    private var layoutInflater = LayoutInflater.from(context)

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<StMarkExtendableItem> =
        Holder(layoutInflater.inflate(R.layout.st_marks_collapse_item, parent, false))

    inner class Holder(itemView: View) : BaseViewHolder<StMarkExtendableItem>(itemView) {
        var courseIcon = itemView.findViewById<AppCompatImageView>(R.id.courseIcon)
        var name = itemView.findViewById<AppCompatTextView>(R.id.st_course_item_name)
        var list = itemView.findViewById<RecyclerView>(R.id.st_course_item_mark)
        var root = itemView.findViewById<ViewGroup>(R.id.st_course_item_root)
        var arrow = itemView.findViewById<AppCompatImageView>(R.id.arrow)
        var header = itemView.findViewById<View>(R.id.header)

        // A negative first argument does nothing, and a null one throws. Otherwise the mark opens
        // in a dialog, and its audio plays when audioTag is non-null.
        private fun createSubItemAdapter(type: Int): MarksListAdapter = MarksListAdapter(context, type) { i, mark, audioTag ->
            if (i!! < 0) return@MarksListAdapter
            // The dialog goes through childFragmentManager with no tag. Audio, if any, starts
            // after it is shown.
            MarksDialog.newInstance(mark)
                .apply {
                    setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Notification_Detail)
                }
                .show(childFragmentManager, null)
            audioTag?.let { itemView.context.playMarkAudio(it) }
        }

        override fun setData(data: StMarkExtendableItem) {
            // The layout manager is replaced on each bind, because a recycled holder keeps the one
            // from its previous item.
            list.layoutManager = LinearLayoutManager(context)
            // Nested scrolling is turned off so the inner list scrolls with the outer one rather
            // than on its own.
            ViewCompat.setNestedScrollingEnabled(list, false)
            // 0 = exam marks, 1 = other marks
            val adapter: MarksListAdapter =
                if (data.examType != null) createSubItemAdapter(0)
                else createSubItemAdapter(1)


            // If course is set, its title is used. Otherwise the exam type title is used, with "-"
            // and the month title added when present, e.g. "Final" and "May" give "Final-May".
            // With neither set, the text is "".
            name.text = if (data.course != null) data.course?.title else (data.examType
                ?.run {
                    if (data.exam?.month?.title.isNullOrEmpty()) data.examType!!.title
                    else "${data.examType!!.title}-${data.exam?.month!!.title}"
                }
                ?: "")

            courseIcon.apply {
                // The icon comes from the text just shown. When the lookup yields null, the
                // default course drawable is used.
                setImageResource(
                    name.text?.toString()
                        ?.getSubjectBackgroundResource()
                        ?.icSubject ?: R.drawable.ic_cource_default
                )
                setImageTint(R.color.colorPrimaryDark)
            }


            // expandCard sets cardState to EXTENDING before the when below runs, so a matching
            // card stays open even if it was saved as COLLAPSE. A null course id also matches a
            // null courseId.
            if (data.course?.id == courseId) expandCard(this, adapter, data)

            when (data.cardState) {
                CardExtendingState.EXTENDING -> expandCard(this, adapter, data)
                CardExtendingState.COLLAPSE -> collapseCard(this, data)
            }

            // The toggle reads the list's current visibility, not cardState. The two agree because
            // both helpers update them together.
            root.setOnClickListener {
                list.apply {
                    if (visibility == View.GONE) expandCard(this@Holder, adapter, data)
                    else collapseCard(this@Holder, data)
                }
            }
        }

        // Hides the list but leaves its adapter attached, sets surface colours, turns the arrow to
        // -90 degrees and records COLLAPSE on the item.
        private fun collapseCard(holder: Holder, item: StMarkExtendableItem) {
            holder.list.gone()
            holder.header.setBackgroundColor(ContextCompat.getColor(holder.context, R.color.colorSurface))
            holder.name.setTextColor(ContextCompat.getColor(holder.context, R.color.colorOnSurface))
            holder.arrow.setImageTint(R.color.colorOnSurface)
            holder.arrow.apply {
                rotation = -90f
                item.cardState = CardExtendingState.COLLAPSE
            }
        }

        // Attaches the sub-adapter and resubmits the item's marks on every expand, then sets the
        // expanded colours, the upright arrow and EXTENDING.
        private fun expandCard(holder: Holder, adapter: MarksListAdapter, item: StMarkExtendableItem) {
            holder.list.adapter = adapter
            adapter.submitList(item.marks)
            holder.list.show()
            holder.header.setBackgroundColor(ContextCompat.getColor(holder.context, R.color.bg_color_card_expanded))
            holder.name.setTextColor(ContextCompat.getColor(holder.context, R.color.black))
            holder.arrow.setImageTint(R.color.black)
            holder.arrow.apply {
                rotation = 0f
                item.cardState = CardExtendingState.EXTENDING
            }
        }
    }
}
