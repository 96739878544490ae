/*
 * Renders a teacher's monthly timetable as expandable cards, one per TeTableMonth, each holding a
 * nested list of its items. The filter decides which field labels a card and which column its
 * items are loaded by; items are queried from the local DBFlow database only when a group arrives
 * empty, and the result is stored back on the group. Expanded or collapsed state also lives on
 * each group, so recycled holders restore it, and each card's activeView turns green when any of
 * its items falls today or tomorrow.
 */
package iq.alkafeel.smartschools.ui.staff.timetable.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import com.raizlabs.android.dbflow.sql.language.SQLite
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.staff.TeMonthlyTimeTableItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeMonthlyTimeTableItem_Table
import iq.alkafeel.smartschools.data.local.entities.staff.TeTableMonth
import iq.alkafeel.smartschools.data.local.entities.staff.Tpy
import iq.alkafeel.smartschools.domain.CardExtendingState
import iq.alkafeel.smartschools.domain.staff.MonthlyTableFilter
import iq.alkafeel.smartschools.utils.extension.formatDateTimeWithDayName
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.setBackgroundTint
import iq.alkafeel.smartschools.utils.extension.setImageTint
import iq.alkafeel.smartschools.utils.extension.show
import java.time.ZonedDateTime
import java.util.Calendar

/**
 * tpy and scId scope every database query; filter stays fixed for the adapter's lifetime.
 */
