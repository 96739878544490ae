package iq.alkafeel.smartschools.data.remote.response.driver

import iq.alkafeel.smartschools.data.remote.response.Response

/**
 * Type of item which get from a success response of the server
 *
 */
data class DrInfo(
    val state: Int,
    val persons: List<DrPassenger>
) : Response()
