/*
 * Shows the student's lecture courses in a two-column grid and hands a tapped course to the host's
 * callbacks. afterViewCreated builds the adapter, sets the view model's courseId to 0 and calls
 * load. load observes the course list from LecturesViewModel and either fills the adapter or shows
 * the empty state. After a non-empty list arrives, a pending spoken word is matched against course
 * titles while TalkBack is on. reInit sets the app bar title and hides the search icon.
 */
package iq.alkafeel.smartschools.ui.student.electronic_lectures

import android.view.View
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.data.local.entities.student.StCourse
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.base.ListFragment
import iq.alkafeel.smartschools.ui.student.electronic_lectures.adapter.LecturesCoursesAdapter
import iq.alkafeel.smartschools.ui.student.electronic_lectures.view_model.LecturesViewModel
import iq.alkafeel.smartschools.utils.extension.gridLayoutManager
import iq.alkafeel.smartschools.utils.extension.onDataChangedObserver
import iq.alkafeel.smartschools.utils.voiceDetector.AfterDirectionSelected
import iq.alkafeel.smartschools.utils.voiceDetector.MenuMapping
import iq.alkafeel.smartschools.utils.voiceDetector.VoiceDetectorHelper

@AndroidEntryPoint(ListFragment::class)
class   LectureCoursesFragment: Hilt_LectureCoursesFragment<StCourse>(), ReInitable {

    private val viewModel: LecturesViewModel by viewModels()
    /**
     * Assigned in afterViewCreated, so load and setupVoiceDetection can only run after that.
     */
    private lateinit var lecturesCoursesAdapter: LecturesCoursesAdapter

    companion object {
        fun newInstance() = LectureCoursesFragment()
    }

    override fun afterViewCreated(view: View){
        viewModel.courseId = 0
        // Without a context, no adapter is built and load is never reached.
        val fragmentContext = context ?: return
        recyclerView.apply {
            layoutManager = gridLayoutManager(fragmentContext, 2, false)
            lecturesCoursesAdapter = LecturesCoursesAdapter(fragmentContext)
            adapter = lecturesCoursesAdapter
            lecturesCoursesAdapter.onDataChangedObserver(0, recyclerView)
        }
        // The listener gets an adapter position, which getItem turns back into the StCourse.
        lecturesCoursesAdapter.setOnItemClickListener {
            callbacks.onLectureCourseClicked(lecturesCoursesAdapter.getItem(it))
        }
        recyclerView.setRefreshListener(null)
        viewModel.courseId = 0
        load()
    }

    private fun setupVoiceDetection() {
        val context = requireContext()
        // Without TalkBack or a pending word this returns early, so the word is kept for later.
        if (!VoiceDetectorHelper.isTalkBackEnabled(context)) return
        if (AfterDirectionSelected.voiceSearchingWord == null) return

        // Each course title is keyed to its adapter position, so the spoken term resolves to a position
        val course = lecturesCoursesAdapter.allData.mapIndexed { idx, it -> listOf(it.title) to idx.toLong() }.toMap()

        val itemId =
            MenuMapping.getMenuItemIdBySpokenTerm(AfterDirectionSelected.voiceSearchingWord!!, course)?.toInt()
        // A null or -1 result means no title matched, so nothing is opened.
        if (itemId != null && itemId != -1) {
            val item = lecturesCoursesAdapter.getItem(itemId)
            recyclerView.announceForAccessibility(item.title.toString())
            callbacks?.onLectureCourseClicked(item)
        }
        // Cleared so the word is used for one matching attempt only.
        AfterDirectionSelected.voiceSearchingWord = null
    }

    override fun load() {
        if (context == null || isDetached) return
        // Each emission stops the refresh indicator before the list is checked.
        viewModel.getCourses().observe(viewLifecycleOwner) {
            recyclerView.setRefreshing(false)
            if (it.isNotEmpty()) {
                lecturesCoursesAdapter.submitList(it)
                setupVoiceDetection()
            } else {
               showEmpty()
            }
        }
    }

    override fun reInit() {
        // The title changes only when menu item 18 exists, but the search icon is hidden in every
        // case.
        if (context != null && mainCallbacks != null && baseViewModel.sparseMenuItems.get(18) != null) {
            mainCallbacks.appBarManger.setTitleText(
                baseViewModel.sparseMenuItems.get(18)!!.name
            )
            mainCallbacks.appBarManger.hideSubTitle()
        }
        (activity as? BaseActivity)?.hideSearchIcon()
    }

}
