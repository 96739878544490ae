/*
 * A suspend pass-through to AppRemote's bus-location request, with no caching or local storage.
 */
package iq.alkafeel.smartschools.data.repositories

import iq.alkafeel.smartschools.data.remote.dao.AppRemote

import javax.inject.Inject

class TrackingRepository @Inject constructor(private val remote: AppRemote) {
    suspend fun getMyBusLocation() = remote.myBusLocation()
}
