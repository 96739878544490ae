/*
 * Holds the pages of a ViewPager2 as title and fragment pairs, in the order they were added, while
 * the adapter itself only reads the fragment half.
 */
package iq.alkafeel.smartschools.ui.general.widget

import android.util.Pair

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabPageAdapter(fm: FragmentManager, lifecycle: Lifecycle): FragmentStateAdapter(fm, lifecycle)
{
    var fragments : MutableList<Pair<String,Fragment>> = mutableListOf()

    fun add(title:String,fragment: Fragment)
    {
        fragments.add(Pair(title,fragment))
    }

    override fun getItemCount(): Int
    {
        return  fragments.size
    }

    /**
     * Returns the stored fragment instance itself, and a position outside the list throws
     * IndexOutOfBoundsException.
     */
    override fun createFragment(position: Int): Fragment
    {
        val fragment = fragments[position]
        return fragment.second
    }

}
