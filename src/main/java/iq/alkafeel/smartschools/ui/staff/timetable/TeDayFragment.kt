/*
 * Shows one day's staff timetable in a list. It reads the day number from the fragment arguments
 * and asks the view model for that day's entries as LiveData. When the data arrives, the entries
 * go into a RecyclerView adapter. An empty result shows an animated empty view instead. The
 * adapter and layout manager are attached before observation starts, so the first emission always
 * has somewhere to go.
 */
package iq.alkafeel.smartschools.ui.staff.timetable

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.databinding.TeTimetableDayFragmentBinding
import iq.alkafeel.smartschools.ui.staff.timetable.adapter.TeTimeTableAdapter
import iq.alkafeel.smartschools.ui.staff.timetable.view_model.TeTimeTableIViewModel
import iq.alkafeel.smartschools.utils.LinearLayoutManager

@AndroidEntryPoint(Fragment::class)
class TeDayFragment : Hilt_TeDayFragment(R.layout.te_timetable_day_fragment) {
    private val binding: TeTimetableDayFragmentBinding by viewBinding(CreateMethod.BIND)
    private val viewModel: TeTimeTableIViewModel by viewModels()
    private lateinit var listViewAdapter: TeTimeTableAdapter
    var day = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireArguments throws if the fragment was created without arguments, and a missing
        // "day" key reads as 0.
        day = requireArguments().getInt("day")
        listViewAdapter = TeTimeTableAdapter(requireContext())
        binding.timetableListview.adapter = listViewAdapter
        binding.timetableListview.layoutManager = LinearLayoutManager(context)
        // Observing with viewLifecycleOwner ties the subscription to the view's lifecycle, so the
        // observer stops when the view is destroyed.
        viewModel.initTimeTableList(day).observe(viewLifecycleOwner, Observer {
            if (it.isEmpty()) {
                binding.emptyView.root.visibility = View.VISIBLE
                binding.emptyView.emptyIcon.setMaxFrame(35)
                binding.emptyView.emptyIcon.playAnimation()
                return@Observer
            }
            listViewAdapter.addAll(it)
        })
    }
}
