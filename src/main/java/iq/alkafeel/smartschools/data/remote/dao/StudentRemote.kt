/*
 * Declares the student endpoints: profile info, notifications, quizzes, homework, lectures,
 * profile updates, ratings and interactive learning. Most calls identify the student by spy_id and
 * carry the Login-Required header. ratings carries neither, getActiveQuizzes, getNotifications and
 * getNotification send no student id, and getInteractiveEdu uses the key spy. Quiz answers and
 * lecture answers each share one path, and separate methods choose the fields sent and the type
 * parsed, so the caller must pick the method that matches the question kind. infoOld and
 * setNotificationDelivered return Calls for the caller to run, and the rest suspend.
 */
package iq.alkafeel.smartschools.data.remote.dao

import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.student.StHomework
import iq.alkafeel.smartschools.data.local.entities.student.StLecture
import iq.alkafeel.smartschools.data.local.entities.student.StLectureBlankItem
import iq.alkafeel.smartschools.data.local.entities.student.StLectureQuestionAnswer
import iq.alkafeel.smartschools.data.local.entities.student.StNotification
import iq.alkafeel.smartschools.data.local.entities.student.StQuestionAnswer
import iq.alkafeel.smartschools.data.local.entities.student.StQuiz
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.Response
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.student.StActiveHwResponse
import iq.alkafeel.smartschools.data.remote.response.student.StHwAnswerResponse
import iq.alkafeel.smartschools.data.remote.response.student.StInfoResponse
import iq.alkafeel.smartschools.data.remote.response.student.StLectureAnswerMultiChoiceResponse
import iq.alkafeel.smartschools.data.remote.response.student.StLectureAnswerSingleChoiceResponse
import iq.alkafeel.smartschools.ui.student.interactive_education.InteractiveEducationModel
import iq.alkafeel.smartschools.ui.student.profile.model.RatingsWithBehaviors
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import java.util.ArrayList

interface StudentRemote {

    /**
     * A null mDate or include is left out of the query. Each include entry repeats under
     * include[], so two entries give include[]=x&include[]=y. inBackground is sent as true or
     * false.
     */
    @GET("student/info")
    @Headers("Login-Required:true", )
    suspend fun info(
        @Query("spy_id") spyId: Long,
        @Query("m_date") mDate: String?,
        @Query("include[]") include: List<String>?,
        @Query("in_background") inBackground: Boolean
    ): StInfoResponse

    /**
     * Makes the same request as info but returns a Call. All its arguments are non-null, so m_date
     * and include[] are always sent.
     */
    @GET("student/info")
    @Headers("Login-Required:true", )
    fun infoOld(
        @Query("spy_id") spyId: Long,
        @Query("m_date") mDate: String,
        @Query("include[]") include: List<String>,
        @Query("in_background") inBackground: Boolean
    ): Call<StInfoResponse>




    /**
     * A null id leaves the id field out, so only spy_id is posted.
     */
    @POST("student/notifications/view")
    @Headers("Login-Required:true", )
    @FormUrlEncoded
    suspend fun setSeenNotification(@Field("spy_id") spyId: Long, @Field("id") id: Long?): Response


    /**
     * Returns a Call so it can run without a coroutine. deliveredAt is posted exactly as given.
     */
    @POST("student/notifications/delivered")
    @Headers("Login-Required:true", )
    @FormUrlEncoded
    fun setNotificationDelivered(
        @Field("spy_id") spyId: Long,
        @Field("id") id: Long,
        @Field("delivered_at") deliveredAt: String
    ): Call<Response>


    /**
     * A null mDate drops m_date from the query.
     */
    @GET("student/notifications")
    @Headers("Login-Required:true", )
    suspend fun getNotifications(@Query("m_date") mDate: String?): ListResponse<StNotification>

    @GET("student/notifications/get")
    @Headers("Login-Required:true", )
    suspend fun getNotification(@Query("id") id: Long): SingleResponse<StNotification>




