/*
 * Shows one electronic lecture as a swipe-locked ViewPager2 of pages, loaded through the
 * ResponseHandler flow started by beginHandling, which hands the result to setData and then
 * setValues. Pages are laid out in reverse, so the first page sits at the last adapter position
 * and the viewer starts there. Three page-change callbacks share that reversed index: one to
 * enable the arrow buttons, one to report each page as viewed and update the counter, and one to
 * announce the page number. Answers entered inside pages go through lecturesClickListener to
 * LectureReadViewModel, and a confirmed remote result rebinds every page. The adapter must exist
 * before the callbacks run, so it is built before beginHandling is called.
 */
package iq.alkafeel.smartschools.ui.student.electronic_lectures

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.Fragment
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.student.StLecture
import iq.alkafeel.smartschools.data.local.entities.student.StLectureBlankItem
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.StFragmentLectureReadBinding
import iq.alkafeel.smartschools.domain.MainCallbacks
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.ui.student.electronic_lectures.adapter.HorizontalPagerAdapter
import iq.alkafeel.smartschools.ui.student.electronic_lectures.utils.LecturesClickListener
import iq.alkafeel.smartschools.ui.student.electronic_lectures.utils.SaveDownloadFilesListener
import iq.alkafeel.smartschools.ui.student.electronic_lectures.view_model.LectureReadViewModel
import iq.alkafeel.smartschools.utils.download.redirectFileToDownloadDir
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.interfaces.ResponseHandler
import iq.alkafeel.smartschools.utils.interfaces.ReturnDataListener
import iq.alkafeel.utils.toast.Toasty
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class LectureReadFragment : Hilt_LectureReadFragment(R.layout.st_fragment_lecture_read), ReInitable,
    ResponseHandler<StLecture> {
    override val statusContainer: FrameLayout get() = binding.statusContainer.root
    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.root
    /**
     * Counts the pager's child views, not the adapter's items.
     */
    override fun isUiHaveData() = binding.viewPager.childCount <= 0
    /**
     * Each call runs viewModel.loadLecture() again, giving a new LiveData for that load.
     */
    override val load: () -> LiveData<StatefulResponse3<SingleResponse<StLecture>>>
        get() = { viewModel.loadLecture() }
    override val viewCycleOwner: LifecycleOwner get() = this.viewLifecycleOwner
    /**
     * The cast throws ClassCastException when the host activity is not a BaseActivity.
     */
    override val listenerActivity: Activity get() = activity as BaseActivity
    override fun isFragmentReady() = isAdded && view != null
    private val binding: StFragmentLectureReadBinding by viewBinding()
    private val viewModel: LectureReadViewModel by viewModels()
    /**
     * Scoped to the activity, so the school, spy and session read below come from state shared
     * with the activity.
     */
    private val baseViewModel: BaseViewModel by viewModels({ requireActivity() })

    override var errorMessage = "حصل خطأ في تحميل الدرس"
    override lateinit var progressView: View
    override lateinit var emptyView: EmptyView
    override lateinit var errorView: ErrorView
    override var hasSwipeToRefresh = false

    private lateinit var horizontalPagerAdapter: HorizontalPagerAdapter

    private var mainCallbacks: MainCallbacks? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no lecture id, only a toast is shown: the adapter, pager callbacks and loading are
        // all skipped.
        if (viewModel.id == 0L) {
            Toasty.error(requireContext(), "خطأ في تحميل الدرس").show()
            return
        }

        val resultContractLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            // Passes the recognizer result paired with the page that was showing when the result
            // came back, then rebinds all pages so that page can pick it up.
            horizontalPagerAdapter.onSearchVoiceActivityResult = it to binding.viewPager.currentItem
            horizontalPagerAdapter.notifyDataSetChanged()
        }

        horizontalPagerAdapter = HorizontalPagerAdapter(
            speechRecognitionLauncher = resultContractLauncher,
            activity = activity,
            context = context,
            lecturesClickListener = lecturesClickListener,
            isFragmentAdd = isAdded,
            lifecycleOwner = viewLifecycleOwner,
            scId = baseViewModel.school.scId,
            spyId = baseViewModel.spy!!.id,
            saveDownloadFilesListener = saveDownloadFileIntoDownloadFolder(),
            isParent = baseViewModel.session.person.parent,
        )

        // Initialize list of pages
        binding.viewPager.run {
            adapter = horizontalPagerAdapter
        }

        binding.apply {
            prevButton.setOnClickListener {
                val currentItem = viewPager.currentItem
                // The "previous" page sits at a higher position because pages run from the last
                // position to the first. The guard stops at the final adapter index.
                if (currentItem < horizontalPagerAdapter.count - 1) viewPager.currentItem += 1
            }
            nextButton.setOnClickListener {
                if (viewPager.currentItem > 0) viewPager.currentItem -= 1
            }
        }

        binding.viewPager.run {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Mirrors the click guards: with 5 pages, position 4 disables prev and
                    // position 0 disables next.
                    binding.prevButton.isEnabled = position < horizontalPagerAdapter.count - 1
                    binding.nextButton.isEnabled = position != 0
                }
            })
        }

        // Handle page read and view
        binding.viewPager.run {
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Turns the reversed position into a 1-based page number: with 5 pages,
                    // position 4 gives 5 - 4 = 1.
                    val pageIndex = horizontalPagerAdapter.count - (position)
                    // Subtracting one gives the adapter index of the page being read (0 for the
                    // example above). Indexes outside the list end the block early.
                    pageIndex.minus(1).let { if (it !in 0 until horizontalPagerAdapter.count) return@let

                        horizontalPagerAdapter.getItem(it).let { page ->
                            if (!page.isViewed) {
                                // The page is marked viewed before the request is sent, so
                                // selecting it again does not send a second request. An error
                                // result clears the flag, and the next selection retries.
                                page.isViewed = true
                                viewModel.viewPage(page.id).observe(viewLifecycleOwner) { response ->
                                    if (response is StatefulResponse3.Error) page.isViewed = false
                                }
                            }
                        }

                        // Disable swipe navigation between pages
                        binding.viewPager.isUserInputEnabled = false

                        // Handle page index

                        binding.pageIndex.apply {
                            // The spoken description puts the page number first, while the visible
                            // text puts the total first, e.g. "5/1".
                            contentDescription = "صفحة${pageIndex}من${horizontalPagerAdapter.count}"
                            text = "${horizontalPagerAdapter.count}/$pageIndex"
                        }
                    }
                }
            })
        }

        // Uses the same reversed numbering as the counter: position 4 of 5 announces page 1.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Logic to announce page number
                val totalPages = horizontalPagerAdapter.count
                // Pages are ordered from the last position to the first

                val announcement = "صفحة${totalPages - position}من$totalPages"

                // Announce it
                binding.viewPager.announceForAccessibility(announcement)
            }
        })


        // Handle Receiving Data
        beginHandling(requireContext())
        // Replaces the literal default with the string resource once handling has begun.
        errorMessage = getString(R.string.error_failed_load_lecture)
    }

    /**
     * Called with the loaded lecture. A lecture with no pages shows the animated empty view
     * instead of the pager.
     */
    override fun setData(response: StLecture) {
        // Check if lecture contain data or not
        if (response.pages.isNullOrEmpty()) {
            binding.progressBar.gone()
            emptyView.show()
            emptyView.playAnimation()
        } else {
            binding.progressBar.gone()
            emptyView.gone()
            setValues(response)
        }
    }

    /**
     * A null lecture or null page list becomes an empty list.
     */
    private fun setValues(lecture: StLecture?) {
        val lectures = lecture?.pages ?: listOf()
        horizontalPagerAdapter.endDate = lecture?.endDate
        horizontalPagerAdapter.submitList(lectures)
        // Opens on the last position, which holds the first page. The false turns off the scroll
        // animation. setData only calls this with a non-empty list, so the index is never -1.
        binding.viewPager.setCurrentItem(lectures.size-1, false)
    }

    companion object {

        private const val PARAM_ID = "id"
        private const val PARAM_FROM_NOTIFICATION = "frm_noti"

        /**
         * Adds a newInstance(id) overload for Java callers, with isFromNotification defaulting to
         * false.
         */
        @JvmOverloads
        fun newInstance(id: Long, isFromNotification: Boolean = false): LectureReadFragment {
            val fragment = LectureReadFragment()
            val args = Bundle()
            args.putLong(PARAM_ID, id)
            args.putBoolean(PARAM_FROM_NOTIFICATION, isFromNotification)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Used by the adapter for all four answer kinds. Each method observes the view model's
     * LiveData on the given owner. A Remote response rebinds every page, and every response of any
     * state is passed on to returnDataListener through an unchecked cast to T.
     */
    var lecturesClickListener = object : LecturesClickListener {
        override fun <T> onBlanksClickConfirm(
            lifecycleOwner: LifecycleOwner,
            view: View,
            position: Int,
            answersItems: Map<UUID, StLectureBlankItem>,
            pageId: Long,
            returnDataListener: ReturnDataListener<T>
        ) {
            viewModel.answerBlanks(answersItems, pageId).observe(lifecycleOwner) { response ->
                if (response is StatefulResponse3.Remote) {
                    horizontalPagerAdapter.notifyDataSetChanged()
                } else doNothing()
                // The cast is not checked here. A caller whose T does not match the response type
                // gets a ClassCastException where it uses the value.
                @Suppress("UNCHECKED_CAST")
                returnDataListener.setData(response as T)
            }
        }

        override fun <T> onAnswerChoiceClickConfirm(
            lifecycleOwner: LifecycleOwner,
            choiceId: Long,
            pageId: Long,
            returnDataListener: ReturnDataListener<T>
        ) {
            viewModel.answerChoice(choiceId, pageId).observe(lifecycleOwner) { response ->
                if (response is StatefulResponse3.Remote) {
                    horizontalPagerAdapter.notifyDataSetChanged()
                } else doNothing()
                @Suppress("UNCHECKED_CAST")
                returnDataListener.setData(response as T)
            }
        }

        override fun <T> onAnswerChoicesClickConfirm(
            lifecycleOwner: LifecycleOwner,
            choiceIds: List<Long>,
            pageId: Long,
            returnDataListener: ReturnDataListener<T>
        ) {
            viewModel.answerChoices(choiceIds, pageId).observe(lifecycleOwner) { response ->
                if (response is StatefulResponse3.Remote) {
                    horizontalPagerAdapter.notifyDataSetChanged()
                } else doNothing()
                @Suppress("UNCHECKED_CAST")
                returnDataListener.setData(response as T)
            }
        }

        override fun <T> onAnswerTextClickConfirm(
            lifecycleOwner: LifecycleOwner,
            view: View,
            position: Int,
            answer: String,
            pageId: Long,
            returnDataListener: ReturnDataListener<T>
        ) {
            viewModel.answerText(answer, pageId).observe(lifecycleOwner) { response ->
                if (response is StatefulResponse3.Remote) {
                    horizontalPagerAdapter.notifyDataSetChanged()
                } else doNothing()
                @Suppress("UNCHECKED_CAST")
                returnDataListener.setData(response as T)
            }
        }
    }

    /**
     * Each call builds a new listener. The copy runs on the IO dispatcher and only while the
     * lifecycle is CREATED or RESUMED with an attached activity; otherwise returnDataListener is
     * not called.
     */
    private fun saveDownloadFileIntoDownloadFolder() = object : SaveDownloadFilesListener {
        override fun onSave(file: File, returnDataListener: ReturnDataListener<Boolean>) {
            lifecycleScope.launch(Dispatchers.IO) {
                if (lifecycle.currentState == Lifecycle.State.CREATED || lifecycle.currentState == Lifecycle.State.RESUMED) {
                    val activity = activity ?: return@launch
                    redirectFileToDownloadDir(activity, file, returnDataListener)
                }
            }
        }
    }

    /**
     * Cancels the tagged notification for this id. When no active notification with that tag is
     * left, it also cancels the untagged notification 18.
     */
    private fun removeNotifications(id: Long) {
        lifecycleScope.launch {
            val context = context ?: return@launch
            val notificationManagerCompat = NotificationManagerCompat.from(context)
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
            try {
                // Math.toIntExact throws ArithmeticException for ids outside the Int range. The
                // catch below swallows it, so nothing is cancelled in that case.
                notificationManagerCompat.cancel("iq.alkafeel.alseraj.app.18", Math.toIntExact(id))
                if (notificationManager != null) {
                    // Cancel the group notification once no tagged notification is left
                    if (notificationManager.activeNotifications!!.count { it.tag == "iq.alkafeel.alseraj.app.18" } == 0) {
                        notificationManagerCompat.cancel(18)
                    }
                }
            } catch (e: ArithmeticException) {
                /* do nothing */
            }
        }
    }

    /**
     * The host must implement MainCallbacks, or attaching throws RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainCallbacks) mainCallbacks = context
        else throw RuntimeException("$context must implement MainCallbacks")
    }

    /**
     * Does nothing when the host is not a BaseActivity.
     */
    override fun reInit() {
        (activity as? BaseActivity)?.hideSearchIcon()
    }

}
