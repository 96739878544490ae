/*
 * Declares the Retrofit endpoints shared across the app: push-token registration, messaging,
 * location, news, the book and video libraries, daily wisdom, the current account and the support
 * number. Retrofit generates the implementation, and each suspend method performs its request and
 * parses the body into the declared type, throwing HttpException on a non-2xx reply.
 * removeTokenWithWorker returns a Call that the caller must execute or enqueue. Most methods carry
 * the Login-Required header, but the news, wisdom and me calls do not. Several list calls take a
 * last_id query value as their paging cursor.
 */
package iq.alkafeel.smartschools.data.remote.dao

import iq.alkafeel.smartschools.data.local.entities.general.Article
import iq.alkafeel.smartschools.data.local.entities.general.Contact
import iq.alkafeel.smartschools.data.local.entities.general.LibraryCat
import iq.alkafeel.smartschools.data.local.entities.general.LibraryDocument
import iq.alkafeel.smartschools.data.local.entities.student.StVideosCourse
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.LoginResponse
import iq.alkafeel.smartschools.data.remote.response.MessageSendResponse
import iq.alkafeel.smartschools.data.remote.response.MessagesResponse
import iq.alkafeel.smartschools.data.remote.response.MyDriverLocationResponse
import iq.alkafeel.smartschools.data.remote.response.Response
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.SupportResponse
import iq.alkafeel.smartschools.data.remote.response.WisdomResponse
import iq.alkafeel.smartschools.data.remote.response.student.videos.StVideoSubject
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

interface AppRemote {

    /**
     * Posts push tokens for the listed persons as a form. Retrofit drops null fields, so a device
     * with only one kind of token sends just that field. Each id becomes its own persons[] entry:
     * for example, [3, 7] posts persons[]=3&persons[]=7.
     */
    @FormUrlEncoded
    @Headers("Login-Required:true", )
    @POST("tokens/add")
    suspend fun addToken(
        @Field("token") fcmToken: String?,
        @Field("hms_token") hsmToken: String?,
        @Field("persons[]") persons: List<Long>?
    ): Response


    /**
     * Sends the token as a request header with an empty body. If authToken is null, Retrofit
     * leaves the header out.
     */
    @Headers("Login-Required:true", )
    @POST("tokens/remove")
    suspend fun removeToken(
        @Header("token") authToken: String?
    ): Response

    /**
     * Makes the same request as removeToken but returns a Call, so code that cannot suspend can
     * run it. A non-2xx reply comes back as an unsuccessful retrofit2 Response instead of an
     * exception.
     */
    @Headers("Login-Required:true", )
    @POST("tokens/remove")
    fun removeTokenWithWorker(
        @Header("token") authToken: String
    ): Call<Response>


    /**
     * Contacts are scoped to one school year through year_id.
     */
    @GET("messages/contacts")
    @Headers("Login-Required:true", )
    suspend fun getContacts(@Query("year_id") yearId: Int): ListResponse<Contact>




    /**
     * Each argument is a multipart part the caller has already built, so each part must carry its
     * own name. Null parts are skipped, and every element of files is added as a separate part.
     * The NV header is sent alongside Login-Required.
     */
    @Headers("Login-Required:true", "NV:true")
    @POST("messages/send")
    @Multipart
    suspend fun sendMessage(
        @Part dest_id: MultipartBody.Part?,
        @Part year_id: MultipartBody.Part?,
        @Part text: MultipartBody.Part?,
        @Part files: List<MultipartBody.Part>,
        @Part file_types: MultipartBody.Part?,
    ): MessageSendResponse


    /**
     * Form post that marks the conversation with dest_id as seen.
     */
    @FormUrlEncoded
    @Headers("Login-Required:true", )
    @POST("messages/seen")
    suspend fun setSeen(@Field("dest_id") destId:Long): Response





    /**
     * Fetches one page of a conversation. last_id is the paging cursor, and year_id ties the
     * thread to a school year.
     */
    @GET("messages/get")
    @Headers("Login-Required:true", )
    suspend fun messages(
        @Query("last_id") lastId:Long,
        @Query("dest_id") personId: Long,
        @Query("year_id") yearId: Int
    ): MessagesResponse







    /**
     * Both coordinates are non-null, so every update posts latitude and longitude together.
     */
    @FormUrlEncoded
    @Headers("Login-Required:true", )
    @POST("location/update")
    suspend fun updateLocation(
        @Field("latitude") latitude: Double,
        @Field("longitude") longitude: Double,
    ): Response

    @GET("location/bus_location")
    @Headers("Login-Required:true", )
    suspend fun myBusLocation(): SingleResponse<MyDriverLocationResponse>



    /**
     * Records a view by sending id in the query string of a bodyless POST, without the
     * Login-Required header.
     */
    @POST("news/view")
    suspend fun viewNews(@Query("id") id: Long): Response
    /**
     * The page argument is sent as last_id. news and article share the news path and differ only
     * in the query keys they send.
     */
    @GET("news")
    suspend fun news(
        @Query("last_id") page: Long,
        @Query("category_id") cat: Long,
    ): ListResponse<Article>

    @GET("news")
    suspend fun article(
        @Query("id") id: Long,
    ): SingleResponse<Article>


    @GET("books/cats")
    @Headers("Login-Required:true", )
    suspend fun libraryCats(
        @Query("last_id") lastId: Long,
    ): ListResponse<LibraryCat>


    /**
     * Lists books per category_id, using the same last_id cursor as libraryCats.
     */
    @GET("books")
    @Headers("Login-Required:true", )
    suspend fun libraryBooks(
        @Query("category_id") cat: Long,
        @Query("last_id") lastId: Long,
    ): ListResponse<LibraryDocument>





    /**
     * Needs both a stage and a course_id, while getVideosCourses filters by stage alone.
     */
    @GET("video_library/videos")
    @Headers("Login-Required:true", )
    suspend fun getVideosSubjects(
        @Query("stage") stage: Long,
        @Query("course_id") courseId: Long
    ): ListResponse<StVideoSubject>


    @GET("video_library/courses")
    @Headers("Login-Required:true", )
    suspend fun getVideosCourses(
        @Query("stage") stage: Long
    ): ListResponse<StVideosCourse>






    /**
     * mDate is non-null and goes into the query exactly as the caller formats it.
     */
    @GET("wisdom")
    suspend fun wisdomList(
        @Query("m_date") mDate: String,
    ): WisdomResponse


    /**
     * Fetches the current account as a LoginResponse. It takes no arguments and sends no
     * Login-Required header.
     */
    @GET("me")
    suspend fun reLogin(): LoginResponse



    @GET("support_number")
    @Headers("Login-Required:true", )
    suspend fun getSupport(): SupportResponse


}
