/*
 * Shows one student's attendance, absence and leave records in a refreshable list, and controls
 * who may add, edit or delete them by the view model's permissionType. Loading goes through the
 * PaginationListener2 members. This fragment supplies the adapter, the recycler view and load
 * lambdas, then calls beginPagination, beginRefresh or beginLoad. The add and edit dialogs report
 * back through the "attendanceResult" fragment result, which triggers a refresh. Offline-save
 * results and the "ATTENDANCE_BULK_SUCCESS" local broadcast also reload the list.
 */
package iq.alkafeel.smartschools.ui.staff.attendance

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearSmoothScroller
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.local.entities.staff.TeAttendanceItem
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.TeAbsenceDetailsBinding
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.ui.staff.attendance.adapter.AttendanceItemAdapter
import iq.alkafeel.smartschools.ui.staff.attendance.viewModel.StudentAbViewModel
import iq.alkafeel.smartschools.utils.AttendanceType
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.LinearLayoutManager
import iq.alkafeel.smartschools.utils.extension.dialogTwoActionsExt
import iq.alkafeel.smartschools.utils.extension.dialogWithLottieExt
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.toEpochSeconds
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2
import iq.alkafeel.smartschools.utils.widget.DialogsUtils
import iq.alkafeel.utils.toast.Toasty
import kotlinx.coroutines.launch
import java.util.Calendar

@AndroidEntryPoint(Fragment::class)
class StudentAttendancesFragment : Hilt_StudentAttendancesFragment(R.layout.te_absence_details), PaginationListener2<TeAttendanceItem> {

    /**
     * CreateMethod.BIND binds to the view already inflated from R.layout.te_absence_details passed
     * to the constructor, so it is only valid between onViewCreated and view destruction.
     */
    val binding: TeAbsenceDetailsBinding by viewBinding(CreateMethod.BIND)
    val viewModel: StudentAbViewModel by viewModels()

    override lateinit var adapter: RecyclerArrayAdapter<TeAttendanceItem>
    override lateinit var emptyView: EmptyView
    override lateinit var errorView: ErrorView

    //region pagination vars
    override var page: Long = 1
    override var loadingMore: Boolean = false
    override var paginationType = PaginationListener2.PaginationType.INCREMENT
    /**
     * The page argument is ignored, so every call asks the view model for the same list through
     * getAttendance().
     */
    override val loadMore: (page: Long) -> LiveData<StatefulResponse3<ListResponse<TeAttendanceItem>>> get() = { viewModel.getAttendance() }
    //endregion

    override val load: (page: Long) -> LiveData<StatefulResponse3<ListResponse<TeAttendanceItem>>> get() = { viewModel.getAttendance() }
    /**
     * Reports that no further pages exist, so the whole list comes from a single load.
     */
    override fun loadMoreAvailable(): Boolean = false
    override val viewCycleOwner: LifecycleOwner get() = viewLifecycleOwner
    override val recyclerView: EasyRecyclerView get() = binding.list
    /**
     * This is a hard cast, so the host activity must be a BaseActivity or the access throws
     * ClassCastException.
     */
    override val listenerActivity: Activity get() = activity as BaseActivity
    override var errorMessage: String = "حصل خطأ في جلب الغيابات"
    override var hasSwipeToRefresh: Boolean = true
    private var nowCalendar: Calendar = Calendar.getInstance()
    /**
     * Holds the epoch seconds of a date to scroll to after the next load, or null when no scroll
     * is pending. onLoading clears it once the scroll has started.
     */
    private var lastDateAdded: Long? = null
    /**
     * One scroller is created on first use and then reused. onLoading sets its targetPosition
     * before each startSmoothScroll.
     */
    private val smoothScroller by lazy {
        object : LinearSmoothScroller(context) {}
    }

    companion object {
        /**
         * The argument keys are "spyid", "scId" and "permissionType", so readers of these
         * arguments must use exactly these spellings.
         */
        fun getInstance(scId: String, spyid: Long, permissionType: Int) =
                StudentAttendancesFragment().apply {
                    arguments = Bundle().apply {
                        putLong("spyid", spyid)
                        putString("scId", scId)
                        putInt("permissionType", permissionType)
                    }
                }
    }

