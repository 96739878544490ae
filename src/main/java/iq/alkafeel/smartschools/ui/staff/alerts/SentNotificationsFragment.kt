/*
 * Shows a staff member's sent notifications as a list, loaded through the view model and handed to
 * the PaginationListener2 pagination helper. The fragment gives that helper its loaders, adapter,
 * list view and state views through overridden properties. It then starts the helper in
 * onViewCreated, after the adapter is installed. reInit separately sets the app bar title from a
 * menu item chosen by the "type" argument that newInstance stores.
 */
package iq.alkafeel.smartschools.ui.staff.alerts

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
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeSentNotification
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.FragmentListBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.ui.staff.alerts.adapter.SentNotificationAdapter
import iq.alkafeel.smartschools.ui.staff.alerts.view_model.NotificationsViewModel
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2

@AndroidEntryPoint(BaseFragment::class)
class SentNotificationsFragment : Hilt_SentNotificationsFragment(R.layout.fragment_list),
        ReInitable, PaginationListener2<TeSentNotification> {
    val viewModel: NotificationsViewModel by viewModels()
    private val binding: FragmentListBinding by viewBinding(CreateMethod.BIND)
    override var page: Long = 0L
    override var paginationType: PaginationListener2.PaginationType = PaginationListener2.PaginationType.LAST_ID
    /**
     * Both loaders ignore the Long they receive and call getSentNotification with no arguments, so
     * the page or last id passed in does not change the request.
     */
    override val load: (Long) -> LiveData<StatefulResponse3<ListResponse<TeSentNotification>>> = {viewModel.getSentNotification()}
    override val loadMore: (Long) -> LiveData<StatefulResponse3<ListResponse<TeSentNotification>>> = {viewModel.getSentNotification()}
    override var loadingMore = false
    override val viewCycleOwner: LifecycleOwner get() = viewLifecycleOwner
    /**
     * Casts whatever adapter the list holds on each access, so it only works after onViewCreated
     * installs SentNotificationAdapter.
     */
    override val adapter: RecyclerArrayAdapter<TeSentNotification> get() = binding.list.adapter as RecyclerArrayAdapter<TeSentNotification>
    override val recyclerView: EasyRecyclerView get() = binding.list
    override val listenerActivity: Activity get() = activity as BaseActivity
    override lateinit var emptyView: EmptyView
    override lateinit var errorView: ErrorView
    override var errorMessage: String = "حدثت مشكلة في جلب التبليغات المرسلة"
    override var hasSwipeToRefresh: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the next line and before beginPagination, since both read the adapter
        // property that casts this adapter.
        binding.list.adapter = SentNotificationAdapter(requireContext())
        adapter.setOnItemClickListener { i: Int ->
            if (i > -1 && i < adapter.count && isAdded && activity != null) {
                staffCallbacks?.onNotificationClicked(adapter.allData[i]!!.id)
            }
        }
        beginPagination(requireContext())
    }


    //from ReInitable
    override fun reInit() {
        if (context == null || mainCallbacks == null) return
        // Throws if the fragment was built without arguments; newInstance always sets them. A
        // missing "type" key reads as 0 and falls to the else branch.
        val type = arguments!!.getInt("type")
        // Type 1 reads menu entry 21, and any other type reads entry 20; for example,
        // newInstance(3) shows entry 20's name. If the entry is absent, the title and subtitle are
        // left as they were.
        if (type == 1) {
            if (baseViewModel.sparseMenuItems[21] != null) {
                mainCallbacks?.appBarManger?.let {
                    it.titleText = baseViewModel.sparseMenuItems[21]!!.name
                }
                mainCallbacks?.appBarManger?.hideSubTitle()
            }
        } else {
            if (baseViewModel.sparseMenuItems[20] != null) {
                mainCallbacks?.appBarManger?.let {
                    it.titleText = baseViewModel.sparseMenuItems[20]!!.name
                }
                mainCallbacks?.appBarManger?.hideSubTitle()
            }
        }
    }

    /**
     * Returns false unconditionally, whatever has been loaded.
     */
    override fun loadMoreAvailable(): Boolean = false
    companion object {
        @JvmStatic
        fun newInstance(type: Int): SentNotificationsFragment {
            val fragment = SentNotificationsFragment()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }
}
