/*
 * Shows the videos of one course as a list inside a bottom-sheet-hosting fragment, using the
 * PaginationListener2 contract for loading, errors, empty state and swipe-to-refresh. Both load
 * and loadMore ignore the page number and return the view model's subjectWithVideos LiveData, and
 * loadMoreAvailable is false, so the list is filled by that one source. Tapping a video stores its
 * URL in the view model and opens a VideoBottomSheetFragment as a child fragment. onAttach must
 * succeed first, since it sets mainCallbacks, which reInit uses to write the app bar title and
 * subtitle.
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
import by.kirich1409.viewbindingdelegate.viewBinding
import com.jude.easyrecyclerview.EasyRecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.ui.general.base.BaseFragment
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.student.videos.StVideo
import iq.alkafeel.smartschools.databinding.FragmentStSubjectsWithVideosListBinding
import iq.alkafeel.smartschools.domain.MainCallbacks
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.domain.student.StMainCallbacks
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.widget.EmptyView
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.ui.student.videos_library.adapter.StVideosAdapter
import iq.alkafeel.smartschools.utils.interfaces.PaginationListener2

@AndroidEntryPoint(BaseFragment::class)
class StSubjectWithVideosFragment : Hilt_StSubjectWithVideosFragment(R.layout.fragment_st_subjects_with_videos_list),
    PaginationListener2<StVideo>, ReInitable {

    companion object {

        /**
         * Tag under which the video bottom sheet is added to childFragmentManager, so an open
         * sheet can be found and dismissed before a new one is shown.
         */
        const val fragmentTag = "VideoBottomSheetFragmentTag"
        /**
         * Puts both values in the arguments Bundle under the keys "courseId" and "courseName", so
         * they are kept when the system recreates the fragment.
         */
        fun newInstance(courseId: Long, courseName: String): StSubjectWithVideosFragment {
            val fragment = StSubjectWithVideosFragment()
            val bundle = Bundle()
            bundle.putLong("courseId", courseId)
            bundle.putString("courseName", courseName)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val binding: FragmentStSubjectsWithVideosListBinding by viewBinding()

    override val recyclerView: EasyRecyclerView
        get() = binding.list

    override lateinit var adapter: RecyclerArrayAdapter<StVideo>

    override val listenerActivity: Activity
        get() = activity as BaseActivity

    override lateinit var errorView: ErrorView

    override lateinit var emptyView: EmptyView

    private val viewModel by viewModels<StVideosCoursesViewModel>()

    private lateinit var callbacks: StMainCallbacks

    override val viewCycleOwner: LifecycleOwner
        get() = viewLifecycleOwner

    override var page: Long = 1
    override var loadingMore: Boolean = false
    override var paginationType: PaginationListener2.PaginationType = PaginationListener2.PaginationType.INCREMENT
    override var errorMessage: String = "حدثت مشكلة في جلب الفيديوهات"
    override var hasSwipeToRefresh: Boolean = true

    /**
     * The page argument is ignored, so every load observes the same LiveData whatever page is
     * requested.
     */
    override val load: ((Long) -> LiveData<StatefulResponse3<ListResponse<StVideo>>>) =
        { _ -> viewModel.subjectWithVideos }

    override val loadMore: ((Long) -> LiveData<StatefulResponse3<ListResponse<StVideo>>>) =
        { _ -> viewModel.subjectWithVideos }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the fragment has no context, it returns early: the adapter is never assigned and
        // pagination does not start.
        val context = context ?: return
        adapter = StVideosAdapter(context, ::onVideoClicked,{ })
        binding.list.adapter = adapter
        // Called only after the lateinit adapter is assigned and attached to the list, so the
        // adapter is initialized before pagination begins.
        beginPagination(context)
    }

    override fun onLoading(state: StatefulResponse3<out ListResponse<StVideo>>, response: ListResponse<StVideo>?) {
    }

    /**
     * Always false, so no further pages are requested.
     */
    override fun loadMoreAvailable(): Boolean {
        return false
    }

    private fun startProgressAnimation(progressAnimation: suspend () -> Unit) {
        lifecycleScope.launchWhenCreated {
            progressAnimation()
        }
    }

    /**
     * Saves the URL in this fragment's view model, then closes any sheet already shown under
     * fragmentTag before showing a new one, so at most one sheet is open.
     */
    private fun onVideoClicked(v: View, videoUrl: String) {
        viewModel.videoUrl = videoUrl
        dismissBottomSheet()
        VideoBottomSheetFragment.newInstance().show(childFragmentManager, fragmentTag)
    }

    private fun dismissBottomSheet(){
        // Returns null when no fragment has the tag; the is check below then fails, so nothing is
        // dismissed.
        val currentBS = childFragmentManager.findFragmentByTag(fragmentTag)
        if (currentBS is VideoBottomSheetFragment)
            currentBS.dismiss()
    }

    /**
     * Does nothing until the fragment is attached and mainCallbacks is set. The title changes only
     * when sparseMenuItems has an entry for key 42, while the subtitle is always set from
     * viewModel.courseName.
     */
    override fun reInit() {
        if (context != null && mainCallbacks != null){
            if(baseViewModel.sparseMenuItems[42L] != null) {
                mainCallbacks!!.appBarManger.titleText =
                    baseViewModel.sparseMenuItems[42L]!!.name
            }
            mainCallbacks!!.appBarManger.subTitleText = viewModel.courseName
        }
    }


    /**
     * Throws a RuntimeException naming the host class if the activity does not implement both
     * StMainCallbacks and MainCallbacks. Otherwise it stores the activity as callbacks and as
     * mainCallbacks, which reInit later reads.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        callbacks = context as? StMainCallbacks
            ?: throw RuntimeException("${context.javaClass.name} must implement ${StMainCallbacks::class.java.name}")
        mainCallbacks = context as? MainCallbacks
            ?: throw RuntimeException("${context.javaClass.name} must implement ${MainCallbacks::class.java.name}")
    }
}
