/*
 * Shows a driver's passengers as map markers, with two bottom sheets: one lists every passenger
 * and one lists only the passengers under a tapped marker. Markers are built in the map-ready
 * callback and share the markers set with the adapter callbacks. Each marker's colour reflects its
 * state: blue by default, red when the current position is within 500 m, and green once the driver
 * has marked arrival. The current position comes either from the bus tracking feed or from the
 * device's own location, and is copied into drMainViewModel. The trip actions sent through
 * tripViewModel.setAction use that stored position.
 */
package iq.alkafeel.smartschools.ui.driver.passengersMap

import android.Manifest
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

import dagger.hilt.android.AndroidEntryPoint

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.driver.DrPassenger
import iq.alkafeel.smartschools.domain.MainCallbacks
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.domain.staff.StaffCallbacks
import iq.alkafeel.smartschools.ui.driver.DrMainViewModel
import iq.alkafeel.smartschools.ui.driver.PassengersAdapter
import iq.alkafeel.smartschools.ui.driver.trip.TripViewModel
import iq.alkafeel.smartschools.ui.driver.utils.Utils
import iq.alkafeel.smartschools.ui.driver.utils.interfaces.DriverCallbacks
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel
import iq.alkafeel.smartschools.ui.general.tracking.TrackingViewModel
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.Dialogs
import iq.alkafeel.smartschools.utils.widget.DialogsUtils
import iq.alkafeel.utils.toast.Toasty

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The hosting activity must implement both DriverCallbacks and MainCallbacks, otherwise onAttach
 * throws. The PassengersAdapter rows call back into onDriverArrive, onDriverNear and
 * onLocationClicked.
 */
@AndroidEntryPoint(Fragment::class)
class PassengersMapFragment : Hilt_PassengersMapFragment(), ReInitable, PassengersAdapter.PassengersListener {

    /**
     * This is nullable even though onAttach throws when it cannot be set, so reInit reaches it
     * through a safe call.
     */
    private var mainCallbacks: MainCallbacks? = null
    lateinit var callbacks: DriverCallbacks
    /**
     * This is assigned only inside the map-ready callback, so onLocationClicked before the map
     * loads would throw UninitializedPropertyAccessException.
     */
    private lateinit var googleMap: GoogleMap
    lateinit var drMainViewModel: DrMainViewModel
    lateinit var tripViewModel: TripViewModel
    /**
     * This starts as the full-list adapter but is replaced on every marker click, so afterwards it
     * refers to the last filtered adapter.
     */
    lateinit var listViewAdapter: PassengersAdapter
    /**
     * This flag makes the camera jump to the bus position only on the first OK tracking response;
     * later updates leave the user's pan and zoom alone.
     */
    private var cameraMoved = false
    lateinit var progressBar: ProgressBar
    /**
     * passengerlist lives in the main sheet and shows everyone, while passengerlist1 lives in the
     * passenger sheet and shows only the tapped marker's group.
     */
    lateinit var passengerlist: RecyclerView
    lateinit var progressBar1: ProgressBar
    lateinit var passengerlist1: RecyclerView
    /**
     * This holds one entry per latitude group, and each entry's type is "blue", "red" or "green".
     * Because mutableSetOf keeps insertion order, last() returns the entry most recently added.
     */
    private val markers = mutableSetOf<PassengersMarker>()
    private lateinit var sheetBehavior: BottomSheetBehavior<*>
    private lateinit var passengerBottomSheetBehavior: BottomSheetBehavior<*>
    lateinit var baseViewModel: BaseViewModel
    lateinit var trackingViewModel: TrackingViewModel
    lateinit var endTrip: ExtendedFloatingActionButton
    private lateinit var bottomSheetLayout: LinearLayout
    private lateinit var passengerBottomSheetLayout: LinearLayout

