/*
 * Shows a live map of a bus's position for the current user, with buttons to jump the camera to
 * the user or to the bus. Once the map is ready, the fragment first centres the camera on stored
 * coordinates, the device's last location or a fixed fallback. It then observes bus fixes from
 * TrackingViewModel: the first fix creates the bus marker, and later fixes glide it along a
 * great-circle path. The movedEnabled flag, shared by the buttons, the gesture listener and the
 * observer, decides whether the camera follows the bus.
 */
package iq.alkafeel.smartschools.ui.general.tracking

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.floatingactionbutton.FloatingActionButton

import dagger.hilt.android.AndroidEntryPoint

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.domain.MainCallbacks
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.driver.utils.Utils
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.utils.toast.Toasty

import kotlinx.coroutines.delay

import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

@AndroidEntryPoint(Fragment::class)
class TrackingMapFragment : Hilt_TrackingMapFragment(), ReInitable {
    /**
     * Scoped to this fragment, so it is recreated with it; baseViewModel below is scoped to the
     * activity and carries the person's stored coordinates.
     */
    lateinit var viewModel: TrackingViewModel
    lateinit var baseViewModel: BaseViewModel

    private lateinit var myLocation: FloatingActionButton
    private lateinit var busLocation: FloatingActionButton

    private lateinit var googleMap: GoogleMap

    /**
     * Only set when the person has stored coordinates, so in the other branches the my-location
     * button does nothing.
     */
    private var myMarker: Marker? = null
    private var busMarker: Marker? = null
    private var mainCallbacks: MainCallbacks? = null
    /**
     * Follow mode: while true, each bus update also moves the camera. A user gesture or the
     * my-location button turns it off, and the bus button turns it back on.
     */
    private var movedEnabled = true

    /**
     * The host activity must implement MainCallbacks, because reInit uses it to set the app bar
     * title; any other host fails fast with a RuntimeException naming both classes.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainCallbacks) {
            mainCallbacks = context
        } else
            throw RuntimeException(
                "${context::class.java.name} must implement ${MainCallbacks::class.java.name}"
            )
    }

    override fun reInit() {
        super.reInit()
        // The context check skips the title update when the fragment is not attached.
        if (context != null) {
            mainCallbacks?.appBarManger?.setTitleText("تتبع سيارة الخط")
        }
    }

    companion object {
        /**
         * Milliseconds used both as the marker glide length and as the camera animation length, so
         * the camera and the marker arrive together.
         */
        const val REFRESH_DURATION = 2000L

