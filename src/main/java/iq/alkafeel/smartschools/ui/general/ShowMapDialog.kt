/*
 * Shows a dialog with a map where the user picks a point by tapping, then passes its latitude and
 * longitude to ChangeLocationDialogCallbacks.confirm when submit is pressed. onViewCreated binds
 * the views and asks the embedded map fragment for its map. onMapReady opens on a fixed starting
 * view, asks for location permission if needed, moves to the last known device location and
 * installs the tap listener. The tap listener, the location callback and the submit button all
 * share one picked marker. The caller uses progress to swap submit for a spinner while it handles
 * the confirmation.
 */
package iq.alkafeel.smartschools.ui.general

import android.Manifest
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.fragment.app.DialogFragment

import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.Task
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

import dagger.hilt.android.AndroidEntryPoint

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.ui.driver.utils.Utils
import iq.alkafeel.utils.toast.Toasty

/**
 * The callback defaults to null. An instance built without one still shows the map, but submit
 * passes nothing on.
 */
@AndroidEntryPoint(DialogFragment::class)
class ShowMapDialog(private val changeLocationDialogCallbacks: ChangeLocationDialogCallbacks? = null) :
    Hilt_ShowMapDialog(), OnMapReadyCallback {

    private var mMap: GoogleMap? = null
    private lateinit var locationLoadingContainer: LinearLayout
    /**
     * Stays null until the first tap or the first location fix, and submit refuses to confirm
     * while it is null.
     */
    private var marker: Marker? = null
    private lateinit var submit: Button
    private lateinit var progressBarSaveLocation: ProgressBar

    override fun onStart() {
        super.onStart()
        // Makes the dialog span the full width and only as tall as its content. onStart runs after
        // the dialog window exists.
        dialog?.window?.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Clears the window's default dialog background so only the inflated layout's own look
        // shows.
        dialog?.window?.setBackgroundDrawable(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.st_dialog_map, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.apply {
            // The map is a child fragment in st_dialog_map. If it is not found, onMapReady never
            // runs and no marker can ever be placed.
            val mapFragment = findFragmentById(R.id.map) as SupportMapFragment?
            mapFragment?.getMapAsync(this@ShowMapDialog)
        }
        locationLoadingContainer = view.findViewById(R.id.location_loading_container)
        submit = view.findViewById(R.id.btn_save_location)
        progressBarSaveLocation = view.findViewById(R.id.progress_bar_save_location)

        // Submit confirms only when a marker exists. Otherwise it shows an error toast and does
        // not call confirm.
        submit.setOnClickListener {
            if (marker != null) {
                // The 0.0 fallbacks apply only if the marker has no position.
                val lat = marker?.position?.latitude ?: 0.0
                val lng = marker?.position?.longitude ?: 0.0
                changeLocationDialogCallbacks?.confirm(
                    lat,
                    lng
                )
            }else {
                Toasty.error(requireContext(),"يرجى تحديد موقعك على الخارطة، عن طريق الظغط عليها.").show()
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mMap = googleMap

        val baghdad = LatLng(33.418401, 44.146522)
        // Zoom 4 shows a wide area around this fixed point until a device location moves the
        // camera closer.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(baghdad, 4f))
        try {
            // Only an ungranted coarse permission triggers a fine-location request. If coarse is
            // already granted, startGetLocation runs directly.
            if (!Utils.checkPermission(requireActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) {
                Dexter.withActivity(activity)
                    .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                    .withListener(object : PermissionListener {
                        override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                            startGetLocation(googleMap)
                        }

                        override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                            Toasty.warning(
                                requireContext(),
                                "يجب السماح للتطبيق بالوصول الى الموقع الدقيق ليعمل بشكل صحيح."
                            ).show()
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permission: PermissionRequest,
                            token: PermissionToken
                        ) {
                            Toasty.warning(
                                requireContext(),
                                "يجب السماح للتطبيق بالوصول الى الموقع الدقيق ليعمل بشكل صحيح."
                            ).show()
                            // Continuing the token lets the system prompt appear after the warning
                            // toast.
                            token.continuePermissionRequest()
                        }
                    })
                    .check()
            } else {
                startGetLocation(googleMap)
            }

            // Tapping moves the existing marker rather than adding a new one, so the tap listener
            // never creates more than one picked marker. The listener is installed whatever the
            // permission outcome.
            googleMap.setOnMapClickListener { lng ->
                if (marker != null) {
                    marker?.position = LatLng(lng.latitude, lng.longitude)
                    marker?.title = "الموقع المحدد"
                } else {
                    marker = googleMap.addMarker(
                        MarkerOptions().position(
                            LatLng(
                                lng.latitude,
                                lng.longitude
                            )
                        ).title("الموقع المحدد")
                    )
                }
            }

        } catch (e: SecurityException) {
        }
    }

    /**
     * Asks the fused provider for the last known location. The listener is bound to the activity,
     * and nothing happens if the task fails.
     */
    private fun startGetLocation(googleMap: GoogleMap) {
        val fusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(requireActivity())
        val locationResult: Task<Location> = fusedLocationProviderClient.lastLocation
        locationResult.addOnCompleteListener(requireActivity()) { task ->
            if (task.isSuccessful) {
                // Set the map's camera position to the current location of the device.
                val lastKnownLocation = task.result
                // The last location can be null when the device has no fix yet. In that case the
                // loading container stays visible and the camera stays at zoom 4.
                lastKnownLocation?.let {
                    locationLoadingContainer.visibility = View.GONE
                    // Zoom 16 moves from the wide starting view to street level around the device.
                    googleMap.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(
                                lastKnownLocation.latitude,
                                lastKnownLocation.longitude
                            ), 16f
                        )
                    )
                    // With no marker yet, the device location becomes the picked point. Otherwise
                    // a red "current location" marker is added and the picked marker is kept.
                    if (marker == null)
                        marker = googleMap.addMarker(
                            MarkerOptions().position(
                                LatLng(
                                    lastKnownLocation.latitude,
                                    lastKnownLocation.longitude
                                )
                            ).title("الموقع المحدد")
                        )
                    else
                        googleMap.addMarker(
                            MarkerOptions()
                                .position(
                                    LatLng(
                                        lastKnownLocation.latitude,
                                        lastKnownLocation.longitude
                                    )
                                )
                                .title("موقعك الحالي من خلال ال GPS")
                                .icon(
                                    BitmapDescriptorFactory.defaultMarker(
                                        BitmapDescriptorFactory.HUE_RED
                                    )
                                )
                        )
                }
            }
        }
    }

    /**
     * The host implements this to receive the picked point when submit is pressed with a marker
     * placed.
     */
    interface ChangeLocationDialogCallbacks {
        fun confirm(latitude: Double, longitude: Double)
    }

    /**
     * The views are assigned in onViewCreated, so the guard skips calls made when there is no view
     * or the fragment is not added. Submit becomes INVISIBLE rather than GONE, so it keeps its
     * space while the spinner shows.
     */
    fun progress(status: Boolean){
        if (view != null && isAdded){
            if (status){
                progressBarSaveLocation.visibility = View.VISIBLE
                submit.visibility = View.INVISIBLE
            }else{
                progressBarSaveLocation.visibility = View.GONE
                submit.visibility = View.VISIBLE
            }
        }
    }
}
