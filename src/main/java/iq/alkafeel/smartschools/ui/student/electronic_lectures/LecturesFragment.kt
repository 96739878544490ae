/*
 * Shows a subject's electronic lectures as a paged two-column grid with online search,
 * swipe-to-refresh and click handling. The fragment gives PaginationListener2 its adapter, views,
 * error text and loaders; the listener then drives loading, refreshing and paging through these
 * members. Both the first load and later pages call the view model's loadLectures with a page
 * value. Clicks go to stMainCallbacks, and reInit fills the app bar from the base view model's
 * menu items and the course title.
 */
package iq.alkafeel.smartschools.ui.student.electronic_lectures

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.MenuItem
import iq.alkafeel.smartschools.data.local.entities.student.StLecture
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.GridListBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.ui.student.electronic_lectures.adapter.LecturesGridAdapter
import iq.alkafeel.smartschools.ui.student.electronic_lectures.view_model.LecturesViewModel
import iq.alkafeel.smartschools.utils.extension.gridLayoutManager
import iq.alkafeel.smartschools.utils.extension.onDataChangedObserver
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2
import iq.alkafeel.utils.toast.Toasty
import kotlin.properties.Delegates

@AndroidEntryPoint(BaseFragment::class)
class LecturesFragment : Hilt_LecturesFragment(R.layout.grid_list),
    PaginationListener2<StLecture>, ReInitable {
    private val viewModel by viewModels<LecturesViewModel>()
    private val binding by viewBinding<GridListBinding>(CreateMethod.BIND)

    companion object {
        // Builds the fragment with its subject id and title in the arguments bundle under the keys
        // "subjectId" and "title"; Android restores fragment arguments when the fragment is
        // recreated.
        fun newInstance(subjectId: Long, title: String): LecturesFragment {
            val newFragment = LecturesFragment()
            val arguments = Bundle()
            arguments.putLong("subjectId", subjectId)
            arguments.putString("title", title)
            newFragment.arguments = arguments
            return newFragment
        }
    }

    /**
     * Assigned only in onViewCreated when a context exists, so any read before that throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var adapter: RecyclerArrayAdapter<StLecture>
    override var page: Long = 0
    /**
     * Delegates.notNull throws IllegalStateException if this is read before the pagination logic
     * first sets it.
     */
    override var loadingMore: Boolean by Delegates.notNull()
    /**
     * The first load and each later page use the same view model call and differ only in the page
     * value passed.
     */
    override val load: (Long) -> LiveData<StatefulResponse3<ListResponse<StLecture>>> =
        { viewModel.loadLectures(it) }
    override val loadMore: (Long) -> LiveData<StatefulResponse3<ListResponse<StLecture>>> =
        { viewModel.loadLectures(it) }
    override lateinit var emptyView: EmptyView
    override lateinit var errorView: ErrorView
    override var paginationType: PaginationListener2.PaginationType =
        PaginationListener2.PaginationType.LAST_ID
    override var errorMessage: String = "حدثت مشكلة في جلب الدروس الالكترونية"
    override var hasSwipeToRefresh: Boolean = true
    /**
     * Ties observers to the view's lifecycle; viewLifecycleOwner throws if read before the view
     * exists or after it is destroyed.
     */
    override val viewCycleOwner: LifecycleOwner get() = viewLifecycleOwner
    override val recyclerView: EasyRecyclerView get() = binding.list
    /**
     * The cast fails with an exception if the fragment is detached or the host activity is not a
     * BaseActivity.
     */
    override val listenerActivity: Activity get() = activity as BaseActivity

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            adapter = LecturesGridAdapter(it)
            recyclerView.adapter = adapter
            // Lays the lectures out as a grid of two columns.
            recyclerView.layoutManager = gridLayoutManager(it, 2, false, true)
            adapter.onDataChangedObserver(0, recyclerView.recyclerView)
            // The position check drops clicks outside 0 until count; for example, with 5 items, a
            // click at position 5 is ignored.
            adapter.setOnItemClickListener { position ->
                if (position !in 0 until adapter.count) return@setOnItemClickListener
                val data = adapter.getItem(position)
                // A LIVE lecture that has not started or has already finished shows an error toast
                // and goes no further. Every other lecture reaches onLectureClicked.
                if (data.type == "LIVE") {
                    if (!data.isStarted) {
                        Toasty.error(requireContext(), "الدرس لم يبدأ بعد").show()
                        return@setOnItemClickListener
                    }
                    if (data.isFinished) {
                        Toasty.error(requireContext(), "الدرس منتهي،سوف يعرض تسجيل الدرس").show()
                        return@setOnItemClickListener
                    }
                    stMainCallbacks?.onLectureClicked(data.id, data.title)
                }else {
                    stMainCallbacks?.onLectureClicked(data.id, data.title)
                }
            }

            // Search text goes to viewModel.searchFilter, and beginRefresh reloads the list for
            // the new query.
            setOnlineSearchListener(
                binding.search.searchContainer,
                binding.search.searchBox,
                binding.search.searchCancel,
                binding.list,
                adapter,
                viewModel::searchFilter,
                ::beginRefresh,
                "البحث في الدروس الالكترونية"
            )

            // Runs last, after the adapter, layout manager and click listener are set, because
            // paging fills that adapter.
            beginPagination(it)
        }


    }

    override fun onRefreshing(
        state: StatefulResponse3<out ListResponse<StLecture>>,
        response: ListResponse<StLecture>?
    ) {
        // The default refresh handling runs first, and the search-specific step follows it.
        super<PaginationListener2>.onRefreshing(state, response)
        // While a search word is set, a Loading state that carries a response empties the adapter,
        // so lectures from before the search are removed.
        if (state == StatefulResponse3.Loading && response != null) {
            if (!viewModel.searchingWord.isNullOrEmpty()) {
                adapter.clear()
            }
        }

    }


    override fun reInit() {
        // Does nothing while the fragment is detached or the host gives no main callbacks, because
        // the app bar is reached through them.
        if (context == null || mainCallbacks == null) return
        // The title, subtitle and search icon are updated only when the base view model holds a
        // menu item under key 18.
        if (baseViewModel.sparseMenuItems.get(18) != null) {
            mainCallbacks?.appBarManger?.titleText =
                (baseViewModel.sparseMenuItems.get(18) as MenuItem).name
            // Shows the course title as the subtitle when the view model has one, otherwise hides
            // the subtitle.
            if (viewModel.courseTitle != null) {
                mainCallbacks?.appBarManger?.setSubTitleText(viewModel.courseTitle)
            } else {
                mainCallbacks?.appBarManger?.hideSubTitle()
            }
            (activity as? BaseActivity)?.showSearchIcon()
        }
    }
}
