/*
 * Stores settings that a host app supplies once through setupValues: placeholder drawable ids,
 * preference names, the application id, a context supplier, and a response class with its message
 * getter. The same call also installs an OkDownload singleton on an OkHttp client. Reading any
 * lateinit or notNull property before setupValues runs throws; isInit reports whether it has run.
 */
package iq.alkafeel.utils.intializer

import android.content.Context
import androidx.annotation.DrawableRes
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.connection.DownloadOkHttp3Connection
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import okhttp3.OkHttpClient

object AlkafeelHelperValues {
    var imageHolder by Delegates.notNull<Int>()
    var imageErrHolder by Delegates.notNull<Int>()
    var isInit = false
    lateinit var SHARE_PREFERENCES_NAME: String
    lateinit var SHARE_PREFERENCES_NAME_NOT_DELETED: String
    lateinit var APPLICATION_ID: String
    fun <R> setupValues(
        context: Context,
        @DrawableRes imageHolder: Int,
        @DrawableRes imageErrHolder: Int,
        sharePreferenceName: String,
        applicationId:String,
        singleResponse: Class<R>,
        singleResponseMessageGetter: Any.() -> String
    ) {
        // Connect timeout is 10 seconds, and read and write timeouts are 30 seconds each;
        // OkDownload connections use this builder.
        val builder = OkHttpClient.Builder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
        OkDownload.setSingletonInstance(
            OkDownload.Builder(context)
                .connectionFactory(
                    DownloadOkHttp3Connection.Factory()
                        .setBuilder(builder)
                )
                .build()
        )
        SHARE_PREFERENCES_NAME = sharePreferenceName
        // For a name of "prefs", this gives "prefs_not_delete".
        SHARE_PREFERENCES_NAME_NOT_DELETED = "${sharePreferenceName}_not_delete"
        AlkafeelHelperValues.imageHolder = imageHolder
        AlkafeelHelperValues.imageErrHolder = imageErrHolder
        AlkafeelHelperValues.APPLICATION_ID = applicationId
        isInit = true
        // The lambda captures the passed context, so that context is held for as long as this
        // object lives.
        androidHelperApp = { context }
        this.singleResponse = singleResponse
        this.singleResponseMessageGetter = singleResponseMessageGetter
    }
    lateinit var androidHelperApp: () -> Context
    lateinit var singleResponse: Class<*>
    lateinit var singleResponseMessageGetter: Any.() -> String
}
