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
     * SchoolsApp.onCreate; the local broadcasts', which would still reach that app's activities).
     */
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        for ((cls, field) in listOf("com.liulishuo.okdownload.OkDownload" to "singleton",
                "androidx.localbroadcastmanager.content.LocalBroadcastManager" to "mInstance"))
            sandbox.robolectricClassLoader.loadClass(cls).getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
