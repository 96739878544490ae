/*
 * Declares the driver endpoints: one reads the info for a dpy_id, and the other posts a trip
 * action together with the current position.
 */
package iq.alkafeel.smartschools.data.remote.dao

import iq.alkafeel.smartschools.data.remote.response.Response
import iq.alkafeel.smartschools.data.remote.response.driver.DrInfoResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface DriverRemote {

    @Headers("Login-Required:true", )
    @GET("info")
    suspend fun getInfo(@Query("dpy_id") dpyid: Long): DrInfoResponse


    /**
     * Every field is non-null, so each action always posts dpy_id, the coordinates, type,
     * person_id and order together. The form sends longitude before latitude.
     */
    @Headers("Login-Required:true", )
    @FormUrlEncoded
    @POST("action")
    suspend fun setAction(
        @Field("dpy_id") dpyid: Long,
        @Field("longitude") longitude: Double,
        @Field("latitude") latitude: Double,
        @Field("type") type: Int,
        @Field("person_id") personId: Long,
        @Field("order") order: Int
    ): Response

}
