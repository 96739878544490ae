/*
 * Actions a driver screen's host handles: trip start and end, refresh and app bar access.
 */
package iq.alkafeel.smartschools.ui.driver.utils.interfaces

import iq.alkafeel.smartschools.ui.general.AppBarManger

interface DriverCallbacks {
    fun onStartClicked()
    fun endTrip()
    fun getAppBarManger(): AppBarManger?
    fun refresh()
}
