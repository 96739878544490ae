/*
 * Shows pages in a ViewPager2 under a scrollable Material TabLayout, linked through
 * TabLayoutMediator. onViewCreated creates TabPageAdapter, lets subclasses fill it via
 * onTabAdapterCreated, and attaches the mediator, which gives each tab a custom card labelled from
 * its adapter entry. It also registers a listener that recolours cards as tabs are selected,
 * unselected or reselected. Last, it sets firstSelectedTab to the last tab and calls
 * afterViewCreated, which selects that tab in a posted call. showEmpty, showError and
 * showProgressView each show one state view and hide the tab area.
 */
package iq.alkafeel.smartschools.ui.general.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.card.MaterialCardView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.databinding.FragmentTabsBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.widget.TabPageAdapter
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.setTextColorEx
import iq.alkafeel.smartschools.utils.extension.show

abstract class BaseTabsFragment : BaseFragment(R.layout.fragment_tabs), ReInitable {

    val binding: FragmentTabsBinding by viewBinding()
    lateinit var adapter: TabPageAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created here because it needs childFragmentManager and lifecycle. onTabAdapterCreated
        // runs next, so its pages exist before the mediator builds tabs.
        adapter = TabPageAdapter(childFragmentManager, lifecycle)
        onTabAdapterCreated()
        binding.apply {
            tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
            viewPager.apply {
                adapter = this@BaseTabsFragment.adapter
                offscreenPageLimit = 3
            }
            setupTabs()
            // In each handler, a missing context returns before the text colour changes.
            // onTabUnselected uses requireContext instead and throws when detached. Reselecting a
            // tab paints it with the selected colours again.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tabSelected: TabLayout.Tab?) {
                    tabSelected?.view?.findViewById<MaterialCardView>(R.id.tabNameCard)
                        ?.setCardBackgroundColor(
                            ContextCompat.getColor(context ?: return, R.color.blue_16)
                        )
                    tabSelected?.view?.findViewById<TextView?>(R.id.tabName)?.apply {
                        setTextColorEx(R.color.black_white_100)
                    }
                }

                override fun onTabUnselected(tabSelected: TabLayout.Tab?) {
                    tabSelected?.view?.findViewById<MaterialCardView>(R.id.tabNameCard)
                        ?.setCardBackgroundColor(
                            ContextCompat.getColor(requireContext(), R.color.cardHint)
                        )
                    tabSelected?.view?.findViewById<TextView?>(R.id.tabName)?.apply {
                        setTextColorEx(R.color.black_white_87)
                    }
                }

                override fun onTabReselected(tabSelected: TabLayout.Tab?) {
                    tabSelected?.view?.findViewById<MaterialCardView>(R.id.tabNameCard)
                        ?.setCardBackgroundColor(
                            ContextCompat.getColor(context ?: return, R.color.blue_16)
                        )
                    tabSelected?.view?.findViewById<TextView?>(R.id.tabName)?.apply {
                        setTextColorEx(R.color.black_white_100)
                    }
                }
            })
            // Assigned after the tabs exist and just before afterViewCreated, so any earlier value
            // is replaced. With four tabs it becomes 3; with none it becomes -1, which
            // afterViewCreated skips because tabCount is 0.
            firstSelectedTab = tabLayout.tabCount - 1
            afterViewCreated()
        }
    }

    /**
     * Index of the tab selected once the view is ready.
     */
    var firstSelectedTab = 0

    protected open fun afterViewCreated() {
        binding.apply {
            if (tabLayout.tabCount > 0) {
                // Posted to the pager so selection waits until the mediator's tabs and pages are
                // in place. For an out-of-range index, getTabAt returns null and the safe call
                // does nothing.
                viewPager.post {
                    tabLayout.getTabAt(firstSelectedTab)?.select()
                }
            }
        }
    }

    protected open fun onTabAdapterCreated() {
    }

    fun showEmpty() {
        binding.tabParent.gone()
        binding.errorView.gone()
        binding.progressView.root.gone()
        binding.emptyView.show()
    }

    fun showError() {
        binding.tabParent.gone()
        binding.errorView.show()
        binding.progressView.root.gone()
        binding.emptyView.gone()
    }

    fun showProgressView() {
        binding.tabParent.gone()
        binding.errorView.gone()
        binding.progressView.root.show()
        binding.emptyView.gone()
    }

    /**
     * With autoRefresh set to true, the mediator rebuilds the tabs when the adapter's data changes
     * and calls the strategy again for each position, so every tab gets a fresh card.
     */
    fun setupTabs() {
        val tabConfigurationStrategy =
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                val pair = adapter.fragments[position]
                val tabText = pair.first
                //create view of tab
                val tabView = LayoutInflater.from(context)
                    .inflate(R.layout.layout_custom_tab, null) as MaterialCardView
                tabView.findViewById<TextView>(R.id.tabName).text = tabText
                // The custom view takes the place of the tab's default label, so the selection
                // listener recolours the card and TextView found inside it.
                tab.customView = tabView
            }

        TabLayoutMediator(
            binding.tabLayout, binding.viewPager,
            true, tabConfigurationStrategy
        ).attach()
    }

}
