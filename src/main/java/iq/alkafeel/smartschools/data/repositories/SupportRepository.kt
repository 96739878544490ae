/*
 * Forwards the support request to AppRemote as a suspend call, without storing anything locally.
 */
package iq.alkafeel.smartschools.data.repositories

import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.remote.dao.AppRemote

import javax.inject.Inject

class SupportRepository @Inject constructor(private val schoolsApp: SchoolsApp, private val remote: AppRemote) : BaseRepository() {
    suspend fun getSupport() = remote.getSupport()
}