    companion object {
        /**
         * This packs the arguments into a Bundle, storing personType as its int value rather than
         * the enum.
         */
        fun newInstance(
            scId: String,
            personId: Long,
            personType: Constant.PersonType
        ): PassengersMapFragment {
            val myFragment = PassengersMapFragment()
            val args = Bundle()
            args.putString("scId", scId)
            args.putLong("personId", personId)
            args.putInt("personType", personType.value)
            myFragment.arguments = args
            return myFragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is DriverCallbacks) {
            callbacks = context
        } else {
            throw RuntimeException(
                context.javaClass.name +
                        " must implement " + StaffCallbacks::class.java.name
            )
        }
        if (context is MainCallbacks) {
            mainCallbacks = context
        } else {
            throw RuntimeException(
                context.javaClass.name +
                        " must implement " + MainCallbacks::class.java.name
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_passengers_map, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first two view models are activity-scoped, so other fragments of the same activity
        // see the latitude and longitude written here. TrackingViewModel and TripViewModel are
        // scoped to this fragment only.
        baseViewModel = ViewModelProvider(requireActivity())[BaseViewModel::class.java]
        drMainViewModel = ViewModelProvider(requireActivity())[DrMainViewModel::class.java]
        trackingViewModel = ViewModelProvider(this)[TrackingViewModel::class.java]
        tripViewModel = ViewModelProvider(this)[TripViewModel::class.java]

        // Load the map asynchronously
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?)?.getMapAsync(
            callback
        )

        // Bottom sheets
        endTrip = view.findViewById(R.id.endTrip)
        bottomSheetLayout = view.findViewById<LinearLayout>(R.id.bottom_sheet_layout)
        sheetBehavior = BottomSheetBehavior.from(bottomSheetLayout)
        passengerBottomSheetLayout = view.findViewById(R.id.show_passenger_bottom_sheet)
        passengerBottomSheetBehavior =
            BottomSheetBehavior.from(passengerBottomSheetLayout)
        // The sheet starts collapsed so the endTrip button is visible from the start.
        sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED

        sheetBehavior.setBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Any state other than collapsed, including dragging and settling, hides the
                // end-trip button so it never overlaps an open sheet.
                if (newState != BottomSheetBehavior.STATE_COLLAPSED) {
                    endTrip.hide()

                }
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    endTrip.show()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })

        progressBar = view.findViewById(R.id.progressBar)

        progressBar1 = view.findViewById(R.id.progressBar1)

        passengerlist = view.findViewById(R.id.rv_passengers)
        passengerlist1 = view.findViewById(R.id.rv_passengers1)

        passengerlist.layoutManager = LinearLayoutManager(requireActivity())
        passengerlist1.layoutManager = LinearLayoutManager(requireActivity())
        progressBar.visibility = View.GONE
        // This adapter covers the full persons list, unfiltered and including passengers without
        // coordinates.
        listViewAdapter =
            PassengersAdapter(drMainViewModel.info.persons, requireActivity(), this)
        passengerlist.adapter = listViewAdapter

