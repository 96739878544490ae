/*
 * Shows a paginated, swipe-to-refresh list of articles, optionally limited to one category. The
 * fragment implements PaginationListener2, so the properties it overrides (page, loadingMore,
 * paginationType, the load lambdas, adapter and views) feed the pagination behavior that
 * beginPagination starts. onViewCreated must install the adapter before anything reads the adapter
 * property or pagination begins. Item clicks and the app bar title go through mainCallbacks, which
 * setCallbacks takes from the host context.
 */
package iq.alkafeel.smartschools.ui.general.article

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.Article
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.FragmentListBinding
import iq.alkafeel.smartschools.domain.MainCallbacks
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.utils.extension.onDataChangedObserver
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2

@AndroidEntryPoint(BaseFragment::class)
class ArticlesFragment : Hilt_ArticlesFragment(R.layout.fragment_list), PaginationListener2<Article>, ReInitable {

    override lateinit var emptyView: EmptyView

    override lateinit var errorView: ErrorView

    override var page: Long = 0

    private val viewModel by viewModels<ArticlesViewModel>()

    val binding by viewBinding(FragmentListBinding::class.java)

    override var loadingMore = true

    override var paginationType = PaginationListener2.PaginationType.LAST_ID

    override var errorMessage = "\u062d\u062f\u062b\u062a \u0645\u0634\u0643\u0644\u0629 \u0641\u064a \u062c\u0644\u0628 \u0627\u0644\u0627\u062e\u0628\u0627\u0631"

    override var hasSwipeToRefresh = true

    /**
     * The first load and later pages both call the same viewModel.load, with whatever Long the
     * pagination logic passes in.
     */
    override val load: (Long) -> LiveData<StatefulResponse3<ListResponse<Article>>>
        get() = { viewModel.load(it) }

    override val loadMore: (Long) -> LiveData<StatefulResponse3<ListResponse<Article>>>
        get() = { viewModel.load(it) }

    override val viewCycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    /**
     * Casts whatever onViewCreated put on the list, so reading this before the adapter is set
     * fails the cast.
     */
    override val adapter: RecyclerArrayAdapter<Article>
        get() = binding.list.adapter as RecyclerArrayAdapter<Article>

    override val recyclerView: EasyRecyclerView
        get() = binding.list

    override val listenerActivity: Activity
        get() = activity as BaseActivity


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter receives mainCallbacks only when viewModel.cat is 0; for any other cat value
        // it receives null.
        binding.list.adapter = ArticlesListAdapter(context, if (viewModel.cat == 0L) mainCallbacks else null)

        adapter.onDataChangedObserver(0, binding.list.recyclerView)

        adapter.setOnItemClickListener {
            // The click position indexes the adapter directly; the assertion throws if that slot
            // holds null.
            mainCallbacks?.onArticleClicked(adapter.getItem(it)!!)
        }

        // Pagination starts only while the fragment has a context; if it has none, nothing is
        // loaded.
        context?.let {
            beginPagination(it)
        }
    }

    override fun setCallbacks(context: Context) {
        // The first callbacks stored are kept, and later calls change nothing; a host context that
        // does not implement MainCallbacks throws instead.
        if (mainCallbacks == null) {
            if (context is MainCallbacks) {
                mainCallbacks = context
            } else {
                throw RuntimeException(
                    context.javaClass.name + " must implement "
                            + MainCallbacks::class.java.name
                )
            }
        }
    }

    // Titles the app bar with the category name, or with the matching menu item's name.
    override fun reInit() {
        context ?: return
        if (mainCallbacks != null) {
            // Menu item 8 is checked before item 23, and a non-null catName overrides either
            // item's name. If neither item exists, the title and subtitle are left as they were.
            if (baseViewModel.sparseMenuItems[8L] != null) {
                mainCallbacks?.appBarManger?.setTitleText(
                    if (viewModel.catName != null) viewModel.catName else baseViewModel.sparseMenuItems[8]!!.name
                )
                mainCallbacks?.appBarManger?.hideSubTitle()
            } else if (baseViewModel.sparseMenuItems[23] != null) {
                mainCallbacks?.appBarManger?.setTitleText(
                    if (viewModel.catName != null) viewModel.catName else baseViewModel.sparseMenuItems[23]?.name
                )
                mainCallbacks?.appBarManger?.hideSubTitle()
            }
        }
    }


    companion object {
        fun newInstance() =
            ArticlesFragment()

        /**
         * Puts the category id and name into the fragment's arguments under the keys "cat" and
         * "catName"; the no-argument newInstance sets no arguments at all.
         */
        fun newInstance(catId: Long, catName: String?) =
            ArticlesFragment().apply {
                arguments = Bundle().apply {
                    putLong("cat", catId)
                    putString("catName", catName)
                }
            }
    }

}
