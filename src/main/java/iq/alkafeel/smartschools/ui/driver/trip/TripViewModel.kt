/*
 * Sends driver trip actions to the repository through remoteOnly and exposes the passengers marked
 * as arrived. It keeps one per-instance counter, order, that numbers each action this view model
 * sends.
 */
package iq.alkafeel.smartschools.ui.driver.trip

import android.content.SharedPreferences

import androidx.lifecycle.LiveData

import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.remote.response.Response
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.repositories.driver.DriverRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2

import javax.inject.Inject

class TripViewModel @Inject constructor(
    private val repo: DriverRepository,
    val session: Session,
    val sharedPreferences: SharedPreferences
) : BaseViewModel2(repo) {

    var order = 0

    fun setAction(longitude: Double, latitude: Double, type: Int, personId: Long): LiveData<StatefulResponse3<Response>> = remoteOnly({
        // Pre-increment makes the first sent action carry order 1, then 2, and so on. The !! on
        // session.dpy throws when no dpy is present.
        repo.setAction(session.dpy!!.id, longitude, latitude, type, personId, ++order)
    })

    /**
     * Reads the "green_passengers" preference, or an empty set when it is absent, and copies it
     * with toMutableSet, so adding to this set does not write back to preferences.
     */
    val arrivedPersons: MutableSet<String> = sharedPreferences.getStringSet("green_passengers", mutableSetOf())!!.toMutableSet()
}
