/*
 * Builds the per-session networking objects. A random UUID names the current retained activity,
 * that UUID picks a Session out of the shared session map, and the Session shapes an OkHttp client
 * that either signs or anonymises every request. Retrofit then wraps that client to make the app,
 * student, staff and driver remote interfaces, each rooted at its own path. Every provider except
 * the UUID is unscoped, so each injection builds a fresh client and Retrofit instance. The methods
 * are ordinary functions, so other code can also call them directly with a Session of its own.
 */
package iq.alkafeel.smartschools.di

import android.content.Context

import com.chuckerteam.chucker.api.ChuckerCollector
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.Gson

import dagger.Module
import dagger.Provides
import dagger.hilt.android.scopes.ActivityRetainedScoped

import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.local.dao.MessagesDao
import iq.alkafeel.smartschools.data.local.dao.StPersonDao
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.remote.dao.AppRemote
import iq.alkafeel.smartschools.data.remote.dao.DriverRemote
import iq.alkafeel.smartschools.data.remote.dao.StaffRemote
import iq.alkafeel.smartschools.data.remote.dao.StudentRemote
import iq.alkafeel.smartschools.data.remote.utils.DefaultsDataInterceptor
import iq.alkafeel.smartschools.data.remote.utils.HeadersInterceptor
import iq.alkafeel.smartschools.data.remote.utils.Tools
import iq.alkafeel.smartschools.utils.log.CrashUtils

import java.io.IOException
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.TimeUnit

import javax.inject.Named

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
class ActivityModule {

    /**
     * Scoped to the retained activity component, so every injection inside one retained activity
     * sees the same UUID, and a new component gets a new one.
     */
    @Provides
    @ActivityRetainedScoped
    @Named("sessionUUID")
    fun moduleGuid(): UUID = UUID.randomUUID()

    @Provides
    fun provideSession(
        @Named("sessionUUID") uuid: UUID,
        @Named("sessionStack") sessionStack: HashMap<UUID, Session>
    ): Session {

        // A Session must already be stored in the map under this component's UUID before anything
        // injects a Session, or the !! throws a NullPointerException. The lookup runs on every
        // injection, so it returns whatever Session the map holds at that moment.
        return sessionStack[uuid]!!
    }

    @Provides
    @Named("activityRetainedOkhttp")
    fun provideOkHttpClient(
        schoolsApp: SchoolsApp,
        session: Session
    ): OkHttpClient {
        val appContext: Context = schoolsApp
        // The device and install ids are read once per client build, and every request that client
        // sends reuses them through HeadersInterceptor.
        val deviceId = Tools.getDeviceId(appContext)
        val installId: String = Tools.getInstanceId(appContext)
        // OkHttp runs application interceptors in the order they are added: default data, then
        // device headers, then the session interceptor, then the two loggers. The loggers
        // therefore see each request with the session headers and query parameter already applied.
        return OkHttpClient.Builder()
            .addInterceptor(DefaultsDataInterceptor())
            .addInterceptor(HeadersInterceptor(deviceId, installId))
            .addInterceptor(
                // Signed-in requests carry the profile ids and the bearer token;
                // anonymous ones send the school id as a query parameter instead.
                object : Interceptor {
                    @Throws(IOException::class)
                    override fun intercept(chain: Interceptor.Chain): Response {
                        // Session fields are read here on every request, not when the client is
                        // built. A token later set on the same Session object therefore changes
                        // the next request.
                        val original = chain.request()

                        if (session.person.token == null) {
                            // Worked example: with no token and a school scId of 12, every request
                            // URL gains the query parameter scid=12.
                            val newUrl = original.url.newBuilder()
                                .addQueryParameter("scid", session.school.scId)
                                .build()
                            val request = original.newBuilder()
                                .url(newUrl)
                                .header("Authorization", "")
                                .build()
                            return chain.proceed(request)
                        }
                        var request = original.newBuilder()
                        // The spy, tpy and dpy profiles each add their own id header only when
                        // present, and several can go out together. For example, spy id 5 and
                        // token abc give the headers spy-id: 5 and Authorization: Bearer abc.
                        if (session.spy != null) {
                            request.header("spy-id", session.spy!!.id.toString())
                        }
                        if (session.tpy != null) {
                            request.header("tpy-id", session.tpy!!.id.toString())
                        }
                        if (session.dpy != null) {
                            request.header("dpy-id", session.dpy!!.id.toString())
                        }
                        request.header("Authorization", "Bearer ${session.person.token}")

                        return chain.proceed(request.build())
                    }
                }
            )
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(1, TimeUnit.MINUTES)
            .apply { 
                val logging = HttpLoggingInterceptor()
                // BODY level logs the headers and full bodies of requests and responses. The
                // Authorization header is redacted in this log and also in the Chucker capture
                // below.
                logging.level = HttpLoggingInterceptor.Level.BODY
                logging.redactHeader("Authorization")

                addInterceptor(logging)
                // Chucker keeps at most 250,000 bytes of each body. With alwaysReadResponseBody
                // off, it records a response body only when the caller reads that body itself.
                addInterceptor(
                    ChuckerInterceptor.Builder(appContext)
                    .collector(ChuckerCollector(appContext))
                    .maxContentLength(250_000L)
                    .redactHeaders(setOf("Authorization"))
                    .alwaysReadResponseBody(false)
                    .build()
                )
            }
            .build()
    }

