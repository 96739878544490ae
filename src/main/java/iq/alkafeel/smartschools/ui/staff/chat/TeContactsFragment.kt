/*
 * Shows the teacher's conversations in the main list and all contacts, grouped under sticky class
 * headers, in the side drawer. Loading, refreshing and the empty and error views come from
 * PaginationListener2 through the members overridden here, and beginPagination starts them. Each
 * refresh that comes back from the server also reloads the drawer. Both lists open a chat through
 * openChat, which closes the drawer and marks the contact seen first.
 */
package iq.alkafeel.smartschools.ui.staff.chat

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.StickyHeaderDecoration
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.Contact
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.TeFragmentContactsBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.ui.staff.chat.adapter.ClassesStickyHeaderDecoration
import iq.alkafeel.smartschools.ui.staff.chat.adapter.ContactsAdapter
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2

/**
 * The teacher's conversations; the side drawer lists every contact grouped by class. A tap on
 * either list opens the conversation with that person.
 */
@AndroidEntryPoint(BaseFragment::class)
class TeContactsFragment : Hilt_TeContactsFragment(R.layout.te_fragment_contacts),
    PaginationListener2<Contact>, ReInitable {

    private val binding by viewBinding<TeFragmentContactsBinding>(CreateMethod.BIND)
    private val viewModel: TeContactsViewModel by viewModels()
    private lateinit var allAdapter: ContactsAdapter

    override var loadingMore: Boolean = false
    override var page: Long = 0
    override var paginationType = PaginationListener2.PaginationType.LAST_ID
    override var errorMessage: String = "حصل خطأ في جلب جهات الاتصال"
    override var hasSwipeToRefresh: Boolean = true
    override lateinit var emptyView: EmptyView
    override lateinit var errorView: ErrorView
    /**
     * Set in onViewCreated before beginPagination, which needs it.
     */
    override lateinit var adapter: RecyclerArrayAdapter<Contact>
    /**
     * The first load and loadMore both call refreshContacts and ignore the page value;
     * loadMoreAvailable returning false means the list loads in one go.
     */
    override val load: (Long) -> LiveData<StatefulResponse3<ListResponse<Contact>>>
        get() = { viewModel.refreshContacts() }
    override val loadMore: (Long) -> LiveData<StatefulResponse3<ListResponse<Contact>>>
        get() = { viewModel.refreshContacts() }
    override fun loadMoreAvailable(): Boolean = false
    override val viewCycleOwner: LifecycleOwner get() = viewLifecycleOwner
    override val recyclerView: EasyRecyclerView get() = binding.list
    override val listenerActivity: Activity get() = activity as BaseActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context ?: return
        // The main list uses a ContactsAdapter built with false; the drawer's below is built with
        // true and gets the class headers.
        adapter = ContactsAdapter(context, false)
        binding.list.adapter = adapter
        // Only positions inside the adapter's range open a chat.
        adapter.setOnItemClickListener { if (it > -1 && it < adapter.count) openChat(adapter.getItem(it)) }

        allAdapter = ContactsAdapter(context, true)
        binding.contactsList.adapter = allAdapter
        binding.contactsList.addItemDecoration(StickyHeaderDecoration(ClassesStickyHeaderDecoration(context, allAdapter)))
        allAdapter.setOnItemClickListener { if (it > -1 && it < allAdapter.count) openChat(allAdapter.getItem(it)) }
        binding.imageButton2.setOnClickListener { binding.drawerlayout.openDrawer(binding.drawerid) }
        loadAllContacts()

        // The main list's search filters through viewModel.searchFilter, with beginRefresh passed
        // as its last callback.
        setLocalSearchListener(
            binding.searchLayout.searchContainer, binding.searchLayout.searchBox, binding.searchLayout.searchCancel,
            binding.list, adapter, viewModel::searchFilter, ::beginRefresh, "البحث في جهات الاتصال"
        )
        binding.searchDrawerLayout.searchBox.hint = "البحث عن طالب"
        // Every text change replaces the drawer's contents with the matches for the new text.
        binding.searchDrawerLayout.searchBox.doAfterTextChanged {
            allAdapter.clear()
            allAdapter.addAll(viewModel.searchDrawerFilter(it?.toString() ?: "", true))
        }
        beginPagination(context)
    }

    override fun onRefreshing(state: StatefulResponse3<out ListResponse<Contact>>, response: ListResponse<Contact>?) {
        // Only a server result reloads the drawer, so cached or failed refreshes keep its current
        // contents.
        if (state is StatefulResponse3.Remote) loadAllContacts()
    }

    private fun loadAllContacts() {
        viewModel.loadAllContacts().observe(viewLifecycleOwner) {
            allAdapter.clear()
            allAdapter.addAll(it)
        }
    }

    private fun openChat(contact: Contact) {
        binding.drawerlayout.closeDrawers()
        // The result is not used; the empty observer keeps the returned LiveData active.
        viewModel.setSeen(contact).observe(viewLifecycleOwner) {}
        mainCallbacks?.onContactClicked(contact)
    }

    override fun reInit() {
        // Skipped while the fragment is detached or has no host callbacks.
        if (context == null || mainCallbacks == null) return
        // The title is the name of the menu item stored under 24, when there is one.
        baseViewModel.sparseMenuItems[24L]?.let { mainCallbacks?.appBarManger?.setTitleText(it.name) }
        mainCallbacks?.appBarManger?.hideSubTitle()
        (activity as? BaseActivity)?.showSearchIcon()
    }

    companion object {
        @JvmStatic
        fun newInstance() = TeContactsFragment()
    }
}
