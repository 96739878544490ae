/*
 * A FrameLayout navigation drawer whose inflated layout holds a header showing the current
 * account's picture, name and school and class line, a main menu list, a secondary menu list and
 * an expandable account picker. The host fills it in steps: setMenuItems and setSecMenuItems each
 * build a NavMenuAdapter, setAccountsData fills the header and the picker, and refreshNavLists
 * redraws both lists afterwards. Tapping the header toggles the picker, whose open and close
 * callbacks swap the arrow icon, and the drawer serves as the picker's CrashListener.
 */
package iq.alkafeel.smartschools.ui.general.widget.base_menu_drawer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.MenuItem
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.general.Person
import iq.alkafeel.smartschools.domain.AccountManagerView
import iq.alkafeel.smartschools.domain.OpenedAccount
import iq.alkafeel.smartschools.ui.general.widget.BaseMenuDividerDecoration
import iq.alkafeel.smartschools.utils.exception.CrashListener
import iq.alkafeel.smartschools.utils.log.CrashUtils
import iq.alkafeel.utils.GlideImageType
import iq.alkafeel.utils.GlideUtils

class BaseMenuDrawer : FrameLayout,CrashListener
{

    private var accountImageInNav: ImageView? = null
    private var accountNameInNav: AppCompatTextView? = null
    private var accountClassNameInNav: AppCompatTextView? = null
    private lateinit var navigationRecyclerView: RecyclerView
    private lateinit var secNavigationRecyclerView: RecyclerView
    private lateinit var baseScrollView: NestedScrollView
    private lateinit var accountManagerView: AccountManagerView
    private var navMenuAdapter: NavMenuAdapter? = null
    private var secNavMenuAdapter: NavMenuAdapter? = null
    private var menuItems: List<MenuItem>? = null
    private var secMenuItems: List<MenuItem>? = null
    private var onAccountAddClickListener: View.OnClickListener? = null

