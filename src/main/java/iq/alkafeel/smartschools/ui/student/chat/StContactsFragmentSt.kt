/*
 * Lists the student's contacts through the PaginationListener2 contract: the overridden members
 * supply its loaders, views and flags, and beginPagination starts the first load once the adapter
 * is attached. load and loadMore both ignore the page number and call the same view model load,
 * and loadMoreAvailable returns false. A local search filters the view model's cached list and
 * reloads through beginRefresh. A tap passes the contact's personId to the main callbacks. Each
 * resume sets the section title and the search icon again.
 */
package iq.alkafeel.smartschools.ui.student.chat

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.Contact
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.StFragmentContactsBinding
import iq.alkafeel.smartschools.databinding.StListContactItemBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.utils.extension.formatDate
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2
import iq.alkafeel.utils.GlideUtils

/** Section 5: the student's contacts; a tap opens the conversation with that person. */
@AndroidEntryPoint(BaseFragment::class)
class StContactsFragmentSt : Hilt_StContactsFragmentSt(R.layout.st_fragment_contacts), PaginationListener2<Contact>, ReInitable {

    companion object {
        fun newInstance() = StContactsFragmentSt()
    }

    val binding: StFragmentContactsBinding by viewBinding()
    val viewModel: StContactsViewModel by viewModels()

    override var loadingMore: Boolean = false
    override var page: Long = 1L
    override var paginationType: PaginationListener2.PaginationType = PaginationListener2.PaginationType.INCREMENT
    /**
     * The page argument is ignored; each call starts a new database-then-remote load.
     */
    override val load: (Long) -> LiveData<StatefulResponse3<ListResponse<Contact>>>
        get() = { viewModel.load() }
    override val loadMore: (Long) -> LiveData<StatefulResponse3<ListResponse<Contact>>>
        get() = { viewModel.load() }
    /**
     * Returns false in every state, whatever page and loadingMore hold.
     */
    override fun loadMoreAvailable(): Boolean = false
    override var errorMessage: String = "حصل خطأ في جلب جهات الاتصال"
    override lateinit var emptyView: EmptyView
    override lateinit var errorView: ErrorView
    override lateinit var adapter: RecyclerArrayAdapter<Contact>
    override val viewCycleOwner: LifecycleOwner
        get() = viewLifecycleOwner
    override val recyclerView: EasyRecyclerView
        get() = binding.list
    override val listenerActivity: Activity
        get() = activity as BaseActivity
    override var hasSwipeToRefresh: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned first because the lateinit property is handed to setLocalSearchListener and
        // must be set before the pagination code reads it.
        adapter = ContactsAdapter(requireContext())
        binding.list.adapter = adapter
        // The range check skips positions outside the current data, such as a click on a row after
        // the list was filtered shorter. When stMainCallbacks is null the tap does nothing.
        adapter.setOnItemClickListener { position ->
            if (position > -1 && adapter.count > position)
                stMainCallbacks?.onContactClicked(adapter.getItem(position).personId)
        }
        // The search runs in memory over viewModel.contacts by name; refreshAction reloads the
        // list through beginRefresh.
        setLocalSearchListener(
            searchContainer = binding.search.searchContainer,
            searchBox = binding.search.searchBox,
            searchCancel = binding.search.searchCancel,
            recyclerView = binding.list,
            adapter = adapter,
            searchFilter = viewModel::searchFilter,
            refreshAction = ::beginRefresh,
            searchHint = "البحث في جهات الاتصال"
        )
        beginPagination(requireContext())
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the title and search icon are applied each time the fragment
        // returns to the front.
        reInit()
    }

    override fun reInit() {
        // Key 5 is this section's menu entry. The title is set only when a context, the main
        // callbacks and that entry all exist, so the !! that follows reads an entry just checked.
        if (context != null && mainCallbacks != null && baseViewModel.sparseMenuItems[5L] != null)
            mainCallbacks?.appBarManger?.setTitleText(baseViewModel.sparseMenuItems[5L]!!.name)
        (activity as? BaseActivity)?.showSearchIcon()
    }

    class ContactsAdapter(context: Context) : RecyclerArrayAdapter<Contact>(context) {
        override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Contact> =
            Holder(StListContactItemBinding.inflate(LayoutInflater.from(context), parent, false))
    }

    class Holder(val binding: StListContactItemBinding) : BaseViewHolder<Contact>(binding.root) {
        override fun setData(data: Contact) {
            super.setData(data)
            binding.stContactItemName.text = data.name
            // Shows the last message's text when there is one, otherwise the class name.
            binding.stContactItemDetail.text = data.lastMessage?.text ?: data.className
            binding.stContactItemDate.text = data.lastMessage?.createdAt?.formatDate() ?: ""
            // The badge is hidden at 0 or below, but its text is set either way.
            binding.stContactItemMessages.visibility = if (data.unread_no > 0) View.VISIBLE else View.GONE
            binding.stContactItemMessages.text = data.unread_no.toString()
            binding.stContactItemImage.setName(data.name)
            // A null or empty image skips the Glide load, leaving what setName drew.
            data.image?.takeIf { it.isNotEmpty() }?.let {
                GlideUtils.loadCircleImage(it, binding.stContactItemImage.imageView, 0, 0, 0, 0)
            }
        }
    }
}
