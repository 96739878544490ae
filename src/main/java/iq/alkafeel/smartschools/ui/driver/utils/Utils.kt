/*
 * Handles location permissions for driver screens. requestLocationPermission asks for fine
 * location through Dexter and reports a grant back to the activity through
 * LocationPermissionListener. checkPermission gives an immediate answer for any single permission.
 */
package iq.alkafeel.smartschools.ui.driver.utils

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener

import iq.alkafeel.utils.toast.Toasty

object Utils {
    fun requestLocationPermission(activity: Activity?) {
        // A null activity returns with no request made and no callback fired.
        if (activity == null)
            return
        val permissionListener: PermissionListener = object : PermissionListener {
            // The activity must implement LocationPermissionListener, or this cast throws when
            // permission is granted.
            override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                (activity as LocationPermissionListener).onLocationPermissionGranted()
            }

            override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                Toasty.warning(
                    activity,
                    "يجب السماح للتطبيق بالوصول الى الموقع الدقيق ليعمل بشكل صحيح."
                ).show()
            }

            override fun onPermissionRationaleShouldBeShown(
                permission: PermissionRequest,
                token: PermissionToken
            ) {
                Toasty.warning(
                    activity,
                    "يجب السماح للتطبيق بالوصول الى الموقع الدقيق ليعمل بشكل صحيح."
                ).show()
                // Without continuing the token, Dexter leaves the request pending and the system
                // permission prompt never appears after the warning toast.
                token.continuePermissionRequest()
            }
        }
        Dexter.withActivity(activity)
            .withPermission(Manifest.permission.ACCESS_FINE_LOCATION)
            .withListener(permissionListener)
            .check()
    }


    fun checkPermission(activity: Activity, permission: String): Boolean {
        val result = ContextCompat.checkSelfPermission(activity, permission)
        // Only PERMISSION_GRANTED counts as true, and any denied state gives false.
        return result == PackageManager.PERMISSION_GRANTED
    }

    interface LocationPermissionListener {
        fun onLocationPermissionGranted()
    }
}