class TeMonthlyTableListAdapter(
    context: Context?,
    objects: List<TeTableMonth>?,
    private val tpy: Tpy,
    private val scId: String,
    private val filter: MonthlyTableFilter
) :
    RecyclerArrayAdapter<TeTableMonth>(context, objects) {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun OnCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<TeTableMonth> {
        // Every row uses the same course item layout, whatever the view type.
        return Holder(
            layoutInflater.inflate(
                R.layout.st_list_course_item,
                parent,
                false
            )
        )
    }

    inner class Holder(itemView: View) : BaseViewHolder<TeTableMonth>(itemView) {

        var name: AppCompatTextView = itemView.findViewById(R.id.st_course_item_name)
        var root: ViewGroup = itemView.findViewById(R.id.st_course_item_root)
        var list: RecyclerView = itemView.findViewById(R.id.st_course_item_mark)
        var arrow: AppCompatImageView = itemView.findViewById(R.id.arrow)
        var header: View = itemView.findViewById(R.id.header)
        var activeView: View = itemView.findViewById<View>(R.id.activeView)

        override fun setData(data: TeTableMonth?) {
            if (data == null) return

            when (filter) {
                MonthlyTableFilter.General -> {
                    name.text = data.type
                    // An empty group is filled from the database once and keeps the result; if the
                    // query also finds nothing, it runs again on every bind.
                    if (data.items.isEmpty()) {
                        data.items = getItemsFromDB(type = data.type)
                    }
                    colorHeader(data.items)
                }
                MonthlyTableFilter.Date -> {
                    name.text = data.date?.formatDateTimeWithDayName()
                    if (data.items.isEmpty()) {
                        data.items = getItemsFromDB(date = data.date)
                    }
                    colorHeader(data.items)
                }
                MonthlyTableFilter.Classes -> {
                    name.text = data.title
                    if (data.items.isEmpty()) {
                        data.items = getItemsFromDB(className = data.title)
                    }
                    colorHeader(data.items)
                }
            }

            // A new sub-adapter is built on each bind over the list object now held by the group.
            list.setAdapter(TeMonthlyTableSubListAdapter(context, data.items, filter))

            // Reapplied on every bind because holders are recycled across groups; the stored
            // state, not the view, decides.
            when (data.cardState) {
                CardExtendingState.EXTENDING -> extendCard(data)
                CardExtendingState.COLLAPSE -> collapseCard(data)
            }

            itemView.setOnClickListener {
                // The nested list's visibility stands for the current state; both branches write
                // the new state back onto the group.
                if (list.visibility == View.GONE) {
                    extendCard(data)
                } else {
                    collapseCard(data)
                }
            }
        }

        /**
         * Only the argument matching the filter is read, the others keep their null defaults;
         * every branch restricts rows to the adapter's tpy id and school id before the filter's
         * own column.
         */
        private fun getItemsFromDB(type: String? = null, date : ZonedDateTime? = null, className: String? = null): MutableList<TeMonthlyTimeTableItem> {
            return when(filter){
                MonthlyTableFilter.General -> {
                    SQLite.select()
                        .from(TeMonthlyTimeTableItem::class.java)
                        .where(TeMonthlyTimeTableItem_Table.tpyId.eq(tpy.id))
                        .and(TeMonthlyTimeTableItem_Table.type.eq(type))
                        .and(BaseModel.scIdOp.eq(scId))
                        .queryList()
                }
                MonthlyTableFilter.Date -> {
                    SQLite.select()
                        .from(TeMonthlyTimeTableItem::class.java)
                        .where(TeMonthlyTimeTableItem_Table.tpyId.eq(tpy.id))
                        .and(TeMonthlyTimeTableItem_Table.date.eq(date))
                        .and(BaseModel.scIdOp.eq(scId))
                        .orderBy(TeMonthlyTimeTableItem_Table.date,false)
                        .queryList()
                }
                MonthlyTableFilter.Classes -> {
                    SQLite.select()
                        .from(TeMonthlyTimeTableItem::class.java)
                        .where(TeMonthlyTimeTableItem_Table.tpyId.eq(tpy.id))
                        .and(TeMonthlyTimeTableItem_Table.title.eq(className))
                        .and(BaseModel.scIdOp.eq(scId))
                        .queryList()
                }
            }
        }

        /**
         * Hides the items, records COLLAPSE on the group and switches the header to the collapsed
         * colors with the arrow turned -90 degrees; extendCard mirrors this.
         */
        private fun collapseCard(data: TeTableMonth?) {
            list.gone()
            data?.cardState = CardExtendingState.COLLAPSE
            itemView.setBackgroundTint(R.color.colorCustomExpandableItem)
            name.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorCustomExpandableOnItem
                )
            )
            arrow.setImageTint(R.color.colorCustomExpandableOnItem)
            arrow.rotation = -90f
        }

        private fun extendCard(data: TeTableMonth?) {
            list.show()
            data?.cardState = CardExtendingState.EXTENDING
            itemView.setBackgroundTint(R.color.colorSurface)
            name.setTextColor(ContextCompat.getColor(context, R.color.black_white_100))
            arrow.setImageTint(R.color.black_white_100)
            arrow.rotation = 0f
        }

        /**
         * Returns true and paints activeView green if any item matches, else grey; null or empty
         * items give grey.
         */
        private fun colorHeader(items: List<TeMonthlyTimeTableItem>?) : Boolean {
            return if(items?.any { data->

                val calendar: Calendar = Calendar.getInstance()
                // The item's instant is read into a Calendar in the device's default time zone, so
                // the day fields below are local; a null date is treated as epoch 0.
                calendar.setTimeInMillis((data.date?.toEpochSecond() ?: 0) * 1000)
                val date: Int = calendar.get(Calendar.DAY_OF_YEAR)
                var day: Int = calendar.get(Calendar.DAY_OF_MONTH)
                var month: Int = calendar.get(Calendar.MONTH)+1
                var year: Int = calendar.get(Calendar.YEAR)
                // An item matches when it falls in the current year on today's day of year before
                // 16:00 or on the next day: at 15:00 on day 100, items on days 100 and 101 match;
                // from 16:00 only day 101 does.
                val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
                val currentDate: Int = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                val currentDay: Int = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                val currentMonth: Int = Calendar.getInstance().get(Calendar.MONTH)+1
                val currentYear: Int = Calendar.getInstance().get(Calendar.YEAR)

                // Covers the year rollover, where tomorrow's day of year is 1 rather than
                // currentDate + 1: when today is the last day of the year, an item on the first
                // day of the next year still matches.
                val firstDay: Boolean =
                    month == 1 && day == 1 && currentMonth == 12 && currentDay == 31 && year == currentYear + 1

                (date == currentDate && hour < 16 || date == currentDate + 1) && year == currentYear || firstDay
            } == true) {

                // The green color comes from the customs module's R class, the grey from this
                // app's.
                activeView.setBackgroundTint(iq.alkafeel.smartschools.customs.R.color.md_green400)
                true
            }else{
                activeView.setBackgroundTint(R.color.grey_400)
                false
            }
    }
}
}
