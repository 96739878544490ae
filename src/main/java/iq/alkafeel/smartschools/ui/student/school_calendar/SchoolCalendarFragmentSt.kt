/*
 * Lists the current school's calendar entries from the local DBFlow database and lets the user
 * share them as text. onCreate sets the layout, and afterViewCreated creates the adapter and wires
 * the share button and its scroll behavior before deferring to the base class. load queries
 * entries for the view model's school, newest date first, then either fills the adapter or shows
 * the empty state. Each onResume refreshes the app bar title from the view model's menu items.
 */
package iq.alkafeel.smartschools.ui.student.school_calendar

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.raizlabs.android.dbflow.sql.language.SQLite

import dagger.hilt.android.AndroidEntryPoint

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.student.StSchoolCalendarItem
import iq.alkafeel.smartschools.data.local.entities.student.StSchoolCalendarItem_Table
import iq.alkafeel.smartschools.ui.general.base.ListFragment
import iq.alkafeel.smartschools.utils.extension.formatDateTimeWithDayName
import iq.alkafeel.utils.CopyAndShareUtils

/**
 * Hilt generates Hilt_SchoolCalendarFragmentSt as a subclass of ListFragment, and this class
 * extends that generated base to get injection.
 */
@AndroidEntryPoint(ListFragment::class)
class SchoolCalendarFragmentSt  : Hilt_SchoolCalendarFragmentSt<StSchoolCalendarItem>(){

    companion object{
        fun newInstance() = SchoolCalendarFragmentSt()
    }

    private var schoolCalendarAdapter: SchoolCalendarListAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, which runs before the fragment's view is created.
        layout = R.layout.st_fragment_school_calendar
    }


    override fun afterViewCreated(view: View) {
        // Created here; load and the share listener then dereference it with !!.
        schoolCalendarAdapter = SchoolCalendarListAdapter(requireContext())
        recyclerView.adapter = schoolCalendarAdapter

        val mAction = view.findViewById<FloatingActionButton>(R.id.st_calendar_share_action)
        mAction.setOnClickListener {
            if (context == null || isDetached) return@setOnClickListener
            // The shared text is a fixed heading followed by one line per entry, occasion then
            // date with day name, in the adapter's current order.
            val builder = StringBuilder("التقويم المدرسي")
            schoolCalendarAdapter!!.getAllData().forEach { item ->
                val note = "${item?.occasion} ${item?.date?.formatDateTimeWithDayName()}"
                builder.append("\n").append(note)
            }
            // Returns from the listener if the context has gone null.
            val mAppName = ContextCompat.getString(context ?: return@setOnClickListener, R.string.app_name)
            CopyAndShareUtils.share(context, builder.toString(), mAppName)
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A downward scroll (dy > 0) hides the share button and an upward scroll shows it;
                // the visibility checks avoid repeated calls, and dy == 0 changes nothing.
                when {
                    dy > 0 && mAction.visibility == View.VISIBLE -> mAction.hide()
                    dy < 0 && mAction.visibility != View.VISIBLE -> mAction.show()
                }
            }
        })

        super.afterViewCreated(view)
    }

    override fun load() {
        super.load()
        val items = SQLite.select().from(StSchoolCalendarItem::class.java)
            .where(BaseModel.scIdOp.eq(baseViewModel.school.scId))
            .orderBy(StSchoolCalendarItem_Table.date, false)
            .queryList()
        if (items.isEmpty()) {
            showEmpty()
        } else {
            schoolCalendarAdapter!!.addAll(items)
            schoolCalendarAdapter!!.notifyDataSetChanged()
        }
    }

    override fun onResume() {
        super.onResume()
        reInit()
    }

    fun reInit(){
        // Does nothing while there is no context or no host callbacks; the title is set only when
        // that menu entry exists, but the subtitle is always hidden.
        if (context!= null && mainCallbacks != null){
            if (baseViewModel.sparseMenuItems[11] != null)
                mainCallbacks!!.appBarManger.titleText= baseViewModel.sparseMenuItems[11]?.name

            mainCallbacks!!.appBarManger.hideSubTitle()

        }
    }
}
