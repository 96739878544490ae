/*
 * Runs the staff attendance screen: a right-side drawer lists the teacher's classes, and the main
 * panel shows the students of the chosen class for marking. The class list comes through the
 * PaginationListener2 contract, and onRefreshing and onLoading both pass their response to
 * setData, which reselects the saved class and asks StudentAbViewModel for its students.
 * getStudentsObserver fills the student adapter and then applies the class's permissionType, which
 * decides which mark chips and the save button work. Saving builds one bulk request from the
 * student adapter, the date dropdown and the period picker, and keeps it offline when the request
 * fails without data. onAttach must run before any student tap, and onViewCreated must create the
 * adapters before it starts the observers and pagination.
 */
package iq.alkafeel.smartschools.ui.staff.attendance

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ArrayAdapter
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.example.dtpicker.CmtpDateTimeDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeAttendanceItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudentAttendance
import iq.alkafeel.smartschools.data.remote.request.staff.BulkAttendanceItem
import iq.alkafeel.smartschools.data.remote.request.staff.TeAttendanceBulk
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.TeFragmentAbsenceClassesBinding
import iq.alkafeel.smartschools.domain.MainCallbacks
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.domain.staff.StaffCallbacks
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.general.courses_classes.viewmodel.CoursesClassesViewModel
import iq.alkafeel.smartschools.ui.general.widget.DropDownAdapter
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.ui.general.widget.ProgressView
import iq.alkafeel.smartschools.ui.staff.attendance.adapter.AttendanceClassAdapter
import iq.alkafeel.smartschools.ui.staff.attendance.adapter.AttendanceStudentAdapter
import iq.alkafeel.smartschools.ui.staff.attendance.viewModel.StudentAbViewModel
import iq.alkafeel.smartschools.utils.AttendanceType
import iq.alkafeel.smartschools.utils.Dialogs
import iq.alkafeel.smartschools.utils.date.toLocalDate
import iq.alkafeel.smartschools.utils.extension.dialogWithLottieExt
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.format
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.extension.toLocalDate
import iq.alkafeel.smartschools.utils.extension.toZonedDateTime
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2
import iq.alkafeel.smartschools.utils.widget.DialogsUtils
import iq.alkafeel.utils.JavaUnits
import iq.alkafeel.utils.toast.Toasty
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Calendar
import java.util.Locale

/**
 * Hilt-injected fragment that takes attendance for one class at a time. Unsaved edits are tracked
 * so the back press can ask before leaving.
 */
