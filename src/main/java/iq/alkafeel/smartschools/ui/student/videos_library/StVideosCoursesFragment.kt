/*
 * Shows the student's video courses in a swipe-refreshable list and opens a course when it is
 * tapped or matched by a pending spoken term. The view-model's LiveData is handed to the
 * PaginationListener2 contract through load and loadMore. The contract's onLoading and
 * onRefreshing hooks run the voice-matching step once a non-empty list arrives. onAttach must
 * store the host's callbacks before any click or voice match forwards a course id and name through
 * them. onViewCreated builds the adapter before pagination starts.
 */
package iq.alkafeel.smartschools.ui.student.videos_library

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.student.StVideosCourse
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.FragmentListBinding
import iq.alkafeel.smartschools.domain.MainCallbacks
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.domain.student.StMainCallbacks
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.ui.student.videos_library.adapter.StVideosCoursesAdapter
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2
import iq.alkafeel.smartschools.utils.voiceDetector.AfterDirectionSelected
import iq.alkafeel.smartschools.utils.voiceDetector.MenuMapping
import iq.alkafeel.smartschools.utils.voiceDetector.VoiceDetectorHelper

@AndroidEntryPoint(BaseFragment::class)
class StVideosCoursesFragment : Hilt_StVideosCoursesFragment(R.layout.fragment_list),
    ReInitable, PaginationListener2<StVideosCourse> {

    /**
     * Paging state required by PaginationListener2; this fragment never changes it itself.
     */
    override var page: Long = 1
    override var loadingMore = false
    override var paginationType: PaginationListener2.PaginationType = PaginationListener2.PaginationType.INCREMENT

    override val viewCycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    override val recyclerView: EasyRecyclerView
        get() = binding.list

    override lateinit var adapter: RecyclerArrayAdapter<StVideosCourse>
    override val listenerActivity: Activity
        get() = activity as BaseActivity
    /**
     * Message kept for the pagination contract to show when fetching the course list fails.
     */
    override var errorMessage: String =
        "\u062d\u062f\u062b\u062a \u0645\u0634\u0643\u0644\u0629 \u0641\u064a \u062c\u0644\u0628 \u0627\u0644\u0645\u0648\u0627\u062f \u0627\u0644\u062f\u0631\u0627\u0633\u064a\u0629"
    override var hasSwipeToRefresh: Boolean = true

    private lateinit var callbacks: StMainCallbacks
    private val viewModel: StVideosCoursesViewModel by viewModels()
    private val binding by viewBinding<FragmentListBinding>(CreateMethod.BIND)


    /**
     * Ignores the page number and returns the single videosCourses LiveData, so any page request
     * observes the same stream.
     */
    override val load: (Long) -> LiveData<StatefulResponse3<ListResponse<StVideosCourse>>>
        get() = {
            viewModel.videosCourses
        }
    /**
     * Same stream as load, so a load-more call would not fetch a different page.
     */
    override val loadMore: (Long) -> LiveData<StatefulResponse3<ListResponse<StVideosCourse>>>
        get() = {
            viewModel.videosCourses
        }

    /**
     * Tells the pagination contract that no further pages exist.
     */
    override fun loadMoreAvailable(): Boolean = false

    override lateinit var emptyView: EmptyView
    override lateinit var errorView: ErrorView


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stops setup when the fragment is no longer attached, before requireContext could throw.
        context ?: return
        // The lateinit adapter must be assigned here, before beginPagination and the voice step
        // read it.
        adapter = StVideosCoursesAdapter(
            requireContext(),
            ::onItemClick,
            ::startProgressAnimation
        )
        binding.list.adapter = adapter
        beginPagination(requireContext())

    }

    private fun startProgressAnimation(progressAnimation: suspend () -> Unit) {
        // The animation runs in the fragment's lifecycleScope, so it is cancelled when the
        // fragment is destroyed.
        lifecycleScope.launchWhenCreated {
            progressAnimation()
        }
    }

    private fun onItemClick(subjectId: Long, subjectName: String) {
       callbacks.onSubjectWithVideosClicked(subjectId, subjectName)
    }

    override fun onLoading(
        state: StatefulResponse3<out ListResponse<StVideosCourse>>,
        response: ListResponse<StVideosCourse>?
    ) {
        // A null response or an empty item list skips voice matching, so it only runs once there
        // are rows to match.
        if (response?.items.isNullOrEmpty().not()) {
            setupVoiceDetection()
        }
    }


    override fun onRefreshing(
        state: StatefulResponse3<out ListResponse<StVideosCourse>>,
        response: ListResponse<StVideosCourse>?
    ) {
        if (response?.items.isNullOrEmpty().not()) {
            setupVoiceDetection()
        }
    }

    // Opens the course whose name matches the pending spoken search term, when TalkBack is on
    private fun setupVoiceDetection() {
        val context = requireContext()
        if (VoiceDetectorHelper.isTalkBackEnabled(context)) {
            // The spoken term is read and cleared only while TalkBack is on. When TalkBack is off,
            // the term stays pending.
            AfterDirectionSelected.voiceSearchingWord?.let {
                // Keys each course name, wrapped in a one-element list, to its row position. For
                // courses A and B this gives {[A]→0, [B]→1}.
                val map = adapter.allData.mapIndexed { index, item ->
                    listOf(item.courseName) to index.toLong()
                }.toMap()
                val index = MenuMapping.getMenuItemIdBySpokenTerm(it, map)?.toInt()
                // Null or -1 means no course name matched the term.
                if (index != null && index != -1) {
                    val item = adapter.getItem(index)
                    binding.list.announceForAccessibility(item.courseName.toString())
                    callbacks.onSubjectWithVideosClicked(item.id, item.courseName)
                }
                // Cleared whether or not a match was found, so each spoken term is used at most
                // once.
                AfterDirectionSelected.voiceSearchingWord = null
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws at attach time when the host lacks either callbacks interface, rather than
        // failing later on a click.
        if (context is StMainCallbacks) callbacks = context
        else throw RuntimeException(
            context.javaClass.name +
                    " must implement " + StMainCallbacks::class.java.name
        )

        if (context is MainCallbacks) mainCallbacks = context
        else throw RuntimeException(
            context.javaClass.name +
                    " must implement " + MainCallbacks::class.java.name
        )

    }

    /**
     * Skipped while detached. Sets the title from menu item 42 only if it is present, and always
     * hides the subtitle.
     */
    override fun reInit() {
        if (context != null && mainCallbacks != null) {
            if (baseViewModel.sparseMenuItems.get(42L) != null) {
                mainCallbacks!!.appBarManger.setTitleText(baseViewModel.sparseMenuItems[42L]!!.name)
            }
            mainCallbacks!!.appBarManger.hideSubTitle()
        }

    }


    companion object {
        /**
         * Creates the fragment with no arguments.
         */
        fun newInstance() =
            StVideosCoursesFragment()
    }
}
