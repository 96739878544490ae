/*
 * Covers login by a code typed on the splash form and by a QR code passed through ScannerActivity,
 * for student, parent, teacher and driver accounts. A successful login is checked by the home
 * activity that opens and by the DBFlow rows it writes: person, school, spy, menu items and
 * account history. A refused code is checked by its toast, by no activity starting and by no
 * person being made active. Codes take the form school-person, with a -p suffix for a parent.
 */
package iq.alkafeel.smartschools.accounts

import android.Manifest
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.raizlabs.android.dbflow.sql.language.SQLite
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.AccountHistory
import iq.alkafeel.smartschools.data.local.entities.general.MenuItem
import iq.alkafeel.smartschools.data.local.entities.general.Person
import iq.alkafeel.smartschools.data.local.entities.general.School
import iq.alkafeel.smartschools.data.local.entities.student.Spy
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.driver.DrMainActivity
import iq.alkafeel.smartschools.ui.general.activities.LoginActivity
import iq.alkafeel.smartschools.ui.general.activities.ScannerActivity
import iq.alkafeel.smartschools.ui.staff.main.TeMainActivity
import iq.alkafeel.smartschools.ui.student.activities.StMainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer

@RunWith(AppTestRunner::class)
class LoginTest {
    @Test
    fun studentLogsInOnTheSplashFormAndTheAccountIsStored() {
        val home = App.login("s1-st1")
        assertTrue(home is StMainActivity)
        // The home must show the school name exactly as the server holds it.
        assertTrue(App.texts(home).contains(StandInServer.db().school.get("school_name").asString))

        // After one login the stored person is also the active one. Its parent column is 0 for the
        // student's own code, while the -p code gives 1.
        val person = SQLite.select().from(Person::class.java).querySingle()!!
        assertEquals("st1", person.code)
        assertEquals(Person.getActivePerson()!!.id, person.id)
        assertEquals(0L, person.parent)
        // the token the server handed out is the one the app keeps
        assertNotNull(StandInServer.db().first("_tokens") { it.get("token").asString == person.token })
        assertEquals("s1", SQLite.select().from(School::class.java).querySingle()!!.scId)
        // Spy 11 and menu items 15 and 8, but not 20, are what the server's data gives st1. The
        // account history row links that person to that spy.
        assertEquals(11L, SQLite.select().from(Spy::class.java).querySingle()!!.id)
        val menu = SQLite.select().from(MenuItem::class.java).queryList()
        assertTrue(menu.any { it.id == 15L } && menu.any { it.id == 8L } && menu.none { it.id == 20L })
        val history = SQLite.select().from(AccountHistory::class.java).querySingle()!!
        assertEquals(person.id, history.personId)
        assertEquals(11L, history.spyId)
    }

    @Test
    fun wrongEmptyAndDisabledCodesAreRefusedOnTheSplash() {
        val splash = App.splash()
        val field = splash.findViewById<EditText>(R.id.splash_login_code_field)
        // Submits one code and waits until a toast or a field error appears, then returns the
        // toast text, which is null when only the field error was set. Toasts are reset first so
        // an earlier attempt's toast is not read as this attempt's answer.
        fun attempt(code: String): String? {
            ShadowToast.reset()
            field.setText(code)
            splash.findViewById<View>(R.id.splash_login_btn).performClick()
            App.idleUntil("an answer to $code") { ShadowToast.getLatestToast() != null || field.error != null }
            return ShadowToast.getTextOfLatestToast()
        }
        // An empty code gets no toast, only the error_enter_code error on the field.
        assertNull(attempt(""))
        assertEquals(splash.getString(R.string.error_enter_code), field.error)
        // The cases are, in order: no school prefix, an unknown person, an unknown school (s7) and
        // a disabled account (st9). Each one gets its own toast.
        assertEquals("الكود المدخل خاطئ", attempt("st1"))
        assertEquals("الرمز غير صحيح", attempt("s1-nobody"))
        assertEquals("رمز المدرسة غير صحيح", attempt("s7-st1"))
        assertEquals("الحساب معطل", attempt("s1-st9"))
        // The extra idle gives any late answer time to start an activity before the test checks
        // that none did and that no active person was stored.
        App.idleFor(500)
        assertNull(shadowOf(splash).nextStartedActivity)
        assertNull(SQLite.select().from(Person::class.java).where(iq.alkafeel.smartschools.data.local.entities.general.Person_Table.active.eq(true)).querySingle())
        // the form still takes the next code
        field.setText("s1-te2")
        splash.findViewById<View>(R.id.splash_login_btn).performClick()
        assertTrue(App.awaitNext(splash) is TeMainActivity)
    }

    @Test
    fun parentCodeOpensTheStudentHomeAsParent() {
        assertTrue(App.login("s1-st1-p") is StMainActivity)
        assertEquals(1L, Person.getActivePerson()!!.parent)
    }

    @Test
    fun driverOpensTheDriverHome() = assertTrue(App.login("s1-dr1") is DrMainActivity)

    @Test
    fun teacherLogsInByQrOnTheLoginScreen() {
        App.server()
        // the camera permission granted, as a user does (the scanner asks for it otherwise)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val login = App.start(LoginActivity::class.java)
        login.findViewById<View>(R.id.qrScanner).performClick()
        // The scan button starts ScannerActivity for a result. The plain started-activity record
        // of that same start is then read off, so it is not taken later as the next screen.
        val asked = shadowOf(login).nextStartedActivityForResult
        assertEquals(ScannerActivity::class.java.name, asked.intent.component!!.className)
        shadowOf(login).nextStartedActivity
        // what the camera scanner hands its activity: a code with a "-p" or without a school is refused there
        val scanner = App.start(ScannerActivity::class.java, asked.intent)
        // A code with -p is refused inside the scanner with a toast.
        scanner.handleResult(Result("s1-te1-p", null, null, BarcodeFormat.QR_CODE))
        assertEquals("كود غير صحيح", ShadowToast.getTextOfLatestToast())
        // A plain teacher code finishes the scanner. receiveResult hands its result code and
        // intent back to the login screen, as onActivityResult would, and the login then opens the
        // teacher home and finishes.
        scanner.handleResult(Result("s1-te1", null, null, BarcodeFormat.QR_CODE))
        assertTrue(scanner.isFinishing)
        val result = shadowOf(scanner)
        shadowOf(login).receiveResult(asked.intent, result.resultCode, result.resultIntent)
        val home = App.awaitNext(login)
        assertTrue("$home", home is TeMainActivity)
        assertEquals("te1", Person.getActivePerson()!!.code)
        assertTrue(login.isFinishing)
    }
}
