/*
 * Shows library documents in a two-column grid and pages them through LibraryBooksViewModel.
 * newInstance puts an id and a title into the fragment's arguments. onViewCreated builds a
 * LibraryListAdapter, attaches it to the list and then calls beginPagination. The load and
 * loadMore callbacks both pass an id to viewModel.load. A click on a document passes its id to
 * mainCallbacks, and reInit resets the app bar title and subtitle.
 */
package iq.alkafeel.smartschools.ui.general.library

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.LibraryDocument
import iq.alkafeel.smartschools.databinding.GridListBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.library.adapter.LibraryListAdapter
import iq.alkafeel.smartschools.ui.general.library.view_model.LibraryBooksViewModel
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.utils.extension.gridLayoutManager
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import kotlin.properties.Delegates

@AndroidEntryPoint(BaseFragment::class)
class LibraryFragment : Hilt_LibraryFragment(R.layout.grid_list), ReInitable,
    PaginationListener2<LibraryDocument> {

    companion object {
        /**
         * The values are stored under the keys "id" and "title", so any code that reads them must
         * use exactly these keys.
         */
        fun newInstance(id: Long, title: String) = LibraryFragment().apply {
            arguments = Bundle().apply {
                putLong("id", id)
                putString("title", title)
            }
        }
    }


    override lateinit var adapter: RecyclerArrayAdapter<LibraryDocument>
    /**
     * Delegates.notNull has no initial value, so reading this before the first assignment throws
     * IllegalStateException.
     */
    override var loadingMore: Boolean by Delegates.notNull()
    override lateinit var emptyView: EmptyView
    override lateinit var errorView: ErrorView
    override var paginationType: PaginationListener2.PaginationType =
        PaginationListener2.PaginationType.LAST_ID

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns without setting anything up if the fragment has no context.
        val act = context ?: return
        // The adapter is assigned before beginPagination runs because it is lateinit and would
        // throw if read while unset.
        adapter = LibraryListAdapter(act, ::onItemClicked)
        binding.list.adapter = adapter
        binding.list.itemAnimator = null
        binding.list.layoutManager = gridLayoutManager(act, 2, false)
        beginPagination(act)
    }


    /*Click to item*/
    private fun onItemClicked(clickedItem: LibraryDocument) {
        // Nothing happens if mainCallbacks is null.
        mainCallbacks?.onLibraryItemClicked(clickedItem.id)
    }


    /*Basic communications*/
    override val loadMore
        get() = { id: Long -> viewModel.load(id) }
    /**
     * Reports failure when the fragment has lost its context or has been detached.
     */
    override fun loadMoreFailCondition(): Boolean {
        return context == null || isDetached
    }
    override fun loadMoreAvailable(): Boolean {
        // Always returns false, so no further page is ever reported as available.
        return false
    }

    override val load
        get() = { id: Long -> viewModel.load(id) }
    override var errorMessage = "حدثت مشكلة في جلب المكتبة"
    override var hasSwipeToRefresh = true
    override var page = 0L


    /*Reinit*/
    override fun reInit() {
        // The context, mainCallbacks and the menu entry at key 12 must all be present before the
        // app bar is changed. The title comes from that menu entry's name.
        if (context != null && mainCallbacks != null && baseViewModel.sparseMenuItems[12L] != null) {
            mainCallbacks?.appBarManger?.titleText = baseViewModel.sparseMenuItems[12L]!!.name
            // If the view model's cat has no title, the subtitle is hidden.
            if (viewModel.cat.title != null) mainCallbacks?.appBarManger?.setSubTitleText(viewModel.cat.title!!)
            else mainCallbacks?.appBarManger?.hideSubTitle()
        }
    }


    /*Component*/
    private val viewModel by viewModels<LibraryBooksViewModel>()
    private val binding by viewBinding<GridListBinding>()
    override val viewCycleOwner: LifecycleOwner get() = viewLifecycleOwner
    override val recyclerView: EasyRecyclerView get() = binding.list
    /**
     * The host activity must be a BaseActivity, or this cast throws.
     */
    override val listenerActivity: Activity get() = activity as BaseActivity

}
