/*
 * Shows a staff member's lectures for one class and course as a paged two-column grid, and lets
 * the user add, edit, delete, publish, hide and view reports for lectures, and start, join or
 * replay live ones. Paging, refresh and error display follow the PaginationListener2 contract, and
 * both load and loadMore route to LecturesViewModel.load. A long press, or a tap on a live
 * lecture, opens an options bottom sheet whose buttons call back through LectureOptionsListeners
 * into clickItemLong, which sends the request and updates the adapter row on success. Lectures
 * saved on another screen arrive through EventBus while the view exists and are merged into the
 * list. If the merged lecture is visible, it is published again.
 */
package iq.alkafeel.smartschools.ui.staff.lectures

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.dtpicker.CmtpDateTimeDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecture
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.TeFragmentLecturesBinding
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.ui.staff.lectures.adapter.LecturesListAdapter
import iq.alkafeel.smartschools.ui.staff.lectures.viewModel.LecturesViewModel
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.ItemAddedEvent
import iq.alkafeel.smartschools.utils.extension.allowedTimeBottomSheet
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.formatDateTime
import iq.alkafeel.smartschools.utils.extension.formatDateTime12
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.gridLayoutManager
import iq.alkafeel.smartschools.utils.extension.onDataChangedObserver
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.extension.toZonedDateTime
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2
import iq.alkafeel.smartschools.utils.setting.Settings
import iq.alkafeel.smartschools.utils.webview.WebActivity
import iq.alkafeel.utils.toast.Toasty
import java.time.ZonedDateTime
import java.util.Calendar
import kotlin.properties.Delegates
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * پەڕەی لیستی دەرسەکان
 */
@AndroidEntryPoint(BaseFragment::class)
class TeLecturesListFragment : Hilt_TeLecturesListFragment(R.layout.te_fragment_lectures), PaginationListener2<TeLecture> {

    /**
     * Factory that stores the optional class and course as parcelable arguments under the keys
     * "class" and "course"; either may be null.
     */
    companion object {
        /**
         * دروستکردنی وێنەی پەڕەی لیستی دەرسەکان
         */
        fun newInstance(
            teClass: TeClass?,
            teCourse: TeCourse?
        ) = TeLecturesListFragment().apply {
            arguments = Bundle().apply {
                putParcelable("class", teClass)
                putParcelable("course", teCourse)
            }
        }
    }

    /**
     * Binds to the view the fragment inflated from R.layout.te_fragment_lectures, so it is only
     * usable between onViewCreated and onDestroyView.
     */
    private val binding: TeFragmentLecturesBinding by viewBinding(CreateMethod.BIND)
    private val viewModel: LecturesViewModel by viewModels()


    /**
     * Assigned in onViewCreated before beginPagination runs, so the pagination code must not read
     * it earlier.
     */
    override lateinit var adapter: RecyclerArrayAdapter<TeLecture>
    override lateinit var emptyView: EmptyView
    override lateinit var errorView: ErrorView
    override var page: Long = 0
    /**
     * Delegates.notNull throws IllegalStateException if this is read before the pagination code
     * first assigns it.
     */
    override var loadingMore: Boolean by Delegates.notNull()
    override var paginationType: PaginationListener2.PaginationType = PaginationListener2.PaginationType.LAST_ID
    override var errorMessage: String = "حدثت مشكلة في جلب الدروس الالكترونية"
    override var hasSwipeToRefresh: Boolean = true
    /**
     * The first load and each later page use the same view-model function, so pages differ only by
     * the Long argument that the pagination code supplies.
     */
    override val load: (Long) -> LiveData<StatefulResponse3<out ListResponse<TeLecture>>>
        get() = viewModel::load

    override val loadMore: (Long) -> LiveData<StatefulResponse3<out ListResponse<TeLecture>>>
        get() = viewModel::load