    @Provides
    fun provideAppRemoteService(
        gson: Gson,
        @Named("activityRetainedOkhttp")
        okHttpClient: OkHttpClient,
        session: Session
    ): AppRemote {
        CrashUtils.crashlyticsLog(session.school.domain)

        val dev = "dev"

        val base =  if ("prod".contains(dev)) {
            "https://app.campus.example/schools/school1/api/mobile/"
        } else {
            "${session.school.domain}/api/mobile/"
        }

        // Retrofit tries converters in the order they are registered. Scalars comes first, so
        // String and primitive bodies are treated as plain text, and Gson handles every other
        // type. When the base is built from the school domain, that domain must include its
        // scheme, or baseUrl throws IllegalArgumentException.
        return Retrofit.Builder()
            .baseUrl(base)
            .client(okHttpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(AppRemote::class.java)
    }

    @Provides
    fun provideStudentRemoteService(
        gson: Gson,
        @Named("activityRetainedOkhttp")
        okHttpClient: OkHttpClient,
        session: Session
    ): StudentRemote {
        CrashUtils.crashlyticsLog(session.school.domain)

        val dev = "dev"
        val base =  if ("prod".contains(dev)) {
            "https://app.campus.example/schools/school1/api/mobile/"
        } else {
            "${session.school.domain}/api/mobile/"
        }

        // Same client and converter setup as the app service, so student calls carry the same
        // session headers.
        val build = Retrofit.Builder()
            .baseUrl(base)
            .client(okHttpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        return build.create(StudentRemote::class.java)
    }

    @Provides
    fun provideStaffRemoteService(
        gson: Gson,
        @Named("activityRetainedOkhttp")
        okHttpClient: OkHttpClient,
        session: Session
    ): StaffRemote {
        CrashUtils.crashlyticsLog(session.school.domain)

        val dev = "dev"
        val base =  if ("prod".contains(dev)) {
            "https://app.campus.example/schools/school1/api/mobile/teacher/"
        } else {
            "${session.school.domain}/api/mobile/teacher/"
        }
        // The base ends in teacher/, so relative endpoint paths in StaffRemote resolve beneath
        // that segment. A path with a leading slash would skip it.
        val build = Retrofit.Builder()
            .baseUrl(base)
            .client(okHttpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        return build.create(StaffRemote::class.java)
    }


    @Provides
    fun provideDriverRemoteService(
        gson: Gson,
        @Named("activityRetainedOkhttp")
        okHttpClient: OkHttpClient,
        session: Session
    ): DriverRemote {

        val dev = "dev"
        val base =  if ("prod".contains(dev)) {
            "https://app.campus.example/schools/school1/api/mobile/driver/"
        } else {
            "${session.school.domain}/api/mobile/driver/"
        }
        // The driver service resolves relative paths beneath driver/ in the same way that the
        // staff service uses teacher/.
        val build = Retrofit.Builder()
            .baseUrl(base)
            .client(okHttpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        return build.create(DriverRemote::class.java)
    }

    /**
     * Unscoped, so each injection gets a new MessagesDao. The StPersonDao provider below works the
     * same way.
     */
    @Provides
    fun provideMessagesDao() =
        MessagesDao()

    @Provides
    fun provideStInfoDao() = StPersonDao()

}
