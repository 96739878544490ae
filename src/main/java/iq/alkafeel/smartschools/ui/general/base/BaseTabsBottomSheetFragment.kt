/*
 * Shows pages in a bottom sheet dialog, with a row of hand-built tab cards above a ViewPager2 that
 * the user cannot swipe. When the view is created, it expands the sheet and creates
 * TabPageAdapter. It then calls onTabAdapterCreated so subclasses can add pages, inflates one card
 * per adapter entry and wires each card's click to tabClickListener. The default listener calls
 * tabSelected, which repaints every card as unselected, highlights the clicked one and moves the
 * pager to the index stored in that card's tag. showEmpty, showError and showProgressView each
 * show one state view and hide the tab area.
 */
package iq.alkafeel.smartschools.ui.general.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.children

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.card.MaterialCardView

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.databinding.LayoutBaseTabsBottomSheetBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.widget.TabPageAdapter
import iq.alkafeel.smartschools.utils.extension.dpInt
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.setMargins
import iq.alkafeel.smartschools.utils.extension.setTextColorEx
import iq.alkafeel.smartschools.utils.extension.show

abstract class BaseTabsBottomSheetFragment : BottomSheetDialogFragment(R.layout.layout_base_tabs_bottom_sheet), ReInitable {

    val binding: LayoutBaseTabsBottomSheetBinding by viewBinding()
    lateinit var adapter: TabPageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied in onCreate, before the dialog is built, so the rounded theme takes effect on
        // it.
        setStyle(STYLE_NORMAL, R.style.RoundedBottomSheetDialogTheme)
    }

    /**
     * Acts only when the dialog is a BottomSheetDialog. The sheet opens fully expanded, and
     * because skipCollapsed is set, dragging it down hides it instead of stopping at a collapsed
     * height.
     */
    private fun changeBehavior() {
        val d = dialog
        if (d is BottomSheetDialog) {
            d.behavior.apply {
                isDraggable = true
                isHideable = true
                isFitToContents = true
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
                d.setCancelable(true)
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changeBehavior()
        // Created here because it needs childFragmentManager and lifecycle. Since it is lateinit,
        // touching adapter before onViewCreated throws.
        adapter = TabPageAdapter(childFragmentManager, lifecycle)
        // Runs before setupTabs, which loops over adapter.itemCount at that moment, so only pages
        // added by this point get tab cards.
        onTabAdapterCreated()
        binding.apply {
            viewPager.apply {
                // Swiping is off, so the page changes only through tabSelected setting
                // currentItem.
                isUserInputEnabled = false
                adapter = this@BaseTabsBottomSheetFragment.adapter
                offscreenPageLimit = 3
            }
            setupTabs()
            // Sets the same click call again on each child of tabLayout, replacing the listeners
            // set in setupTabs.
            addTabClickListener()
            afterViewCreated()
        }
    }

    open var tabClickListener: (View, Int) -> Unit = { tab, i ->
        tabSelected(tab)
    }

    private fun addTabClickListener(){
        for(i in 0 until binding.tabLayout.childCount){
            val view = binding.tabLayout.getChildAt(i)
            val index = i
            view?.setOnClickListener { tabClickListener(view,index) }
        }
    }

    // Defaults to the last tab when there is more than one
    open val firstSelectedTab: Int
        get() {
            return if (binding.tabLayout.childCount > 1)
                binding.tabLayout.childCount - 1 else 0
        }

    /**
     * Posted so the highlight runs after the current pass, once the cards are attached. For
     * example, with three tabs the default firstSelectedTab is 2, so the third card is selected.
     */
    protected open fun afterViewCreated() {
        binding.apply {
            if (tabLayout.childCount > 0) {
                tabLayout.post {
                    val tab = tabLayout.getChildAt(firstSelectedTab)
                    tabSelected(tab)
                }
            }
        }
    }

    protected open fun onTabAdapterCreated() =  Unit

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
     * Builds one card per adapter entry, labelled with the entry's first value. The index stored
     * in tag is what tabSelected reads to choose the page.
     */
    private fun setupTabs() {
        for (index in 0 until adapter.itemCount) {
            val pair = adapter.fragments[index]
            val tabText = pair.first
            //create view of tab
            val tabView = LayoutInflater.from(context)
                .inflate(R.layout.layout_custom_tab, null) as MaterialCardView
            tabView.findViewById<TextView>(R.id.tabName).text = tabText
            tabView.apply {
                setOnClickListener { tabClickListener(this,index) }
                setMargins(4.dpInt)
                tag = index
            }
            binding.tabLayout.addView(tabView)
        }
    }

    /**
     * Resets every card to the unselected look, then highlights this one. If the fragment has no
     * context, the return ends the method before the text colour is set, but the page change
     * posted above still runs.
     */
    fun tabSelected(tab: View){
        binding.tabLayout.children.iterator().forEach {
            tabUnselected(it)
        }
        binding.viewPager.post {
            // Casts the tag set in setupTabs, so a view whose tag is not an Int throws here.
            binding.viewPager.currentItem = tab.tag as Int
        }
        tab.findViewById<MaterialCardView>(R.id.tabNameCard)
            ?.setCardBackgroundColor(ContextCompat.getColor(context ?: return, R.color.blue_16))
        tab.findViewById<TextView?>(R.id.tabName)?.apply {
            setTextColorEx(R.color.black_white_100)
        }
    }

    /**
     * Uses requireContext, so it throws if the fragment is no longer attached.
     */
    fun tabUnselected(tab: View){
        tab.findViewById<MaterialCardView>(R.id.tabNameCard)
            ?.setCardBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.cardHint)
            )
        tab.findViewById<TextView?>(R.id.tabName)?.apply {
            setTextColorEx(R.color.black_white_87)
        }
    }
}
