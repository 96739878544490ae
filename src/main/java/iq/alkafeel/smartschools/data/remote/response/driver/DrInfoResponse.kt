package iq.alkafeel.smartschools.data.remote.response.driver

import com.google.gson.annotations.SerializedName

import iq.alkafeel.smartschools.data.remote.response.Response

/**
 * Type of body from the server as a success response
 *
 */
data class DrInfoResponse(
    @SerializedName("item")
    val info: DrInfo
) : Response()
