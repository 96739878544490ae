/*
 * Declares the staff-side HTTP API for quizzes, homework, lectures, notifications, ratings, exams
 * and attendance as a Retrofit interface. Each abstract method stands for one endpoint, and
 * Retrofit turns its arguments into query strings, form fields, multipart parts, converted bodies,
 * path segments and headers. Apart from addQuiz, getQuiz and addAttendanceBulkFromWorker, which
 * return a Call that the caller must execute or enqueue, every method is a suspend function. These
 * return the decoded body and throw on a non-2xx reply. Several paths are declared more than once
 * with different argument shapes or result types, so the caller picks the variant that fits the
 * payload. The interface holds no state, and identifiers and tokens are passed in on each call
 * that needs them.
 */
package iq.alkafeel.smartschools.data.remote.dao

import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.staff.TeAttendanceItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomework
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomeworkAnswer
import iq.alkafeel.smartschools.data.local.entities.staff.TeIncomingNotification
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecture
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageBlanks
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageFile
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageLink
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageQuestion
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageSlide
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePageYoutube
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuiz
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizQuestion
import iq.alkafeel.smartschools.data.local.entities.staff.TeSentNotification
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudentAttendance
import iq.alkafeel.smartschools.data.remote.request.staff.TeAttendanceBulk
import iq.alkafeel.smartschools.data.remote.request.staff.TeRatingsBulk
import iq.alkafeel.smartschools.data.remote.response.ListResponse
import iq.alkafeel.smartschools.data.remote.response.Response
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.response.staff.TeAddHwResponse
import iq.alkafeel.smartschools.data.remote.response.staff.TeAttendanceBulkResponse
import iq.alkafeel.smartschools.data.remote.response.staff.TeChangeDegreeResponse
import iq.alkafeel.smartschools.data.remote.response.staff.TeExam
import iq.alkafeel.smartschools.data.remote.response.staff.TeExamMark
import iq.alkafeel.smartschools.data.remote.response.staff.TeHomeworkView
import iq.alkafeel.smartschools.data.remote.response.staff.TeHwCommentResponse
import iq.alkafeel.smartschools.data.remote.response.staff.TeInfoResponse
import iq.alkafeel.smartschools.data.remote.response.staff.TeNotificationPerson
import iq.alkafeel.smartschools.data.remote.response.staff.TeQuizResult
import iq.alkafeel.smartschools.data.remote.response.staff.TeRatingsResponse
import iq.alkafeel.smartschools.data.remote.response.staff.TeStudentAlertResponse
import iq.alkafeel.smartschools.data.remote.response.staff.TeStudentHomeworkAnswer
import iq.alkafeel.smartschools.data.remote.response.staff.TeStudentHomeworks
import iq.alkafeel.smartschools.data.remote.response.student.TeMarkTypesResponse
import iq.alkafeel.smartschools.domain.staff.TeRatingsFilter
import iq.alkafeel.smartschools.ui.staff.lectures.model.Meeting
import iq.alkafeel.smartschools.ui.staff.lectures.model.VideoRecord

