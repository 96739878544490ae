/*
 * Forwards driver calls to DriverRemote unchanged: the info lookup by dpyId, and setAction, which
 * sends a position, an action type, a personId and an order value.
 */
package iq.alkafeel.smartschools.data.repositories.driver

import iq.alkafeel.smartschools.data.remote.dao.DriverRemote
import iq.alkafeel.smartschools.data.remote.response.Response
import iq.alkafeel.smartschools.data.remote.response.driver.DrInfoResponse
import iq.alkafeel.smartschools.data.repositories.BaseRepository
import javax.inject.Inject

class DriverRepository @Inject constructor(private val remote: DriverRemote) : BaseRepository() {

    suspend fun info(dpyId: Long): DrInfoResponse = remote.getInfo(dpyId)

    /**
     * The arguments go to remote.setAction in the same order they are received, and the remote
     * Response is returned as is.
     */
    suspend fun setAction(
        dpyId: Long,
        longitude: Double,
        latitude: Double,
        type: Int,
        personId: Long,
        order: Int
    ): Response = remote.setAction(
        dpyId,
        longitude,
        latitude,
        type,
        personId,
        order
    )

}
