/*
 * Shows a student's attendance records as a single list, under a header that counts absences and
 * vacations and lets the user filter the list to either one. Loading follows the
 * PaginationListener2 contract: onViewCreated builds the adapter and calls beginPagination, load
 * and loadMore both ask the view model for the whole list, and each onLoading call rebuilds the
 * header around the latest response. Binding the header also cancels the notifications for the
 * listed days. On each resume, the app bar text is set from the view model's type.
 */
package iq.alkafeel.smartschools.ui.student.attendance

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.RecyclerAdapter
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.customs.R.color.md_blue400
import iq.alkafeel.smartschools.customs.R.color.md_grey400
import iq.alkafeel.smartschools.customs.R.color.md_red400
import iq.alkafeel.smartschools.data.local.entities.student.StAttendance
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.FragmentListBinding
import iq.alkafeel.smartschools.databinding.StListHeaderAttendancesBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.ui.student.attendance.adapters.AttendanceListAdapter
import iq.alkafeel.smartschools.ui.student.attendance.view_model.StAttendanceViewModel
import iq.alkafeel.smartschools.utils.extension.dialogInfoExt
import iq.alkafeel.smartschools.utils.extension.formatDateTimeWithDayName
import iq.alkafeel.smartschools.utils.extension.toEpochSecond
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2
import kotlinx.coroutines.launch

/**
 * Hilt generates Hilt_AttendanceFragmentSt as a subclass of BaseFragment, so this fragment gets
 * injection and the base behaviour through that class.
 */
@AndroidEntryPoint(BaseFragment::class)
class AttendanceFragmentSt : Hilt_AttendanceFragmentSt(R.layout.fragment_list), ReInitable, PaginationListener2<StAttendance> {

    /**
     * Header row of the list. Each callback receives true to filter the list to one type and false
     * to show everything again, and both counts come from the response it holds.
     */
    inner class AttendanceHeaderView(
        private val onAbsenceClicked: (Boolean) -> Unit,
        private val onVacationClicked: (Boolean) -> Unit,
        val response: ListResponse<StAttendance>?
    ): RecyclerAdapter.ItemView {

        /**
         * Set in onCreateView, which the adapter must call before onBindView, or reading this
         * property throws.
         */
        private lateinit var mBinding: StListHeaderAttendancesBinding

        override fun onBindView(headerView: View) {

            // This runs on every bind, so the notifications are cleared again each time the header
            // is bound.
            response?.items?.let { removeNotifications(it) }

            // The counts come from the whole response, not the filtered list. For item types 1, 1
            // and 2, the header shows 2 absences and 1 vacation.
            mBinding.absencesNum.text = response?.items?.filter { it.type == 1 }?.size.toString()
            mBinding.vacationsNum.text = response?.items?.filter { it.type == 2 }?.size.toString()

            //absences
            mBinding.absencesLayout.setOnClickListener {
                // The view tag holds the toggle state as the string "0" or "1". Any other tag,
                // including none, takes the else branch and shows the full list.
                if (mBinding.absencesLayout.tag == "0"){
                    mBinding.absencesLayout.tag = "1"
                    mBinding.absenceStatusBg.setBackgroundColor(ContextCompat.getColor(requireContext(), md_red400))
                    mBinding.vacationStatusBg.setBackgroundColor(ContextCompat.getColor(requireContext(), md_grey400))
                    onAbsenceClicked(true)

                } else {
                    mBinding.absencesLayout.tag = "0"
                    mBinding.absenceStatusBg.setBackgroundColor(ContextCompat.getColor(requireContext(), md_red400))
                    mBinding.vacationStatusBg.setBackgroundColor(ContextCompat.getColor(requireContext(), md_blue400))
                    onAbsenceClicked(false)
                }
                // Resetting the other tag makes the next vacation tap always filter, so only one
                // filter is active at a time.
                mBinding.vacationsLayout.tag = "0"
            }

            //vacations
            mBinding.vacationsLayout.setOnClickListener {
                if (mBinding.vacationsLayout.tag == "0"){
                    mBinding.vacationsLayout.tag = "1"
                    mBinding.vacationStatusBg.setBackgroundColor(ContextCompat.getColor(requireContext(), md_blue400))
                    mBinding.absenceStatusBg.setBackgroundColor(ContextCompat.getColor(requireContext(), md_grey400))
                    onVacationClicked(true)

                } else {
                    mBinding.vacationsLayout.tag = "0"
                    mBinding.vacationStatusBg.setBackgroundColor(ContextCompat.getColor(requireContext(), md_blue400))
                    mBinding.absenceStatusBg.setBackgroundColor(ContextCompat.getColor(requireContext(), md_red400))
                    onVacationClicked(false)
                }
                // In the same way, this lets the next absence tap start its filter after a
                // vacation tap.
                mBinding.absencesLayout.tag = "0"
            }
        }

        override fun onCreateView(parent: ViewGroup): View {
            // Inflated with attachToRoot false, so the root is returned unattached to parent.
            mBinding = StListHeaderAttendancesBinding.inflate(LayoutInflater.from(context), parent, false)
            return mBinding.root
        }
    }
    
    companion object {
        /**
         * Stores the type under the key "type" in the fragment arguments.
         */
        fun newInstance(type: Int): AttendanceFragmentSt {
            return AttendanceFragmentSt().apply {
                arguments = Bundle().apply { putInt("type", type) }
            }
        }
    }

