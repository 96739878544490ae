/*
 * Shows interactive-education items in a two-column grid, loaded through the view model, and hands
 * a tapped item to the host through callbacks. afterViewCreated builds the grid and the adapter,
 * then calls load. load observes the view model's response and turns each state into a spinner
 * change, new adapter items or an error toast. reInit puts the name of the menu entry keyed 45 in
 * the app bar title and hides the search icon.
 */
package iq.alkafeel.smartschools.ui.student.interactive_education

import android.view.View

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dagger.hilt.android.AndroidEntryPoint

import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.base.ListFragment
import iq.alkafeel.smartschools.ui.student.interactive_education.viewmodels.InteractiveEduViewModel
import iq.alkafeel.utils.toast.Toasty

@AndroidEntryPoint(ListFragment::class)
class MainInteractiveEducationFragment :
    Hilt_MainInteractiveEducationFragment<String>(), ReInitable {

    private val viewModel: InteractiveEduViewModel by viewModels()

    private lateinit var interactiveEduAdapter: InteractiveEduListAdapter

    companion object {
        fun newInstance() = MainInteractiveEducationFragment()
    }

    override fun afterViewCreated(view: View) {

        recyclerView.apply {
            // A span count of 2 lays the items out in two columns.
            layoutManager = GridLayoutManager(requireContext(), 2)
        }

        // Nothing is set up when there is no context. load is called only after the adapter is
        // assigned, so the lateinit adapter is ready before the observer uses it.
        context?.let {
            // A tapped item goes to the host through callbacks.
            interactiveEduAdapter = InteractiveEduListAdapter(it) { interEduQuiz ->
                callbacks.onQuizInterEduClicked(interEduQuiz)
            }
            recyclerView.adapter = interactiveEduAdapter

            interactiveEduAdapter.registerAdapterDataObserver(object :
                RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                    // Only inserts that start at position 0 jump back to the top. Items added
                    // further down leave the scroll position alone.
                    if (positionStart == 0) {
                        recyclerView.layoutManager.scrollToPosition(0)
                    }
                }
            })

            // A blank view is set as the empty view, so nothing visible appears when the list is
            // empty.
            recyclerView.setEmptyView(View(context))
            recyclerView.setRefreshListener(null)

            load()
        }
    }

    override fun load() {
        if (context == null || isDetached) return

        // The observer is tied to viewLifecycleOwner, so it is dropped when the view is destroyed.
        viewModel.loadLectures().observe(viewLifecycleOwner) { response ->
            val data = response.get()
            when (response) {
                is StatefulResponse3.Loading -> {
                    recyclerView.setRefreshing(true)
                }

                is StatefulResponse3.Remote -> {
                    // A Remote state with no data is skipped before the spinner is stopped.
                    if (data == null) return@observe

                    recyclerView.setRefreshing(false)
                    interactiveEduAdapter.addAll(data.items)
                }

                is StatefulResponse3.Error -> {
                    recyclerView.setRefreshing(false)
                    Toasty.error(
                        requireActivity(), "\u062d\u0635\u0644 \u062e\u0637\u0623, \u0627\u0639\u062f \u0627\u0644\u0645\u062d\u0627\u0648\u0644\u0629"
                    )
                        .show()
                }

                // These states leave the screen unchanged.
                StatefulResponse3.InitialState, is StatefulResponse3.Local, is StatefulResponse3.Notify -> Unit
            }
        }
    }

    override fun reInit() {
        // All three checks must pass before the title is set. The menu-entry check is what makes
        // the !! on the next line hold.
        if (context != null && mainCallbacks != null && baseViewModel.sparseMenuItems[45] != null) {
            mainCallbacks.appBarManger.setTitleText(baseViewModel.sparseMenuItems[45]!!.name)
            mainCallbacks.appBarManger.hideSubTitle()
        }
        (activity as? BaseActivity)?.hideSearchIcon()
    }
}