        endTrip.setOnClickListener {
            DialogsUtils.confirm(
                requireActivity(),
                "تاكيد",
                "هل تريد انهاء الرحلة؟",
                object : Dialogs.ConfirmDialogListener {
                    override fun onYes() {

                        // The stored arrived set is cleared before the end-trip request is sent,
                        // so it stays empty even if the request then fails.
                        tripViewModel.sharedPreferences
                            .edit()
                            .putStringSet("green_passengers", emptySet<String>())
                            .apply()
                        // The button stays disabled until the first response arrives, which blocks
                        // duplicate end-trip requests. Action code 2 is sent with personId 0 and
                        // the last position stored in drMainViewModel.
                        endTrip.isEnabled = false
                        tripViewModel.setAction(
                            drMainViewModel.longitude,
                            drMainViewModel.latitude,
                            2,
                            0
                        ).observe(viewLifecycleOwner) { response ->
                            if (response is StatefulResponse3.Remote) {
                                // Only OK closes the trip via callbacks.endTrip(), and DISABLED
                                // shows the server message. A Remote response with any other
                                // status code shows nothing.
                                if (response.data.status?.statusCode == Constant.StatusCode.OK) {
                                    Toasty.success(
                                        requireActivity(),
                                        "تم إنهاء الرحلة بنجاح"
                                    ).show()
                                    callbacks.endTrip()
                                } else if (response.data.status?.statusCode == Constant.StatusCode.DISABLED)
                                    Toasty.error(
                                        requireActivity(),
                                        response.data.status.message
                                    ).show()
                            } else
                                Toasty.error(
                                    requireActivity(),
                                    response.get()?.status?.message ?: "حصل خطأ"
                                ).show()

                            // The button is re-enabled after every emission, whether it succeeded
                            // or not.
                            endTrip.isEnabled = true
                        }
                    }

                    override fun onNo() {
                    }
                }).show()
        }

    }

    /**
     * The title is set only while the fragment is attached, since reInit may be called when
     * context is null.
     */
    override fun reInit() {
        super.reInit()
        if (context == null) return
        mainCallbacks?.appBarManger?.setTitleText("تفاصيل الرحلة")
    }

    /**
     * This is a field initialised at construction, so it is already non-null when onViewCreated
     * passes it to getMapAsync.
     */
    private val callback = OnMapReadyCallback { googleMap ->
        this.googleMap = googleMap
        googleMap.setOnMarkerClickListener {
            // Passengers are matched to the tapped marker by comparing "lat,lng" strings built
            // from doubles. For example, a marker at 33.3,44.4 matches a passenger stored as
            // 33.3,44.4, but not one at 33.30001,44.4.
            val passengers =
                drMainViewModel.info.persons.filter { passenger ->
                    it.position.latitude.toString() + "," + it.position.longitude == passenger.latitude.toString() + "," + passenger.longitude
                }

            listViewAdapter =
                PassengersAdapter(passengers, requireActivity(), this@PassengersMapFragment)
            passengerlist1.adapter = listViewAdapter
            endTrip.hide()


            // This shows the end-trip button again once the passenger sheet is collapsed. The
            // callback is added on each marker click.
            passengerBottomSheetBehavior.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        endTrip.show()
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
            passengerBottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            progressBar1.visibility = View.GONE
            // Returning false lets the map also run its default click behaviour, showing the title
            // info window and centring on the marker.
            false
        }

        // Passengers at 0.0 in either coordinate get no marker. Grouping uses latitude alone, so
        // passengers at (33.3, 44.4) and (33.3, 44.9) share one marker placed at the first one's
        // position, and its title joins both names with " - ".
        drMainViewModel.info.persons
            .filter { it.latitude != 0.0 && it.longitude != 0.0 }
            .groupBy { it.latitude }
            .forEach { (_, passengers) ->
                val marker = googleMap.addMarker(
                    MarkerOptions()
                        .position(LatLng(passengers[0].latitude, passengers[0].longitude))
                        .title(passengers.map { it.fullName }.joinToString(" - "))
                        .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE))
                )

                markers.add(
                    PassengersMarker(
                        marker = marker!!,
                        passengers = passengers,
                        type = "blue"
                    )
                )

                // The tag links the map Marker back to its PassengersMarker entry.
                marker.tag = markers.last()
            }


        // This restores green markers from arrivedPersons, whose ids are strings. For example,
        // "17" becomes 17 and matches a passenger whose id is 17.
        tripViewModel.arrivedPersons.forEach { personId ->
            markers.forEach { marker ->
                if (marker.passengers.map { it.id }
                        .contains(personId.toInt())) {
                    marker.type = "green"
                    marker.marker.setIcon(
                        BitmapDescriptorFactory.defaultMarker(
                            BitmapDescriptorFactory.HUE_GREEN
                        )
                    )
                }
            }
        }

        // order is set to the number of passengers already marked as arrived.
        tripViewModel.order = tripViewModel.arrivedPersons.size


        // When deviceId is present, the tracking feed drives the position. Otherwise the device
        // location is used, which requires the fine-location permission.
        if (baseViewModel.dpy!!.deviceId != null) {
            trackingViewModel.getMyBusLocation().observe(viewLifecycleOwner) { response ->
                if (response.status.statusCode == Constant.StatusCode.OK) {
                    // A response without lat or lng ends this emission without updating the
                    // position or the markers.
                    val latitude = response.item?.lat ?: return@observe
                    val longitude = response.item?.lng ?: return@observe
                    drMainViewModel.latitude = latitude
                    drMainViewModel.longitude = longitude
                    val location1 = Location("")
                    location1.latitude = latitude
                    location1.longitude = longitude
                    markNearPassengers(location1)

                    if (!cameraMoved) {
                        googleMap.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                LatLng(latitude, longitude), 16.0f
                            )
                        )
                        cameraMoved = true
                    }
                }
            }
        } else {
            // Move the camera to my location, or to the first passenger without location permission
            if (Utils.checkPermission(
                    requireActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ) {

                // Enabling the my-location layer and reading lastLocation can throw
                // SecurityException. That exception is caught and ignored, so the camera simply
                // stays put.
                try {
                    googleMap.isMyLocationEnabled = true

                    val fusedLocationClient = LocationServices.getFusedLocationProviderClient(
                        requireActivity()
                    )
                    fusedLocationClient.lastLocation.addOnCompleteListener(
                        requireActivity(),
                        OnCompleteListener { task ->

                            // Set the map's camera position to the current location of the device.
                            if (task.isSuccessful) {
                                // A successful task can still return a null location, for example
                                // when no fix exists yet. In that case the camera is not moved.
                                val lastKnownLocation = task.result
                                if (lastKnownLocation != null) {
                                    googleMap.moveCamera(
                                        CameraUpdateFactory.newLatLngZoom(
                                            LatLng(
                                                lastKnownLocation.latitude,
                                                lastKnownLocation.longitude,
                                            ), 16.0f
                                        )
                                    )
                                }
                            }
                        })
                } catch (e: SecurityException) {
                }
                // Every location change launches its own coroutine, which waits 3 s before storing
                // the position and recolouring markers. Rapid changes therefore produce several
                // delayed updates in order.
                googleMap.setOnMyLocationChangeListener { location ->
                    lifecycleScope.launch {
                        delay(3000)
                        val location1 = Location("")
                        location1.latitude = location.latitude
                        location1.longitude = location.longitude
                        drMainViewModel.latitude = location.latitude
                        drMainViewModel.longitude = location.longitude
                        // Mark passengers near my location
                        markNearPassengers(location1)
                    }
                }
            } else {
                // Without permission, the camera centres at zoom 12 on the first passenger.
                // first() throws NoSuchElementException when the list is empty, and a passenger at
                // 0.0 is used as-is.
                val passenger = drMainViewModel.info.persons.first()
                googleMap
                    .moveCamera(
                        CameraUpdateFactory
                            .newLatLngZoom(
                                LatLng(passenger.latitude, passenger.longitude),
                                12.0f
                            )
                    )
            }
        }
    }

    /**
     * Each non-green marker is recoloured by its distance from the given location. For example,
     * 320 m is at most 500 m, so the marker turns red; 800 m is more than 500 m, so it turns blue.
     * Green markers never change here.
     */
    private fun markNearPassengers(
        location1: Location,
    ) {
        markers.forEach { marker ->
            if (marker.passengers[0].latitude == 0.0 || marker.passengers[0].longitude == 0.0) {
                return@forEach
            }
            // The first passenger's coordinates match the marker's own position, because the
            // marker was placed at passengers[0].
            val location2 = Location("")
            location2.latitude = marker.passengers[0].latitude
            location2.longitude = marker.passengers[0].longitude

            if (marker.type != "green") {
                val distance = location1.distanceTo(location2)
                if (distance <= 500f) {
                    marker.marker.setIcon(
                        BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED)
                    )
                    marker.type = "red"
                } else {
                    marker.marker.setIcon(
                        BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_BLUE)
                    )
                    marker.type = "blue"
                }
            }
        }
    }

    /**
     * This sends action 4 for the passenger and shows the notice toast for any Remote response,
     * regardless of its status code. The marker turns green and the id is persisted immediately,
     * without waiting for the server.
     */
    override fun onDriverArrive(personId: Long) {

        tripViewModel
            .setAction(drMainViewModel.longitude, drMainViewModel.latitude, 4, personId)
            .observe(viewLifecycleOwner) {
                if (it is StatefulResponse3.Remote) {
                    Toasty.info(
                        requireActivity(),
                        "تم ارسال الاشعار"
                    ).show()
                }
            }


        // Every marker holding this passenger id turns green. The green type then keeps
        // markNearPassengers from recolouring it.
        markers.forEach { marker ->
            if (marker.passengers.map { passenger ->
                    passenger.id
                }.contains(personId.toInt())) {
                marker.type = "green"

                marker.marker.setIcon(
                    BitmapDescriptorFactory.defaultMarker(
                        BitmapDescriptorFactory.HUE_GREEN
                    )
                )
            }
        }

        // The in-memory list is saved as a set under "green_passengers", so duplicate ids collapse
        // into one entry in storage. That key is also cleared when the trip ends.
        tripViewModel.arrivedPersons.add(personId.toString())
        tripViewModel.sharedPreferences
            .edit()
            .putStringSet("green_passengers", tripViewModel.arrivedPersons.toHashSet())
            .apply()


    }

    /**
     * This sends action 3 for the passenger. Unlike onDriverArrive, it leaves markers and stored
     * state unchanged.
     */
    override fun onDriverNear(personId: Long) {

        tripViewModel
            .setAction(drMainViewModel.longitude, drMainViewModel.latitude, 3, personId)
            .observe(viewLifecycleOwner) {
                if (it is StatefulResponse3.Remote) {
                    Toasty.info(
                        requireActivity(),
                        "تم ارسال الاشعار"
                    ).show()
                }
            }

    }

    override fun onLocationClicked(latitude: Double, longitude: Double) {
        // A zero in either coordinate means the passenger has no location, so the camera is not
        // moved.
        if (latitude == 0.0) return
        if (longitude == 0.0) return
        // Collapsing the main sheet uncovers the map before it zooms to 16 on the passenger.
        sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        googleMap
            .moveCamera(
                CameraUpdateFactory
                    .newLatLngZoom(
                        LatLng(latitude, longitude),
                        16.0f
                    )
            )
    }

    /**
     * This is a mutable data class, so its equality and hash use the current marker, passengers
     * and type. Changing type changes the hash of an entry already in the markers set.
     */
    data class PassengersMarker(
        var marker: Marker,
        var passengers: List<DrPassenger>,
        var type: String
    )

}
