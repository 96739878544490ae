/*
 * Supplies the application-wide singletons: the shared Gson, the executors, preferences, the
 * application object, and the map that holds Session objects by UUID. It also provides a
 * session-free HTTP stack for login. The login client carries only the default-data and device
 * headers, with no session token, and its Retrofit service uses a fixed host instead of a school
 * domain. ActivityModule draws on the map, the Gson and the SchoolsApp provided here to build its
 * per-session clients.
 */
package iq.alkafeel.smartschools.di

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext

import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.remote.dao.LoginAppRemote
import iq.alkafeel.smartschools.data.remote.utils.AppExecutors
import iq.alkafeel.smartschools.data.remote.utils.DefaultsDataInterceptor
import iq.alkafeel.smartschools.data.remote.utils.GsonUtils
import iq.alkafeel.smartschools.data.remote.utils.HeadersInterceptor
import iq.alkafeel.smartschools.data.remote.utils.Tools
import iq.alkafeel.utils.GlideUtils

import java.util.HashMap
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
class AppModule {

    @Singleton
    @Provides
    fun provideGson(): Gson {
        return GsonUtils.gson
    }

    /**
     * Builds three executors: disk IO, a fixed pool of three threads, and the main thread. Being a
     * singleton, the pool's threads are shared by every user for the whole life of the app.
     */
    @Singleton
    @Provides
    fun provideAppExecutors() =
        AppExecutors(
            AppExecutors.DiskIOThreadExecutor(),
            Executors.newFixedThreadPool(3),
            AppExecutors.MainThreadExecutor()
        )

    @Singleton
    @Provides
    fun provideGlideUtils(): GlideUtils {
        return GlideUtils
    }


    /**
     * The file name packageName_preferences matches the default preferences file used by Android's
     * PreferenceManager, so both read and write the same file.
     */
    @Singleton
    @Provides
    fun provideSharedPreferences(
        @ApplicationContext application: Context
    ): SharedPreferences =
        application.getSharedPreferences(
            "${application.packageName}_preferences", Context.MODE_PRIVATE
        )

    /**
     * One mutable map serves the whole app. ActivityModule looks sessions up here by the UUID of
     * each retained activity, so an entry must be put in before that lookup runs.
     */
    @Singleton
    @Provides
    @Named("sessionStack")
    fun sessionStack() = HashMap<UUID, Session>()

    @Singleton
    @Provides
    fun app(@ApplicationContext context: Context): SchoolsApp = context as SchoolsApp

    @Singleton
    @Provides
    fun provideLoginRemoteService(
        gson: Gson,
        @Named("singletonOkhttp")
        okHttpClient: OkHttpClient
    ): LoginAppRemote {

        // Uses the session-free client, so login requests carry no bearer token and no school id.
        val build = Retrofit.Builder()
            .baseUrl("https://app.campus.example/")
            .client(okHttpClient)
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

        return build.create(LoginAppRemote::class.java)
    }

    @Singleton
    @Provides
    @Named("singletonOkhttp")
    fun provideOkHttpClient(
        schoolsApp: SchoolsApp
    ): OkHttpClient {
        val appContext: Context = schoolsApp
        val deviceId = Tools.getDeviceId(appContext)
        val installId: String = Tools.getInstanceId(appContext)
        // Uses the same device headers and timeouts as the per-session client in ActivityModule,
        // but has no session interceptor and no loggers.
        return OkHttpClient.Builder()
            .addInterceptor(DefaultsDataInterceptor())
            .addInterceptor(HeadersInterceptor(deviceId, installId))
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(1, TimeUnit.MINUTES)
            .build()
    }


}