    constructor(context: Context) : super(context)
    {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    {
        init()
    }




    private fun init()
    {

        LayoutInflater.from(context).inflate(R.layout.base_navigation_layout, this)

        // init header
        accountImageInNav = findViewById(R.id.st_header_nav_account_image)
        accountNameInNav = findViewById(R.id.st_nav_header_account_name)
        accountClassNameInNav = findViewById(R.id.st_nav_header_account_className)

        // init menu
        val dividerItemDecoration = BaseMenuDividerDecoration(context, DividerItemDecoration.VERTICAL)
        // The main and secondary lists share one divider decoration instance and are set up the
        // same way.
        navigationRecyclerView = findViewById(R.id.nav_main_menu)
        navigationRecyclerView.layoutManager = (LinearLayoutManager(context))
        navigationRecyclerView.addItemDecoration(dividerItemDecoration)
        // Turning off nested scrolling stops the list from dispatching nested scroll events to a
        // scrolling parent.
        ViewCompat.setNestedScrollingEnabled(navigationRecyclerView, false)

        // secondary menu
        secNavigationRecyclerView = findViewById(R.id.nav_sec_menu)
        secNavigationRecyclerView.layoutManager = (LinearLayoutManager(context))
        secNavigationRecyclerView.addItemDecoration(dividerItemDecoration)
        ViewCompat.setNestedScrollingEnabled(secNavigationRecyclerView, false)

        // accounts view
        val navChooseAccountToggle: ImageView = findViewById(R.id.st_nav_header_choose_account_toggle)
        baseScrollView = findViewById(R.id.st_base_nav_scroll)
        accountManagerView = findViewById(R.id.st_nav_account_manager_view)
        // Exceptions the picker reports come back to reportException below, which hands them to
        // CrashUtils.
        accountManagerView.setListener(this)
        accountManagerView.setParent(baseScrollView)
        accountManagerView.setOnOpen { navChooseAccountToggle.setImageResource(R.drawable.st_ic_arrow_up) }
        accountManagerView.setOnClose { navChooseAccountToggle.setImageResource(R.drawable.st_ic_arrow_down) }
        accountManagerView.setOnAddClicked {
        }
        // The header as a whole acts as the picker toggle, and the open and close callbacks above
        // keep the arrow icon in step.
        findViewById<View>(R.id.st_nav_header).setOnClickListener { accountManagerView.toggle() }
    }

    // Items whose place is 2 are dropped, so places 1, 2 and 3 yield two rows, while null items
    // pass the filter. Each call builds a fresh adapter, which discards any previous selection.
    fun setMenuItems(menuItems: List<MenuItem>?) {
        val filteredItems = menuItems?.filter { it?.place != 2 }
        navMenuAdapter = NavMenuAdapter(context, filteredItems)
        navigationRecyclerView.adapter = navMenuAdapter
    }

    fun setSecMenuItems(secMenuItems: List<MenuItem>?) {
        val filteredItems = secMenuItems?.filter { it?.place != 2 }
        secNavMenuAdapter = NavMenuAdapter(context, filteredItems, true)
        // Visibility is decided on the list before filtering. A null or empty list hides the view
        // and leaves its previous adapter attached, while secNavMenuAdapter still points to the
        // new, unattached one.
        when (secMenuItems != null && secMenuItems.isNotEmpty()) {
            true -> {
                secNavigationRecyclerView.adapter = secNavMenuAdapter
                secNavigationRecyclerView.visibility = View.VISIBLE
            }
            false -> {
                secNavigationRecyclerView.visibility = View.GONE
            }
        }
    }

    fun setOnAccountAddClickListener(onAccountAddClickListener: View.OnClickListener?) {
        // Replaces the empty add handler that init registers.
        this.accountManagerView.setOnAddClicked(onAccountAddClickListener)
    }

    fun setAccountsData(
        person: Person,
        className: String?,
        personList: List<Person>,
        schoolName:String) {

        val openedAccountList = mutableListOf<OpenedAccount>()
        // Each Person is copied field by field into an OpenedAccount for the picker.
        personList.forEach { account -> openedAccountList.add(OpenedAccount(account.id,account.scId,account.name,account.type,account.imageUrl,account.isActive,account.gender))}
        accountNameInNav!!.text = person.name
        // With a null className the second header line keeps whatever text it had before.
        // Otherwise the school and class names form two lines, school first.
        if(className != null)
        {
            accountClassNameInNav!!.text = schoolName+"\n${className}"

        }
        setDrawerImage(person.imageUrl)
        accountManagerView.setAdapter(ChoseAccountListAdapter(context, openedAccountList,person))
        // Returns the drawer to its top after the picker's contents change.
        baseScrollView.scrollTo(0, 0)
    }

    // A null file sends a null URL. The same person drawable is given for both drawable arguments,
    // and the image is loaded as a circle.
    fun setDrawerImage(fullUrl: ModelFile?) {
        GlideUtils.loadImageWithProgress(
            context,
            fullUrl?.getPreviewUrl(),
            accountImageInNav,
            iq.alkafeel.smartschools.customs.R.drawable.st_ic_person,
            iq.alkafeel.smartschools.customs.R.drawable.st_ic_person,
            GlideImageType.CircleImage
        )
    }

    // Only the main list's selection is cleared. The call does nothing when there is no adapter or
    // no selected view.
    fun unSelectNavMenuItems() {
        if (navMenuAdapter?.selectedView != null) navMenuAdapter?.selectedView!!.isSelected =
            false
    }

    // Both setMenuItems and setSecMenuItems must have run first, or the !! throws
    // NullPointerException.
    fun refreshNavLists() {
        navMenuAdapter!!.notifyDataSetChanged()
        secNavMenuAdapter!!.notifyDataSetChanged()
    }

    override fun reportException(e: Exception) {
        CrashUtils.logCrash(e)
    }
}