        fun newInstance() =
            TrackingMapFragment().apply {
                arguments = Bundle()
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_tracking_map, container, false)
    }

    @SuppressLint("PotentialBehaviorOverride")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel =
            ViewModelProvider(this).get(TrackingViewModel::class.java)
        baseViewModel =
            ViewModelProvider(requireActivity()).get(BaseViewModel::class.java)

        myLocation = view.findViewById(R.id.myLocation)
        busLocation = view.findViewById(R.id.busLocation)

        // Looking at the user ends follow mode, so the next bus update will not pull the camera
        // away. Keeps the current zoom and animates for 500 ms.
        myLocation.setOnClickListener {
            movedEnabled = false
            // Markers are only created inside the map-ready callback, so a non-null marker also
            // means googleMap has been initialised.
            if (myMarker != null) {
                googleMap.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        myMarker!!.position,
                        googleMap.cameraPosition.zoom
                    ), 500, null
                )
            }
        }

        // Hidden until the first bus fix arrives, since there is no bus marker to jump to before
        // then.
        busLocation.visibility = View.GONE
        // Turns follow mode back on as well as moving the camera, so later updates keep tracking
        // the bus.
        busLocation.setOnClickListener {
            movedEnabled = true
            if (busMarker != null) {
                googleMap.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        busMarker!!.position,
                        googleMap.cameraPosition.zoom
                    ), 500, null
                )
            }
        }

        // Keeps the display awake while the tracking screen is shown.
        view.keepScreenOn = true
        (childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?)?.getMapAsync {
            googleMap = it
            googleMap.setOnMarkerClickListener {
                // Returning false lets the map's default marker-click behaviour (centering and the
                // info window) still run.
                false
            }
            googleMap.setOnCameraMoveStartedListener { i ->
                if (i == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                    movedEnabled = false
                }
            }

            // Without stored coordinates, falls back to the device's last known location at zoom
            // 15. If that location is null, or permission is missing, the fixed point at zoom 8 is
            // used instead. If the task fails, the camera is not moved.
            if (baseViewModel.person.lat == null || baseViewModel.person.lng == null) {
                if (Utils.checkPermission(
                        requireActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                ) {
                    try {
                        LocationServices.getFusedLocationProviderClient(requireActivity())
                            .lastLocation.addOnCompleteListener(requireActivity()) { task ->
                                if (task.isSuccessful) {
                                    task.result?.let { location ->
                                        googleMap.moveCamera(
                                            CameraUpdateFactory.newLatLngZoom(
                                                LatLng(location.latitude, location.longitude), 15.0f
                                            )
                                        )
                                    } ?: kotlin.run {
                                        googleMap.moveCamera(
                                            CameraUpdateFactory.newLatLngZoom(
                                                LatLng(33.280836, 44.365154), 8.0f
                                            )
                                        )
                                    }
                                }
                            }
                    } catch (e: SecurityException) {
                    }
                } else {
                    googleMap.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(33.280836, 44.365154), 8.0f
                        )
                    )
                }
            } else {
                // With stored coordinates, drops a titled marker there and zooms to 15.
                myMarker = googleMap.addMarker(
                    MarkerOptions()
                        .title("موقعك")
                        .draggable(false)
                        .position(
                            LatLng(
                                baseViewModel.person.lat!!,
                                baseViewModel.person.lng!!
                            )
                        )
                )
                googleMap.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        myMarker!!.position, 15.0f
                    )
                )
            }

            // Bound to the view lifecycle, so updates stop when the view is destroyed. A non-OK
            // status shows the message as an error toast and pops the activity's back stack.
            viewModel.getMyBusLocation().observe(
                viewLifecycleOwner
            ) { location ->
                if (location.status.statusCode == Constant.StatusCode.OK) {
                    // An OK response with no item, or with a missing coordinate, skips this update
                    // silently.
                    val lat = location.item?.lat ?: return@observe
                    val lng = location.item?.lng ?: return@observe

                    if (busMarker == null) {
                        // The vector icon is rasterised to a 120×120 bitmap. If the drawable or
                        // bitmap is unavailable, the update is dropped and busMarker stays null,
                        // so the next update tries again.
                        val vectorDrawable = ContextCompat.getDrawable(
                            requireContext(), R.drawable.ic_marker_bus
                        )
                        val bm = vectorDrawable?.toBitmap(120, 120)?.let { BitmapDescriptorFactory.fromBitmap(it) }
                        busMarker = googleMap.addMarker(
                            MarkerOptions()
                                .icon(bm ?: return@observe)
                                .title("موقع السائق")
                                .draggable(false)
                                .position(
                                    LatLng(
                                        lat,
                                        lng
                                    )
                                )
                        )
                        busLocation.visibility = View.VISIBLE
                        if (movedEnabled) {
                            googleMap.animateCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    LatLng(lat, lng),
                                    15.0f
                                )
                            )
                        }
                    } else {
                        // Moves only when the new fix differs from the marker by a distance that
                        // rounds to more than 1 m. For example, 1.4 m rounds to 1 and is ignored,
                        // while 1.6 m rounds to 2 and animates. This keeps small changes in the
                        // reported position from restarting the glide.
                        if (Location("").apply {
                                this.latitude = lat
                                this.longitude = lng
                            }.distanceTo(
                                    Location("").apply {
                                        this.longitude = busMarker!!.position.longitude
                                        this.latitude = busMarker!!.position.latitude
                                    }
                                ).roundToInt() > 1) {
                            // The marker glides over REFRESH_DURATION while the camera animates
                            // over the same span at the user's current zoom.
                            animateMarkerToGB(busMarker!!, LatLng(lat, lng), LatLngInterpolator.Spherical())
                            if (movedEnabled) {
                                googleMap.animateCamera(
                                    CameraUpdateFactory.newLatLngZoom(
                                        LatLng(lat, lng),
                                        googleMap.cameraPosition.zoom
                                    ), REFRESH_DURATION.toInt(), null
                                )
                            }
                        }
                    }
                    // Also runs on the first-fix path, so the button is shown after every OK
                    // update.
                    busLocation.visibility = View.VISIBLE
                } else {
                    Toasty.error(requireContext(), location.status.message).show()
                    activity?.supportFragmentManager?.popBackStack()
                }
            }
        }
    }

    /**
     * Moves the marker from its current position to finalPosition over REFRESH_DURATION. About
     * every 16 ms it sets the position the interpolator gives for the elapsed fraction. At 1000
     * ms, t and v are 0.5, so the marker sits halfway along the path. The loop stops after the
     * first frame whose elapsed time reaches 2000 ms.
     */
    @SuppressLint("VisibleForTests")
    private fun animateMarkerToGB(
        marker: Marker,
        finalPosition: LatLng,
        latLngInterpolator: LatLngInterpolator
    ) {
        val startPosition = marker.position
        // Elapsed time is measured from this moment, not from when the coroutine resumes. Time
        // spent paused while the fragment is not resumed still counts, and the marker jumps ahead
        // when it resumes.
        val start = SystemClock.uptimeMillis()
        val interpolator = LinearInterpolator()
        val durationInMs = REFRESH_DURATION.toFloat()

        lifecycleScope.launchWhenResumed{
            var elapsed: Long = 0
            var t = 0.0f
            var v = 0.0f
            while(t < 1) {
                // Calculate progress using interpolator
                elapsed = SystemClock.uptimeMillis() - start
                t = elapsed / durationInMs
                v = interpolator.getInterpolation(t)
                val newPosition: LatLng =
                    latLngInterpolator.interpolate(v, startPosition, finalPosition)
                marker.position = newPosition
                // Repeat till progress is complete
                delay(16)
            }
        }
    }

    /**
     * Maps a fraction to a point between two coordinates, where 0 gives from and 1 gives to.
     */
    interface LatLngInterpolator {
        fun interpolate(
            fraction: Float,
            from: LatLng,
            to: LatLng
        ): LatLng

        /**
         * Spherical linear interpolation: moves at a constant angular speed along the great circle
         * between the two points.
         */
        class Spherical :
            LatLngInterpolator {
            override fun interpolate(
                fraction: Float,
                from: LatLng,
                to: LatLng
            ): LatLng {
                val fromLat =
                    Math.toRadians(from.latitude)
                val fromLng =
                    Math.toRadians(from.longitude)
                val toLat = Math.toRadians(to.latitude)
                val toLng = Math.toRadians(to.longitude)
                val cosFromLat = cos(fromLat)
                val cosToLat = cos(toLat)

                // Computes Spherical interpolation coefficients.
                val angle: Double = computeAngleBetween(
                    fromLat,
                    fromLng,
                    toLat,
                    toLng
                )
                val sinAngle = sin(angle)
                // When the points are nearly the same (or exactly opposite), sinAngle is near zero
                // and the coefficients would divide by it, so the start point is returned
                // unchanged.
                if (sinAngle < 1E-6) {
                    return from
                }
                // With fraction 0, a is sin(angle)/sin(angle) = 1 and b is 0, so the result is
                // from. With fraction 1, a is 0 and b is 1, so the result is to.
                val a = sin((1 - fraction) * angle) / sinAngle
                val b = sin(fraction * angle) / sinAngle

                // Converts from polar to vector and interpolate.
                val x = (a * cosFromLat * cos(fromLng)
                        + b * cosToLat * cos(toLng))
                val y = (a * cosFromLat * sin(fromLng)
                        + b * cosToLat * sin(toLng))
                val z = a * sin(fromLat) + b * sin(toLat)

                // Converts interpolated vector back to polar.
                val lat =
                    atan2(z, sqrt(x * x + y * y))
                val lng = atan2(y, x)
                return LatLng(
                    Math.toDegrees(lat),
                    Math.toDegrees(lng)
                )
            }

            /**
             * Returns the central angle in radians between two points given in radians. For
             * example, (0, 0) to (0, π/2) gives sin²(π/4) = 0.5, and 2·asin(√0.5) = π/2.
             */
            private fun computeAngleBetween(
                fromLat: Double,
                fromLng: Double,
                toLat: Double,
                toLng: Double
            ): Double {
                // Haversine's formula
                val dLat = fromLat - toLat
                val dLng = fromLng - toLng
                return 2 * asin(
                    sqrt(
                        sin(dLat / 2).pow(2.0) +
                                cos(fromLat) * cos(toLat) *
                                sin(dLng / 2).pow(2.0)
                    )
                )
            }
        }
    }
}