@AndroidEntryPoint(BaseFragment::class)
class AttendanceClassesFragment : Hilt_AttendanceClassesFragment(R.layout.te_fragment_absence_classes),
    PaginationListener2<TeClass>, ReInitable {
    /**
     * Bound to the inflated te_fragment_absence_classes view, so it is only usable between
     * onViewCreated and the view's destruction.
     */
    val binding: TeFragmentAbsenceClassesBinding by viewBinding(CreateMethod.BIND)

    /**
     * Owns the selected class position, the search word, the picked date and the student
     * attendance, saving and offline-upload streams.
     */
    val viewModel by viewModels<StudentAbViewModel>()
    private val coursesClassesViewModel by viewModels<CoursesClassesViewModel>()
    /**
     * Class list shown in the drawer. It is assigned in onViewCreated, and setData,
     * setOnCLassItemClicked and the student callbacks all index into it with
     * viewModel.selectedClassPosition.
     */
    override lateinit var adapter: RecyclerArrayAdapter<TeClass>
    private lateinit var adapterDates: DropDownAdapter
    override var hasSwipeToRefresh = false
    override lateinit var emptyView: EmptyView
    override lateinit var errorView: ErrorView
    var isDialogShowing = false
    /**
     * Becomes true when the student adapter reports a range change, and false again after a
     * successful send. While it is true, the back press shows a discard confirmation instead of
     * leaving.
     */
    private var isDataChanged = false
    /**
     * Read by the back handler to choose the plain leave-confirmation dialog. No shown code sets
     * it to true.
     */
    private var isSwitchVisible = false
    /**
     * Last chip label chosen. applyFilter matches it against the exact same literals, so the text
     * must stay identical in both places.
     */
    private var selectedFilter = ""


    override var loadingMore: Boolean = false

    override var errorMessage: String = "حدثت مشكلة في جلب الصفوف الدراسية"
    override val viewCycleOwner: LifecycleOwner
        get() = viewLifecycleOwner
    /**
     * Both loaders ignore the page number passed in and request the whole attendance class list
     * every time.
     */
    override val load: (Long) -> LiveData<StatefulResponse3<ListResponse<TeClass>>>
        get() = {
            coursesClassesViewModel.loadAttendanceClasses()
        }
    override val loadMore: (Long) -> LiveData<StatefulResponse3<ListResponse<TeClass>>>
        get() = {
            coursesClassesViewModel.loadAttendanceClasses()
        }

    override val listenerActivity: Activity
        get() = activity as BaseActivity
    private lateinit var callbacks: MainCallbacks
    /**
     * With load-more always unavailable and paging by increment from page 1, the class list is a
     * single request.
     */
    override fun loadMoreAvailable() = false
    override var paginationType = PaginationListener2.PaginationType.INCREMENT
    override var page: Long = 1L

    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private lateinit var stAdapter: AttendanceStudentAdapter

    companion object {
        @JvmStatic
        fun newInstance() = AttendanceClassesFragment()
    }

    /**
     * Drawer-only back handler. It is assigned in onViewCreated, and the drawer listener reads it
     * only when the drawer opens or closes, which happens after the assignment.
     */
    private lateinit var onBackPressedCallback: OnBackPressedCallback

    /**
     * The screen-level back handler is tied to the fragment lifecycle rather than the view
     * lifecycle, so it stays registered across view re-creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Chooses one of three cases. Pending changes ask for a discard confirmation, a visible
        // switch asks for a plain exit confirmation, and otherwise the fragment leaves at once.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // The discard dialog pops only on yes. Choosing no keeps the screen and its unsent
            // marks.
            if (isDataChanged)
            {
                DialogsUtils.confirm(
                    requireActivity(),
                    getString(R.string.dialog_return_to_prev_page), "سيتم الغاء جميع التغييرات !!",
                    object :
                        Dialogs.ConfirmDialogListener {
                        override fun onYes() {
                            parentFragmentManager.popBackStack()
                        }

                        override fun onNo() {}
                    },
                    yesText = getString(R.string.dialog_return),
                    noText = getString(R.string.dialog_stay)
                ).show()
            }
            else if (isSwitchVisible)
            {
                // Non-cancelable dialog, so the user must choose one of the two buttons.
                val builder =
                    AlertDialog.Builder(requireContext(), com.example.dtpicker.R.style.CmtpDialogFrameStyle)
                builder.setMessage("انت على وشك الخروج من الصفحة...هل انت متاكد؟")
                builder.setCancelable(false)

                builder.setPositiveButton("نعم") { _, _ ->
                    activity?.supportFragmentManager?.popBackStack()

                }
                builder.setNegativeButton("كلا", null)
                builder.show()
            }
            else{
                // No pending edits and no switch shown, so the back press leaves directly through
                // the activity's fragment manager.
                activity?.supportFragmentManager?.popBackStack()
            }
        }
    }

    /**
     * Setup order matters. The period picker's tag must be set before any send, the adapters
     * before the observers, and pagination last, because setData uses both adapters.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turns the drawer back handler on only while the drawer is open, so a back press closes
        // the drawer first and does not leave the screen.
        binding.drawerlayout.addDrawerListener(object : DrawerLayout.SimpleDrawerListener() {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                onBackPressedCallback.isEnabled = true
            }

            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
                onBackPressedCallback.isEnabled = false
            }
        })

        // Sets the period tag to 0 here. sendBulk casts that tag to Int, so it must exist before
        // the save button can be used.
        setAttendanceLessons()

        // Added after the onCreate handler, so OnBackPressedDispatcher tries it first whenever it
        // is enabled. It closes the drawer and then disables itself, so the next back press
        // reaches the screen-level handler.
        onBackPressedCallback = object : OnBackPressedCallback(false) {
            // Initially disabled
            override fun handleOnBackPressed() {
                if (binding.drawerlayout.isDrawerOpen(Gravity.RIGHT)) {
                    binding.drawerlayout.closeDrawer(Gravity.RIGHT)
                }
                this.isEnabled = false
            }
        }
        val dispatcher: OnBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        dispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
        // Tapping a class selects it, loads its students and closes the drawer.
        adapter = AttendanceClassAdapter(requireContext())
            .setOnItemClickListener { position ->
                setOnCLassItemClicked(position)
            }

        binding.list.setAdapter(adapter)
        // Tapping a student opens that student's absence record through the host callbacks. It
        // passes the permission of the currently selected class and a label made of the student
        // name, a backslash and the class title.
        stAdapter = AttendanceStudentAdapter(
            requireActivity(),
            requireContext(),
            adapter = adapter,
            onStudentItemCLicked = { item ->
                val classItem = adapter.getItem(viewModel.selectedClassPosition)
                callbacks.onAbsentsItemLicked(
                    scId = viewModel.session.school.scId,
                    studentId = item.student.id,
                    permissionType = classItem.permissionType,
                    studentName = item.student.fullName + " \\ " + classItem.title
                )
            },
            showSaveBottomSheet = {}
        )
        binding.students.setAdapter(stAdapter)

        // Only range notifications, such as notifyItemChanged from the student rows, mark the
        // screen as changed. notifyDataSetChanged reaches onChanged, which is not overridden, so
        // the bulk filter and the permission refresh do not set isDataChanged.
        stAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                isDataChanged = true
            }
        })
        // If the fragment has no context here, onViewCreated returns early and skips the date
        // filter, observers, search and pagination that follow.
        binding.students.setErrorView(ErrorView(context ?: return).apply {
            setText("حدث خطأ ما في جلب الطلاب")
        })
        binding.students.setEmptyView(EmptyView(context ?: return))
        binding.students.setProgressView(ProgressView(context ?: return))

        // One-dp light-gray divider between classes, with no start or end padding.
        binding.list.addItemDecoration(
            DividerDecoration(
                Color.LTGRAY,
                JavaUnits.dp2px(
                    requireContext(),
                    1
                ), 0, 0
            )
        )


        // The drawer opens from the right edge, and every open and close call here uses
        // Gravity.RIGHT.
        binding.imageButton2.setOnClickListener {
            binding.drawerlayout.openDrawer(Gravity.RIGHT)
        }

        // The date filter runs first so that viewModel.selectedDate is set before any picker or
        // send reads it.
        setupDateFilter()
        setSendingOfflineObserver()
        uploadFromDatabase()
        getStudentsObserver()
        binding.searchLayout.searchContainer.show()
        // Connects the search box to the student list, with the view model's searchFilter as the
        // filter and hideFilterDropdown passed along so the chip popup is closed.
        setLocalSearchListener(
            binding.searchLayout.searchContainer,
            binding.searchLayout.searchBox,
            binding.searchLayout.searchCancel,
            binding.students,
            stAdapter,
            viewModel::searchFilter,
            ::hideFilterDropdown,
            "البحث عن طالب"
        )
        // Starts loading the class list only when a context exists, and the results arrive in
        // setData.
        context?.let { beginPagination(it) }
    }


    /**
     * Maps the class's permission code to the controls. 0 and 1 disable select-all and save, 2
     * allows present and absent only and warns, and 3 and 4 allow all three marks. Any other value
     * changes no control, but it still reaches the adapter.
     */
    private fun checkTeAttendancePermission(permission: Long) {
        // This dialog pops the screen when the user dismisses it, but the per-class checks below
        // still run first.
        if (viewModel.schoolTePermission() == 0L) requireActivity().dialogWithLottieExt(
            R.string.error_you_dont_have_school_attendance_permission,
            R.raw.lottie_no_classes
        ) { parentFragmentManager.popBackStack() }
        // With code 0 the student list's empty view changes to a no-classes animation and message.
        if (permission == 0L) {
            binding.selectAllContainer.isEnabled = false
            binding.saveBottomSheet.btnYes.isEnabled = false
            binding.students.setEmptyView(
                EmptyView(context ?: return).apply {
                    setEmptyLottie(
                        R.raw.lottie_no_classes,
                        context.getString(R.string.error_you_not_added_to_any_class)
                    )
                }
            )
        } else if (permission == 1L) {
            // Code 1 blocks saving and shows the no-permission warning.
            binding.selectAllContainer.isEnabled = false
            binding.saveBottomSheet.btnYes.isEnabled = false
            warningPermissionDialog(R.string.error_you_dont_have_attendance_permission)
        } else if (permission == 2L) {
            // handleSelectAll only sets click listeners, so calling it on every student load just
            // replaces the same handlers.
            binding.selectAllContainer.isEnabled = true
            handleSelectAll()
            binding.popupSelector.chipPresent.isEnabled = true
            binding.popupSelector.chipAbsent.isEnabled = true
            // Code 2 leaves the excused chip disabled, so only present and absent can be applied
            // to everyone.
            binding.popupSelector.chipExcused.isEnabled = false
            binding.saveBottomSheet.btnYes.isEnabled = true
            binding.saveBottomSheet.btnYes.setOnClickListener { sendBulk() }
            warningPermissionDialog(R.string.error_you_have_attendance_only_permission)

        } else if (permission == 3L) {
            // Codes 3 and 4 enable the same controls. Only code 2 also shows a warning.
            binding.selectAllContainer.isEnabled = true
            handleSelectAll()
            binding.popupSelector.chipPresent.isEnabled = true
            binding.popupSelector.chipAbsent.isEnabled = true
            binding.popupSelector.chipExcused.isEnabled = true

            binding.saveBottomSheet.btnYes.isEnabled = true
            binding.saveBottomSheet.btnYes.setOnClickListener { sendBulk() }

        } else if (permission == 4L) {
            binding.selectAllContainer.isEnabled = true

            binding.saveBottomSheet.btnYes.isEnabled = true
            binding.saveBottomSheet.btnYes.setOnClickListener { sendBulk() }

            handleSelectAll()
            binding.popupSelector.chipPresent.isEnabled = true
            binding.popupSelector.chipAbsent.isEnabled = true
            binding.popupSelector.chipExcused.isEnabled = true
        }
        // The student adapter gets the raw code and is redrawn, so each row can apply the same
        // permission.
        stAdapter.canAdd = permission
        stAdapter.notifyDataSetChanged()
    }

    /**
     * The warning is shown only while isDialogShowing is false. Selecting a class resets that flag
     * to false.
     */
    private fun warningPermissionDialog(message: Int) {
        if (!isDialogShowing) requireActivity().dialogWithLottieExt(
            message,
            R.raw.lottie_no_classes
        ) {}
    }

    /**
     * Sets up the select-all popup. The container toggles it, and each chip stores its label,
     * applies it to every student and closes the popup.
     */
    private fun handleSelectAll() {
        binding.selectAllContainer.setOnClickListener {
            toggleFilterDropdown()
        }

        // Close button
        binding.popupSelector.closeDropdownButton.setOnClickListener {
            hideFilterDropdown()
        }

        // Filter chip listeners
        binding.popupSelector.chipPresent.setOnClickListener {
            selectedFilter = "حاضر"
            applyFilter(selectedFilter)
            hideFilterDropdown()
        }

        binding.popupSelector.chipAbsent.setOnClickListener {
            selectedFilter = "غائب"
            applyFilter(selectedFilter)
            hideFilterDropdown()
        }

        binding.popupSelector.chipExcused.setOnClickListener {
            selectedFilter = "مــجــاز"
            applyFilter(selectedFilter)
            hideFilterDropdown()
        }
    }

    /**
     * Sets the same attendance type on every student in the adapter. Students without a record get
     * a new one with today's date, their ids, and the session's tpy id, or 0 when the session has
     * none. A label matching none of the three branches still shows the toast and redraws, but
     * changes nothing.
     */
    private fun applyFilter(filter: String) {
        Toasty.success(requireContext(), filter).show()

        when (filter) {
            "حاضر" -> stAdapter.allData.forEach {
                if (it.attendance != null) it.attendance!!.type = AttendanceType.PRESENT
                else it.attendance = TeAttendanceItem().apply {
                    type = AttendanceType.PRESENT
                    date = LocalDate.now()
                    spyId = it.student.id
                    scId = it.student.scId
                    // Only the type from these records is used later, because sendBulk builds
                    // fresh items and copies just the type.
                    tpyId = viewModel.session.tpy?.id ?: 0L
                }
            }

            "غائب" -> stAdapter.allData.forEach {
                if (it.attendance != null) it.attendance!!.type = AttendanceType.ABSENT
                else it.attendance = TeAttendanceItem().apply {
                    type = AttendanceType.ABSENT
                    date = LocalDate.now()
                    spyId = it.student.id
                    scId = it.student.scId
                    tpyId = viewModel.session.tpy?.id ?: 0L
                }
            }

            "مــجــاز" -> stAdapter.allData.forEach {
                if (it.attendance != null) it.attendance!!.type = AttendanceType.LEAVE
                else it.attendance = TeAttendanceItem().apply {
                    type = AttendanceType.LEAVE
                    date = LocalDate.now()
                    spyId = it.student.id
                    scId = it.student.scId
                    tpyId = viewModel.session.tpy?.id ?: 0L
                }
            }


        }

        // Update the adapter based on the selected filter

        stAdapter.notifyDataSetChanged()
    }

    /**
     * During the 200 ms fade-out the popup is still VISIBLE, so a tap in that window starts
     * another hide, not a show.
     */
    private fun toggleFilterDropdown() {
        if (binding.popupSelector.filterDropdown.visibility == View.VISIBLE) {
            hideFilterDropdown()
        } else {
            showFilterDropdown()
        }
    }

    /**
     * Makes the popup visible before animating it to full alpha and its resting position.
     */
    private fun showFilterDropdown() {
        binding.popupSelector.filterDropdown.visibility = View.VISIBLE
        binding.popupSelector.filterDropdown
            .animate()
            .alpha(1f)
            .translationY(0f)
            .setDuration(200)
            .start()
    }

    /**
     * Fades the popup out and lifts it by 20 px. It becomes GONE only when the animation ends.
     */
    private fun hideFilterDropdown() {
        binding.popupSelector.filterDropdown
            .animate()
            .alpha(0f)
            .translationY(-20f)
            .setDuration(200)
            .withEndAction {
                // Setting GONE at the end of the animation lets the fade show before the popup
                // stops taking space.
                binding.popupSelector.filterDropdown.visibility = View.GONE
            }
            .start()
    }

    /**
     * Sends one item for each student in the adapter. The items use the dropdown date, the chosen
     * period position and the student id, plus the existing type when the student has a record.
     * Each call observes a new LiveData from addBulk.
     */
    private fun sendBulk() {
        // The dropdown text is both parsed into each item's date and kept as a string for the
        // offline save.
        val issueDate = binding.dateDropDown.text.toString()

        val bulk = TeAttendanceBulk(
            stAdapter.allData.mapIndexed { index, it ->
                TeAttendanceItem().apply {
                    createdAt = System.currentTimeMillis().toZonedDateTime()
                    // The id is the current milliseconds, the row index and the student id joined
                    // as text, then parsed. A 13-digit millisecond value, index 3 and student 42
                    // give 13 + 1 + 2 = 16 digits. Long holds 19 digits, so once index and student
                    // id together pass 6 digits the id is the milliseconds and the index alone.
                    id =
                        "${System.currentTimeMillis()}$index${it.student.id}".toLongOrNull()
                            ?: "${System.currentTimeMillis()}$index".toLong()
                    details = null
                    if (it.attendance != null) type = it.attendance!!.type
                    // The tag is the list position of the chosen period, and 0 (the first entry)
                    // until the user picks one.
                    lessons = binding.saveBottomSheet.periodSpinner.tag as Int
                    date = issueDate.toLocalDate()
                    spyId = it.student.id
                }.let {
                    BulkAttendanceItem(it)
                }
            })

        // The Loading state dims the screen and shows the sheet's progress bar, and both are
        // hidden on Error and on Remote.
        val resp = viewModel.addBulk(bulk)
        resp.observe(viewLifecycleOwner) { state ->
            when (state) {
                StatefulResponse3.Loading -> {
                    binding.dim.show()
                    binding.saveBottomSheet.progressBar.show()
                }

                is StatefulResponse3.Error<*> -> {
                    binding.saveBottomSheet.progressBar.gone()
                    binding.dim.gone()
                    Toasty.error(
                        requireContext(),
                        state.message
                            ?: "فشل الارسال ، يرجى التأكد من الاتصال بالانترنت"
                    ).show()
                    // When the error carries data, the server message is shown a second time. Only
                    // an error without data saves the same bulk and date offline.
                    if (state.data != null) {
                        Toasty.error(
                            requireContext(),
                            state.message
                        ).show()
                    } else {
                        viewModel.savingBulkOffline(bulk, issueDate)
                    }

                }


                is StatefulResponse3.Remote -> {
                    binding.dim.gone()
                    binding.saveBottomSheet.progressBar.gone()
                    // Clearing the flag lets the back press leave without the discard prompt after
                    // a successful send.
                    isDataChanged = false
                    Toasty.success(requireContext(), "تم الارسال بنجاح").show()

                }

                else -> doNothing()
            }
        }

    }

    /**
     * On a Remote result the student list is replaced completely, and then the selected class's
     * permission is applied. An Error only shows a toast, so the previous rows stay cleared.
     */
    private fun getStudentsObserver() {
        viewModel.studentAttendance.observe(viewLifecycleOwner) { state ->
            when (state) {
                StatefulResponse3.Loading -> {
                    binding.students.showProgress()
                }

                StatefulResponse3.InitialState, is StatefulResponse3.Notify, is StatefulResponse3.Local -> doNothing()

                is StatefulResponse3.Error -> Toasty.error(
                    requireContext(),
                    state.message
                        ?: "فشل الارسال ، يرجى التأكد من الاتصال بالانترنت"
                ).show()

                is StatefulResponse3.Remote -> {
                    // A null result adds nothing, which leaves the list empty after the clear.
                    val students =
                        state.get()?.items
                    (binding.students.adapter as RecyclerArrayAdapter<TeStudentAttendance>).clear()
                    (binding.students.adapter as RecyclerArrayAdapter<TeStudentAttendance>).addAll(
                        students
                    )

                    //check permission
                    checkTeAttendancePermission(
                        adapter.getItem(viewModel.selectedClassPosition).permissionType.toLong()
                    )

                }
            }


        }
    }

    /**
     * Resets the dialog flag so that a permission warning can appear again for the new class.
     */
    private fun setOnCLassItemClicked(position: Int) {
        isDialogShowing = false
        viewModel.selectedClassPosition = position
        val item = adapter.getItem(position)

        // Clears every selection flag first so only the tapped class stays highlighted.
        adapter.allData.forEach {
            it.selected = false
        }

        item.selected = true
        item.searchingStudentWord = viewModel.word
        adapter.notifyDataSetChanged()
        (binding.students.adapter as RecyclerArrayAdapter<*>).clear()
        // Requests the students of the tapped class. The old rows are cleared first so they do not
        // appear under the new class.
        viewModel.getStudentsAttendance(item.id)
        binding.drawerlayout.closeDrawer(Gravity.RIGHT)

    }

    /**
     * The refresh and loading callbacks both go to setData, so a first load and a reload are
     * handled the same way.
     */
    override fun onRefreshing(
        state: StatefulResponse3<out ListResponse<TeClass>>,
        response: ListResponse<TeClass>?,
    ) {
        setData(state, response)
    }

    override fun onLoading(
        state: StatefulResponse3<out ListResponse<TeClass>>,
        response: ListResponse<TeClass>?,
    ) {
        setData(state, response)
    }

    /**
     * On a non-empty class list it shows both lists, the app bar and the save sheet, then
     * reselects the saved class and reloads its students. On an empty or null list it shows the
     * empty views and hides the app bar and save sheet.
     */
    fun setData(
        state: StatefulResponse3<out ListResponse<TeClass>>,
        response: ListResponse<TeClass>?,
    ) {

        if (!response?.items.isNullOrEmpty()) {
            binding.list.showRecycler()
            binding.students.showRecycler()
            binding.appBar.show()
            binding.saveBottomSheet.root.show()
            // Out-of-range positions stop before indexing. For example, with 3 classes a saved
            // position of 5 or -1 returns, and no students are requested.
            if (viewModel.selectedClassPosition > (adapter.allData.size - 1) || viewModel.selectedClassPosition < 0) return
            val item = adapter.getItem(viewModel.selectedClassPosition)

            adapter.allData.forEach {
                it.selected = false
            }

            item.selected = true
            item.searchingStudentWord = viewModel.word
            adapter.notifyDataSetChanged()
            viewModel.getStudentsAttendance(adapter.getItem(viewModel.selectedClassPosition).id)
        } else {
            binding.list.showEmpty()
            binding.students.showEmpty()
            binding.appBar.gone()
            binding.saveBottomSheet.root.gone()
        }

    }

    /**
     * Sets the picker's allowed years and the starting date. The Calendar created here is shared
     * with every later date pick.
     */
    private fun setupDateFilter() {
        adapterDates = DropDownAdapter(context ?: return)
        binding.dateDropDown.setAdapter(adapterDates)
        val now = LocalDateTime.now()
        val currentYear = now.year
        val currentMonth = now.monthValue

        // September to December counts as the start of a school year. Month 10 of year Y allows Y
        // to Y+1, and month 3 allows Y-1 to Y.
        val yearRange = if (currentMonth in 9..12) {
            currentYear..(currentYear + 1)
        } else {
            (currentYear - 1)..currentYear
        }

        val calendar = Calendar.getInstance(Locale.ENGLISH)
        // show dialog
        binding.dateDropDown.setOnClickListener {
            showDateDialog(yearRange, calendar)
        }
        binding.dateDropDown.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) return@setOnFocusChangeListener
            showDateDialog(yearRange, calendar)
        }
        // Today is used only when the field is empty, so a date kept in the field is not
        // overwritten.
        if (binding.dateDropDown.text.isNullOrEmpty()) {
            binding.dateDropDown.setText(LocalDate.now().format(), false)
        }
        // A parse failure is only printed, and viewModel.selectedDate then keeps its previous
        // value.
        try {
            val date =
                binding.dateDropDown.text.toString().toLocalDate("yyyy-MM-dd")
            val year = date.year
            // Calendar months are zero-based, so a parsed month 3 is stored as 2.
            val month = date.monthValue - 1
            val day = date.dayOfMonth
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, day)
            viewModel.selectedDate = calendar
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The picker starts at the stored selected date, or at now when none is stored. Picking a date
     * changes the shared Calendar in place, so viewModel.selectedDate and the Calendar from
     * setupDateFilter are the same object.
     */
    private fun showDateDialog(
        yearRange: IntRange,
        calendar: Calendar,
    ) {
        val pickerDialog = CmtpDateTimeDialogFragment.newInstance(
            true,
            false,
            title = "اختر تاريخ الحضور"
        )
        val initialDate = Calendar.getInstance()
        if (viewModel.selectedDate != null) {
            initialDate.setTimeInMillis(viewModel.selectedDate!!.getTimeInMillis())
        }
        pickerDialog.setInitialDateTime(initialDate)
        pickerDialog.setCustomYearRange(yearRange)

        pickerDialog.setOnDatePickedListener { date, _, _ ->
            // The picker's month is one-based, Calendar's zero-based.
            calendar.set(date.year, date.month - 1, date.day)
            viewModel.selectedDate = calendar
            // Adding one back to Calendar's zero-based month rebuilds the picked day. A picked
            // month 3 is stored as 2 and read back as 3.
            val formattedDate = LocalDate.of(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)
            ).format()
            binding.dateDropDown.setText(formattedDate, false)
            // A new date clears the class highlight, resets paging to page 1 and hides the app bar
            // and save sheet, so nothing can be saved until a class is loaded again.
            adapter.allData.forEach {
                it.selected = false
            }
            page = 1
            paginationType = PaginationListener2.PaginationType.INCREMENT
            binding.list.adapter.notifyDataSetChanged()

            binding.appBar.gone()
            binding.saveBottomSheet.root.gone()


        }

        pickerDialog.show(childFragmentManager, "DatePickerDialog")
    }

    /**
     * Fills the period picker from the absence_number array, shows its first entry, and keeps the
     * chosen position in periodSpinner's tag for sendBulk.
     */
    private fun setAttendanceLessons() {
        binding.saveBottomSheet.periodSpinner.isEndIconVisible = false
        // Tag 0 matches the first array entry shown as the default text.
        binding.saveBottomSheet.periodSpinner.tag = 0

        val adapter = ArrayAdapter(
            requireContext(),
            R.layout.te_spinner_list_item,
            requireContext().resources.getStringArray(R.array.absence_number)
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.saveBottomSheet.periodAutoComplete.setAdapter(adapter)
        binding.saveBottomSheet.periodAutoComplete.setText(
            requireContext().resources.getStringArray(R.array.absence_number)[0],
            false
        )
        binding.saveBottomSheet.periodAutoComplete.setOnItemClickListener { _, _, position, _ ->
            binding.saveBottomSheet.periodSpinner.tag = position
        }
    }

    /**
     * Returns early when the view model gives no upload stream. The observer does nothing in any
     * state, so only the subscription itself has an effect.
     */
    private fun uploadFromDatabase() {
        val data = viewModel.uploadLocal() ?: return
        data.observe(viewLifecycleOwner) { state1 ->
            when (state1) {
                is StatefulResponse3.Remote<*> -> {

                }

                else -> doNothing()
            }
        }
    }

    /**
     * Subscribes to the offline-save stream for the view's lifetime without reacting to its
     * values.
     */
    private fun setSendingOfflineObserver() {
        viewModel.saveAttendanceOffline.observe(viewLifecycleOwner) {

        }
    }

    /**
     * Load-more fails when mainCallbacks is null or the fragment is detached.
     */
    override fun loadMoreFailCondition() = mainCallbacks == null || this.isDetached

    override val recyclerView: EasyRecyclerView
        get() = binding.list

    /**
     * The host activity must implement MainCallbacks, or attaching throws. callbacks is set here,
     * before any student tap or reInit uses it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = if (context is MainCallbacks) context
        else
            throw RuntimeException(context.javaClass.name + " must implement " + StaffCallbacks::class.java.name)

    }

    /**
     * Runs only while attached. It sets the app bar title, hides the subtitle and hides the
     * activity's search icon.
     */
    override fun reInit() {
        if (context != null) {
            callbacks.appBarManger.setTitleText("سجل الحضور")
            callbacks.appBarManger.hideSubTitle()
            (activity as BaseActivity).hideSearchIcon()
        }

    }
}
