/*
 * Drives the driver's home screen: it asks for fine location permission through Dexter, then
 * fetches the driver's trip state and shows either the passengers map or the main driver fragment
 * in the base frame. Every permission check also triggers a state request right after the check
 * starts, without waiting for the user's answer. Starting a trip posts an action through the trip
 * view model and, on success, swaps in the map fragment. Ending a trip restores the main fragment.
 * Results reach the main fragment through showProgress and onServerSyncFinished, but only while it
 * is the fragment in base_main_frame.
 */
package iq.alkafeel.smartschools.ui.driver

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.viewModels
import com.google.android.material.snackbar.Snackbar
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.ui.driver.passengersMap.PassengersMapFragment
import iq.alkafeel.smartschools.ui.driver.trip.TripViewModel
import iq.alkafeel.smartschools.ui.driver.utils.interfaces.DriverCallbacks
import iq.alkafeel.smartschools.ui.general.AppBarManger
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.log.CrashUtils
import iq.alkafeel.utils.toast.Toasty

@AndroidEntryPoint(BaseActivity::class)
class DrMainActivity : Hilt_DrMainActivity(), DriverCallbacks {

    /**
     * Activity-scoped view models: this one supplies the trip state and the coordinates sent when
     * a trip starts, and tripViewModel carries the start-trip action.
     */
    private val viewModel: DrMainViewModel by viewModels()
    private val tripViewModel: TripViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the base setup has already finished the activity, no permission prompt or state
        // request is made.
        if (isFinishing) return
        // The result is ignored here; the state request inside checkLocationPermission runs either
        // way.
        checkLocationPermission {

        }
    }

    /**
     * Reports the outcome through the callback. In the rationale case the callback gets false
     * first and the request then continues, so a later grant can invoke it again with true.
     */
    private fun checkLocationPermission(isLocationGranted: (Boolean) -> Unit) {
        Dexter.withActivity(this)
            .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            .withListener(object : PermissionListener {
                override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                    isLocationGranted.invoke(true)
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                    val that = this@DrMainActivity
                    Toasty.warning(
                        that,
                        getString(R.string.location_permission_required_message)
                    ).show()
                    // An indefinite snackbar stays until dismissed, with an action that opens this
                    // app's system settings page, where a denied permission can be granted by
                    // hand.
                    val snack = Snackbar.make(
                        findViewById<View>(android.R.id.content),
                        getString(R.string.location_permission_required_message),
                        Snackbar.LENGTH_INDEFINITE
                    )
                    snack.setAction(
                        "إعدادات",
                        View.OnClickListener {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null))
                            startActivity(intent)
                        }
                    )
                    snack.show()
                    isLocationGranted.invoke(false)
                }

                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest,
                    token: PermissionToken
                ) {
                    isLocationGranted.invoke(false)
                    val that = this@DrMainActivity
                    Toasty.warning(
                        that, getString(R.string.location_permission_required_message)
                    ).show()
                    // Resumes Dexter's pending request so the system dialog can still appear after
                    // the warning.
                    token.continuePermissionRequest()
                    Snackbar.make(
                        that.findViewById<View>(android.R.id.content),
                        getString(R.string.location_permission_required_message),
                        Snackbar.LENGTH_INDEFINITE
                    ).setAction(
                        "موافق"
                    ) { token.continuePermissionRequest() }.show()
                }
            })
            .check()
        // Runs as soon as the check is started, not after the listener answers, so the trip state
        // is loaded even when permission is denied.
        requestState()
    }

    /**
     * Returns false only when the base init fails. A failure while building the main fragment is
     * logged and init still reports success.
     */
    override fun init(): Boolean {
        if (!super.init()) return false

        try {
            setFragment(DrMainFragment.newInstance(false))
        } catch (e: Exception) {
            CrashUtils.logCrash(e)
        }

        return true
    }

    override fun refresh() {
        requestState()
    }

    /**
     * Does nothing unless permission is granted. It sends the current coordinates from the view
     * model and observes the reply for the lifetime of this activity.
     */
    override fun onStartClicked() {
        val that = this
        checkLocationPermission {
            if (it) {
                tripViewModel.setAction(
                    viewModel.longitude, viewModel.latitude, 1, 0L
                ).observe(this) { state ->
                    when (state) {

                        is StatefulResponse3.Remote -> {

                            when (state.data.status?.statusCode) {

                                Constant.StatusCode.OK -> {
                                    Toasty.success(that, "تم فتح الرحلة بنجاح").show()
                                    that.titleBarManager.setTitleText("تفاصيل الرحلة")
                                    // Resets the stored green_passengers set so a newly opened
                                    // trip starts with no passengers marked from an earlier trip.
                                    sharedPreferences.edit()
                                        .putStringSet("green_passengers", emptySet()).apply()
                                    that.replaceFragment(
                                        PassengersMapFragment.newInstance(
                                            person.scId!!, person.id, person.type
                                        )
                                    )
                                }
                                // A disabled account is shown the server message and then logged
                                // out.
                                Constant.StatusCode.DISABLED -> {
                                    Toasty.error(that, state.data.status.message).show()
                                    logoutCurrentAccount()
                                }
                                else -> Toasty.error(that, state.data.status.message).show()
                            }

                            // The progress indicator is hidden for every remote reply, whatever
                            // the status code, if the main fragment is still in the frame.
                            val fragment =
                                supportFragmentManager.findFragmentById(R.id.base_main_frame)
                            if (fragment is DrMainFragment) {
                                fragment.showProgress(false)
                            }
                        }

                        is StatefulResponse3.Error -> {
                            Toasty.error(that, state.message).show()
                            val fragment =
                                supportFragmentManager.findFragmentById(R.id.base_main_frame)
                            if (fragment is DrMainFragment) {
                                fragment.showProgress(false)
                            }
                        }

                        is StatefulResponse3.Loading -> doNothing()

                        else -> doNothing()
                    }
                }

            } else doNothing()
        }
    }

    /**
     * Restores the school name as the title and puts a fresh main fragment back in place of the
     * trip screen.
     */
    override fun endTrip() {
        titleBarManager.setTitleText(baseViewModel.school.schoolName)
        replaceFragment(DrMainFragment.newInstance(true, false))
    }

    override fun getAppBarManger(): AppBarManger  = titleBarManager
    /**
     * Observes the info request. Loading states are ignored, so the fragment only hears about a
     * finished result or an error.
     */
    private fun requestState() {

        val that = this

        viewModel.info().observe(this) { state ->

            when (state) {

                is StatefulResponse3.Remote -> {
                    // A state of 0 sends the driver straight to the passengers map. Any other
                    // value hands the whole response to the main fragment when it is shown.
                    if (state.data.info.state == 0) {
                        that.titleBarManager.setTitleText("تفاصيل الرحلة")
                        that.replaceFragment(
                            PassengersMapFragment.newInstance(
                                person.scId!!, person.id, baseViewModel.person.type
                            )
                        )
                    } else {
                        val fragment = supportFragmentManager.findFragmentById(R.id.base_main_frame)
                        if (fragment is DrMainFragment) {
                            fragment.onServerSyncFinished(state.data)
                        }
                    }
                }

                is StatefulResponse3.Error -> {
                    Toasty.error(that, state.message).show()
                    val fragment = supportFragmentManager.findFragmentById(R.id.base_main_frame)
                    if (fragment is DrMainFragment) {
                        // Null tells the main fragment that the sync ended without data, after the
                        // error message has been shown.
                        fragment.onServerSyncFinished(null)
                    }
                }

                is StatefulResponse3.Loading -> doNothing()

                else -> doNothing()
            }
        }
    }

}
