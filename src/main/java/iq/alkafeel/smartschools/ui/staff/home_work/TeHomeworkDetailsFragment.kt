/*
 * Shows a homework's details and the students' answers to it in one screen. The view model
 * supplies the homework itself: title, text, dates, a status label, recipients and attached files
 * with their download state. Separately, the PaginationListener2 members drive the answers list,
 * pull-to-refresh and the empty view. onViewCreated must create the seen dialog and set the
 * answers adapter before loadHomework and beginPagination run, because both read them. An EventBus
 * subscription, kept only while the view exists, reloads the answers when a matching update event
 * is posted.
 */
package iq.alkafeel.smartschools.ui.staff.home_work

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.decoration.DividerDecoration
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomeworkAnswer
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.staff.TeHomeworkResultList
import iq.alkafeel.smartschools.data.remote.response.staff.TeHwCommentResponse
import iq.alkafeel.smartschools.data.remote.utils.UploadDownloadState
import iq.alkafeel.smartschools.databinding.TeFragmentHwAnswersBinding
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.adapter.GeneralFileAdapter
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.general.choose_recipient_dialog.ChooseRecipientViewModel
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.ui.staff.home_work.adapter.TeHwResultsContainerAdapter
import iq.alkafeel.smartschools.ui.staff.home_work.dialog.TeHomeworkSeenDialogFragment
import iq.alkafeel.smartschools.ui.staff.home_work.view_model.HwAnswersViewModel
import iq.alkafeel.smartschools.ui.student.home_work.utils.DownloadObserver
import iq.alkafeel.smartschools.utils.ItemUpdatedEvent
import iq.alkafeel.smartschools.utils.LoadState
import iq.alkafeel.smartschools.utils.ModelFileType
import iq.alkafeel.smartschools.utils.download.DownloadUtils
import iq.alkafeel.smartschools.utils.extension.formatDateTimeWithDayName
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.setTextColorEx
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.extension.singleClickListener
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2
import iq.alkafeel.utils.JavaUnits
import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows a homework's details together with the students' answers to it.
 */