    /**
     * Quizzes are paged by page number, while lectures use last_id and count. A null search leaves
     * out the filter.
     */
    @GET("student/quizzes")
    @Headers("Login-Required:true", )
    suspend fun getQuizzes(
        @Query("spy_id") spyId: Long,
        @Query("page") page: Int,
        @Query("course_id") courseId: Long,
        @Query("search") searchingWord: String?,
    ): ListResponse<StQuiz>

    /**
     * A null password leaves the password query out.
     */
    @GET("student/quizzes/get")
    @Headers("Login-Required:true", )
    suspend fun getQuiz(
        @Query("spy_id") spyId: Long,
        @Query("id") id: Long,
        @Query("password") password: String?
    ): SingleResponse<StQuiz>

    @GET("student/quizzes/active")
    @Headers("Login-Required:true", )
    suspend fun getActiveQuizzes(): ListResponse<StQuiz>

    /**
     * Three methods post to student/quizzes/answer, and all parse a StQuestionAnswer. This one
     * sends the chosen option ids as repeated ids[] fields, answerTextQuestion sends answer, and
     * answerFileQuestion uploads parts.
     */
    @FormUrlEncoded
    @Headers("Login-Required:true", )
    @POST("student/quizzes/answer")
    suspend fun answerSelectQuestion(
        @Field("spy_id") spyId: Long,
        @Field("question_id") questionId: Long,
        @Field("ids[]") id: List<Long>
    ): SingleResponse<StQuestionAnswer>

    @FormUrlEncoded
    @Headers("Login-Required:true", )
    @POST("student/quizzes/answer")
    suspend fun answerTextQuestion(
        @Field("spy_id") spyId: Long,
        @Field("question_id") questionId: Long,
        @Field("answer") answer: String?
    ): SingleResponse<StQuestionAnswer>

    /**
     * The caller builds every part with its own name. Null parts are skipped, and each element of
     * files and deleted_files is sent as a separate part.
     */
    @Headers("Login-Required:true", )
    @POST("student/quizzes/answer")
    @Multipart
    suspend fun answerFileQuestion(
        @Part spy_id: MultipartBody.Part?,
        @Part question: MultipartBody.Part?,
        @Part files: List<MultipartBody.Part>,
        @Part deleted_files: List<MultipartBody.Part>
    ): SingleResponse<StQuestionAnswer>








    @GET("student/homeworks/get")
    @Headers("Login-Required:true", )
    suspend fun getHwById(@Query("spy_id") spyId: Long, @Query("id") homeworkId: Long): SingleResponse<StHomework>

    @GET("student/homeworks")
    @Headers("Login-Required:true", )
    suspend fun getCourseHws(@Query("spy_id") spyId: Long, @Query("course_id") courseId: Long): ListResponse<StHomework>

    @GET("student/homeworks/active")
    @Headers("Login-Required:true", )
    suspend fun getActiveHwAndClasses(@Query("spy_id") spyId: Long): StActiveHwResponse

    /**
     * Null parts and a null deletedFiles list are skipped, and each element of files becomes its
     * own part.
     */
    @POST("student/homeworks/answer")
    @Headers("Login-Required:true", )
    @Multipart
    suspend fun answerHomework(
        @Part spy_id: MultipartBody.Part?,
        @Part hwId: MultipartBody.Part?,
        @Part answer: MultipartBody.Part?,
        @Part files: List<MultipartBody.Part>,
        @Part deletedFiles: List<MultipartBody.Part>?): StHwAnswerResponse





    @GET("student/lectures/get")
    @Headers("Login-Required:true", )
    suspend fun getLecture(
        @Query("spy_id") spyId: Long,
        @Query("id") id: Long
    ): SingleResponse<StLecture>

