/*
 * Shows a paged list of the alerts sent about one student, with a header of two counts and a
 * button to send a new alert. newInstance packs the class and student into the arguments.
 * onViewCreated builds the adapter, starts pagination through the PaginationListener2 members, and
 * keeps the header in step with the view model's counts. Sending opens a bottom sheet, whose
 * "stAlertResult" fragment result either refreshes the list or shows an error toast. Tapping an
 * alert opens NotificationShowActivity.
 */
package iq.alkafeel.smartschools.ui.staff.my_students

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.staff.TeStudentAlert
import iq.alkafeel.smartschools.databinding.FragmentListBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.ui.staff.alerts.NotificationShowActivity
import iq.alkafeel.smartschools.ui.staff.my_students.adapter.StudentAlertsAdapter
import iq.alkafeel.smartschools.ui.staff.my_students.viewModel.StudentAlertsViewModel
import iq.alkafeel.smartschools.utils.extension.allowedTimeBottomSheet
import iq.alkafeel.smartschools.utils.extension.onDataChangedObserver
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2
import iq.alkafeel.utils.toast.Toasty
import kotlin.properties.Delegates

@AndroidEntryPoint(BaseFragment::class)
class MyStudentAlertsFragment : Hilt_MyStudentAlertsFragment(R.layout.fragment_list), ReInitable,
        PaginationListener2<TeStudentAlert> {
    val binding by viewBinding(FragmentListBinding::bind)

    companion object {
        @JvmStatic
        fun newInstance(teClass: TeClass, student: TeStudent) =
                MyStudentAlertsFragment()
                        .apply {
                            // These keys ("class", "spyId", "studentName") must match wherever the
                            // arguments are read back.
                            arguments = bundleOf().apply {
                                putParcelable("class", teClass)
                                putLong("spyId", student.id)
                                putString("studentName", student.fullName)
                            }
                        }

    }

    val viewModel by viewModels<StudentAlertsViewModel>()

    override lateinit var adapter: RecyclerArrayAdapter<TeStudentAlert>
    override lateinit var emptyView: EmptyView
    override lateinit var errorView: ErrorView
    override var page: Long = 0L
    /**
     * Delegates.notNull has no default, so reading this before the first assignment throws
     * IllegalStateException.
     */
    override var loadingMore by Delegates.notNull<Boolean>()
    override var paginationType: PaginationListener2.PaginationType = PaginationListener2.PaginationType.LAST_ID
    override var errorMessage = "حدثت مشكلة في جلب التبليغات"
    override var hasSwipeToRefresh: Boolean = true

    /**
     * Both load and loadMore ignore their Long argument (the page or last id) and make the same
     * view model call.
     */
    override val load: (Long) -> LiveData<StatefulResponse3<ListResponse<TeStudentAlert>>>
        get() = {
            viewModel.getStudentNotificationViews()
        }
    override val loadMore: (Long) -> LiveData<StatefulResponse3<ListResponse<TeStudentAlert>>>
        get() = {
            viewModel.getStudentNotificationViews()
        }
    /**
     * Returns the view's lifecycle owner rather than the fragment's, so observations made through
     * it stop when the view is destroyed.
     */
    override val viewCycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    override val recyclerView
        get() = binding.list
    override val listenerActivity: Activity
        get() = activity as BaseActivity


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs only while both a context and an activity are attached; otherwise the list
        // stays unbuilt.
        context?.let { context ->
            activity?.let { activity ->
                binding.fab.show()
                binding.fab.setOnClickListener {
                    sendNotification()
                }
                adapter = StudentAlertsAdapter(context) {
                    // The isAdded check stops a late click from starting an activity after the
                    // fragment has been detached.
                    if (isAdded) {
                        showDialog(activity, it, baseViewModel.school.scId)
                    }
                }
                binding.list.setAdapter(adapter)
                // The adapter's data-change observer is registered before pagination starts, so it
                // is in place when the first load arrives.
                adapter.onDataChangedObserver(0, binding.list.recyclerView)
                beginPagination(context)
                // Each emission clears the headers before adding one, so repeated count updates
                // never stack duplicate headers. The safe casts make this a no-op for any other
                // adapter type.
                viewModel.countsPairTeStudentAlert.observe(viewLifecycleOwner) {
                    (adapter as? StudentAlertsAdapter)?.removeAllHeader()
                    (adapter as? StudentAlertsAdapter)?.addStaticHeader(it.first, it.second)
                }
            }
        }
    }

    private fun sendNotification() {
        val allow = viewModel.schoolTePermission()
        // A first value of 0L means sending is not allowed now; the second value is handed to the
        // bottom sheet to show.
        if (allow.first == 0L) {
            requireActivity().allowedTimeBottomSheet(
                allow.second,
                R.string.error_you_cant_send_notification_right_now
            )

            return
        }
        val dialog =
            TeAddStudentNotificationBottomSheet()
        val data = bundleOf()
        // The `!!` operators throw NullPointerException if the view model has no student id or
        // class.
        data.putLong("studentId", viewModel.studentId!!)
        data.putString("studentName", viewModel.studentName)
        data.putLong("classId", viewModel.teClass!!.id)
        dialog.arguments = data
        dialog.show(
            childFragmentManager,
            "TeAddStudentNotificationBottomSheet"
        )
        // Registering again with the same key replaces the earlier listener, so repeated sends
        // leave only one listener active.
        checkDialogResult()
    }

    private fun checkDialogResult() {
        // Tied to viewLifecycleOwner, the listener is dropped when the view is destroyed.
        childFragmentManager.setFragmentResultListener(
            "stAlertResult",
            viewLifecycleOwner
        ) { _, bundle ->
            if (bundle.getBoolean("doRefresh")
            ) {
                beginRefresh()
            } else
                Toasty.error(
                    requireContext(),
                    "something happened"
                ).show()
        }
    }

    private fun showDialog(context: Activity, notification: TeStudentAlert, scId: String?) {
        val intent = Intent(context, NotificationShowActivity::class.java)
        val bundle = Bundle()
        bundle.putLong("id", notification.id)
        // The key "tpyId" is used exactly as written here and must match what
        // NotificationShowActivity reads.
        bundle.putLong("tpyId", notification.sender.id)
        bundle.putString("scId", scId)
        intent.putExtras(bundle)
        context.startActivity(intent)
    }

    override fun reInit() {
        // With no mainCallbacks or app bar manager, the title and subtitle are left unchanged.
        mainCallbacks?.let {
            it.getAppBarManger()?.setTitleText(getString(R.string.text_sent_notifications))
            it.getAppBarManger()?.setSubTitleText(viewModel.studentName)
        }
        (activity as? BaseActivity)?.hideSearchIcon()
    }

    /**
     * Returning false stops requests for further pages, so only the first load fills the list.
     */
    override fun loadMoreAvailable() = false
}