    /**
     * Exposes viewLifecycleOwner rather than the fragment itself, so pagination observers stop
     * when the view is destroyed, not when the fragment is.
     */
    override val viewCycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    override val recyclerView: EasyRecyclerView
        get() = binding.list

    /**
     * بگەڕێوە بۆ چالاکی
     */
    override val listenerActivity: Activity
        get() = getActivity() as BaseActivity

    /**
     * Wires the add button, grid, adapter, click handlers and search, then starts pagination as
     * the last step, so every listener is in place before data arrives.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        /**
         * رێجستەری گیفایه بۆ داتای زیاکراو
         */
        EventBus.getDefault().register(this)

        // The view model's permission check returns a pair, and a first value of 0L means adding
        // is blocked right now. In that case a sheet explains when adding is allowed, using the
        // returned start date, and the add callback is not called.
        binding.fab.setOnClickListener {
            val (canAdd, startDate) = viewModel.schoolTePermission()
            if (canAdd == 0L) {
                // The check skips the sheet if the fragment is no longer attached when the click
                // arrives.
                if (isAdded && activity != null)
                    requireActivity().allowedTimeBottomSheet(startDate, R.string.error_you_cant_add_lecture_right_now)
                return@setOnClickListener
            }
            // A null lecture tells the add screen to create a new lecture; the edit path passes
            // the existing one instead.
            staffCallbacks!!.onAddLectureClicked(viewModel.teClass, viewModel.teCourse, null)
        }
        // Lays the list out as a grid with two spans.
        recyclerView.setLayoutManager(gridLayoutManager(requireContext(), 2, false, true))
        // The adapter's own long-press callback on an item opens the same options sheet as a long
        // press on the row.
        adapter = LecturesListAdapter(context) { _, i ->
            clickItemLong(i)
        }
        recyclerView.setAdapter(adapter)
        adapter.onDataChangedObserver(0, recyclerView.recyclerView)
        // The bounds check ignores clicks whose index no longer matches the adapter, for example
        // after the list was cleared during a refresh.
        adapter.setOnItemClickListener { i ->
            if (i < adapter.count && i >= 0) {
                val lecture = adapter.getItem(i)!!
                // Live lectures have no detail screen here, so a tap opens the options sheet
                // (start, join or recording) instead of onLectureClicked.
                if (adapter.getItem(i).type == "LIVE") {
                    clickItemLong(i)
                    return@setOnItemClickListener
                }
                staffCallbacks!!.onLectureClicked(viewModel.teClass, viewModel.teCourse, lecture)
            }
        }
        adapter.setOnItemLongClickListener { i ->
            clickItemLong(i)
            true
        }

        // Connects the search box to viewModel.searchFilter, and beginRefresh reloads the list
        // when the query changes or is cleared.
        binding.search.apply {
            setOnlineSearchListener(
                searchContainer,
                searchBox,
                searchCancel,
                binding.list,
                adapter,
                viewModel::searchFilter,
                this@TeLecturesListFragment::beginRefresh,
                "البحث في الدروس الالكترونية"
            )
        }

