/*
 * Shows a teacher's students for one class and course, with local search, swipe-to-refresh and a
 * per-student popup menu whose actions go to the host's callbacks. When the view is created,
 * attendance classes are copied from CoursesClassesViewModel into
 * MyStudentsViewModel.absenceClasses, the adapter is built, search is wired, pagination starts and
 * the adapter's rating and behavior lists are filled from the school ratings. Both loaders ignore
 * their number argument and loadMoreAvailable is false, so the list is fetched by the same
 * getStudents_2 call each time. reInit sets the app bar title and subtitle from the view model's
 * class and course.
 */
package iq.alkafeel.smartschools.ui.staff.my_students

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.FragmentListBinding
import iq.alkafeel.smartschools.domain.MainCallbacks
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.general.courses_classes.viewmodel.CoursesClassesViewModel
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.ui.staff.my_students.adapter.MyStudentListAdapter
import iq.alkafeel.smartschools.ui.staff.my_students.viewModel.MyStudentsViewModel
import iq.alkafeel.smartschools.utils.extension.onDataChangedObserver
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2
import iq.alkafeel.utils.toast.Toasty
import kotlin.properties.Delegates

@AndroidEntryPoint(BaseFragment::class)
class MyStudentsListFragment :
    Hilt_MyStudentsListFragment(R.layout.fragment_list) , ReInitable, PaginationListener2<TeStudent> {

    /**
     * Bound to the layout given to the superclass constructor.
     */
    val binding: FragmentListBinding by viewBinding(CreateMethod.BIND)
    private val viewModel: MyStudentsViewModel by viewModels()
    private val coursesClassesViewModel: CoursesClassesViewModel by viewModels()

    override var page: Long = 0
    /**
     * Delegates.notNull throws IllegalStateException if this is read before anything assigns it.
     */
    override var loadingMore: Boolean by Delegates.notNull()
    override var paginationType: PaginationListener2.PaginationType = PaginationListener2.PaginationType.LAST_ID
    override var errorMessage: String = "حدثت مشكلة في جلب الطلاب"
    override var hasSwipeToRefresh: Boolean = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = context ?: return
        val liveData = viewModel.absenceClasses
        // The observer body is empty, so this only keeps absenceClasses observed for the view's
        // lifetime.
        liveData.observe(viewLifecycleOwner) {}
        val liveData2 = coursesClassesViewModel.loadAttendanceClasses()
        liveData2.observe(viewLifecycleOwner, Observer {
            // Only a non-null items list replaces absenceClasses, so a response without items
            // keeps the previous value.
            it.get()?.items.let { classes  ->
                if (classes != null)
                    viewModel.absenceClasses.value = classes

            }
        })
        adapter = MyStudentListAdapter(
            activity = requireActivity(),
            context = requireContext(),
            onPopupMenuClick = { student, category ->
                    val teClass = TeClass().apply {
                        title = viewModel.teClass?.title
                        id = viewModel.teClass?.id ?: -1
                        scId = viewModel.teClass?.scId
                        tpyId = viewModel.teClass?.tpyId ?: -1
                    }
                    when (category) {
                        "absence" -> {
                            // Nothing happens if absenceClasses is not loaded yet or holds no
                            // class with the current class id; the matched entry supplies the
                            // permission type.
                            viewModel.absenceClasses.value
                                ?.firstOrNull { it.id == viewModel.teClass?.id  }
                                ?.let {
                                    mainCallbacks?.onAbsentsItemLicked(
                                        scId = viewModel.teClass?.scId,
                                        studentId = student.id,
                                        permissionType = it.permissionType,
                                        studentName ="${student.fullName} \\ ${viewModel.teClass?.title}"
                                    )
                                }

                        }
                        "messages" -> {
                            // Each tap observes a fresh LiveData; a null contact means no access
                            // and shows the error toast.
                            viewModel.getMessagingContact(student.personId).observe(viewLifecycleOwner, Observer { contact ->
                                if (contact != null) {
                                    mainCallbacks?.onContactClicked(contact)
                                }else{
                                    Toasty.error(requireContext(), "لا تمتلك الصلاحية").show()
                                }
                            })
                        }
                        "alert" -> {
                            staffCallbacks?.onMyStudentAlertsClicked(teClass, student)
                        }
                        "rating" -> {
                            staffCallbacks!!.onMyStudentRatingClicked(teClass,viewModel.teCourse,student)
                        }
                        "homework" -> {
                            staffCallbacks?.onMyStudentHomeworkClicked(teClass, student)
                        }
                    }
                },
            emptyList(),
            showExtendButton = {
                if (it) binding.extenedFab.show() else binding.extenedFab.hide()
            }
        )

        binding.list.adapter = adapter
        // Called after the adapter is set on the list.
        adapter.onDataChangedObserver(0, binding.list.recyclerView)

        setLocalSearchListener(
            searchContainer = binding.search.searchContainer,
            searchBox = binding.search.searchBox,
            searchCancel = binding.search.searchCancel,
            recyclerView = binding.list,
            adapter = adapter,
            searchFilter = viewModel::searchFilter,
            refreshAction = ::beginRefresh,
            searchHint = "البحث عن طالب"
        )


        beginPagination(context)
        viewModel.getSchoolRatings().observe(viewLifecycleOwner){
            (adapter as MyStudentListAdapter).ratingAdapter.clear()
            (adapter as MyStudentListAdapter).ratingAdapter.addAll(it)
            (adapter as MyStudentListAdapter).ratingAdapter.notifyDataSetChanged()

            (adapter as MyStudentListAdapter).behaviorAdapter.clear()
            (adapter as MyStudentListAdapter).behaviorAdapter.addAll(it)
            (adapter as MyStudentListAdapter).behaviorAdapter.notifyDataSetChanged()
        }
    }

    override fun reInit() {
        if (context != null && mainCallbacks != null) {
            // Menu entry 36 gives the title; when it exists the subtitle is hidden first, and the
            // next check may show it again.
            if (baseViewModel.sparseMenuItems[36]!=null) {
                mainCallbacks?.appBarManger?.setTitleText(
                    (baseViewModel.sparseMenuItems[36])?.name
                )
                mainCallbacks?.appBarManger?.hideSubTitle()
            }
            // Both titles must be set, e.g. class "5A" and course "Math" give the subtitle
            // "5A-Math".
            if (viewModel.teClass?.title!=null && viewModel.teCourse?.title!=null)
                mainCallbacks?.appBarManger?.setSubTitleText("${viewModel.teClass?.title}-${viewModel.teCourse?.title}")
        }

        (activity as? BaseActivity)?.showSearchIcon()
    }



    override val viewCycleOwner: LifecycleOwner
        get() = viewLifecycleOwner
    override val recyclerView: EasyRecyclerView
        get() = binding.list
    override lateinit var adapter: RecyclerArrayAdapter<TeStudent>
    /**
     * Unchecked cast, so this requires the fragment to be attached to a BaseActivity and throws
     * otherwise.
     */
    override val listenerActivity: Activity
        get() = activity as BaseActivity
    /**
     * lateinit: reading emptyView or errorView before assignment throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var emptyView: EmptyView
    override lateinit var errorView: ErrorView
    override val load: (Long) -> LiveData<StatefulResponse3<ListResponse<TeStudent>>> = {
        viewModel.getStudents_2()
    }
    override val loadMore: (number: Long) -> LiveData<StatefulResponse3<ListResponse<TeStudent>>> = {
        viewModel.getStudents_2()
    }
    /**
     * With no further pages, loadMore is not expected to add items beyond the first load.
     */
    override fun loadMoreAvailable(): Boolean = false

    companion object {
        @JvmStatic
        fun newInstance(teClass: TeClass?, teCourse: TeCourse?) = MyStudentsListFragment().apply {
            arguments = bundleOf().apply {
                putParcelable("class",teClass)
                putParcelable("course",teCourse)
            }
        }
    }
}
