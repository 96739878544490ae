/*
 * Shows a teacher's weekly timetable as seven swipeable day pages in a ViewPager2 with a linked
 * TabLayout whose tabs are custom cards. onAttach keeps the host as MainCallbacks, which reInit
 * later uses to set the app bar title. onViewCreated builds the pager adapter, opens today's page,
 * installs a listener that recolors tab cards, and only then attaches the mediator that inflates
 * each tab.
 */
package iq.alkafeel.smartschools.ui.staff.timetable

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.databinding.TeTimetableActivityBinding
import iq.alkafeel.smartschools.domain.MainCallbacks
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.staff.timetable.adapter.TeTimeTableTabAdapter
import iq.alkafeel.smartschools.utils.extension.setTextColorEx
import java.util.Calendar
import java.util.TimeZone

@AndroidEntryPoint(Fragment::class)
class TeTimeTableFragment : Hilt_TeTimeTableFragment(
    R.layout.te_timetable_activity
), ReInitable {

    /**
     * Binds to the view already inflated from the layout given to the constructor, so it is usable
     * only while that view exists.
     */
    private val binding by viewBinding<TeTimetableActivityBinding>(CreateMethod.BIND)

    /**
     * Set in onAttach; reInit reads it, so it must not be touched before the fragment is attached.
     */
    private lateinit var callbacks: MainCallbacks

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainCallbacks){
            callbacks = context
        }else{
            throw RuntimeException(context.javaClass.name + " must implement " + MainCallbacks::class.java.name)
        }
    }

    private var adapter: TeTimeTableTabAdapter? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /** this block for initialize viewPager2 */
        adapter = TeTimeTableTabAdapter(childFragmentManager, lifecycle)
        binding.viewPager.adapter = adapter

        // Pages run from Saturday at position 0 back to Sunday at 6, while todayIndex returns
        // Calendar.DAY_OF_WEEK (Sunday 1 to Saturday 7), so 7 minus it lands on the day's page:
        // Sunday gives 6, Saturday gives 0.
        binding.viewPager.setCurrentItem(7 - todayIndex(), false)

        // Added before the mediator attaches, so the initial selection also paints its tab;
        // selecting or reselecting highlights a card, unselecting restores the neutral colors.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {

                val tabCard = tab?.view?.findViewById<MaterialCardView>(R.id.tabNameCard)
                // Without a context the callback returns here, so neither the card nor the label
                // is recolored.
                tabCard?.setCardBackgroundColor(ContextCompat.getColor(
                    context ?: return,
                    R.color.blue_16)
                )

                val tabName = tab?.view?.findViewById<TextView>(R.id.tabName)
                tabName?.setTextColorEx(R.color.black_white_100)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                val tabCard = tab?.view?.findViewById<MaterialCardView>(R.id.tabNameCard)
                tabCard?.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.cardHint ))

                val tabName = tab?.view?.findViewById<TextView>(R.id.tabName)
                tabName?.setTextColorEx(R.color.black_white_87)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                val tabCard = tab?.view?.findViewById<MaterialCardView>(R.id.tabNameCard)
                tabCard?.setCardBackgroundColor(ContextCompat.getColor(
                    context ?: return,
                    R.color.blue_16)
                )

                val tabName = tab?.view?.findViewById<TextView>(R.id.tabName)
                tabName?.setTextColorEx(R.color.black_white_100)
            }
        })

        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val v = LayoutInflater.from(context).inflate(R.layout.layout_custom_tab, null)
            // The cast requires layout_custom_tab to have a MaterialCardView as its root.
            val cardView = v as MaterialCardView
            val textView: TextView = cardView.findViewById(R.id.tabName)
            // To set text in  TextView.
            val title = when (position) {
                // Titles follow the pager's reversed order, Saturday first and Sunday last;
                // positions past 6 get an empty title.
                0 -> "السبت"
                1 -> "الجمعة"
                2 -> "الخميس"
                3 -> "الاربعاء"
                4 -> "الثلاثاء"
                5 -> "الاثنين"
                6 -> "الاحد"
                else -> ""
            }
            textView.text = title
            tab.customView = cardView
        }.attach()
    }

    override fun reInit() {
        // A null context means the fragment is not attached and callbacks may not be set yet, so
        // the app bar is left untouched.
        if (context != null){
            callbacks.appBarManger.setTitleText("الجدول الأسبوعي")
            callbacks.appBarManger.hideSubTitle()
        }
    }

    private fun todayIndex() : Int{
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        // Shifting ten hours ahead makes the day roll over at 14:00 local time: at 15:00 on a
        // Monday this reads 01:00 Tuesday, DAY_OF_WEEK is 3 and the pager opens position 4,
        // Tuesday.
        calendar.add(Calendar.HOUR_OF_DAY, 10)
        val dayOfWeek = calendar[Calendar.DAY_OF_WEEK]

        return dayOfWeek
    }

    companion object {
        @JvmStatic
        fun newInstance(): TeTimeTableFragment = TeTimeTableFragment()
    }

}
