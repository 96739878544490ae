/*
 * Shows one alert type's student notifications in a list with date-group headers, and keeps the
 * system tray in step with what the student opens. newInstance stores the type's id in the
 * arguments. onViewCreated clears the type's tray alert, wires the adapter, headers and tap
 * handling, then starts pagination through the PaginationListener2 members such as load, adapter
 * and the views. A tap marks the item seen, cancels its tray entry and, once none of that type
 * remain, the summary entries, then opens StNotificationShowActivity.
 */
package iq.alkafeel.smartschools.ui.student.alerts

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
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.raizlabs.android.dbflow.list.FlowQueryList
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.student.StNotification
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.StFragmentNotificationBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.ui.student.alerts.adapters.NotificationListAdapter
import iq.alkafeel.smartschools.utils.AlertType
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2
import java.util.Calendar
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseFragment::class)
class StNotificationsFragment : Hilt_StNotificationsFragment(R.layout.st_fragment_notification), ReInitable,
    PaginationListener2<StNotification> {

    companion object {
        private const val PARAM_TYPE = "type"

        /**
         * Only the alert type's numeric id is stored in the arguments, under PARAM_TYPE, and not
         * the enum itself.
         */
        fun newInstance(type: AlertType): StNotificationsFragment {
            return StNotificationsFragment().apply {
                val bundle = Bundle()
                bundle.putInt(PARAM_TYPE, type.id)
                arguments = bundle
            }
        }

        @JvmStatic
        fun showDialog(context: Activity?, notification: StNotification, scId: String?) {
            val intent = Intent(context, StNotificationShowActivity::class.java)
            val bundle = Bundle()
            bundle.putLong("id", notification.id)
            bundle.putLong("spyId", notification.spyId)
            bundle.putString("scId", scId)
            intent.putExtras(bundle)
            context?.startActivity(intent)
        }
    }

    override var loadingMore: Boolean = false
    private var notifications: FlowQueryList<StNotification>? = null

    override var page: Long = 1L
    override var paginationType: PaginationListener2.PaginationType = PaginationListener2.PaginationType.INCREMENT

    override var errorMessage: String = "حصل خطأ في جلب التبليغات"
    override var hasSwipeToRefresh: Boolean = true

    private val viewModel: NotificationShowViewModel by viewModels()

    private val binding: StFragmentNotificationBinding by viewBinding(CreateMethod.BIND)

    override lateinit var adapter: RecyclerArrayAdapter<StNotification>

    override lateinit var emptyView: EmptyView

    override lateinit var errorView: ErrorView

    override fun loadMoreAvailable(): Boolean {
        return false
    }

    /**
     * Both load and loadMore ignore the page they are given and make the same view-model request,
     * so page 1 and page 3 ask for the same list.
     */
    override val load: ((page: Long) -> LiveData<StatefulResponse3<ListResponse<StNotification>>>)
        get() = { viewModel.getNotifications() }

    override val loadMore: ((page: Long) -> LiveData<StatefulResponse3<ListResponse<StNotification>>>)
        get() = { viewModel.getNotifications() }

    override val viewCycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    override val recyclerView: EasyRecyclerView
        get() = binding.list

    /**
     * The cast throws if the host activity is missing or is not a BaseActivity.
     */
    override val listenerActivity: Activity
        get() = activity as BaseActivity


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs only while a context is attached, and the adapter must exist before the click
        // listener, the decoration and pagination use it.
        context?.also {
            cancelNotifications()
            adapter = NotificationListAdapter(context = it)
            binding.list.adapter = adapter
            // isSeen is set before notifyItemChanged so the row is rebound with its seen state,
            // and only then does the detail screen open.
            adapter.setOnItemClickListener { position ->
                adapter.getItem(position).also { notification ->
                    notification.isSeen = true
                    removeNotifications(notification.id)
                    adapter.notifyItemChanged(position)
                    showDialog(activity, notification, baseViewModel.school.scId)
                }
            }
            // one calendar stepped back successively: 1, 2 and 4 weeks ago (in seconds)
            val calendar = Calendar.getInstance()
            // apply returns the same calendar, so each add builds on the last: one week back for
            // beforeLastWeek, one more for lastWeek at two weeks, then two more for lastMonth at
            // four weeks. Reordering these blocks would change every boundary.
            val beforeLastWeek = calendar.apply {
                add(Calendar.WEEK_OF_MONTH, -1)
            }.timeInMillis / 1000
            val lastWeek = calendar.apply {
                add(Calendar.WEEK_OF_MONTH, -1)
            }.timeInMillis / 1000
            val lastMonth = calendar.apply {
                add(Calendar.WEEK_OF_MONTH, -2)
            }.timeInMillis / 1000
            binding.list.addItemDecoration(
                StNotificationsDateHeaderDecoration(
                    it,
                    adapter,
                    beforeLastWeek,
                    lastWeek,
                    lastMonth
                )
            )
            // Started last, because pagination fills the adapter that the decoration reads.
            beginPagination(context = it)
        }

    }

    /**
     * Cancels the type's single tagged tray alert when the list opens; other types cancel nothing,
     * and with no context the manager is null and nothing happens.
     */
    private fun cancelNotifications() {
        val manager = context?.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
        when (viewModel.type) {
            AlertType.ADMINISTRATION_TYPE -> {
                manager?.cancel(
                    "unSeenAdministrationAlert",
                    1792166474
                )
            }

            AlertType.SCIENTIFIC_TYPE -> {
                manager?.cancel(
                    "unSeenScientificAlert",
                    -618225825
                )
            }

            else -> doNothing()
        }
    }

    private fun removeNotifications(id: Long) {
        // Launched in lifecycleScope, so the work is cancelled together with the fragment's
        // lifecycle.
        lifecycleScope.launch {
            context?.also { context ->
                val manager = NotificationManagerCompat.from(context)
                val frameworkManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
                try {
                    // toIntExact throws for ids outside the Int range. For example, 3000000000 is
                    // above 2147483647, so it throws, the catch prints the trace, and nothing is
                    // cancelled or counted.
                    val intId = Math.toIntExact(id)
                    when (viewModel.type) {
                        AlertType.ADMINISTRATION_TYPE -> {
                            manager.cancel("iq.alkafeel.alseraj.app.7", intId)
                        }

                        AlertType.SCIENTIFIC_TYPE -> {
                            manager.cancel("iq.alkafeel.alseraj.app.6", intId)
                        }

                        else -> doNothing()
                    }
                    // After the tapped entry is cancelled, the remaining active notifications
                    // carrying this type's tag are counted. Tags of the other type are not
                    // counted.
                    if (frameworkManager != null) {
                        val activeNotifications = frameworkManager.activeNotifications
                        var regularNotifications = 0
                        for (n in activeNotifications) {
                            when (viewModel.type) {
                                AlertType.ADMINISTRATION_TYPE -> {
                                    if (n.tag == "iq.alkafeel.alseraj.app.7") regularNotifications++
                                }

                                AlertType.SCIENTIFIC_TYPE -> {
                                    if (n.tag == "iq.alkafeel.alseraj.app.6") regularNotifications++
                                }

                                else -> {}
                            }
                        }
                        // none of this type left: drop the summary notifications too
                        if (regularNotifications == 0) {
                            // Id 40 is cleared for either type, and then the untagged id that
                            // belongs to the current type is cleared as well.
                            manager.cancel(40)
                            when (viewModel.type) {
                                AlertType.ADMINISTRATION_TYPE -> manager.cancel(7)
                                AlertType.SCIENTIFIC_TYPE -> manager.cancel(6)
                                else -> {}
                            }
                        }
                    }
                } catch (e: ArithmeticException) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The title is re-applied on each resume, because the shared app bar may have been changed
        // while another screen was shown.
        reInit()
    }

    /**
     * When both context and mainCallbacks exist, the title is taken from the menu item keyed 7 for
     * administration, or 6 for any other type, and set only if that item is present. The subtitle
     * is hidden in either case.
     */
    override fun reInit() {
        if (context != null && mainCallbacks != null) {
            if (baseViewModel.sparseMenuItems
                    .get((if (viewModel.type == AlertType.ADMINISTRATION_TYPE) 7 else 6).toLong()) != null
            ) {
                mainCallbacks?.appBarManger?.setTitleText(
                    baseViewModel.sparseMenuItems
                        .get((if (viewModel.type == AlertType.ADMINISTRATION_TYPE) 7 else 6).toLong())!!.name
                )
            }
            mainCallbacks?.appBarManger?.hideSubTitle()
        }
    }


    override fun onDetach() {
        super.onDetach()
        notifications?.close()
    }


}
