package iq.alkafeel.smartschools.testing

import org.junit.runners.model.FrameworkMethod
import java.lang.reflect.Method
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.InstrumentationConfiguration
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric's runner, with the stand-in backend kept out of the per-test class loaders: one
 * server (on port 443) serves every test class of the run.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun createClassLoaderConfig(method: FrameworkMethod?): InstrumentationConfiguration =
        InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
            .doNotAcquirePackage("standin.server")
            // the stand-in's rows are Gson objects: one Gson for the tests and the stand-in
            .doNotAcquirePackage("com.google.gson")
            .build()

    /**
     * Each test's app is a fresh process on a device, but the test class loader is shared: forget
     * the process-wide instances of the previous test's app (the download library's, set once in
     * SchoolsApp.onCreate; the local broadcasts', which would still reach that app's activities;
     * Dexter's, whose request left unanswered would refuse every later permission check; WorkManager's,
     * whose worker factory and database are the first app's; FileProvider's roots, cached from the
     * first app's data folder).
     */
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        for ((cls, field) in listOf("com.liulishuo.okdownload.OkDownload" to "singleton",
                "androidx.localbroadcastmanager.content.LocalBroadcastManager" to "mInstance", "com.karumi.dexter.Dexter" to "instance",
                "androidx.work.impl.WorkManagerImpl" to "sDefaultInstance", "androidx.work.impl.WorkManagerImpl" to "sDelegatedInstance"))
            sandbox.robolectricClassLoader.loadClass(cls).getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        (sandbox.robolectricClassLoader.loadClass("androidx.core.content.FileProvider").getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }

    /**
     * The work the app still had on its way when the test ended (a request in flight, its answer
     * being stored) would run on into the next test, where FlowManager (process-wide) already opens
     * the next app's database: that app would find this one's account stored. On a device the
     * process ends; here the app's threads are let finish first (the main looper held still).
     */
    override fun afterTest(method: FrameworkMethod, bootstrappedMethod: Method) {
        val end = System.currentTimeMillis() + 10_000
        var quiet = 0
        while (quiet < 5 && System.currentTimeMillis() < end) {
            quiet = if (Thread.getAllStackTraces().any { (t, st) -> t !== Thread.currentThread() && t.state == Thread.State.RUNNABLE &&
                    st.none { it.className.startsWith("standin.") } && st.any { f -> APP_CODE.any { f.className.startsWith(it) } } }) 0 else quiet + 1
            Thread.sleep(20)
        }
        super.afterTest(method, bootstrappedMethod)
    }

    private companion object {
        val APP_CODE = listOf("iq.alkafeel.", "okhttp3.", "retrofit2.", "com.raizlabs.", "kotlinx.coroutines.", "androidx.work.")
    }
}
