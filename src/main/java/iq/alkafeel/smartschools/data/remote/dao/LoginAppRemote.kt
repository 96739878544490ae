/*
 * Declares the two sign-in calls. getLoginUrl fetches a login URL for a school id from a fixed
 * absolute address, and login posts the code to a URL the caller supplies through @Url.
 */
package iq.alkafeel.smartschools.data.remote.dao

import iq.alkafeel.smartschools.data.remote.response.LoginResponse
import iq.alkafeel.smartschools.data.remote.response.LoginUrlResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

interface LoginAppRemote {

    @GET("https://auth.portal.example")
    suspend fun getLoginUrl(@Query("sc_id") scId: String): LoginUrlResponse

    @POST
    suspend fun login(
        @Url url: String?,
        @Query("sc_id") scId: String,
        @Query("code") code: String
    ): LoginResponse
}
