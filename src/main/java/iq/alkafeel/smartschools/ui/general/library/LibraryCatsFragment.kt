/*
 * Shows library categories in a two-column right-to-left grid and hands loading and paging to
 * PaginationListener2, configured through the overridden properties. onViewCreated creates the
 * adapter, attaches it and wires item clicks before calling beginPagination, so the adapter exists
 * when pagination starts. Both load and loadMore call LibraryCatsViewModel.load with the given
 * Long. reInit sets the app bar title and hides its subtitle.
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
import iq.alkafeel.smartschools.data.local.entities.general.LibraryCat
import iq.alkafeel.smartschools.databinding.FragmentListBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.library.adapter.LibraryCatsListAdapter
import iq.alkafeel.smartschools.ui.general.library.view_model.LibraryCatsViewModel
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.utils.extension.gridLayoutManager
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import kotlin.properties.Delegates

@AndroidEntryPoint(BaseFragment::class)
class LibraryCatsFragment : Hilt_LibraryCatsFragment(R.layout.fragment_list), ReInitable,
    PaginationListener2<LibraryCat> {
    companion object {
        @JvmStatic
        fun newInstance() = LibraryCatsFragment()
    }

    override lateinit var adapter: RecyclerArrayAdapter<LibraryCat>
    override lateinit var emptyView: EmptyView
    override lateinit var errorView: ErrorView
    override var page = 0L
    private val viewModel: LibraryCatsViewModel by viewModels()

    private val binding: FragmentListBinding by viewBinding()
    /**
     * Delegates.notNull makes any read before the first assignment throw IllegalStateException, so
     * a value must be written before it is read.
     */
    override var loadingMore by Delegates.notNull<Boolean>()
    /**
     * The getter builds a new function on each access that passes the Long straight to the view
     * model, exactly as loadMore does.
     */
    override val load get() = fun(l: Long) = viewModel.load(l)
    override val loadMore get() = fun(l: Long) = viewModel.load(l)
    override var paginationType: PaginationListener2.PaginationType =
        PaginationListener2.PaginationType.LAST_ID
    override var errorMessage: String = "حدثت مشكلة في جلب اقسام المكتبة"
    override var hasSwipeToRefresh: Boolean = true
    override val viewCycleOwner: LifecycleOwner
        get() = viewLifecycleOwner
    override val recyclerView: EasyRecyclerView
        get() = binding.list
    /**
     * The cast throws when the fragment has no host activity or the host is not a BaseActivity.
     */
    override val listenerActivity: Activity
        get() = activity as BaseActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a context nothing below runs, so the adapter is not assigned and pagination
        // never starts.
        val ctx = context ?: return
        adapter = LibraryCatsListAdapter(ctx)
        binding.list.layoutManager = gridLayoutManager(ctx, 2, rtl = true)
        binding.list.adapter = adapter
        adapter.setOnItemClickListener {
            // it is the clicked position, resolved to its LibraryCat before reaching the callback.
            mainCallbacks?.onLibraryCatClicked(adapter.getItem(it))
        }
        beginPagination(ctx)
    }

    override fun reInit() {
        // Needs both a context and callbacks, otherwise the app bar is left untouched.
        if (context == null
            || mainCallbacks == null
        ) return
        // Title comes from menu item 12, falling back to menu item 27
        val menu = baseViewModel.sparseMenuItems[12] ?: baseViewModel.sparseMenuItems[27]
        menu?.let {
            mainCallbacks?.appBarManger?.setTitleText(menu.name)
        }
        // Runs whether or not a menu item was found, so the subtitle is hidden in both cases.
        mainCallbacks?.appBarManger?.hideSubTitle()
    }

    override fun loadMoreFailCondition() = context == null || isDetached
    override fun loadMoreAvailable() = false
}