    /**
     * last_id is the cursor and count the page size. A null search leaves out the filter.
     */
    @GET("student/lectures")
    @Headers("Login-Required:true", )
    suspend fun getLectures(
        @Query("spy_id") spyId: Long,
        @Query("course_id") courseId: Long,
        @Query("last_id") lastId: Long,
        @Query("count") count: Int,
        @Query("search") searchingWord: String?,
    ): ListResponse<StLecture>

    /**
     * Four methods share student/lectures/answer and differ in the field they send and the type
     * they parse: a single choice_id, a text answer, a blanks answer, or repeated choice_ids[].
     */
    @FormUrlEncoded
    @Headers("Login-Required:true", )
    @POST("student/lectures/answer")
    suspend fun answerLectureChoice(
        @Field("spy_id") spyId: Long,
        @Field("page_id") pageId: Long,
        @Field("choice_id") choiceId: Long
    ): StLectureAnswerSingleChoiceResponse


    @FormUrlEncoded
    @Headers("Login-Required:true", )
    @POST("student/lectures/answer")
    suspend fun answerLectureText(
        @Field("spy_id") spyId: Long,
        @Field("page_id") pageId: Long,
        @Field("answer") answer: String?
    ): SingleResponse<StLectureQuestionAnswer>


    /**
     * Sends the same fields as answerLectureText but parses a list of blank items. The request
     * itself is identical, so only the method chosen decides how the reply is read.
     */
    @FormUrlEncoded
    @Headers("Login-Required:true", )
    @POST("student/lectures/answer")
    suspend fun answerLectureBlanks(
        @Field("spy_id") spyId: Long,
        @Field("page_id") pageId: Long,
        @Field("answer") answer: String?
    ): ListResponse<StLectureBlankItem>


    /**
     * A null list leaves out choice_ids[] entirely. For example, [4, 9] posts
     * choice_ids[]=4&choice_ids[]=9.
     */
    @FormUrlEncoded
    @Headers("Login-Required:true", )
    @POST("student/lectures/answer")
    suspend fun answerLectureChoices(
        @Field("spy_id") spyId: Long,
        @Field("page_id") pageId: Long,
        @Field("choice_ids[]") choiceId: List<Long>?
    ): SingleResponse<StLectureAnswerMultiChoiceResponse>

    /**
     * Form post recording that one lecture page was viewed.
     */
    @FormUrlEncoded
    @Headers("Login-Required:true", )
    @POST("student/lectures/view")
    suspend fun viewLecturePage(
        @Field("spy_id") spyId: Long,
        @Field("page_id") pageId: Long,
    ): Response




    /**
     * A null address, phone number or birth date is left out of the form. gender is a non-null Int
     * and is always sent.
     */
    @FormUrlEncoded
    @Headers("Login-Required:true", )
    @POST("student/updateInfo")
    suspend fun updateInfo(
        @Field("spy_id") spyId: Long,
        @Field("address") address: String?,
        @Field("phone_number") phoneNumber: String?,
        @Field("birth_date") birthDate: String?,
        @Field("gender") gender: Int
    ): Response

    /**
     * Uploads the image as a multipart part, and the reply describes the stored file as a
     * ModelFile.
     */
    @POST("student/updateImage")
    @Headers("Login-Required:true", )
    @Multipart
    suspend fun updateStudentImage(
        @Part spy_id: MultipartBody.Part?,
        @Part image: MultipartBody.Part?
    ): SingleResponse<ModelFile>





    /**
     * The only student call here without the Login-Required header and without any student id.
     */
    @GET("student/ratings")
    suspend fun ratings(): SingleResponse<RatingsWithBehaviors>



    /**
     * The query keys here are spy and courseId, not the spy_id and course_id used by the other
     * calls.
     */
    @GET("student/learning")
    @Headers("Login-Required:true", )
    suspend fun getInteractiveEdu(
        @Query("spy") spyId: Long,
        @Query("courseId") courseId: Long): ListResponse<InteractiveEducationModel>

}
