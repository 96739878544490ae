/*
 * Builds one tab per weekday that has timetable rows, marks the tab of the next such day after
 * today as first selected, and clears this class's timetable notifications. afterViewCreated
 * queries the distinct days above zero in ascending order. It fills the shared days map from day
 * number to list position and adds the tabs from last to first, so the day at list position st
 * ends up at tab position count-1-st. todayIndex reads that map, so it must run after the loop has
 * filled it.
 */
package iq.alkafeel.smartschools.ui.student.weekly_time_table

import android.app.NotificationManager
import android.content.Context
import android.util.SparseIntArray

import androidx.core.app.NotificationManagerCompat

import com.raizlabs.android.dbflow.sql.language.SQLite

import iq.alkafeel.smartschools.data.local.entities.student.StTimeTableItem
import iq.alkafeel.smartschools.data.local.entities.student.StTimeTableItem_Table
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.base.BaseTabsFragment

import java.util.Calendar
import java.util.TimeZone

class WeeklyTabsFragment : BaseTabsFragment(), ReInitable {
    companion object {
        @JvmStatic
        fun newInstance() = WeeklyTabsFragment()
    }

    private val dayNames = arrayOf(
        "الاحد",
        "الاثنين",
        "الثلاثاء",
        "الاربعاء",
        "الخميس",
        "الجمعة",
        "السبت"
    )

    /**
     * Maps a day number (1-7, Sunday first) to its position in the ascending query result; with
     * days 1-5 present, day 3 maps to 2.
     */
    private var days = SparseIntArray()
    override fun afterViewCreated() {
        SQLite.select().distinct()
            .from(StTimeTableItem::class.java)
            .where(StTimeTableItem_Table.day.greaterThan(0))
            .groupBy(StTimeTableItem_Table.day)
            .orderBy(StTimeTableItem_Table.day, true)
            .queryList()
            .run {
                if (this.isNotEmpty()) {
                    for (st in this.indices.reversed()) {

                        days.put(this[st].day, st)

                        adapter.add(
                            if (this[st].day != 0) dayNames[this[st].day - 1] else "", // 1-7 in db and it;s filterred
                            WeeklyTimeTableFragment.newInstance(
                                if (this[st].day != 0) dayNames[this[st].day - 1] else "", // 1-7 in db and it;s filterred
                                this[st].day
                            )
                        )
                    }
                    // highlight selected
                    setupTabs()
                    // Converts the list position back to a tab position because tabs were added in
                    // reverse: with five tabs and todayIndex() returning 2, the chosen tab is
                    // 5-2-1 = 2.
                    firstSelectedTab = binding.tabLayout.tabCount - todayIndex() - 1
                    // Reached only when at least one day exists, so an empty timetable leaves
                    // notifications as they are.
                    removeNotifications(baseViewModel.spy!!.stClass.id)
                } else showEmpty()
            }
        super.afterViewCreated()
    }

    override fun onTabAdapterCreated() {
    }

    private fun todayIndex(): Int {
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        var today = calendar.get(Calendar.DAY_OF_WEEK) //SUN 1 .. SAT 7
        // Saturday (7) is mapped to 0 so the first candidate is Sunday (1) instead of 8.
        if (today == 7) today = 0
        var i = today + 1
        while (true) {
            // The loop stops at the first day with classes after today, or back at today; on a
            // Friday (6) with only days 1-5 present, i goes to 7 and then wraps to 1.
            if (days.indexOfKey(i) < 0 && i != today)
                if (i == 7) i = 1
                else i += 1
            else
                break
        }

        return days.get(i) % days.size() // first day with classes after today, wrapping round to today
    }

    private fun removeNotifications(id: Long) {
        context?.let { ctx ->
            val notificationManager = NotificationManagerCompat.from(ctx)
            val systemManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            // toIntExact throws ArithmeticException when the class id is outside the Int range;
            // the empty catch then skips the rest, including the untagged cancel.
            try {
                notificationManager.cancel(
                    "iq.alkafeel.alseraj.app.9",
                    Math.toIntExact(id)
                )
                if (systemManager != null) {
                    var size = 0
                    // Counts the active notifications that still carry this tag; only when none
                    // remain is the untagged notification with id 9 cancelled as well.
                    systemManager.activeNotifications.forEach {
                        if (("iq.alkafeel.alseraj.app" == it.tag)) size++
                    }
                    if (size == 0) notificationManager.cancel("9".toInt())
                }
            } catch (e: ArithmeticException) {
            }
        }
    }

    /**
     * Acts only while attached and with main callbacks; the title comes from the menu item under
     * key 9 and is left as it was if that key is absent.
     */
    override fun reInit() {
        context?.let {
            mainCallbacks?.let { m ->
                if (baseViewModel.sparseMenuItems.get(9) != null) {
                    m.appBarManger?.setTitleText(
                        baseViewModel.sparseMenuItems.get(9)?.name
                    )
                }
                m.appBarManger?.hideSubTitle()
            }
        }
    }
}
