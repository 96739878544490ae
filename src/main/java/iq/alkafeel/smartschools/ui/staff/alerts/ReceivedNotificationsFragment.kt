/*
 * Shows a paged list of TeIncomingNotification items fetched through NotificationsViewModel, with
 * this fragment giving PaginationListener2 the adapter, loaders, views and settings it needs.
 * onViewCreated installs the adapter first, then adds a date-header decoration built from three
 * cut-off timestamps, then sets a click handler, and only then starts paging. A tap marks the item
 * seen in memory and through the view model, then opens NotificationShowActivity with the item's
 * ids and the school id. reInit sets the app bar title from the base view model's menu item 22.
 */
package iq.alkafeel.smartschools.ui.staff.alerts

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter

import dagger.hilt.android.AndroidEntryPoint

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeIncomingNotification
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.FragmentListBinding
import iq.alkafeel.smartschools.domain.MainCallbacks
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.ui.staff.alerts.adapter.ReceivedNotificationAdapter
import iq.alkafeel.smartschools.ui.staff.alerts.view_model.NotificationsViewModel
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2

import java.util.Calendar
import java.util.Objects

@AndroidEntryPoint(BaseFragment::class)
class ReceivedNotificationsFragment :
    Hilt_ReceivedNotificationsFragment(R.layout.fragment_list), ReInitable,
    PaginationListener2<TeIncomingNotification> {


    private val binding by viewBinding(FragmentListBinding::class.java, CreateMethod.BIND)

    private val viewModel: NotificationsViewModel by viewModels()

    override lateinit var emptyView: EmptyView

    override lateinit var errorView: ErrorView

    override var loadingMore: Boolean = false

    override var page: Long = 0


    /**
     * Casts whatever adapter the list holds, so it is only usable after onViewCreated has
     * installed ReceivedNotificationAdapter; before that, casting the null adapter throws.
     */
    override val adapter: RecyclerArrayAdapter<TeIncomingNotification>
        get() = binding.list.adapter as RecyclerArrayAdapter<TeIncomingNotification>

    override val recyclerView: EasyRecyclerView
        get() = binding.list

    override val listenerActivity: Activity
        get() = activity as BaseActivity

    /**
     * The page argument is ignored: every call runs the same received-notifications query on the
     * view model, and loadMore below does the same.
     */
    override val load: (Long) -> LiveData<StatefulResponse3<ListResponse<TeIncomingNotification>>>
        get() = { viewModel.getReceivedNotifications() }


    override val loadMore: (Long) -> LiveData<StatefulResponse3<ListResponse<TeIncomingNotification>>>
        get() = { viewModel.getReceivedNotifications() }

    override var paginationType: PaginationListener2.PaginationType = PaginationListener2.PaginationType.LAST_ID

    override val viewCycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    override var errorMessage: String = "حدثت مشكلة في جلب التبليغات المستلمة"


    override var hasSwipeToRefresh: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before anything below reads adapter, because that getter casts
        // binding.list.adapter.
        binding.list.adapter = ReceivedNotificationAdapter(requireContext())

        val calendar = Calendar.getInstance()

        // The offsets add up: one, two, then four weeks back from now, each turned from
        // milliseconds into epoch seconds. With now at 1,700,000,000 s, the cut-offs are
        // 1,699,395,200, then 1,698,790,400, then 1,697,580,800.
        calendar.add(Calendar.WEEK_OF_MONTH, -1)
        val lastWeek = calendar.timeInMillis / 1000L
        calendar.add(Calendar.WEEK_OF_MONTH, -1)
        val lastTwoWeek = calendar.timeInMillis / 1000L
        calendar.add(Calendar.WEEK_OF_MONTH, -2)
        val lastMonth = calendar.timeInMillis / 1000L


        val dateHeaderDecoration = NotificationsDateHeaderDecoration(
            context,
            adapter,
            lastWeek,
            lastTwoWeek,
            lastMonth
        )

        recyclerView.addItemDecoration(dateHeaderDecoration)
        adapter.setOnItemClickListener { position: Int ->
            if (position > -1 && position < adapter.count && isAdded && activity != null) {
                val notification = adapter.getItem(position)!!
                // Marking the item seen before opening the dialog lets its row redraw as seen
                // while the new activity covers it.
                updateSeenNotification(notification, position)

                // Objects.requireNonNull throws when the base view model has no school, so a
                // school must be loaded before a notification can be opened.
                showDialog(
                    activity,
                    notification,
                    Objects.requireNonNull(baseViewModel.school).scId
                )
            }
        }

        // Paging starts last, once the adapter, the decoration and the click handler are all in
        // place.
        beginPagination(requireContext())
    }

    private fun removeNotifications(recordId: Long) {
        context?.let {
            val manager = NotificationManagerCompat.from(it)
            val systemService = it.getSystemService(Context.NOTIFICATION_SERVICE)
            val mNotificationManager = systemService as NotificationManager

            try {
                manager.cancel("iq.alkafeel.alseraj.app.NOTIFICATIONS", Math.toIntExact(recordId))
                var count = 0
                for (n in mNotificationManager.activeNotifications) {
                    if ("iq.alkafeel.alseraj.app" == n.tag) ++count
                }
                if (count > 0) {
                    manager.cancel(Integer.parseInt("7"))
                }
            } catch (ignored: ArithmeticException) {
            }
        }
    }

    private fun updateSeenNotification(
        notification: TeIncomingNotification,
        position: Int
    ) {
        // The item is changed in place so that the adapter sees the new flag when it rebinds the
        // row; the view model call then persists the change.
        notification.seen = true
        adapter.notifyItemChanged(position)
        viewModel.updateSeenNotification(notification)
    }

    override fun setCallbacks(context: Context) {
        // Throws a RuntimeException at once when the host context does not implement
        // MainCallbacks, which reInit relies on.
        if (context !is MainCallbacks) {
            throw(RuntimeException(context.javaClass.name + " must implement " + MainCallbacks::class.java.name))
        }
        mainCallbacks = context
    }


    override fun reInit() {
        // Each guard returns without touching the app bar when the fragment is detached, the
        // callbacks are unset or menu entry 22 is missing.
        if (context == null) return
        if (mainCallbacks == null) return
        if (baseViewModel.sparseMenuItems[22L] == null) return
        mainCallbacks?.appBarManger?.apply {
            setTitleText(baseViewModel.sparseMenuItems[22L]!!.name)
        }

        mainCallbacks?.appBarManger?.hideSubTitle()


    }

    override fun loadMoreAvailable(): Boolean = false

    companion object {

        fun newInstance(): ReceivedNotificationsFragment {
            val fragment = ReceivedNotificationsFragment()
            return fragment
        }

        fun showDialog(
            context: Activity?,
            notification: TeIncomingNotification,
            scId: String?
        ) {

            // The bundle carries the notification id, its tpyId and the school id under these
            // keys. A null context throws at startActivity, so callers must pass a live activity.
            val i = Intent(context, NotificationShowActivity::class.java)
            val b = Bundle()
            b.putLong("id", notification.id)
            b.putLong("tpyId", notification.tpyId)
            b.putString("scId", scId)
            i.putExtras(b)
            context!!.startActivity(i)

        }
    }

}
