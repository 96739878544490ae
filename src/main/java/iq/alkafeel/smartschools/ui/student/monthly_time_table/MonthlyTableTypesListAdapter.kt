/*
 * Lists timetable months as expandable cards, each holding a nested list of its timetable items.
 * Each bind restores the open or closed state saved on the month object, sets the title, colors a
 * marker view from the items' dates and builds a fresh nested adapter. Clicking a card toggles it
 * by checking the nested list's visibility. extendCard and collapseCard write the new state back
 * to the month, so a recycled card reopens the same way. The two toggles differ only in list
 * visibility and arrow rotation, since both apply the same card and text colors.
 */
package iq.alkafeel.smartschools.ui.student.monthly_time_table

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.student.StMonthlyTableItem
import iq.alkafeel.smartschools.data.local.entities.student.StTableMonth
import iq.alkafeel.smartschools.domain.CardExtendingState
import iq.alkafeel.smartschools.utils.extension.JavaEx
import iq.alkafeel.smartschools.utils.extension.setBackgroundTint
import java.util.Calendar

class MonthlyTableTypesListAdapter(context: Context) :
    RecyclerArrayAdapter<StTableMonth>(context) {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    override fun OnCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<StTableMonth> {
        val view = layoutInflater.inflate(R.layout.st_list_course_item, parent, false)
        return Holder(view)
    }


    /**
     * Views are looked up once in init and reused for every month bound to this holder.
     */
    inner class Holder(itemView: View) : BaseViewHolder<StTableMonth>(itemView) {
        var name: AppCompatTextView
        var list: RecyclerView
        var root: ViewGroup
        var arrow: AppCompatImageView
        var header: View
        private var activeView: View


        override fun setData(data: StTableMonth?) {
            // A null month leaves the holder's views as they were.
            if (data == null) return
            if (data.cardState == CardExtendingState.COLLAPSE) {
                collapseCard(data)
            } else {
                extendCard(data)
            }

            name.text = data.type
            colorHeader(data.items)
            // A new nested adapter is made on each bind, so the nested list always shows the
            // current month's items; null items give an empty list.
            val adapter = MonthlyTimeTableListAdapter(context, data.items.orEmpty())
            list.adapter = adapter

            // The toggle uses the list's current visibility rather than cardState, so it follows
            // whatever the last extend or collapse call set.
            itemView.setOnClickListener { v ->
                if (list.visibility == View.GONE)
                    extendCard(data)
                else
                    collapseCard(data)
            }

        }

        private fun extendCard(data: StTableMonth) {
            list.visibility = View.VISIBLE
            data.cardState = CardExtendingState.EXTENDING
            (itemView as CardView).setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorSurface
                )
            )
            name.setTextColor(ContextCompat.getColor(context, R.color.colorOnSurface))
            JavaEx.setImageTint(arrow, R.color.colorOnSurface)
            // Rotation 0 is the open position; collapseCard turns the arrow to -90.
            arrow.rotation = 0F
        }

        private fun collapseCard(data: StTableMonth) {
            list.visibility = View.GONE
            data.cardState = CardExtendingState.COLLAPSE
            (itemView as CardView).setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorSurface
                )
            )
            name.setTextColor(ContextCompat.getColor(context, R.color.colorOnSurface))
            JavaEx.setImageTint(arrow, R.color.colorOnSurface)
            arrow.rotation = -90F
        }


        /**
         * Tints the marker green as soon as any item falls today before 16:00, or tomorrow in the
         * same year, or on 1 January when today is 31 December; otherwise it turns grey. The first
         * matching item ends the loop, so later items are not checked.
         */
        private fun colorHeader(items: List<StMonthlyTableItem>?):Boolean {
            items?.forEach {
                val previewExam = Calendar.getInstance()
                // toEpochSecond gives seconds, so it is multiplied by 1000 to get the milliseconds
                // Calendar takes.
                previewExam.timeInMillis = it.date.toEpochSecond() * 1000
                val previewDay = previewExam[Calendar.DAY_OF_YEAR]
                val previewDD = previewExam[Calendar.DAY_OF_MONTH]
                val previewMM = previewExam[Calendar.MONTH] + 1
                val previewYY = previewExam[Calendar.YEAR]

                // Each current field is read from its own Calendar instance, taken in turn.
                val currentDateTime = Calendar.getInstance()[Calendar.HOUR_OF_DAY]
                val currentDay = Calendar.getInstance()[Calendar.DAY_OF_YEAR]
                val currentDD = Calendar.getInstance()[Calendar.DAY_OF_MONTH]
                val currentMM = Calendar.getInstance()[Calendar.MONTH] + 1
                val currentYY = Calendar.getInstance()[Calendar.YEAR]


                //today is the last day of the year and the exam is on the first day of the next year
                val isExamOnFirstDayNextYear =
                    previewMM == 1 && previewDD == 1 &&
                            currentYY + 1 == previewYY &&
                            currentMM == 12 && currentDD == 31

                /** color for today , active course:*/
                //if date = current day && time < 4 O'clock
                if (((previewDay == currentDay && currentDateTime < 16)//color for today && not passed
                            || previewDay == currentDay + 1) && currentYY == previewYY //color for tomorrow
                    || isExamOnFirstDayNextYear
                ) {
                    // Example: an item on day of year 120 matches when today is day 120 at 15:00,
                    // or day 119 at any hour, but not day 120 at 16:00. The tomorrow test cannot
                    // match from 31 December to 1 January, which is why that case is checked
                    // separately.
                    activeView.setBackgroundTint(iq.alkafeel.smartschools.customs.R.color.md_green400)
                    return true
                }
            }
            // Reached when no item matches, including when items is null or empty.
            activeView.setBackgroundTint(R.color.grey_400)
            return false
        }//end colorHeader()


        init {
            name = itemView.findViewById(R.id.st_course_item_name)
            list = itemView.findViewById(R.id.st_course_item_mark)
            root = itemView.findViewById(R.id.st_course_item_root)
            arrow = itemView.findViewById(R.id.arrow)
            header = itemView.findViewById(R.id.header)
            activeView = itemView.findViewById(R.id.activeView)
        }
    }//end Holder()
}
