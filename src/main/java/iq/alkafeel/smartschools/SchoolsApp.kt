/*
 * Bootstraps the application process and holds app-wide state. onCreate restores settings, applies
 * night mode and the default locale, starts DBFlow and registers a lifecycle hook. It also
 * sometimes purges the cache and configures helper and download libraries. The hook gives each
 * HasSession activity a Session, stored in the injected sessionContainer under the activity's
 * guid. If no session can be built, the activity is sent to login. Hilt fills the injected fields
 * during super.onCreate(), so sessionContainer, gson and appExecutors can be used only after that
 * point.
 */
package iq.alkafeel.smartschools

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.LiveData
import androidx.work.Configuration

import com.google.gson.Gson
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager

import dagger.hilt.android.HiltAndroidApp

import iq.alkafeel.smartschools.data.local.AlserajDB
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.remote.response.DownloadResponse
import iq.alkafeel.smartschools.data.remote.response.SingleResponse
import iq.alkafeel.smartschools.data.remote.utils.AppExecutors
import iq.alkafeel.smartschools.di.WorkerFactory
import iq.alkafeel.smartschools.di.utils.HasSession
import iq.alkafeel.smartschools.di.utils.SessionFactory
import iq.alkafeel.smartschools.ui.general.activities.BaseActivity
import iq.alkafeel.smartschools.ui.general.activities.LoginActivity
import iq.alkafeel.smartschools.utils.download.DownloadUtils
import iq.alkafeel.smartschools.utils.log.CrashUtils
import iq.alkafeel.smartschools.utils.setting.ConfigurationChanger
import iq.alkafeel.smartschools.utils.setting.Settings
import iq.alkafeel.utils.intializer.AlkafeelHelperValues
import iq.alkafeel.utils.toast.Toasty

import java.time.LocalDate
import java.time.LocalDateTime

import java.io.File
import java.util.Locale
import java.util.UUID

import javax.inject.Inject
import javax.inject.Named

@HiltAndroidApp(Application::class)
class SchoolsApp : Hilt_SchoolsApp(), Configuration.Provider {


    var appState = 1


    override fun onCreate() {
        super.onCreate()
        // Set right after super.onCreate() so that getInstance() works for everything that runs
        // later. Reading it earlier throws UninitializedPropertyAccessException, because the
        // property is lateinit.
        instance = this

        // Must run before Settings.get is read below, or darkMode would come from the settings
        // that were not yet restored.
        Settings.restoreSetting(this)

        if (Settings.get(this).darkMode)
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        // Changes only the JVM default used by locale-dependent formatting. The resource locale is
        // handled by ConfigurationChanger in attachBaseContext and onConfigurationChanged.
        Locale.setDefault(Locale.ENGLISH)

        // DBFlow must be initialised before any DAO query uses a DatabaseWrapper.
        initFlowManager()

        registerActivityCallbackForSessionCreation()

        // every tenth day of the year, clear the cache when it holds many files
        if (LocalDate.now().dayOfYear % 10 == 0 && cacheDir != null) {
            // listFiles() returns null on an I/O error. The empty fallback makes the count 0, so
            // nothing is purged. For example, day 30 with 11 files purges, day 30 with 10 files
            // does not, and day 31 never checks.
            val files = cacheDir.listFiles() ?: emptyArray<File>()
            if (files.size > 10)
                // Runs on the disk I/O executor so that the recursive delete does not block app
                // start on the main thread.
                AppExecutors.DiskIOThreadExecutor().execute {
                    deleteTempFiles(applicationContext.cacheDir)
                    // deleteTempFiles also deletes the cache directory itself, so it is recreated
                    // here.
                    applicationContext.cacheDir.mkdirs()
                }
        }

        // Passes the same placeholder drawable twice and a preferences name built from
        // packageName. The trailing lambda treats its receiver as a SingleResponse and returns its
        // status message. A receiver of another class would throw ClassCastException.
        AlkafeelHelperValues.setupValues(
            this,
            iq.alkafeel.smartschools.customs.R.drawable.ic_image_error_placeholder,
            iq.alkafeel.smartschools.customs.R.drawable.ic_image_error_placeholder,
            "${packageName}_preferences", "iq.alkafeel.alseraj.app", SingleResponse::class.java
        ){
            this as SingleResponse<Any>
            status.message
        }


        // Limits okdownload to 5 downloads running at once.
        DownloadDispatcher.setMaxParallelRunningCount(5)


    }


