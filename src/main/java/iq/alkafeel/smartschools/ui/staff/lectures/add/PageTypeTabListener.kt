/*
 * Refills the page-type adapter each time a tab is selected. The tab's position decides which
 * LecturePageType values are listed.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.add

import com.google.android.material.tabs.TabLayout

import iq.alkafeel.smartschools.domain.LecturePageType

class PageTypeTabListener(private val pagesTypesAdapter: PageTypesAdapter): TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        when(tab.position){
            // Position 0 lists the types that are both interactive and enabled. Any other position
            // lists every non-interactive type, whatever its enabled flag.
            0 -> pagesTypesAdapter.submitList(LecturePageType.values().filter { it.isInteractive && it.isEnabled })
            else -> pagesTypesAdapter.submitList(LecturePageType.values().filter { !it.isInteractive })
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }
}
