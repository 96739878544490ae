/*
 * Shows one student's homeworks to a staff user as a list driven by the PaginationListener2
 * contract, with the fragment supplying the adapter, views, error text and load functions, and
 * beginPagination starting the loading. Both load functions fetch the list from
 * StudentHomeworksViewModel without using the page, and loadMoreAvailable returns false. A
 * separate counts LiveData from the same view model fills a header on the adapter. Clicking a row
 * opens its answer through staffCallbacks, and newInstance packs the class, student id and name
 * into the arguments.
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

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

import dagger.hilt.android.AndroidEntryPoint

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomeworkAnswer
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.staff.StudentHomework
import iq.alkafeel.smartschools.databinding.FragmentListBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.ui.staff.my_students.adapter.StudentHomeworkAdapter
import iq.alkafeel.smartschools.ui.staff.my_students.viewModel.StudentHomeworksViewModel
import iq.alkafeel.smartschools.utils.extension.onDataChangedObserver
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2
import iq.alkafeel.utils.toast.Toasty

import kotlin.properties.Delegates

@AndroidEntryPoint(BaseFragment::class)
class MyStudentHomeworksFragment : Hilt_MyStudentHomeworksFragment(R.layout.fragment_list), ReInitable,
    PaginationListener2<StudentHomework> {

    val viewModel: StudentHomeworksViewModel by viewModels()

    val binding: FragmentListBinding by viewBinding(CreateMethod.BIND)

    override lateinit var adapter: RecyclerArrayAdapter<StudentHomework>
    /**
     * Delegates.notNull makes any read before the first assignment throw IllegalStateException, so
     * this has to be set before it is read.
     */
    override var loadingMore: Boolean by Delegates.notNull()
    override var page: Long = 0
    override var paginationType: PaginationListener2.PaginationType = PaginationListener2.PaginationType.LAST_ID
    override lateinit var emptyView: EmptyView
    override lateinit var errorView: ErrorView
    override var errorMessage: String = "حدثت مشكلة في جلب الواجبات البيتية"
    override var hasSwipeToRefresh: Boolean = true

    /**
     * The page argument is ignored, so each call asks the view model for the same homework list.
     */
    override val load: (page: Long) -> LiveData<StatefulResponse3<ListResponse<StudentHomework>>>
        get() = {
            viewModel.getStudentHomeworks()
        }
    override val loadMore: (page: Long) -> LiveData<StatefulResponse3<ListResponse<StudentHomework>>>
        get() = {
            viewModel.getStudentHomeworks()
        }

    /**
     * Returning false reports that no further pages exist, which matches loadMore repeating the
     * same request as load.
     */
    override fun loadMoreAvailable(): Boolean = false

    override val viewCycleOwner: LifecycleOwner
        get() = viewLifecycleOwner
    override val recyclerView: EasyRecyclerView
        get() = binding.list
    /**
     * The unchecked cast throws if the host activity is missing or is not a BaseActivity, unlike
     * the safe cast used in reInit.
     */
    override val listenerActivity: Activity
        get() = activity as BaseActivity

    override fun reInit() {
        // The safe calls mean the title and the student-name subtitle are silently skipped when no
        // callbacks are attached.
        mainCallbacks?.appBarManger?.setTitleText("الواجبات و الحلول")
        mainCallbacks?.appBarManger?.setSubTitleText(viewModel.studentName)
        (activity as? BaseActivity)?.hideSearchIcon()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the fragment has no context, setup stops here and the lateinit adapter stays
        // unassigned.
        val context: Context = context ?: return

        adapter = StudentHomeworkAdapter(context){
            // open the answer of the clicked homework, if the student answered it
            val spyId = viewModel.studentId
            // An answered homework still shows the toast when studentId is null, because the
            // answer object needs that id.
            if (it.isAnswered && spyId != null)
                staffCallbacks?.onHwAnswerClicked(TeHomeworkAnswer(it.answerId, spyId, it.id))
            else
                Toasty.info(requireContext(), "لم تتم الاجابة الى الان").show()
        }

        binding.list.adapter = adapter

        adapter.onDataChangedObserver(0, binding.list.recyclerView)

        // The adapter is assigned above first, so the lateinit property is already set when
        // pagination starts.
        beginPagination(context)

        viewModel.homeworkCountsMutableLiveData.observe(viewCycleOwner) {
            (adapter as? StudentHomeworkAdapter)?.apply {
                // Clearing headers first makes each new counts emission replace the header instead
                // of stacking another one, and a null emission throws at the non-null assertion.
                removeAllHeader()
                addStaticHeader(it!!, childFragmentManager)
            }
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(teClass: TeClass, student: TeStudent) = MyStudentHomeworksFragment().apply {
            // The keys class, spyId and studentName carry the class, the student id and the
            // student's full name.
            arguments = bundleOf().apply {
                putParcelable("class", teClass)
                putLong("spyId", student.id)
                putString("studentName", student.fullName)
            }
        }
    }
}
