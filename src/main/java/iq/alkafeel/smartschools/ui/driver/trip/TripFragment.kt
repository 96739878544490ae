/*
 * Shows the trip details as a passenger list, built from the info cached in the activity-scoped
 * DrMainViewModel. Adapter callbacks send arrival or nearby notifications through TripViewModel,
 * along with the stored coordinates. Each action returns its own LiveData, which is observed for
 * the view's lifetime, and a toast appears once a Remote result arrives. Because info is lateinit,
 * DrMainViewModel.info() must have delivered non-null info before this view is created. reInit
 * sets the app bar title while the fragment is attached.
 */
package iq.alkafeel.smartschools.ui.driver.trip

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.domain.MainCallbacks
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.domain.staff.StaffCallbacks
import iq.alkafeel.smartschools.ui.driver.DrMainViewModel
import iq.alkafeel.smartschools.ui.driver.PassengersAdapter
import iq.alkafeel.smartschools.ui.driver.utils.interfaces.DriverCallbacks
import iq.alkafeel.utils.toast.Toasty

@AndroidEntryPoint(Fragment::class)
class TripFragment : Hilt_TripFragment(), ReInitable, PassengersAdapter.PassengersListener {

    companion object {

        /**
         * Packs the school id, person id and person type into the fragment arguments under fixed
         * keys.
         */
        fun newInstance(scId : String , personId: Long, personType: Int): TripFragment {
            val fragment = TripFragment()
            val args = Bundle()
            args.putString("scId", scId)
            args.putLong("personId", personId)
            args.putInt("personType", personType)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }
    lateinit var endTrip: FloatingActionButton
    lateinit var progressBar: ProgressBar
    lateinit var passengerlist: RecyclerView

    override fun reInit() {
        super.reInit()
        // The title is set only while attached, and the safe call also skips it when mainCallbacks
        // is still null.
        if (context != null) {
            mainCallbacks?.appBarManger?.setTitleText("تفاصيل الرحلة")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // An exception is thrown during attach when the host lacks either interface.
        if (context is DriverCallbacks) callbacks = context
        else throw RuntimeException("${context::class.java.name} must implement ${StaffCallbacks::class.java.name}")
        if (context is MainCallbacks) mainCallbacks = context
        else throw RuntimeException("${context::class.java.name} must implement ${MainCallbacks::class.java.name}")
    }
    private lateinit  var listViewAdapter: PassengersAdapter

    private lateinit var callbacks: DriverCallbacks

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return layoutInflater.inflate(R.layout.dr_fragment_trip, container, false)
    }
    lateinit var viewModel: DrMainViewModel
    lateinit var tripViewModel: TripViewModel
    private var mainCallbacks: MainCallbacks? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using the activity as owner shares these instances with sibling fragments, which is
        // where info and the coordinates are filled in.
        viewModel = ViewModelProvider(requireActivity()).get(DrMainViewModel::class.java)
        tripViewModel = ViewModelProvider(requireActivity()).get(TripViewModel::class.java)
        endTrip =view.findViewById(R.id.endTrip)
        progressBar = view.findViewById(R.id.progressBar)
        passengerlist = view.findViewById(R.id.passengers_recycler_view)
         passengerlist.layoutManager= LinearLayoutManager(requireActivity())
        endTrip.setOnClickListener { }
        progressBar.visibility=View.GONE


        // Reading lateinit info throws UninitializedPropertyAccessException if no non-null info
        // has been stored yet.
        val locations = viewModel.info.persons
         listViewAdapter = PassengersAdapter(locations, requireActivity(), this)
        passengerlist.setAdapter(listViewAdapter)
    }

    override fun onDriverArrive(personId: Long) {


        // Longitude is passed before latitude, with action code 4 for arrival; each tap starts a
        // separate request and observer.
        val data = tripViewModel.setAction(viewModel.longitude,viewModel.latitude, 4, personId)
        data.observe(viewLifecycleOwner, {
            // Only Remote results produce the toast; any other state is ignored.
            if (it is StatefulResponse3.Remote) {
                Toasty.info(requireActivity(), "تم ارسال الاشعار").show()

            }
        })
    }

    override fun onLocationClicked(latitude: Double, longitude: Double) {

    }

    override fun onDriverNear(personId: Long) {
        // Same flow as onDriverArrive, but with action code 3 for a driver who is nearby.
        val data = tripViewModel.setAction(viewModel.longitude,viewModel.latitude, 3, personId)
        data.observe(viewLifecycleOwner, {
            if (it is StatefulResponse3.Remote) {
                Toasty.info(requireActivity(), "تم ارسال الاشعار").show()

            }
        })
    }



}
