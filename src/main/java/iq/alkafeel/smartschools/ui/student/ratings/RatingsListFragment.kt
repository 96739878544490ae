/*
 * Shows one tab of a student's ratings as a two-column right-to-left grid, picking one of three
 * local data streams by the view model's type: general ratings, course ratings, or behaviors
 * recast as StRating rows. Refresh runs through a RatingsViewModel scoped to the parent fragment.
 * refresh() asks the parent to reload, and the parent's notifyAllTabsToRefresh stream turns the
 * spinner on. A Remote result there makes this tab's own view model reread local data, and the
 * resulting Local emission fills the adapter and stops the spinner. Tapping an item shows its
 * note, if any, and plays an audio clip derived from its rating.
 */
package iq.alkafeel.smartschools.ui.student.ratings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.student.StRating
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.base.ListFragment
import iq.alkafeel.smartschools.ui.general.widget.ErrorView
import iq.alkafeel.smartschools.ui.student.ratings.adapters.RatingListAdapter
import iq.alkafeel.smartschools.utils.extension.MarkAudioPlayer
import iq.alkafeel.smartschools.utils.extension.dialogInfoExt
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.getMarkAudioFromRating
import iq.alkafeel.smartschools.utils.extension.gridLayoutManager
import iq.alkafeel.smartschools.utils.extension.playMarkAudio
import iq.alkafeel.utils.toast.Toasty

@AndroidEntryPoint(ListFragment::class)
class RatingsListFragment : Hilt_RatingsListFragment<StRating>(), ReInitable {

    companion object {
        /**
         * Packs the tab kind and course id into arguments under the keys "type" and "courseId".
         * afterViewCreated branches on viewModel.type against "General", "Course" and "Behavior",
         * and any other value observes no list stream.
         */
        fun newInstance(type: String, courseId: Long) = RatingsListFragment().apply {
            arguments = Bundle().apply {
                putString("type", type)
                putLong("courseId", courseId)
            }
        }
    }

    private val viewModel: RatingsViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so all RatingsListFragment tabs under one parent share this
     * instance and see the same refresh signal.
     */
    private val parentViewModel: RatingsViewModel by viewModels(ownerProducer = {
        requireParentFragment()
    })

    lateinit var errorView: ErrorView

    override fun afterViewCreated(view: View) {
        // The mark audio plays on every tap, whether or not a note dialog was shown first.
        adapter = RatingListAdapter(requireContext()) { rate ->
            // Show note details if available
            if (!rate.note.isNullOrEmpty()) {
                requireActivity().dialogInfoExt(R.string.text_details, rate.note!!) {}
            }

                requireContext().playMarkAudio(rate.rating.getMarkAudioFromRating())


        }
        recyclerView.adapter = adapter

        // Rows inserted at index 0 would sit above the current scroll position, so jumping to the
        // top keeps the newest rows visible.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) {
                    recyclerView.layoutManager?.scrollToPosition(0)
                }
            }
        })

        errorView = ErrorView(requireContext())
        // Retry goes through the same refresh() path as the ReInitable override.
        errorView.setOnRetryClicked { refresh() }
        recyclerView.setErrorView(errorView)

        recyclerView.layoutManager = gridLayoutManager(requireContext(), 2, rtl = true)

        when (viewModel.type) {
            "General" -> {
                // Every emission clears the spinner, including non-Local states. A Local with null
                // data changes nothing else, while a Local holding an empty list shows the empty
                // state.
                viewModel.getGeneralRatings.observe(viewLifecycleOwner) { response ->
                    recyclerView.setRefreshing(false)

                    when (response) {
                        is StatefulResponse3.Local -> {
                            if (response.localData != null) {
                                val list = response.get()
                                if (!list.isNullOrEmpty()) {
                                    adapter.submitList(list)
                                    recyclerView.showRecycler()
                                } else {
                                    recyclerView.showEmpty()
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }

            "Course" -> {
                val courseId = viewModel.courseId
                // When courseId is null no stream is observed, so the recycler keeps its initial
                // state.
                if (courseId != null) {
                    viewModel.getCourseRatings.observe(viewLifecycleOwner) { response ->
                        when (response) {
                            is StatefulResponse3.Local -> {
                                if (response.localData != null) {
                                    // Unlike the other two branches, the spinner is cleared only
                                    // when local data arrives, so a non-Local emission leaves it
                                    // spinning.
                                    recyclerView.setRefreshing(false)
                                    val list = response.get()
                                    if (!list.isNullOrEmpty()) {
                                        adapter.submitList(list)
                                        recyclerView.showRecycler()
                                    } else {
                                        recyclerView.showEmpty()
                                    }
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }

            "Behavior" -> {
                viewModel.getBehaviors.observe(viewLifecycleOwner) { response ->
                    recyclerView.setRefreshing(false)

                    when (response) {
                        is StatefulResponse3.Local -> {
                            if (response.localData != null) {
                                val list = response.get()
                                // Each behavior's spyId, createdAt and behavior text are passed
                                // positionally into StRating's constructor.
                                if (!list.isNullOrEmpty()) {
                                    // Behaviors are shown as ratings in the same list
                                    adapter.submitList(list.map { behavior ->
                                        StRating(behavior.spyId, behavior.createdAt, behavior.behavior)
                                    })
                                    recyclerView.showRecycler()
                                } else {
                                    recyclerView.showEmpty()
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }
        }

        // Loading turns the spinner on. Remote triggers a local reread, and its Local emission
        // turns the spinner off. Any other state stops the spinner and shows an error toast. The
        // activity may be null after detachment, hence the safe call.
        parentViewModel.notifyAllTabsToRefresh.observe(viewLifecycleOwner) { response ->
            when (response) {
                StatefulResponse3.InitialState -> doNothing()
                is StatefulResponse3.Loading -> recyclerView.setRefreshing(true)
                is StatefulResponse3.Remote -> {
                    viewModel.fetchLocalData()
                }
                else -> {
                    recyclerView.setRefreshing(false)
                    activity?.let { Toasty.error(it, "حدث خطأ ما").show() }
                }
            }
        }
    }

    override fun refresh() {
        // Shows the spinner at once, before the parent emits Loading, and leaves the actual reload
        // to the shared parent view model.
        recyclerView.setRefreshing(true)
        parentViewModel.refresh()
    }

    /**
     * Release is called on the MarkAudioPlayer object itself rather than on a per-fragment player.
     */
    override fun onDestroy() {
        super.onDestroy()
        // Release audio player resources
        MarkAudioPlayer.release()
    }
}
