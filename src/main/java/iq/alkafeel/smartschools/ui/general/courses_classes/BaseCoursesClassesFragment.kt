/*
 * Shows a swipe-refreshable list of TeCourse items and leaves item clicks to subclasses.
 * CoursesClassesViewModel.loadCoursesClasses feeds both the first load and load-more. The
 * PaginationListener2 contract drives those requests once onViewCreated calls beginPagination.
 * onViewCreated first builds the adapter and routes its clicks to the abstract clickListener, and
 * finally sets the empty-state animation and text.
 */
package iq.alkafeel.smartschools.ui.general.courses_classes

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.jude.easyrecyclerview.EasyRecyclerView

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.FragmentListBinding
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.general.courses_classes.adapter.CoursesClassesAdapter
import iq.alkafeel.smartschools.ui.general.courses_classes.viewmodel.CoursesClassesViewModel
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.utils.extension.onDataChangedObserver
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2

/**
 * this [iq.alkafeel.smartschools.ui.general.base.BaseFragment] implements abstract class that have
 * loading pagination of [CoursesClassesAdapter]
 * extend this class to show paged data
 *
 * **Note: use setting [clickListener] method to handle item click of [CoursesClassesAdapter]**
 *
 */
abstract class BaseCoursesClassesFragment :
    BaseFragment(R.layout.fragment_list), PaginationListener2<TeCourse> {

    /**
     * Lateinit and never assigned in this class, so it must be set by the time onViewCreated
     * reaches setEmptyLottie.
     */
    override lateinit var emptyView: EmptyView
    override lateinit var errorView: ErrorView
    override var loadingMore: Boolean = false

    /**
     * Scoped to this fragment, so each fragment instance gets its own view model.
     */
    private val baseCourseViewModel: CoursesClassesViewModel by viewModels()
    private val binding: FragmentListBinding by viewBinding(CreateMethod.BIND)

    /**
     * Ignores the page argument; this and loadMore call the same parameterless fetch.
     */
    override val load: (page: Long) -> LiveData<StatefulResponse3<ListResponse<TeCourse>>> =
        { baseCourseViewModel.loadCoursesClasses() }


    override val loadMore: (page: Long) -> LiveData<StatefulResponse3<ListResponse<TeCourse>>> =
        { baseCourseViewModel.loadCoursesClasses() }

    override val viewCycleOwner: LifecycleOwner get() = viewLifecycleOwner
    override val recyclerView: EasyRecyclerView get() = binding.list
    /**
     * Throws if the fragment has no activity or the host is not a BaseActivity.
     */
    override val listenerActivity: Activity get() = activity as BaseActivity

    override fun loadMoreFailCondition(): Boolean = (mainCallbacks == null || isDetached)

    override var page: Long = 1
    override var paginationType: PaginationListener2.PaginationType =
        PaginationListener2.PaginationType.INCREMENT
    override var errorMessage: String = "حدثت مشكلة في جلب المواد الدراسية"
    override var hasSwipeToRefresh: Boolean = true

    /**
     * Always false, so the pagination contract is told that no further page can be loaded.
     */
    override fun loadMoreAvailable(): Boolean {
        return false
    }

    /**
     * Lateinit; reading it before onViewCreated assigns it throws.
     */
    override lateinit var adapter: CoursesClassesAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter and the string lookup need a context; without one, nothing below runs.
        val context = context ?: return
        // Each item click passes its class and course to clickListener, in that order.
        adapter = CoursesClassesAdapter(context) { tc, course ->
            clickListener(tc, course)
        }
        recyclerView.setAdapter(adapter)
        adapter.onDataChangedObserver(0, recyclerView.recyclerView)
        // Called only after the adapter is assigned and attached to the list.
        beginPagination( context)
        emptyView.setEmptyLottie(
            R.raw.lottie_no_classes,
            context.getString(R.string.error_you_not_added_to_any_class)
        )
    }

    /**
     * Subclasses implement this to react to a tapped class and its course.
     */
    abstract fun clickListener(teClass: TeClass, teCourse: TeCourse)

}
