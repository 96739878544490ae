/*
 * Shows a teacher's homework list for one class and course, with per-row edit and delete actions,
 * search, and a button for adding homework. The list is driven through the PaginationListener2
 * contract: load and loadMore both call the view model's getHomeWorks, and the listener fields
 * here are read by that contract. Deleting runs through a confirmation dialog, then observes the
 * view model's delete LiveData and removes the row when the server returns OK. EventBus events
 * keep the list in sync: added or edited homework replaces its row or is prepended, and finished
 * homework is locked and triggers a refresh. Registration in onViewCreated must stay paired with
 * unregistration in onDestroyView.
 */
package iq.alkafeel.smartschools.ui.staff.home_work

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.PubModel
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomework
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.TeFragmentHomeworksBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.ui.staff.home_work.adapter.HomeworkListAdapter
import iq.alkafeel.smartschools.ui.staff.home_work.view_model.HomeworksViewModel
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.FinishTeacherHomework
import iq.alkafeel.smartschools.utils.ItemAddedEvent
import iq.alkafeel.smartschools.utils.extension.allowedTimeBottomSheet
import iq.alkafeel.smartschools.utils.extension.dialogTwoActionsExt
import iq.alkafeel.smartschools.utils.extension.dialogWithLottieExt
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.onDataChangedObserver
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2
import iq.alkafeel.utils.toast.Toasty
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@AndroidEntryPoint(BaseFragment::class)
class HomeworksFragment : Hilt_HomeworksFragment(R.layout.te_fragment_homeworks), ReInitable,
    PaginationListener2<TeHomework> {


    private val binding by viewBinding<TeFragmentHomeworksBinding>(CreateMethod.BIND)
    private val viewModel by viewModels<HomeworksViewModel>()

    override var loadingMore: Boolean = false
    override var page = 0L
    override var paginationType = PaginationListener2.PaginationType.INCREMENT
    /**
     * Default shown on load errors; a failed delete overwrites it with the server message.
     */
    override var errorMessage = "حصل خطأ اثناء جلب الواجبات"
    override var hasSwipeToRefresh = true

    override lateinit var adapter: RecyclerArrayAdapter<TeHomework>
    override lateinit var emptyView: EmptyView
    override lateinit var errorView: ErrorView
    /**
     * Both lambdas ignore the page argument, so every call fetches the same list from
     * getHomeWorks.
     */
    override val load: (Long) -> LiveData<StatefulResponse3<ListResponse<TeHomework>>>
        get() = { viewModel.getHomeWorks() }
    override val loadMore: (Long) -> LiveData<StatefulResponse3<ListResponse<TeHomework>>>
        get() = { viewModel.getHomeWorks() }
    override val viewCycleOwner: LifecycleOwner
        get() = viewLifecycleOwner
    override val recyclerView: EasyRecyclerView
        get() = binding.list
    override val listenerActivity: Activity
        get() = activity as BaseActivity

    /**
     * Fixed to false, since loadMore would only repeat the same getHomeWorks request and bring no
     * new rows.
     */
    override fun loadMoreAvailable() = false


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The row callback passes the anchor view, the row position at bind time and the item, and
        // a fresh popup menu is built for each click.
        adapter = HomeworkListAdapter(context) { popUp, position, item ->
            val menu = PopupMenu(requireContext(), popUp)
            menu.inflate(R.menu.te_hw_popup_menu)
            menu.setOnMenuItemClickListener {
                when {
                    it?.itemId == R.id.item_edit -> {
                        // Expired homework can't be edited, so the click is consumed with an error
                        // dialog and the edit callback is never reached.
                        if (item.isExpired()) {
                            requireActivity().dialogWithLottieExt(
                                R.string.error_you_cant_edit_homework_time_end,
                                R.raw.lottie_error
                            ) {}
                            return@setOnMenuItemClickListener true
                        }
                        // Throws if staffCallbacks is null at click time.
                        staffCallbacks!!.onHomeworkEditClicked(
                            item,
                            viewModel.teClass,
                            viewModel.teCourse
                        )
                        true
                    }
                    it?.itemId == R.id.item_delete -> {
                        // The position was captured when the row was bound and the list may have
                        // shrunk since, so it is checked against the current count. The delete
                        // callback later removes the item itself.
                        if (position < adapter.count && position >= 0) {
                            requireActivity().dialogTwoActionsExt(
                                R.string.text_delete_homework,
                                "هل انت متأكد من الحذف؟",
                                {
                                    // Observed with the view lifecycle owner so the observer is
                                    // dropped when the view is destroyed.
                                    viewModel.delete(item.id)
                                        .observe(viewLifecycleOwner) { response ->
                                            when (response) {
                                                is StatefulResponse3.Remote -> {
                                                    // Only an OK status removes the row. Any other
                                                    // status that carries a message shows a toast and
                                                    // then calls error(), which throws an
                                                    // IllegalStateException with that message. A status
                                                    // with no message changes nothing.
                                                    if (response.data.status?.statusCode == Constant.StatusCode.OK) {
                                                        adapter.remove(item)
                                                    } else if (response.data.status?.message != null) {
                                                        Toasty.error(
                                                            requireContext(),
                                                            response.data.status?.message
                                                                ?: "حدث خطأ"
                                                        ).show()
                                                        error(
                                                            response.data.status?.message
                                                                ?: "error at HomeWorkFragment"
                                                        )
                                                    }
                                                    // Stops the refresh indicator after both Remote
                                                    // outcomes.
                                                    recyclerView.setRefreshing(false)
                                                }
                                                is StatefulResponse3.Error -> {
                                                    // A transport error switches the list to its error
                                                    // view and stores the message for later display.
                                                    recyclerView.setRefreshing(false)
                                                    recyclerView.showError()
                                                    errorMessage = response.message
                                                }
                                                else -> {
                                                }
                                            }
                                        }
                                },
                                { doNothing() })
                        }
                        // Consumed even when the position check failed and no dialog was shown.
                        true
                    }
                    else -> {
                        // Other menu items aren't handled here.
                        false
                    }
                }

            }
            menu.show()
        }
        binding.list.adapter = adapter

        adapter.onDataChangedObserver(0, recyclerView.recyclerView)

        // Same bounds check as delete, since the clicked index may be stale. Opening a homework
        // passes only the class, not the course.
        adapter.setOnItemClickListener {
            if (it < adapter.count && it >= 0) {
                val item = adapter.getItem(it)
                staffCallbacks!!.onHomeworkClicked(item, viewModel.teClass)
            }
        }
        // EventBus throws if the same subscriber registers twice, so this relies on onDestroyView
        // unregistering before the view is created again.
        EventBus.getDefault().register(this)

        binding.fab.setOnClickListener {
            // first == 0 means adding isn't allowed now, so show the allowed time instead
            val (isActive, allowedTime) = viewModel.schoolTePermission()
            // Otherwise opens the add screen for the current class and course.
            if (isActive == 0L) showBottomSheet(allowedTime)
            else staffCallbacks!!.addHomeworkClicked(viewModel.teClass, viewModel.teCourse)
        }

        // Search filters through viewModel::searchFilter and uses beginRefresh to restore the
        // list.
        setLocalSearchListener(
            binding.search.searchContainer,
            binding.search.searchBox,
            binding.search.searchCancel,
            binding.list,
            adapter,
            viewModel::searchFilter,
            ::beginRefresh,
            "البحث في الواجبات البيتية"
        )
        // Without a context, pagination isn't started at all.
        beginPagination(context ?: return)
    }

    private fun showBottomSheet(allowedTime: PubModel?) {
        // Skips the bottom sheet if the fragment has been detached before the permission check
        // returned.
        if (isAdded && activity != null)
            requireActivity().allowedTimeBottomSheet(
                allowedTime,
                R.string.error_you_cant_add_homework_right_now
            )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun itemAddedEvent(itemAddedEvent: ItemAddedEvent<HomeworksFragment, TeHomework>) {
        // The event names its target class, so only events meant for this fragment type are
        // applied.
        if (this::class.java == itemAddedEvent.clazz) {
            // Example with 5 rows, edited item at pos 2: it is removed (count 4), 2 < 4 so it is
            // reinserted at 2, and row 2 is rebound. At pos 4 the count drops to 4, so the item is
            // appended and stays last. An item not found is inserted at the top as new.
            val pos = adapter.getItemPosition(itemAddedEvent.item)
            if (pos >= 0 && pos < adapter.count) {
                adapter.allData.removeAt(pos)
                if (pos < adapter.count)
                    adapter.allData.add(pos, itemAddedEvent.item)
                else
                    adapter.allData.add(itemAddedEvent.item)
                adapter.notifyItemChanged(pos)
            } else
                adapter.insert(itemAddedEvent.item, 0)

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishHomework(finishTeacherHomework: FinishTeacherHomework) {
        // The local update runs first and throws if the event carries no homework.
        viewModel.updateFinishLocalHomework(finishTeacherHomework.homework!!)
        // The row is found by id because the event's object may not be the same instance as the
        // one in the adapter.
        val homework = adapter.allData.find { it.id == finishTeacherHomework.homework?.id }
        val pos = adapter.getItemPosition(homework)
        // The row is marked inactive and locked before the refresh reloads the list from the view
        // model.
        homework?.isActive = false
        homework?.isLocked = true
        adapter.notifyItemChanged(pos)
        beginRefresh()
    }

    override fun reInit() {
        // Returns early unless the context, the callbacks and menu entry 31 are all present,
        // because the title is read from that entry's name.
        if (context == null || mainCallbacks == null || baseViewModel.sparseMenuItems.get(31) == null) return
        mainCallbacks?.appBarManger?.setTitleText(baseViewModel.sparseMenuItems.get(31)!!.name)
        if (viewModel.teClass != null)
            // The subtitle reads "class - course" when a class is set. With no class, the subtitle
            // is hidden.
            mainCallbacks?.appBarManger?.setSubTitleText("${viewModel.teClass?.title} - ${viewModel.teCourse?.title}")
        else mainCallbacks?.appBarManger?.hideSubTitle()
        (activity as? BaseActivity)?.showSearchIcon()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the register call in onViewCreated so a destroyed view receives no events.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        @JvmStatic
        fun newInstance(teClass: TeClass, teCourse: TeCourse) = HomeworksFragment().apply {
            arguments = Bundle().apply {
                putParcelable("class", teClass)
                putParcelable("course", teCourse)
            }
        }
    }

}