    /**
     * Session attachment happens in onActivityCreated, before the activity's own onCreate body
     * runs. This lets HasSession activities find their session in sessionContainer by guid.
     */
    private fun registerActivityCallbackForSessionCreation() {

        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Skips any guid that already has a stored session, so SessionFactory is called at
                // most once per guid.
                if (activity is HasSession && sessionContainer[activity.guid] == null) {
                    SessionFactory.create(activity, activity.intent)?.let {
                        sessionContainer[activity.guid] = it
                    } ?: run {//session error
                        activity.intent.putExtra("nullSession",true)
                        Toasty.info(activity, "الحساب المطلوب غير موجود! يرجى اعادة تسجيل الدخول بالحساب للاكمال")
                            .show()
                        if (activity is BaseActivity) activity.startActivity(
                            Intent(
                                activity,
                                LoginActivity::class.java
                            )
                        )

                        activity.finish()
                    }
                }
            }

            override fun onActivityStarted(activity: Activity) {}

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {}

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                // Leaves a breadcrumb with the destroyed activity's class name in the crash logs.
                CrashUtils.crashlyticsLog("Activity ${activity.javaClass.name} --Destroyed")
            }

        })
    }


    /**
     * this is very simple recursion function for deleting temp files
     */
    private fun deleteTempFiles(file: File): Boolean {
        // Depth-first, so the files inside a directory are deleted before the directory itself. A
        // non-empty directory cannot be deleted. Only the result of deleting the top-level file is
        // returned.
        if (file.isDirectory) {
            file.listFiles()?.let {
                for (file in it)
                    if (file.isDirectory)
                        deleteTempFiles(file)
                    else
                        file.delete()
            }
        }

        return file.delete()
    }

    /**
     * Registers AlserajDB under the database name "database".
     */
    private fun initFlowManager() {
        val config = FlowConfig.builder(this)
            .addDatabaseConfig(
                DatabaseConfig.builder(AlserajDB::class.java)
                    .databaseName("database")
                    .build()
            )
            .build()

        FlowManager.init(config)
    }

    /**
     * Shared map from activity guid to Session, provided by Hilt under the name "sessionStack". It
     * is written by the lifecycle callback above.
     */
    @Inject
    @Named("sessionStack")
    lateinit var sessionContainer: HashMap<UUID, Session>

    companion object {
        @get:JvmName("instance")
        lateinit var instance: SchoolsApp

        @JvmStatic
        fun getInstance() = instance

        var lockScreenDate: LocalDateTime? = null

        @JvmField
        var downloads = mutableMapOf<UUID, LiveData<DownloadResponse>>()

        private val downloadUtils = DownloadUtils()
    }


    override fun attachBaseContext(base: Context) {
        // Wraps the base context before super so that the application's resources use the
        // configuration from ConfigurationChanger.
        super.attachBaseContext(ConfigurationChanger.wrapContext(base))
    }

    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)
        // A system configuration change can bring back the device locale, so the app's locale is
        // applied again here.
        ConfigurationChanger.overrideLocale(this)
    }

    @Inject
    lateinit var gson: Gson

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var appExecutors: AppExecutors

    /**
     * Reads the lateinit fields gson and appExecutors, so this must not run before Hilt injects
     * them in super.onCreate().
     */
    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder()
            .setMinimumLoggingLevel(android.util.Log.INFO)
            .setWorkerFactory(
                WorkerFactory(
                    gson,
                    this,
                    appExecutors
                )
            )
            .build()
    }

}
