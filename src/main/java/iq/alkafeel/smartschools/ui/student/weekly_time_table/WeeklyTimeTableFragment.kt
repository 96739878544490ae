/*
 * Shows the timetable rows of one day as a list, with a floating share button that sends them as
 * text. newInstance packs the day's display name and number into the arguments, onCreate unpacks
 * them into name and index, and onViewCreated uses index to query the local database and fill
 * CoursesAdapter. When the day has no rows, an animated empty view is shown and the share button
 * is hidden. Otherwise the button shares the adapter's data and hides or shows itself with the
 * scroll direction.
 */
package iq.alkafeel.smartschools.ui.student.weekly_time_table

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.airbnb.lottie.LottieAnimationView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import com.raizlabs.android.dbflow.sql.language.SQLite

import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.ui.general.base.BaseFragment

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel
import iq.alkafeel.smartschools.data.local.entities.student.StTimeTableItem
import iq.alkafeel.smartschools.data.local.entities.student.StTimeTableItem_Table
import iq.alkafeel.smartschools.databinding.StFragmentTimetableBinding
import iq.alkafeel.smartschools.databinding.StListTimetableItemBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.utils.LinearLayoutManager
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.toArabicOrdinal
import iq.alkafeel.utils.CopyAndShareUtils

@AndroidEntryPoint(BaseFragment::class)
class WeeklyTimeTableFragment :
    Hilt_WeeklyTimeTableFragment(R.layout.st_fragment_timetable),
    ReInitable
{
    companion object {
        /**
         * The day number is the 1-7 value that WeeklyTabsFragment passes, and the name becomes the
         * heading line of the shared text.
         */
        fun newInstance(name: String, index: Int) = WeeklyTimeTableFragment().apply {
            arguments = Bundle().apply {
                putString("name", name)
                putInt("index", index)
            }
        }
    }

    // Binds to the view inflated from the layout passed to the superclass rather than inflating a
    // new one.
    val binding by viewBinding<StFragmentTimetableBinding>(CreateMethod.BIND)


    var index: Int? = null
    var name: String? = null

    private lateinit var adapter: CoursesAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            name = it.getString("name")
            // getInt falls back to 0 when the key is missing, and day 0 is never given a tab.
            index =
                it.getInt(
                    "index"
                )
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = CoursesAdapter(context)
        binding.stTimetableList.adapter = adapter
        binding.stTimetableList.layoutManager = LinearLayoutManager(context)
        binding.share.show()
        // Rows must match the day, spy's id and the school's scId; spy is asserted non-null, so
        // this throws if it is unset.
        val coursesList = SQLite.select()
            .from(StTimeTableItem::class.java)
            .where(StTimeTableItem_Table.day.eq(index))
            .and(StTimeTableItem_Table.spyId.eq(baseViewModel.spy!!.id))
            .and(BaseModel.scIdOp.eq(baseViewModel.school.scId))
            .queryList()
        adapter.addAll(coursesList)
        adapter.notifyDataSetChanged()


        // The empty view is attached only in this branch, and its Lottie animation plays up to
        // frame 35.
        if (coursesList.size == 0) {
            binding.stTimetableList.setEmptyView(R.layout.empty_layout)
            val imageView: LottieAnimationView =
                binding.stTimetableList.emptyView.findViewById(R.id.empty_icon)
            binding.stTimetableList.showEmpty()
            imageView.setMaxFrame(35)
            imageView.playAnimation()
            binding.share.gone()
        } else {
            binding.share.setOnClickListener {
                // Ignores clicks after the fragment has lost its context, since requireContext
                // below would throw.
                if (context == null || isDetached) return@setOnClickListener
                if (adapter.count != 0) {
                    // The text is the class title, a heading with the day name, then one line per
                    // row; each course is appended in its own string form, not by its title.
                    val sb = StringBuilder(
                        """
                 ${baseViewModel.spy!!.stClass.title}
                 جدول يوم $name
                 """.trimIndent()
                    )
                    for (i in adapter.allData) {
                        val item = i.course
                        sb.append("\n").append(item)
                    }
                    CopyAndShareUtils.share(
                        context,
                        sb.toString(),
                        ContextCompat.getString(requireContext(), R.string.app_name)
                    )
                }
            }
            binding.stTimetableList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Scrolling down hides the button and scrolling up shows it; the visibility
                    // checks keep hide or show from being called again when the button is already
                    // in that state.
                    if (dy > 0 && binding.share.visibility == View.VISIBLE) binding.share.hide()
                    else if (dy < 0 && binding.share.visibility != View.VISIBLE) binding.share.show()
                }
            })
        }
    }

    // Same app bar reset as in the tabs fragment: the title comes from menu item 9 only when it is
    // present, and the subtitle is hidden; does nothing while detached.
    override fun reInit() {
        context?.let {
            mainCallbacks?.let { m ->
                if (baseViewModel.sparseMenuItems.get(9) != null) {
                    m.appBarManger
                        .setTitleText(baseViewModel.sparseMenuItems.get(9)!!.name)
                }
                m.appBarManger.hideSubTitle()
            }
        }

    }

    class CoursesAdapter constructor(context: Context?) :
        RecyclerArrayAdapter<StTimeTableItem>(context) {
        override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<StTimeTableItem> {
            val binding =
                StListTimetableItemBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
            return object :
                BaseViewHolder<StTimeTableItem>(
                    binding.root
                ) {
                override fun setData(data: StTimeTableItem) {
                    super.setData(data)
                    // Displays the row's order through toArabicOrdinal next to the course's title.
                    binding.orderTimetable.text = data.order.toArabicOrdinal()
                    binding.coursenameTimetable.text = data.course.title
                }
            }
        }
    }
}