        // If the fragment has no context, this returns early and pagination is never started.
        beginPagination(context ?: return)


    }

    /**
     * Opens the options sheet for the lecture at index i. Each action captures both the lecture
     * object and i, so a successful delete or visibility change updates that row without searching
     * for it again.
     */
    private fun clickItemLong(i: Int) {
        if (i < adapter.count && i >= 0) {
            val lecture = adapter.getItem(i)!!
            showBottomSheet(object : LectureOptionsListeners {
                override fun edit() {
                    staffCallbacks!!.onAddLectureClicked(viewModel.teClass, viewModel.teCourse, lecture)
                }

                override fun delete() {
                    // Shows the refresh spinner while the delete runs, and each final remote or
                    // error state turns it off.
                    recyclerView.setRefreshing(true)
                    viewModel.delete(lecture.id).observe(viewLifecycleOwner) {
                        if (it is StatefulResponse3.Remote) {
                            recyclerView.setRefreshing(false)
                            if (it.data.status.statusCode == Constant.StatusCode.OK) {
                                // Removes the row only when the server answers OK. Other remote
                                // answers show the server's message, if it has one, and leave the
                                // list unchanged.
                                adapter.remove(i)
                            } else if (it.data.status.message != null)
                                Toasty.error(
                                    requireContext(),
                                    it.data.status.message
                                ).show()
                        } else if (it is StatefulResponse3.Error) {
                            recyclerView.setRefreshing(false)
                            recyclerView.showError()
                        }

                    }
                }

                override fun reports() {
                    staffCallbacks!!.onLectureReports(lecture)
                }

                // Publishing opens the end-date dialog, prefilled with the lecture's current
                // endDate. Hiding sends visibility false with no date, with no dialog.
                override fun setVisibility(visible: Boolean) {
                    if (visible) {
                        showSetVisibilityDialog(lecture.endDate, object : PublishLectureListener {
                            override fun publish(date: ZonedDateTime?) {
                                this@TeLecturesListFragment.publish(lecture, i, date, true)
                            }
                        })
                    } else {
                        publish(lecture, i, null, false)
                    }
                }

            }, lecture)

        }

    }

    /**
     * EventBus calls this on the main thread, so it may touch the adapter directly. Generic types
     * are erased, so any ItemAddedEvent reaches this method, whatever its type arguments.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun itemAddedEvent(itemAddedEvent: ItemAddedEvent<TeLecturesListFragment, TeLecture>) {

        // The clazz check drops events meant for other fragment classes that post the same event
        // type.
        if (javaClass == itemAddedEvent.clazz) {
            // A position inside the list means an edited lecture replaces its old row. Any other
            // position means a new lecture, which is inserted at the top.
            val position = adapter.getItemPosition(itemAddedEvent.item)


            // Replacing in place keeps the row where it was. If position 4 of 5 is edited,
            // removeAt leaves 4 items, so 4 < 4 fails and the item is appended, which puts it back
            // at index 4.
            if (position >= 0 && position < adapter.count) {
                adapter.allData.removeAt(position)
                if (position < adapter.count)
                    adapter.allData.add(position,itemAddedEvent.item)
                else adapter.allData.add(itemAddedEvent.item)

                adapter.notifyItemChanged(position)
                // A lecture saved as visible is sent through publish again with its own endDate,
                // which also refreshes the row's isVisible once the server confirms.
                if (itemAddedEvent.item.isVisible) {
                    publish(
                        itemAddedEvent.item,
                        position,
                        itemAddedEvent.item.endDate,
                        true
                    )
                    return
                }
            } else {
                adapter.insert(itemAddedEvent.item, 0)
                if (itemAddedEvent.item.isVisible)
                    publish(
                        itemAddedEvent.item,
                        0,
                        itemAddedEvent.item.endDate,
                        true
                    )
            }
        }
    }

    /**
     * Sends the visibility change and observes the result with viewLifecycleOwner. Each call adds
     * a new observer on the LiveData that setVisibility returns.
     */
    fun publish(lecture: TeLecture, position: Int, date: ZonedDateTime?, visibility: Boolean) {
        recyclerView.setRefreshing(true)
        viewModel.setVisibility(lecture.id, visibility, date).observe(viewLifecycleOwner) {
            if (it is StatefulResponse3.Remote) {
                if (it.data.status.statusCode == Constant.StatusCode.OK) {
                    Toasty.success(
                        requireContext(),
                        "تم التغيير"
                    )
                        .show()
                    // The local flag changes only after an OK answer, so the row never shows a
                    // state the server rejected. The lecture is the same object the adapter holds,
                    // so notifying the position redraws it.
                    lecture.isVisible = visibility
                    adapter.notifyItemChanged(position)
                } else if (it.data.status.message != null)
                    Toasty.error(
                        requireContext(),
                        it.data.status.message
                    ).show()
                // The spinner is turned off for every remote answer and for errors. Loading and
                // other states leave it running.
                recyclerView.setRefreshing(false)
            } else if (it is StatefulResponse3.Error) {
                Toasty.error(
                    requireContext(),
                    it.message
                ).show()
                recyclerView.setRefreshing(false)
            }

        }
    }

    /**
     * Sets the toolbar title only when the fragment is attached, the main callbacks exist and the
     * menu item keyed 32L is loaded. The subtitle, "class - course", shows only when a class is
     * set.
     */
    override fun reInit() {
        if (context != null && mainCallbacks != null &&
            baseViewModel.sparseMenuItems.get(32L) != null
        ) {
            mainCallbacks?.appBarManger?.setTitleText(
                baseViewModel.sparseMenuItems.get(32L)!!.name
            )
            if (viewModel.teClass != null) {
                mainCallbacks?.appBarManger?.setSubTitleText(
                    viewModel.teClass?.title + " - " + viewModel.teCourse?.title
                )
            } else {
                mainCallbacks?.appBarManger?.hideSubTitle()
            }
        }
        // Shows the toolbar search icon while this list is active, and onDestroyView hides it
        // again.
        if (activity != null) {
            (activity as BaseActivity).showSearchIcon()
        }
    }


    /**
     * Builds the options sheet for one lecture. Delete, edit and reports are always present. Live
     * lectures get a start, join or recording entry that depends on isStarted and isFinished, and
     * exactly one of publish or hide is shown, based on isVisible.
     */
    private fun showBottomSheet(lectureOptionsListeners: LectureOptionsListeners, lecture: TeLecture) {
        if (!isAdded) return
        val dialog = BottomSheetDialog(activity ?: return, R.style.RoundedBottomSheetDialogTheme)
        dialog.setContentView(R.layout.te_lecture_bottom_sheet)

        dialog.findViewById<View>(R.id.delete)!!.setOnClickListener {
            lectureOptionsListeners.delete()
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.edit)!!.setOnClickListener {
            lectureOptionsListeners.edit()
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.reports)!!.setOnClickListener {
            lectureOptionsListeners.reports()
            dialog.dismiss()
        }

        // Live lectures use the start/join entry in place of publishing, so both visibility rows
        // are hidden here.
        if (lecture.type == "LIVE") {
            dialog.findViewById<ViewGroup>(R.id.setVisible)?.gone()
            dialog.findViewById<ViewGroup>(R.id.hide)?.gone()
            // Not started and not finished offers to start, started and not finished offers to
            // join, and finished hides the entry and fetches the recording at once.
            if (!lecture.isStarted && lecture.isFinished.not()) {
                dialog.findViewById<ViewGroup>(R.id.startLiveContainer)?.show()
                dialog.findViewById<TextView>(R.id.startLecture)?.text = "بدء الدرس الافتراضي المباشر"
            } else if (lecture.isStarted && lecture.isFinished.not()) {
                dialog.findViewById<ViewGroup>(R.id.startLiveContainer)?.show()
                dialog.findViewById<TextView>(R.id.startLecture)?.text = "الانضمام للدرس الافتراضي المباشر"
            } else if (lecture.isFinished) {
                dialog.findViewById<TextView>(R.id.startLecture)?.text = "بدء الدرس الافتراضي المباشر"
                dialog.findViewById<ViewGroup>(R.id.startLiveContainer)?.gone()
                Toasty.error(requireContext(), "الدرس منتهي،سوف يعرض تسجيل الدرس").show()

                // On OK with a playUrl, the recording opens in WebActivity. A missing URL or a
                // non-OK status shows the "not available" toast instead.
                viewModel.getVideoRecord(lecture).observe(viewLifecycleOwner) {
                    when (it) {
                        is StatefulResponse3.Error -> Toasty.error(
                            requireContext(),
                            it.message ?: "error occoured"
                        ).show()
                        is StatefulResponse3.Remote -> {
                            if (it.data.status.statusCode == Constant.StatusCode.OK) {
                                if (it.data.item?.playUrl != null) {
                                    val intent = Intent(activity, WebActivity::class.java)
                                    intent.putExtra("url", it.data.item?.playUrl)
                                    activity?.startActivity(intent)
                                } else {
                                    Toasty.error(
                                        requireContext(),
                                        "تسجيل الدرس غير متوفر الان"
                                    ).show()
                                }
                            } else {
                                Toasty.error(
                                    requireContext(),
                                    "تسجيل الدرس غير متوفر الان"
                                ).show()
                            }

                        }
                        // Intermediate states are ignored, so only a final remote or error result
                        // produces feedback.
                        StatefulResponse3.Loading -> doNothing()
                        StatefulResponse3.InitialState -> doNothing()
                        is StatefulResponse3.Local -> doNothing()
                        is StatefulResponse3.Notify -> doNothing()
                    }
                }
                dialog.dismiss()
            }
            // A click rechecks isFinished. A finished lecture goes to the recording path; any
            // other lecture asks the server to start the live session.
            dialog.findViewById<View>(R.id.startLecture)?.setOnClickListener {
                if (lecture.isFinished) {
                    Toasty.error(requireContext(), "الدرس منتهي،سوف يعرض تسجيل الدرس").show()
                    viewModel.getVideoRecord(lecture).observe(viewLifecycleOwner) {
                        when (it) {
                            is StatefulResponse3.Error -> Toasty.error(
                                requireContext(),
                                it.message ?: "error occoured"
                            ).show()
                            is StatefulResponse3.Remote -> {
                                if (it.data.status.statusCode == Constant.StatusCode.OK) {
                                    if (it.data.item?.playUrl != null) {
                                        val intent = Intent(activity, WebActivity::class.java)
                                        intent.putExtra("url", it.data.item?.playUrl)
                                        activity?.startActivity(intent)
                                    } else {
                                        Toasty.error(
                                            requireContext(),
                                            "تسجيل الدرس غير متوفر الان"
                                        ).show()
                                    }
                                } else {
                                    Toasty.error(
                                        requireContext(),
                                        "تسجيل الدرس غير متوفر الان"
                                    ).show()
                                }

                            }
                            StatefulResponse3.Loading -> doNothing()
                            StatefulResponse3.InitialState -> doNothing()
                            is StatefulResponse3.Local -> doNothing()
                            is StatefulResponse3.Notify -> doNothing()
                        }

                    }
                    dialog.dismiss()
                    return@setOnClickListener
                }
                viewModel.startLive(lecture).observe(viewLifecycleOwner) {
                    when (it) {
                        is StatefulResponse3.Error -> Toasty.error(
                            requireContext(),
                            it.message ?: "error occoured"
                        ).show()
                        is StatefulResponse3.Remote -> {
                            // The launch goes ahead only with an OK status, a returned item and a
                            // non-null jwt. Any other result shows the server's status message.
                            if (it.data.status.statusCode == Constant.StatusCode.OK && it.data.item != null) {
                                if (it.data.item?.jwt != null) {
                                    // Uses an action string restricted to one package, so only
                                    // that installed app can receive the session details.
                                    val intent = Intent("com.example.app2.OPEN_ACTIVITY_B").setPackage("com.example.app2")
                                    intent.putExtra("id", it.data.item?.id)
                                    intent.putExtra("start_date", it.data.item?.startDate)
                                    intent.putExtra("is_started", it.data.item?.isStarted)
                                    intent.putExtra("is_finished", it.data.item?.isFinished)
                                    intent.putExtra("start_url", it.data.item?.startUrl)
                                    intent.putExtra("join_name", it.data.item?.joinName)
                                    intent.putExtra("zoom_id", it.data.item?.zoomId)
                                    intent.putExtra("password", it.data.item?.password)
                                    intent.putExtra("zak", it.data.item?.zak)
                                    intent.putExtra("jwt", it.data.item?.jwt)
                                    // Dark mode is added only while a context exists, so the other
                                    // app can match the theme. is_host true marks this user as the
                                    // one starting the session.
                                    if (context != null) intent.putExtra(
                                        "darkMode",
                                        Settings.get(requireContext()).darkMode
                                    )
                                    intent.putExtra("is_host", true)

                                    // If no activity in that package handles the intent,
                                    // startActivity throws, and the catch turns that into a toast
                                    // instead of a crash.
                                    try {
                                        startActivity(intent)
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        Toasty.error(
                                            requireContext(),
                                            "تطبيق البث المباشر غير منصب"
                                        ).show()

                                    }

                                } else Toasty.error(
                                    requireContext(),
                                    it.data.status.message
                                ).show()

                            } else Toasty.error(
                                requireContext(),
                                it.data.status.message
                            ).show()
                        }
                        StatefulResponse3.Loading -> doNothing()
                        StatefulResponse3.InitialState -> doNothing()
                        is StatefulResponse3.Local -> doNothing()
                        is StatefulResponse3.Notify -> doNothing()
                    }

                }
                dialog.dismiss()
            }
        } else {
            // Non-live lectures never show the start/join row.
            dialog.findViewById<View>(R.id.startLiveContainer)!!.gone()
        }
        val setVisible = dialog.findViewById<View>(R.id.setVisible)
        val hide = dialog.findViewById<View>(R.id.hide)
        // Only the action that changes the current state is shown. Both views still exist in the
        // layout, so the non-null assertions hold even for live lectures, whose rows were hidden
        // earlier. The dialog is dismissed before the listener runs, so the end-date dialog never
        // opens on top of it.
        if (lecture.isVisible) {
            setVisible!!.visibility = View.GONE

            hide!!.setOnClickListener {
                dialog.dismiss()
                lectureOptionsListeners.setVisibility(false)
            }
        } else {
            hide!!.visibility = View.GONE

            setVisible!!.setOnClickListener {
                dialog.dismiss()
                lectureOptionsListeners.setVisibility(true)
            }
        }

        dialog.show()
    }

    /**
     * Asks for an optional end date and passes it to the listener: a ZonedDateTime when the box is
     * ticked and a future time is set, otherwise null. Does nothing if the fragment has no
     * context.
     */
    private fun showSetVisibilityDialog(endDate: ZonedDateTime?, publishLectureListener: PublishLectureListener) {
        val context = context ?: return
        val dialog = BottomSheetDialog(context, R.style.RoundedBottomSheetDialogTheme)
        val view = LayoutInflater.from(getContext()).inflate(R.layout.te_lecture_publish, null)
        val setEndDate = view.findViewById<AppCompatCheckBox>(R.id.setEndDate)
        val setEndDateLabel = view.findViewById<AppCompatTextView>(R.id.setEndDateLabel)
        val dateString = view.findViewById<AppCompatTextView>(R.id.dateString)
        val submit = view.findViewById<AppCompatButton>(R.id.submit)

        // Tapping the label toggles the checkbox, which also runs the background change below.
        setEndDateLabel.setOnClickListener {
            setEndDate.callOnClick()
        }
        setEndDate.setOnCheckedChangeListener { _, b ->
            if (b)
                dateString.background = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.te_edittext_enable
                )
            else dateString.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.te_edittext_disable
            )
        }
        // The picker opens only when the end date is enabled, which keeps the stored tag tied to a
        // ticked box.
        dateString.setOnClickListener {
            if (!setEndDate.isChecked) {
                Toasty.info(requireActivity(), "يرجى الضغط على مربع ايقاف تفاعل الطلاب اولا").show()
                return@setOnClickListener
            }

            val cdp = CmtpDateTimeDialogFragment.newInstance(
                hasDatePicker = true,
                hasTimePicker = true,
                title = "ايقاف تفاعل الطلاب في"
            )

            // Years are limited to the current one and the next, so if the current year is Y the
            // picker offers Y and Y+1. The initial value is this time tomorrow.
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            val nexYear = Calendar.getInstance().apply {
                add(Calendar.YEAR, 1)
            }.get(Calendar.YEAR)

            cdp.setCustomYearRange(currentYear, nexYear)
            cdp.setInitialDateTime(Calendar.getInstance().apply {
                add(Calendar.DATE, 1)
            })
            cdp.show(parentFragmentManager, "Datepickerdialog")
            cdp.setOnDatePickedListener { date, time24, time12 ->
                val year = date.year
                // Calendar.MONTH counts from zero, so the picked month is reduced by one before it
                // is set.
                val month = date.month - 1
                val day = date.day
                val calender = Calendar.getInstance().apply {
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, month)
                    set(Calendar.DAY_OF_MONTH, day)
                    set(Calendar.HOUR_OF_DAY, time24.hour)
                    set(Calendar.MINUTE, time24.minute)
                }
                // The chosen time is kept in the view's tag as epoch milliseconds, and the text
                // shows it in 12-hour form.
                val timeInMillis: Long = calender.timeInMillis
                dateString.tag = timeInMillis
                dateString.text = timeInMillis.formatDateTime12()
            }
        }

        // An existing end date ticks the box and fills both text and tag. Its epoch seconds are
        // multiplied by 1000 so the tag uses the same millisecond unit as the picker.
        if (endDate != null) {
            setEndDate.isChecked = true
            dateString.text = endDate.formatDateTime()
            dateString.tag = (endDate.toEpochSecond() * 1000)
        } else {
            setEndDate.isChecked = false
            dateString.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.te_edittext_disable
            )
        }

        submit.setOnClickListener {
            if (setEndDate.isChecked && dateString.tag != null) {
                // Milliseconds are divided by 1000 to compare with the current epoch second. A tag
                // of 1_700_000_000_000 gives 1_700_000_000, which is rejected if now is
                // 1_700_000_100, and the dialog stays open.
                if ((dateString.tag as Long) / 1000 <= ZonedDateTime.now().toEpochSecond()) {
                    Toasty.error(
                        requireContext(),
                        "وقت تاريخ الانتهاء يجب ان يكون اكبر من وقت التاريخ الحالي"
                    )
                        .show()
                    return@setOnClickListener
                }
                dialog.dismiss()
                publishLectureListener.publish((dateString.tag as Long).toZonedDateTime())
            } else {
                dialog.dismiss()
                publishLectureListener.publish(null)
            }
        }
        dialog.setCancelable(true)
        dialog.setContentView(view)
        dialog.show()


    }

    /**
     * When a new load starts during an active search, the old rows are cleared so results replace
     * the list rather than being added after it.
     */
    override fun onRefreshing(state: StatefulResponse3<out ListResponse<TeLecture>>, response: ListResponse<TeLecture>?) {
        super.onRefreshing(state, response)
        if (state == StatefulResponse3.Loading) if (response != null && viewModel.searchingWord?.isNotEmpty() == true)
            adapter.clear()
    }


    /**
     * Unregisters here to match registration in onViewCreated. Without it, events would reach a
     * fragment with no view, and EventBus throws if the same subscriber registers twice when the
     * view is created again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        if (activity != null) {
            (activity as BaseActivity).hideSearchIcon()
        }
    }


    /**
     * Lets the options sheet trigger actions without knowing the lecture's position; clickItemLong
     * supplies the implementations.
     */
    private interface LectureOptionsListeners {
        fun delete()
        fun edit()
        fun reports()
        fun setVisibility(visible: Boolean)
    }


    /**
     * Returns the end date chosen in the publish dialog, or null for no end date.
     */
    private interface PublishLectureListener {
        fun publish(date: ZonedDateTime?)
    }

}