    /**
     * The safe casts make the two hide calls a no-op under a non-BaseActivity host. The adapter
     * must be assigned before beginPagination runs at the end of this method.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as? BaseActivity)?.hideActionButton()
        (activity as? BaseActivity)?.hideSearchIcon()
        super.onViewCreated(view, savedInstanceState)
        // For example, permissionType 1 keeps the fab visible, but tapping it only shows the
        // no-permission dialog. A value outside 0 to 4 leaves the fab visible with no listener at
        // all.
        when(viewModel.permissionType){
            0 -> binding.fab.hide()

            1 -> binding.fab.setOnClickListener {
                requireActivity().dialogWithLottieExt(R.string.error_you_dont_have_attendance_permission, R.raw.lottie_no_classes) { }
            }

            2,3,4 -> binding.fab.setOnClickListener { showAddAttendanceDialog() }
        }
        // The lambda receives the tapped view as the popup anchor and the row's TeAttendanceItem
        // as menuItem. Users below ABSENCE_PERMISSION_ADD_EDIT get a warning toast instead of a
        // menu.
        adapter = AttendanceItemAdapter(requireContext()) { v, _, menuItem ->

            if (viewModel.permissionType >= Constant.ABSENCE_PERMISSION_ADD_EDIT) {
                PopupMenu(requireContext(), v).apply {
                    inflate(R.menu.te_absence_popup_menu)
                    setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { item ->
                        when (item?.itemId) {
                            R.id.item_edit -> {
                                showEditAttendanceDialog(menuItem)
                                return@OnMenuItemClickListener true
                            }
                            R.id.item_delete -> {
                                // Delete needs exactly ABSENCE_PERMISSION_ADD_EDIT_DELETE, while
                                // edit only needs ABSENCE_PERMISSION_ADD_EDIT or higher. A
                                // confirmation dialog runs before deleteAttendance.
                                if (viewModel.permissionType == Constant.ABSENCE_PERMISSION_ADD_EDIT_DELETE) {
                                    requireActivity().dialogTwoActionsExt(R.string.action_confirm, "حذف الغياب/الاجازة؟",
                                            { deleteAttendance(menuItem.id, menuItem) }, { doNothing() })

                                } else
                                    Toasty.warning(requireContext(), "لا تمتلك صلاحية حذف الحضور").show()
                                return@OnMenuItemClickListener true
                            }
                        }
                        // Any other menu id is reported as not handled.
                        false
                    })
                }.show()
            } else
                Toasty.warning(requireContext(), "ليس لديك صلاحية للتعديل او الحذف").show()


        }
        binding.list.adapter = adapter
        binding.list.layoutManager = LinearLayoutManager(context)
        // Positions outside 0 until allData.size, including negative ones, are ignored, so getItem
        // is never called out of range.
        adapter.setOnItemClickListener {
            if (it >= 0 && it < adapter.allData.size)
                with(adapter.getItem(it) as TeAttendanceItem) {

                    // The dialog title follows the record type: absent, leave, or attendance for
                    // any other type. Null or empty details are replaced by a placeholder text.
                    val title = when (type) {
                        AttendanceType.ABSENT -> "الغياب"
                        AttendanceType.LEAVE -> "الاجازة"
                        else -> "الحضور"
                    }
                    DialogsUtils.inform(activity,
                            "تفاصيل $title",
                            if (details.isNullOrEmpty()) "لا توجد معلومات" else details).show()
                }
        }
        // The offline-save observer is registered before the first load starts, so a save result
        // is not missed.
        setSendingOfflineObserver()
        beginPagination(requireContext())
    }

    /**
     * The coroutine only starts the observation. The LiveData returned by delete drives the
     * refresh indicator and the result handling, and it stops being observed when the view
     * lifecycle ends.
     */
    private fun deleteAttendance(attendanceItemId: Long, item: TeAttendanceItem) {
        lifecycleScope.launch {
            viewModel.delete(attendanceItemId).observe(viewLifecycleOwner) {

                when (it) {

                    is StatefulResponse3.Remote -> {
                        binding.list.isRefreshing = false
                        // A reply whose status code is not OK, or has no status, leaves the row in
                        // place. The user sees the server message, or a generic message when that
                        // is null.
                        if (it.data.status?.statusCode == Constant.StatusCode.OK) {
                            // The row is removed only after the server answers OK. The item
                            // itself is removed.
                            adapter.remove(item)
                        } else
                            Toasty.error(requireContext(), it.data.status?.message
                                    ?: "حصل خطأ").show()
                    }

                    is StatefulResponse3.Loading -> {
                        binding.list.isRefreshing = true
                    }
                    is StatefulResponse3.Error -> {
                        binding.list.isRefreshing = false
                        Toasty.error(requireContext(), it.message).show()
                    }

                    else -> doNothing()
                }
            }
        }
    }