@AndroidEntryPoint(BaseFragment::class)
class TeHomeworkDetailsFragment : Hilt_TeHomeworkDetailsFragment(R.layout.te_fragment_hw_answers),
    ReInitable, PaginationListener2<TeHomeworkResultList> {

    /**
     * Binds to the layout inflated from R.layout.te_fragment_hw_answers passed to the superclass
     * constructor, rather than inflating its own.
     */
    private val binding: TeFragmentHwAnswersBinding by viewBinding(CreateMethod.BIND)

    /**
     * Used only to set up the recipients text view in onViewCreated.
     */
    private val chooseRecipientViewModel: ChooseRecipientViewModel by viewModels()

    /**
     * Created in onViewCreated. It receives its arguments only once the homework has loaded, and
     * the same instance is shown on every tap of the seen-percent row.
     */
    private lateinit var bottomSheetDialog: TeHomeworkSeenDialogFragment

    companion object {
        @JvmStatic
        fun newInstance(homeworkId: Long, courseId: Long, teClass: TeClass) =
            TeHomeworkDetailsFragment().apply {
                // The fragment never reads these arguments itself, so whatever reads them must use
                // the same keys: id, courseId and class.
                arguments = Bundle().apply {
                    putLong("id", homeworkId)
                    putLong("courseId", courseId)
                    putParcelable("class", teClass)
                }
            }
    }

    /**
     * Supplies the homework, the answers, the homework id, the class and the session used below.
     */
    private val viewModel: HwAnswersViewModel by viewModels()
    override lateinit var emptyView: EmptyView
    override lateinit var errorView: ErrorView
    override var loadingMore = false
    lateinit var filesAdapter: GeneralFileAdapter
    /**
     * Pagination starts at page 0 and uses the INCREMENT paging type.
     */
    override var page: Long = 0
    override var paginationType =
        PaginationListener2.PaginationType.INCREMENT

    /**
     * Both getters ignore the page argument and return viewModel.loadAnswers(), so a first load
     * and a further page request fetch the same data.
     */
    override val load: (Long) -> LiveData<StatefulResponse3<ListResponse<TeHomeworkResultList>>>
        get() = { viewModel.loadAnswers() }
    override val loadMore: (Long) -> LiveData<StatefulResponse3<ListResponse<TeHomeworkResultList>>>
        get() = { viewModel.loadAnswers() }
    override val viewCycleOwner: LifecycleOwner
        get() = viewLifecycleOwner
    /**
     * The cast only holds after onViewCreated has put a TeHwResultsContainerAdapter on the list;
     * read earlier, the adapter is null and the cast throws.
     */
    override val adapter: RecyclerArrayAdapter<TeHomeworkResultList>
        get() = binding.list.adapter as RecyclerArrayAdapter<TeHomeworkResultList>
    override val recyclerView: EasyRecyclerView
        get() = binding.list

    /**
     * A non-safe cast, so it throws if the fragment is detached or hosted by an activity that is
     * not a BaseActivity.
     */
    override val listenerActivity: Activity
        get() = activity as BaseActivity
    override var hasSwipeToRefresh: Boolean = true
    override var errorMessage: String = "حصل خطأ اثناء جلب الحلول"

    /**
     * Pull-to-refresh always leads to beginRefresh.
     */
    override fun setRefreshListener(function: () -> Unit) {
        binding.swipeRefreshLayout.setOnRefreshListener { beginRefresh() }
    }

    override fun showRefreshing(isRefreshing: Boolean) {
        binding.swipeRefreshLayout.isRefreshing = isRefreshing
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a context nothing below runs: no adapter, no EventBus registration, no
        // pagination.
        val context = context ?: return

        bottomSheetDialog = TeHomeworkSeenDialogFragment()
        // Each answer row reports three values, which are wrapped into a TeHomeworkAnswer and
        // passed to staffCallbacks; if there are no callbacks, the click does nothing.
        binding.list.adapter = TeHwResultsContainerAdapter(context) { first, second, third ->
            staffCallbacks?.onHwAnswerClicked(TeHomeworkAnswer(first, second, third))
        }
        loadHomework()

        // Registered once per view and unregistered in onDestroyView, so events only reach a
        // fragment whose view exists.
        EventBus.getDefault().register(this)

        binding.details.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // lineCount is read when the text changes, so the read-more label appears only
                // when the content lays out to two or more lines.
                when (binding.details.lineCount > 1) {
                    true -> {
                        binding.moreArrowText.show()
                        binding.moreArrowText.text = getString(R.string.text_read_more)
                    }
                    else -> {
                        binding.moreArrowText.gone()
                    }
                }
            }
        })

        binding.more.setOnClickListener {
            // The check is exactly maxLines == 1. For example, a collapsed view at 1 line expands
            // to Int.MAX_VALUE and shows read-less, and any other value collapses back to 1.
            when (binding.details.maxLines == 1) {
                true -> {
                    binding.details.maxLines = Int.MAX_VALUE
                    binding.moreArrowText.text = getString(R.string.text_read_less)
                }
                else -> {
                    binding.details.maxLines = 1
                    binding.moreArrowText.text = getString(R.string.text_read_more)
                }
            }
        }

        // The false flag and viewModel.teClass are passed as given; the selected classes and
        // students are filled in later by setData once the homework arrives.
        binding.chooseClassesStudentsTextview.setup(
            chooseRecipientViewModel,
            viewLifecycleOwner, requireActivity(), childFragmentManager, false,
            viewModel.teClass
        )

        binding.seenPercentParent.singleClickListener {
            showSeenBottomSheet()
        }

        // emptyView is a lateinit property this class never assigns, so it is only configured
        // after beginPagination has run.
        beginPagination(context)
        emptyView.setNotAnimationIcon(R.drawable.im_stu_think)
        emptyView
            .setText("لا توجد حلول جديدة ؟!!")
            .setTextSize(12.0f)
    }

    /**
     * The tag identifies the dialog in childFragmentManager.
     */
    private fun showSeenBottomSheet() {
        bottomSheetDialog.show(childFragmentManager, "TeHomeworkSeenDialogFragment")
    }

    private fun loadHomework() {

        // Observed with the view lifecycle. Every emission that carries an item rebuilds the whole
        // header, and emissions whose get() or item is null are ignored.
        viewModel.loadHomework().observe(viewLifecycleOwner) { listResponse ->
            listResponse.get()?.let { res ->
                res.item?.let { homeworkItem ->

                    bottomSheetDialog.arguments = Bundle().apply {
                        putLong("selectedHomeworkId", viewModel.id)
                        // The homework date is passed as epoch seconds.
                        putLong("selectedHomeworkDate", homeworkItem.date.toEpochSecond())
                    }

                    binding.title.text = homeworkItem.title
                    // Leaving here skips everything after the title: the files list, content,
                    // recipients, dates, state and attachments.
                    val fragmentContext = context ?: return@observe
                    val fragmentActivity = activity ?: return@observe
                    binding.filesList.apply {
                        // A new files adapter is built on each emission, using the school id from
                        // the session; its scroll-stop callback targets the files list.
                        filesAdapter = GeneralFileAdapter(
                            fragmentContext, fragmentActivity,
                            viewLifecycleOwner, ModelFileType.Homework,
                            viewModel.session.school.scId,
                            binding.filesList::stopScroll
                        )
                        // Adds 8dp spacing between file rows, with colour 0.
                        addItemDecoration(
                            DividerDecoration(
                                0,
                                JavaUnits.dp2px(requireContext(), 8),
                            )
                        )
                        adapter = filesAdapter
                        itemAnimator = null
                    }
                    // Empty or null content hides the read-more row and leaves the details text as
                    // it was.
                    if (homeworkItem.content == null || homeworkItem.content.isEmpty()) {
                        binding.more.gone()
                    } else {
                        binding.details.text = homeworkItem.content
                    }

                    binding.chooseClassesStudentsTextview.setData(
                        homeworkItem.selectedClasses,
                        homeworkItem.selectedStudents
                    )
                    binding.courseName.text = homeworkItem.course.title
                    binding.startDate.text = homeworkItem.date.formatDateTimeWithDayName()
                    // When there is no expiry date, a fixed Arabic notice is shown instead.
                    binding.endDate.text = buildString {
                        append(
                            homeworkItem.expireDate?.formatDateTimeWithDayName()
                                ?: "لا يوجد تاريخ انتهاء للواجب"
                        )
                    }

                    // The status comes from two flags. Locked and not expired gives the new_quiz
                    // colour, expired and not locked gives red, both flags give grey, and neither
                    // gives green, for example an open unexpired homework.
                    if (homeworkItem.isLocked && !homeworkItem.isExpired) {
                        binding.state.setTextColorEx(iq.alkafeel.smartschools.R.color.new_quiz)
                        binding.state.text = "غير فعال"
                    } else if (!homeworkItem.isLocked && homeworkItem.isExpired) {
                        binding.state.setTextColorEx(iq.alkafeel.smartschools.customs.R.color.md_red400)
                        binding.state.text = "منتهي - متاح"
                    } else if (homeworkItem.isLocked && homeworkItem.isExpired) {
                        binding.state.setTextColorEx(iq.alkafeel.smartschools.customs.R.color.md_grey400)
                        binding.state.text = "منتهي"
                    } else {
                        binding.state.setTextColorEx(iq.alkafeel.smartschools.customs.R.color.md_green400)
                        binding.state.text = "فعال"
                    }

                    // A null or empty file list hides the whole attachments block.
                    if (homeworkItem.files == null || homeworkItem.files.isEmpty()) {
                        binding.attachmentsContainer.gone()
                    } else {
                        binding.attachmentsContainer.show()

                        // Matches each file's load state to any download already tracked in
                        // DownloadUtils; null entries are skipped.
                        homeworkItem.files.forEach { file ->
                            file ?: return@forEach
                            val downloadManager = DownloadUtils.getDownloadLiveData(file)
                            when {
                                // No tracked download exists, so a file still marked running is
                                // reset to idle.
                                downloadManager == null -> {
                                    if (file.loadState == LoadState.STATE_RUNNING) {
                                        file.loadState = LoadState.STATE_IDLE
                                    }
                                }
                                // A download in progress is observed so that the files adapter
                                // follows its progress for as long as the view lives.
                                downloadManager.value != null
                                        && downloadManager.value!!.status == UploadDownloadState.LOADING -> {
                                    downloadManager.observe(
                                        viewLifecycleOwner,
                                        DownloadObserver(
                                            file, this.filesAdapter, activity
                                                ?: return@observe,
                                            binding.list.recyclerView::stopScroll
                                        )
                                    )
                                }
                                else -> {
                                    // Any other case is marked failed, including a tracked
                                    // download whose value is null or whose status is not LOADING.
                                    file.loadState = LoadState.STATE_FAILED
                                }
                            }
                        }
                        // The adapter's contents are replaced with the homework's file list after
                        // the states above have been adjusted.
                        this.filesAdapter.clear()
                        this.filesAdapter.addAll(homeworkItem.files)
                        this.filesAdapter.notifyDataSetChanged()

                    }
                }
            }
        }

    }

    /**
     * Sets the app bar titles only when there is a context, mainCallbacks exists and the base view
     * model has a menu entry at key 31; otherwise it does nothing.
     */
    override fun reInit() {
        context ?: return
        mainCallbacks ?: return

        if (baseViewModel.sparseMenuItems[31] != null) {
            mainCallbacks!!.appBarManger.setTitleText("حلول الواجب البيتي")
            mainCallbacks!!.appBarManger.setSubTitleText("اجوبة الطلاب")
            mainCallbacks!!.appBarManger.showSubTitle()
            (activity as? BaseActivity)?.hideSearchIcon()
        }
    }

    /**
     * Delivered on the main thread. Any ItemUpdatedEvent with these type arguments reloads the
     * answers through beginLoad, whatever the event carries.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun itemUpdatedEvent(itemAddedEvent: ItemUpdatedEvent<TeHomeworkDetailsFragment, TeHwCommentResponse>) {
        beginLoad()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Tells the pagination support that this screen has a progress view.
     */
    override fun hasProgressView(): Boolean {
        return true
    }

    /**
     * Reports that no further pages are available.
     */
    override fun loadMoreAvailable(): Boolean {
        return false
    }
}