    // Cancels the attendance notifications of the listed days, and the summary one once none of them is left
    private fun removeNotifications(list: List<StAttendance>) {
        // Runs in the fragment's lifecycle scope, so the work is cancelled once the fragment is
        // destroyed.
        lifecycleScope.launch {
            context?.let { ctx ->
                val managerCompat = NotificationManagerCompat.from(ctx)
                val manager: NotificationManager? = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

                // Each record's notification is found by the shared tag and an id equal to its
                // date in epoch seconds. Math.toIntExact throws ArithmeticException when that
                // number does not fit in an Int.
                list.forEach { item ->
                    managerCompat.cancel("iq.alkafeel.alseraj.app.3", Math.toIntExact(item.date.toEpochSecond()))
                    // When the service is not a NotificationManager, manager is null; then only
                    // the per-day cancels run and id 3 is left alone. The count is checked again
                    // after each item's cancel.
                    manager?.let { m ->
                        if (m.activeNotifications.count { it.tag == "iq.alkafeel.alseraj.app.3" } == 0)
                            managerCompat.cancel(3)
                    }
                }
            }
        }
    }

    /**
     * Always false, so the list is loaded once and no second page is requested.
     */
    override fun loadMoreAvailable(): Boolean {
        return false
    }

    /**
     * Both lambdas ignore the page argument and return the view model's full list.
     */
    override val load: (Long) -> LiveData<StatefulResponse3<ListResponse<StAttendance>>>
        get() = { viewModel.load() }
    override val loadMore: (Long) -> LiveData<StatefulResponse3<ListResponse<StAttendance>>>
        get() = { viewModel.load() }

    val viewModel: StAttendanceViewModel by viewModels()
    val binding: FragmentListBinding by viewBinding()

    /**
     * Assigned in onViewCreated. onLoading writes headers into it, so no load state may arrive
     * before then.
     */
    override lateinit var adapter: RecyclerArrayAdapter<StAttendance>
    override val viewCycleOwner: LifecycleOwner
        get() = viewLifecycleOwner
    override val recyclerView: EasyRecyclerView
        get() = binding.list
    override val listenerActivity: Activity
        get() = activity as BaseActivity

    override var errorMessage: String = "حصل خطأ في جلب الغيابات والاجازات"

    override var paginationType: PaginationListener2.PaginationType = PaginationListener2.PaginationType.INCREMENT

    override fun loadMoreFailCondition(): Boolean {
        return  mainCallbacks == null || isDetached
    }

    override var hasSwipeToRefresh: Boolean = false
    /**
     * These are declared lateinit and are not assigned in this class; reading one before it is set
     * throws UninitializedPropertyAccessException.
     */
    override lateinit var emptyView: EmptyView
    override lateinit var errorView: ErrorView
    override var loadingMore: Boolean = false
    override var page: Long = 1

    override fun onLoading(state: StatefulResponse3<out ListResponse<StAttendance>>, response: ListResponse<StAttendance>?) {
        // This runs for every load state, so the old header is removed first to keep a single
        // header. The filter lambdas capture this call's response, and a false toggle restores
        // that response's items.
        adapter.removeAllHeader()
        adapter.addHeader(
            AttendanceHeaderView(
                { clicked ->
                    if (clicked) adapter.submitList(response?.items?.filter { it.type == 1 })
                    else adapter.submitList(response?.items)
                              },
                { clicked ->
                   if (clicked) adapter.submitList(response?.items?.filter { it.type == 2 })
                    else adapter.submitList(response?.items)
                           },
                response
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a context, the adapter stays unset and pagination never starts.
        context?.let { ctx ->
            adapter = AttendanceListAdapter(ctx, {
                         // Tapping an item opens an info dialog with its details, or a fixed
                         // fallback text when the details are null or empty.
                         requireActivity().dialogInfoExt(R.string.text_details, it.details.takeIf { it.isNullOrEmpty().not() } ?: "لاتوجد ملاحظات") {}
                     }, {
                            // The second callback shows the record in the host's bottom sheet as
                            // type, date and details on separate lines. trimIndent strips the
                            // shared leading spaces, and nothing is shown when mainCallbacks is
                            // null.
                            val date = "يوم ${it.date.formatDateTimeWithDayName()}"
                            // Item type 1 is shown as an absence; any other value is shown as
                            // a vacation.
                            val title = if (it.type == 1) "الغياب" else "الاجازة"
                            val type = if (it.type == 1) "غياب " else "اجازة "
                            mainCallbacks?.showBottomSheet(
                                title, """
                     $type
                     $date
                     ${it.details}
                     """.trimIndent()
                            )
                     }
                    )
            recyclerView.setAdapter(adapter)
            // Pagination starts only after the adapter is attached, because onLoading adds the
            // header to it.
            beginPagination(ctx)
        }
    }

    /**
     * The app bar text is re-applied every time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        reInit()
    }

    override fun reInit() {
        // Both checks guard the !! calls below; without a context or host, the app bar is left
        // unchanged.
        if (context != null && mainCallbacks != null) {
            // Type 1 uses menu entry 3 as the subtitle and type 2 uses entry 4. A type whose entry
            // is missing falls through to the title branch.
            if (viewModel.type == 1 && baseViewModel.sparseMenuItems[3] != null) {
                mainCallbacks!!.appBarManger.setSubTitleText(baseViewModel.sparseMenuItems[3]!!.name)
                mainCallbacks!!.appBarManger.showSubTitle()
            } else if (viewModel.type == 2 && baseViewModel.sparseMenuItems[4] != null) {
                mainCallbacks!!.appBarManger.setSubTitleText(baseViewModel.sparseMenuItems[4]!!.name)
                mainCallbacks!!.appBarManger.showSubTitle()
            } else {
                // Entry 41 is read with !!, so it must exist in sparseMenuItems, or this line
                // throws NullPointerException.
                mainCallbacks!!.appBarManger.setTitleText(baseViewModel.sparseMenuItems[41]!!.name)
                mainCallbacks!!.appBarManger.hideSubTitle()
            }
        }
    }
}
