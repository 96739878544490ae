/*
 * Asks the ConnectivityManager for the active network; a missing manager or no active network both
 * give false.
 */
package iq.alkafeel.utils

import android.content.Context
import android.net.ConnectivityManager

object NetworkUtils {

    /**
     * True when the device has a connected network.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