import java.util.ArrayList

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface StaffRemote {

    /**
     * Returns an unstarted Call rather than suspending, so the caller chooses execute or enqueue.
     * Each id in classId goes out as its own classIds[] field: [3, 7] gives
     * classIds[]=3&classIds[]=7.
     */
    @POST("quizzes")
    @FormUrlEncoded
    @Headers("Login-Required: true")
    fun addQuiz(
        @Field("sc_id") scId: String,
        @Header("token") token: String,
        @Field("tpy_id") tpyId: Long,
        @Field("quiz") quiz: String,
        @Field("classIds[]") classId: ArrayList<Long>
    ): Call<SingleResponse<TeQuiz>>

    /**
     * The degree is sent as Float text, so 7.5f goes out as "7.5". The student is identified by
     * the student_id field, which carries the spyId argument.
     */
    @POST("quizzes/degree")
    @FormUrlEncoded
    @Headers("Login-Required: true")
    suspend fun changeDegree(
        @Field("sc_id") scId: String,
        @Header("token") token: String,
        @Field("tpy_id") tpyId: Long,
        @Field("question_id") questionId: Long,
        @Field("student_id") spyId: Long,
        @Field("degree") degree: Float
    ): TeChangeDegreeResponse

    /**
     * Shares the quizzes path with getQuizzes but adds an id query and returns a Call. The reply
     * wraps a single quiz.
     */
    @GET("quizzes")
    @Headers("Login-Required: true")
    fun getQuiz(
        @Query("sc_id") scId: String,
        @Query("tpy_id") tpyId: Long,
        @Query("id") id: Long,
    ): Call<SingleResponse<TeQuiz>>

    /**
     * Kotlin defaults let callers leave out classId, courseId and count. For example,
     * getQuizzes(s, 5, page = 2, searchingWord = null) sends sc_id, tpy_id=5, page=2 and count=20.
     * It leaves out class_id, course_id and search because they are null.
     */
    @GET("quizzes")
    @Headers("Login-Required: true")
    suspend fun getQuizzes(
        @Query("sc_id") scId: String?,
        @Query("tpy_id") tpyId: Long,
        @Query("page") page: Int,
        @Query("class_id") classId: Long? = null,
        @Query("course_id") courseId: Long? = null,
        @Query("count") count: Int = 20,
        @Query("search") searchingWord: String?
    ): ListResponse<TeQuiz>

    /**
     * Sends no Login-Required header and no token, only the two question-bank ids as query values.
     */
    @GET("quizzes/bank_questions")
    suspend fun getBanks(
        @Query("question_bank_stage_id") stage: Long,
        @Query("question_bank_course_id") courseId: Long,
    ): ListResponse<TeQuizQuestion>

    /**
     * The reply wraps one TeQuizResult for the quiz, not a list.
     */
    @GET("quizzes/results")
    @Headers("Login-Required: true")
    suspend fun getQuizResults(
        @Query("sc_id") scId: String,
        @Query("tpy_id") tpyId: Long,
        @Query("quiz_id") quizId: Long,
    ): SingleResponse<TeQuizResult>

    /**
     * Multipart counterpart of addQuiz on the same path, so files and deleted images can travel
     * with the quiz. Empty class_id or students_ids_part lists add nothing to the body.
     */
    @Multipart
    @POST("quizzes")
    @Headers("Login-Required: true")
    suspend fun addQuiz2(
        @Part sc_id: MultipartBody.Part,
        @Part tpy_id: MultipartBody.Part,
        @Part quiz: MultipartBody.Part,
        @Part class_id: List<MultipartBody.Part>,
        @Part course_id: MultipartBody.Part,
        @Part files: List<MultipartBody.Part>,
        @Part deleted_images: List<MultipartBody.Part>,
        @Part system: MultipartBody.Part,
        @Part version: MultipartBody.Part,
        @Part students_ids_part: List<MultipartBody.Part>,
    ): SingleResponse<TeQuiz>

    /**
     * endDate goes out as the caller's string with no date formatting applied here.
     */
    @POST("quizzes/extend")
    @Headers("Login-Required: true")
    @FormUrlEncoded
    suspend fun extendQuiz(
        @Field("sc_id") scId: String,
        @Header("token") token: String,
        @Field("tpy_id") tpyId: Long,
        @Field("quiz_id") id: Long,
        @Field("end_date") endDate: String,
    ): Response

    /**
     * m_date is passed through unchanged as a query string.
     */
    @GET("info")
    @Headers("Login-Required: true")
    suspend fun getInfo(
        @Query("m_date") mDate: String
    ): SingleResponse<TeInfoResponse>

    /**
     * Uploads one image part alongside the spy_id part. The reply wraps the stored ModelFile.
     */
    @Multipart
    @POST("update_image")
    @Headers("Login-Required: true")
    suspend fun updateStaffImage(
        @Part spy_id: MultipartBody.Part,
        @Part image: MultipartBody.Part,
    ): SingleResponse<ModelFile>

    /**
     * A null gender is left out of the form instead of being sent blank.
     */
    @POST("update_info")
    @FormUrlEncoded
    @Headers("Login-Required: true")
    suspend fun updateTeacherInfo(
        @Field("tpy_id") tpyId: Long,
        @Field("birth_date") birthdate: String,
        @Field("phone_number") phone: String,
        @Field("address") address: String,
        @Field("gender") gender: Int?
    ): Response

    /**
     * The id query carries the scId argument, not a notification id. A null scId drops that query.
     */
    @GET("notification/reports")
    suspend fun getSentNotificationViews(
        @Query("id") scId: String?,
        @Query("tpy_id") tpyId: Long,
    ): ListResponse<TeSentNotification>

    /**
     * Lists the people recorded against one notification, keyed by tpy_id and the notification id.
     */
    @GET("notification/views")
    suspend fun getNotificationViews(
        @Query("tpy_id") tpyId: Long,
        @Query("id") id: Long,
    ): ListResponse<TeNotificationPerson>

    /**
     * Shares notification/get with getSentNotification. The two differ only in the type the reply
     * is decoded into.
     */
    @GET("notification/get")
    @Headers("Login-Required: true")
    suspend fun getNotification(
        @Query("tpy_id") tpyId: Long,
        @Query("id") id: Long,
    ): SingleResponse<TeIncomingNotification>

    /**
     * Same request as getNotification, decoded as a TeSentNotification instead.
     */
    @GET("notification/get")
    @Headers("Login-Required: true")
    suspend fun getSentNotification(
        @Query("tpy_id") tpyId: Long,
        @Query("id") id: Long,
    ): SingleResponse<TeSentNotification>

    /**
     * Builds one multipart body from five part lists, and any list may be empty. The token travels
     * as a header, separate from the parts.
     */
    @Multipart
    @Headers("Login-Required: true")
    @POST("notification/send")
    suspend fun sendNotification(
        @Header("token") token: String,
        @Part data_parts: List<MultipartBody.Part>,
        @Part topic_ids: List<MultipartBody.Part>,
        @Part class_ids: List<MultipartBody.Part>,
        @Part student_ids: List<MultipartBody.Part>,
        @Part files: List<MultipartBody.Part>,
    ): SingleResponse<TeSentNotification>

    /**
     * Posts to the same endpoint as sendNotification, but carries only data, student and file
     * parts, with no topic or class parts.
     */
    @Multipart
    @Headers("Login-Required: true")
    @POST("notification/send")
    suspend fun sendSingleStudentNotification(
        @Header("token") token: String,
        @Part data_parts: List<MultipartBody.Part>,
        @Part student_ids: List<MultipartBody.Part>,
        @Part files: List<MultipartBody.Part>,
    ): SingleResponse<TeSentNotification>

    /**
     * A null id drops the id field, so only tpy_id is posted.
     */
    @POST("notification/view")
    @FormUrlEncoded
    @Headers("Login-Required: true")
    suspend fun setSeenNotification(
        @Field("tpy_id") spyId: Long,
        @Field("id") id: Long?,
    ): Response

    /**
     * The ratings flag is sent as the text "true" or "false".
     */
    @GET("students/ratings")
    suspend fun getAssessmentsDoc(
        @Query("sc_id") scId: String?,
        @Query("class_id") classId: Long,
        @Query("course_id") courseId: Long,
        @Query("ratings") ratings: Boolean,
    ): ListResponse<TeStudent>

    /**
     * Plain class list. getClassesWithStudents uses the same path with two extra flags.
     */
    @GET("classes")
    suspend fun getClasses(): ListResponse<TeClass>

    /**
     * Both flags go out as "true"/"false" query text, so passing false still sends the parameter.
     */
    @GET("classes")
    suspend fun getClassesWithStudents(
        @Query("with_students") withStudents: Boolean,
        @Query("with_stages") withStages: Boolean,
    ): ListResponse<TeClass>

    /**
     * limit is optional, and null leaves it out of the query.
     */
    @GET("notification")
    suspend fun getMyStudentNotifications(
        @Query("student_id") studentId: Long,
        @Query("limit") limit: Long?,
    ): TeStudentAlertResponse

    /**
     * The student id fills the path segment. A null limit is omitted as well.
     */
    @GET("students/{student_id}/notificationViews")
    suspend fun getStudentNotificationViews(
        @Path("student_id") studentId: Long,
        @Query("limit") limit: Long?,
    ): TeStudentAlertResponse

    /**
     * Same request shape as getStudentNotificationViews, decoded as TeStudentHomeworks.
     */
    @GET("students/{student_id}/homeworks")
    suspend fun getStudentHomeworks(
        @Path("student_id") studentId: Long,
        @Query("limit") limit: Long?,
    ): TeStudentHomeworks

    /**
     * The student id sits in the path, while the course filter travels as a query value.
     */
    @GET("students/{student_id}/ratings")
    suspend fun getStudentRatings(
        @Path("student_id") studentId: Long,
        @Query("course_id") courseId: Long,
    ): TeRatingsResponse

    /**
     * Posts rating and note as form fields, with course_id in the URL. No id field is sent.
     */
    @POST("students/{student_id}/ratings")
    @FormUrlEncoded
    suspend fun addStudentRating(
        @Path("student_id") studentId: Long,
        @Query("course_id") courseId: Long,
        @Field("rating") ratingValue: Int,
        @Field("note") note: String,
    ): Response

    /**
     * Same path and method as addStudentRating plus an id field. With a null id that field is
     * omitted, and the request becomes identical to addStudentRating's.
     */
    @POST("students/{student_id}/ratings")
    @FormUrlEncoded
    suspend fun updateStudentRating(
        @Path("student_id") studentId: Long,
        @Query("course_id") courseId: Long,
        @Field("rating") ratingValue: Int,
        @Field("id") id: Long?,
        @Field("note") note: String,
    ): Response

    /**
     * ratingPeriod is turned into query text by Retrofit's string conversion and is dropped when
     * null.
     */
    @GET("students")
    suspend fun getStudentsRating(
        @Query("sc_id") scId: String?,
        @Query("class_id") classId: Long,
        @Query("course_id") courseId: Long,
        @Query("ratings") ratings: Boolean,
        @Query("rating_period") ratingPeriod: TeRatingsFilter?,
    ): ListResponse<TeStudent>

    /**
     * Both ids are path segments, so student 12 and homework 40 give students/12/homeworks/40.
     */
    @GET("students/{student_id}/homeworks/{homework_id}")
    suspend fun getHomeworkAnswer(
        @Path("student_id") studentId: Long,
        @Path("homework_id") homeworkId: Long,
    ): SingleResponse<TeStudentHomeworkAnswer>

    /**
     * The converter serializes TeRatingsBulk as the whole request body, while class and course go
     * in the query.
     */
    @POST("students/ratings")
    suspend fun sendRating(
        @Query("class_id") classId: Long,
        @Query("course_id") courseId: Long,
        @Body spyIdRatingPart: TeRatingsBulk,
    ): Response

    /**
     * View list for one homework, keyed the same way as the notification views call.
     */
    @GET("homeworks/views")
    suspend fun getHomeworkViews(
        @Query("tpy_id") tpyId: Long,
        @Query("id") id: Long,
    ): ListResponse<TeHomeworkView>

    /**
     * class_id is optional, and null leaves it out of the query.
     */
    @GET("homeworks/answers")
    suspend fun getHwAnswers(
        @Query("sc_id") scId: String,
        @Query("tpy_id") tpyId: Long,
        @Query("id") homeworkId: Long,
        @Query("class_id") classId: Long?,
    ): ListResponse<TeHomeworkAnswer>

    /**
     * sc_id goes in the URL query while the rest are form fields. rating and is_done are sent as
     * integers.
     */
    @POST("homeworks/comment")
    @FormUrlEncoded
    @Headers("Login-Required: true")
    suspend fun commentToHwAnswer(
        @Query("sc_id") scId: String,
        @Header("token") token: String,
        @Field("tpy_id") tpyId: Long,
        @Field("answer_id") answerId: Long,
        @Field("comment") comment: String,
        @Field("rating") rating: Int,
        @Field("is_done") isDone: Int,
    ): TeHwCommentResponse

    /**
     * No paging parameters are sent, only school, staff, class and course ids.
     */
    @GET("homeworks")
    suspend fun getHomeworksForClassCourse(
        @Query("sc_id") scId: String,
        @Query("tpy_id") tpyId: Long,
        @Query("class_id") classId : Long,
        @Query("course_id") courseId: Long ,
    ): ListResponse<TeHomework>

    /**
     * The homework id is a path segment, and sc_id and tpy_id follow as query values.
     */
    @GET("homeworks/{id}")
    suspend fun getHomework(
        @Path("id") hwId: Long,
        @Query("sc_id") scId: String,
        @Query("tpy_id") tpyId: Long,
    ): SingleResponse<TeHomework>

    /**
     * Posts homework as one multipart body, with the token as a header. expDate and auto_lock are
     * nullable and are left out when null. The reply is a TeAddHwResponse, not a wrapped
     * TeHomework.
     */
    @Multipart
    @POST("homeworks")
    @Headers("Login-Required: true")
    suspend fun addHw(
        @Part sc_id: MultipartBody.Part,
        @Header("token") token: String,
        @Part tpy_id: MultipartBody.Part,
        @Part id: MultipartBody.Part,
        @Part class_ids: List<MultipartBody.Part>,
        @Part course_id: MultipartBody.Part,
        @Part title: MultipartBody.Part,
        @Part content: MultipartBody.Part,
        @Part expDate: MultipartBody.Part?,
        @Part is_active: MultipartBody.Part,
        @Part auto_lock: MultipartBody.Part?,
        @Part files: List<MultipartBody.Part>,
        @Part deleted_files_part: List<MultipartBody.Part>,
        @Part students_ids: List<MultipartBody.Part>,
    ): TeAddHwResponse

    /**
     * Each exam attribute travels as its own prebuilt part. Only description may be null, and it
     * is then omitted.
     */
    @Multipart
    @POST("exams")
    suspend fun createExam(
        @Part class_id: List<MultipartBody.Part>,
        @Part course_id: MultipartBody.Part,
        @Part type: MultipartBody.Part,
        @Part child_type: MultipartBody.Part,
        @Part mark_type: MultipartBody.Part,
        @Part month: MultipartBody.Part,
        @Part max_mark: MultipartBody.Part,
        @Part pass_mark: MultipartBody.Part,
        @Part date: MultipartBody.Part,
        @Part name: MultipartBody.Part,
        @Part description: MultipartBody.Part?,
    ): Response

    /**
     * Same part list as createExam with the exam id in the path. The spelling of child_Type and
     * mark_Type doesn't matter, because only the names set when building each part reach the
     * server.
     */
    @POST("exams/{exam_id}")
    @Multipart
    suspend fun updateExam(
        @Path("exam_id") examId: Long,
        @Part class_id: List<MultipartBody.Part>,
        @Part course_id: MultipartBody.Part,
        @Part type: MultipartBody.Part,
        @Part child_Type: MultipartBody.Part,
        @Part mark_Type: MultipartBody.Part,
        @Part month: MultipartBody.Part,
        @Part max_mark: MultipartBody.Part,
        @Part pass_mark: MultipartBody.Part,
        @Part date: MultipartBody.Part,
        @Part name: MultipartBody.Part,
        @Part description: MultipartBody.Part?,
    ): Response

    /**
     * Lists exams for one class and course pair, without the Login-Required header.
     */
    @GET("exams")
    suspend fun getExams(
        @Query("class_id") classId : Long,
        @Query("course_id") courseId: Long ,
    ): ListResponse<TeExam>

    /**
     * Returns student mark rows for one exam, narrowed to one class.
     */
    @GET("exams/students")
    suspend fun getExamStudents(
        @Query("exam_id") examId: Long,
        @Query("class_id") classId: Long,
    ): ListResponse<TeExamMark>

    /**
     * Takes a raw RequestBody, so the caller sets both the content and its media type. The reply
     * is decoded as a list of Response items.
     */
    @POST("exams/marks")
    suspend fun updateMarks(
        @Body body: RequestBody
    ): ListResponse<Response>

    /**
     * All identifiers travel in the query string, and no request body is sent.
     */
    @DELETE("homeworks")
    suspend fun deleteHomework(
        @Query("sc_id") scId: String,
        @Query("tpy_id") tpyId: Long,
        @Query("id") hwId: Long,
    ): Response

    /**
     * Same query-only shape as deleteHomework, aimed at lectures.
     */
    @DELETE("lectures")
    suspend fun deleteLecture(
        @Query("sc_id") scId: String,
        @Query("tpy_id") tpyId: Long,
        @Query("id") id: Long,
    ): Response

    /**
     * Removes one lecture page by id, with the same query-only shape.
     */
    @DELETE("lectures/pages")
    suspend fun deletePage(
        @Query("sc_id") scId: String,
        @Query("tpy_id") tpyId: Long,
        @Query("id") id: Long,
    ): Response

    /**
     * Unlike the other deletes, the id goes under quiz_id, and the Login-Required header is
     * attached.
     */
    @DELETE("quizzes")
    @Headers("Login-Required: true")
    suspend fun deleteQuiz(
        @Query("sc_id") scId: String,
        @Query("tpy_id") tpyId: Long,
        @Query("quiz_id") id: Long,
    ): Response

    /**
     * scId is nullable here, and a null value drops sc_id from the query.
     */
    @DELETE("attendance")
    @Headers("Login-Required: true")
    suspend fun deleteAttendance(
        @Query("sc_id") scId: String?,
        @Query("tpy_id") tpyId: Long,
        @Query("id") id: Long,
    ): Response

    /**
     * The pages list expands into repeated pages[] fields in list order. For example, [9, 4] gives
     * pages[]=9&pages[]=4.
     */
    @POST("lectures/pages/reorder ")
    @FormUrlEncoded
    suspend fun reorderPages(
        @Query("sc_id") scId: String,
        @Header("token") token: String,
        @Field("tpy_id") tpyId: Long,
        @Field("lecture_id") lectureId: Long,
        @Field("cat") cat: Int,
        @Field("pages[]") pagesIds: List<Long>
    ): Response

    @GET("courses")
    suspend fun getCourses(): ListResponse<TeCourse>

    /**
     * visible is sent as an integer. A null endDate leaves end_date out of the form.
     */
    @POST("lectures/visibility")
    @FormUrlEncoded
    suspend fun setLectureVisibility(
        @Query("sc_id") scId: String,
        @Header("token") token: String,
        @Field("tpy_id") tpyId: Long,
        @Field("id") id: Long,
        @Field("visible") visible: Int,
        @Field("end_date") endDate: String?,
    ): Response

    /**
     * The reports come back as one TeLecture rather than a separate report type.
     */
    @GET("lectures/reports")
    suspend fun lectureReports(
        @Query("sc_id") scId: String,
        @Query("tpy_id") tpyId: Long,
        @Query("lecture_id") lectureId: Long,
    ): SingleResponse<TeLecture>

    /**
     * Pages by lastId and count rather than a page number. Unlike in getQuizzes, search is
     * non-null, so the parameter is always present.
     */
    @GET("lectures")
    suspend fun getLectures(
        @Query("sc_id") scId: String,
        @Query("tpy_id") tpyId: Long,
        @Query("class_id") classId: Long,
        @Query("course_id") courseId: Long,
        @Query("last_id") lastId: Long,
        @Query("count") count: Int,
        @Query("search") searchingWord: String
    ): ListResponse<TeLecture>

    /**
     * Identifies the lecture only by the id in the path, with no school or token values.
     */
    @GET("lectures/{id}")
    suspend fun getLecture(
        @Path("id") lectureId: Long,
    ): SingleResponse<TeLecture>

    /**
     * sc_id and token ride outside the multipart body. endDate and file may be null and are then
     * skipped, but delete_image is always required.
     */
    @Multipart
    @POST("lectures")
    suspend fun addLecture(
        @Query("sc_id") scId: String,
        @Header("token") token: String,
        @Part tpy_id: MultipartBody.Part,
        @Part class_ids: List<MultipartBody.Part>,
        @Part course_id: MultipartBody.Part,
        @Part id: MultipartBody.Part,
        @Part title: MultipartBody.Part,
        @Part endDate: MultipartBody.Part?,
        @Part file: MultipartBody.Part?,
        @Part delete_image: MultipartBody.Part,
        @Part type: MultipartBody.Part,
        @Part students_ids: List<MultipartBody.Part>,
    ): SingleResponse<TeLecture>

    /**
     * Posts only the lecture id, and the reply wraps a Meeting.
     */
    @POST("lectures/start_meet")
    @FormUrlEncoded
    suspend fun startMeeting(
        @Field("id") lectureId: Long
    ): SingleResponse<Meeting>

    /**
     * Youtube, blanks and link pages all post a form to lectures/pages, with type and cat sent as
     * fields. Here a null link drops the link field.
     */
    @POST("lectures/pages")
    @FormUrlEncoded
    @Headers("Login-Required: true")
    suspend fun addLecturePageYoutube(
        @Query("sc_id") scId: String,
        @Header("token") token: String,

        @Field("tpy_id") tpyId: Long,
        @Field("id") id: Long,
        @Field("cat") cat: Int,
        @Field("lecture_id") lectureId: Long,
        @Field("index") index: Int,
        @Field("type") type: String,
        @Field("link") link: String?
    ): SingleResponse<TeLecturePageYoutube>

    /**
     * Same form as addLecturePageYoutube, except the payload is a required content field instead
     * of link.
     */
    @POST("lectures/pages")
    @FormUrlEncoded
    @Headers("Login-Required: true")
    suspend fun addLecturePageBlanks(
        @Query("sc_id") scId: String,
        @Header("token") token: String,

        @Field("tpy_id") tpyId: Long,
        @Field("id") id: Long,
        @Field("cat") cat: Int,
        @Field("lecture_id") lectureId: Long,
        @Field("index") index: Int,
        @Field("type") type: String,
        @Field("content") content: String
    ): SingleResponse<TeLecturePageBlanks>

    /**
     * A null token omits the header. A null sc_id, details, date or createdDate omits that field,
     * while the numeric fields are always posted.
     */
    @Headers("Login-Required: true")
    @POST("attendance")
    @FormUrlEncoded
    suspend fun addAttendance(
        @Field("sc_id") scId: String?,
        @Header("token") token: String?,

        @Field("tpy_id") tpyId: Long,
        @Field("id") id: Long,
        @Field("spy_id") spyId: Long,
        @Field("type") type: Int,
        @Field("details") details: String?,
        @Field("date") date: String?,
        @Field("lessons") lessons: Int,
        @Field("createdDate") createdDate: String?,
    ): SingleResponse<TeAttendanceItem>

    /**
     * Suspending bulk attendance upload whose body is the converted TeAttendanceBulk.
     */
    @Headers("Login-Required: true")
    @POST("attendance/bulk")
    suspend fun addAttendanceBulk(
        @Body attendances: TeAttendanceBulk,
    ): TeAttendanceBulkResponse

    /**
     * Same request as addAttendanceBulk but returns a Call, so non-coroutine code can run it with
     * execute.
     */
    @POST("attendance/bulk")
    @Headers("Login-Required: true")
    fun addAttendanceBulkFromWorker(
        @Body attendances: TeAttendanceBulk,
    ): Call<TeAttendanceBulkResponse>

    /**
     * data holds the page fields as parts, files holds the uploads and deleted_files the removals.
     * Empty lists add nothing.
     */
    @Multipart
    @Headers("Login-Required: true")
    @POST("lectures/pages")
    suspend fun addLecturePageSlide(
        @Header("token") token: String,
        @Part data: ArrayList<MultipartBody.Part>,
        @Part files: ArrayList<MultipartBody.Part>,
        @Part deleted_files: ArrayList<MultipartBody.Part>
    ): SingleResponse<TeLecturePageSlide>

    /**
     * Takes a single optional upload. When file is null, only the data parts are posted.
     */
    @Multipart
    @Headers("Login-Required: true")
    @POST("lectures/pages")
    suspend fun addLecturePageFile(
        @Header("token") token: String,
        @Part data: ArrayList<MultipartBody.Part>,
        @Part file: MultipartBody.Part?
    ): SingleResponse<TeLecturePageFile>

    /**
     * Same three-list multipart shape as addLecturePageSlide, decoded as a TeLecturePageQuestion.
     */
    @Headers("Login-Required: true")
    @Multipart
    @POST("lectures/pages")
    suspend fun addLecturePageQuestion(
        @Header("token") token: String,
        @Part data: ArrayList<MultipartBody.Part>,
        @Part files: ArrayList<MultipartBody.Part>,
        @Part deleted_files: ArrayList<MultipartBody.Part>
    ): SingleResponse<TeLecturePageQuestion>

    /**
     * Form-encoded like addLecturePageYoutube, but link is non-null here, so the field is always
     * sent.
     */
    @POST("lectures/pages")
    @FormUrlEncoded
    @Headers("Login-Required: true")
    suspend fun addLecturePageLink(
        @Query("sc_id") scId: String,
        @Header("token") token: String,
        @Field("tpy_id") tpyId: Long,
        @Field("id") id: Long,
        @Field("cat") cat: Int,
        @Field("lecture_id") lectureId: Long,
        @Field("index") index: Int,
        @Field("type") type: String,
        @Field("link") link: String
    ): SingleResponse<TeLecturePageLink>

    /**
     * Returns attendance records for one id, passed as spy_id.
     */
    @GET("attendance")
    suspend fun getAttendance(
        @Query("spy_id") spyId: Long,
    ): ListResponse<TeAttendanceItem>

    /**
     * with_students is sent as "true" or "false".
     */
    @GET("attendance_classes")
    suspend fun getAttendanceClasses(
        @Query("with_students") withStudents: Boolean,
    ): ListResponse<TeClass>

    /**
     * Returns the exam mark types wrapped in one object.
     */
    @GET("exams/types")
    suspend fun marksTypes(): SingleResponse<TeMarkTypesResponse>

    /**
     * Same students path as getStudentsRating, with behaviors passed as caller-supplied text.
     */
    @GET("students")
    suspend fun getMyStudents(
        @Query("sc_id") scId: String,
        @Query("class_id") classId: Long,
        @Query("course_id") courseId: Long,
        @Query("ratings") ratings: Boolean,
        @Query("behaviors") behaviors: String,
    ): ListResponse<TeStudent>

    /**
     * A null date drops the date query.
     */
    @GET("attendance/class")
    suspend fun getStudentsAttendance(
        @Query("class_id") classId: Long,
        @Query("date") date: String?,
    ): ListResponse<TeStudentAttendance>

    /**
     * Posts the lecture id as a form field, and the reply wraps a VideoRecord.
     */
    @FormUrlEncoded
    @POST("lectures/get_record")
    suspend fun getVideoRecord(
        @Field("id") lectureId: Long
    ): SingleResponse<VideoRecord>
}
