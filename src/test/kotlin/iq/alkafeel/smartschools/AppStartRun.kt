package iq.alkafeel.smartschools

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (not part of the test run): the stand-in backend, then the app from
 * its launcher; prints what the screen shows and writes a screenshot. With -Dlogin.code=<code> it
 * also logs in on the splash form and shows the home screen of that account.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartRun {
    @Test
    fun start() {
        val code = System.getProperty("login.code")
        val screen: Activity = if (code.isNullOrBlank()) App.splash() else App.login(code).also { App.idleFor(2_000) }
        println("screen: ${screen.javaClass.simpleName}")
        App.texts(screen).forEach { println("  $it") }
        val root = screen.window.decorView
        val shot = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        val file = File(System.getProperty("start.screenshot", "target/app-start.png"))
        file.parentFile?.mkdirs()
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }
}
