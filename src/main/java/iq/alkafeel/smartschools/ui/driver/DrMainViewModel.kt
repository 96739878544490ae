/*
 * Fetches driver info remotely for the session's dpy id and caches the info for fragments sharing
 * this view model, alongside the coordinates they read.
 */
package iq.alkafeel.smartschools.ui.driver

import androidx.lifecycle.map
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.remote.response.driver.DrInfo
import iq.alkafeel.smartschools.data.repositories.driver.DriverRepository
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel2
import javax.inject.Inject

class DrMainViewModel @Inject constructor(private val repo: DriverRepository, val session: Session) : BaseViewModel2(repo) {


    lateinit var info: DrInfo
    var latitude =0.0
    var longitude =0.0

    fun info() = remoteOnly({
        // The !! throws if the session has no dpy.
        repo.info(session.dpy!!.id)
    }).map{
        // info is replaced only when the response carries non-null info; the response itself
        // passes through unchanged.
        it.get()?.info?.let {
            info = it
        }
        it
    }
}