    /**
     * The bundle here differs from the edit one only by having no "attendanceItem" entry. The
     * result listener is set after show, on the same childFragmentManager.
     */
    private fun showAddAttendanceDialog() {
        AddAttendanceDialog().apply {
            arguments = bundleOf().apply {
                putInt("permissionType", this@StudentAttendancesFragment.viewModel.permissionType)
                putLong("spyId", this@StudentAttendancesFragment.viewModel.spyId)
            }
        }.show(childFragmentManager, null)

        checkDialogResult()
    }

    private fun showEditAttendanceDialog(attendanceItem: TeAttendanceItem) {
        AddAttendanceDialog().apply {
            arguments = bundleOf().apply {
                putParcelable("attendanceItem", attendanceItem)
                putInt("permissionType", this@StudentAttendancesFragment.viewModel.permissionType)
                putLong("spyId", this@StudentAttendancesFragment.viewModel.spyId)
            }
        }.show(childFragmentManager, null)

        checkDialogResult()
    }

    /**
     * Registering again for "attendanceResult" replaces the previous listener for that key, so
     * repeated dialogs do not stack listeners. The listener is removed with the view lifecycle. A
     * missing "doRefresh" reads as false and shows the error toast.
     */
    private fun checkDialogResult() {
        childFragmentManager
                .setFragmentResultListener("attendanceResult", viewLifecycleOwner, { _, bundle ->
                    if (bundle.getBoolean("doRefresh"))
                        beginRefresh()
                    else
                        Toasty.error(requireContext(), "something happened").show()
                })
    }

    /**
     * This only acts while lastDateAdded is set and the state is Remote or Error. It finds the
     * first item whose date converts to those epoch seconds, scrolls to its adapter position, and
     * then clears the value. If no item matches, the value stays set for the next load.
     */
    override fun onLoading(state: StatefulResponse3<ListResponse<TeAttendanceItem>>, data: ListResponse<TeAttendanceItem>?) {
        if (lastDateAdded != null) when (state) {

            is StatefulResponse3.Error,
            is StatefulResponse3.Remote -> {
                val dataToSmoothScroll = adapter.allData.firstOrNull { it.date?.toEpochSeconds() == lastDateAdded }
                adapter.run {
                    if (dataToSmoothScroll != null) {
                        val itemPositionToSmoothScroll = getItemPosition(dataToSmoothScroll)
                        smoothScroller.targetPosition = itemPositionToSmoothScroll
                        recyclerView.layoutManager?.startSmoothScroll(smoothScroller)
                        lastDateAdded = null
                    }
                }
            }
            else -> doNothing()
        }
    }

    /**
     * Both branches cast data to String, so the view model must post String payloads here or the
     * cast throws. A successful save reloads the list with beginLoad, while an error only shows a
     * toast.
     */
    private fun setSendingOfflineObserver() {
        viewModel.saveAttendanceOffline
                .observe(viewLifecycleOwner) {
                    when (it) {

                        is StatefulResponse3.Remote -> {

                            Toasty.success(requireContext(), it.data as String).show()
                            beginLoad()
                        }

                        is StatefulResponse3.Error -> {
                            Toasty.error(requireContext(), it.data as String).show()
                        }

                        else -> {

                        }
                    }
                }
    }

    /**
     * The receiver refreshes only while the fragment is added, has a view and is at least CREATED,
     * so beginRefresh never touches a missing binding.
     */
    private val attendanceReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (this@StudentAttendancesFragment.isAdded && this@StudentAttendancesFragment.view != null
                    && this@StudentAttendancesFragment.lifecycle.currentState.isAtLeast(
                            Lifecycle.State.CREATED
                    ))
                beginRefresh()
        }
    }

    /**
     * Unregistering first keeps the receiver from being registered twice, and doing so while not
     * registered has no effect. Both calls use the instance for the application object returned by
     * SchoolsApp.getInstance().
     */
    override fun onResume() {
        super.onResume()
        val filter = IntentFilter("ATTENDANCE_BULK_SUCCESS")
        LocalBroadcastManager.getInstance(SchoolsApp.getInstance())
            .unregisterReceiver(attendanceReceiver)
        LocalBroadcastManager.getInstance(SchoolsApp.getInstance())
            .registerReceiver(attendanceReceiver, filter)
    }

    /**
     * Broadcasts sent while the fragment is paused are not received, so a bulk save during that
     * time does not refresh the list when it resumes.
     */
    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(SchoolsApp.getInstance())
            .unregisterReceiver(attendanceReceiver)
    }

}
