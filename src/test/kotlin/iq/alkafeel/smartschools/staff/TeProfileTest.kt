/*
 * Tests the teacher profile of login code s1-te1, stored as persons row 201. The first test edits
 * the phone and address through the edit dialog: it checks the required-phone error and the
 * confirmation, and that no driver card shows. The second test first adds teacher 21 to bus row 31
 * so a driver card appears. It then checks the classes, the code dialog with its QR image, and a
 * camera photo uploaded to the server. The bus row is put back in finally so later tests see it
 * unchanged.
 */
package iq.alkafeel.smartschools.staff

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.gson.JsonArray
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.staff.main.TeMainActivity
import iq.alkafeel.smartschools.ui.staff.profile.TeInfoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.Assert.assertNotNull
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp") // tall enough for the whole drawer menu
class TeProfileTest {
    /**
     * The screen is whatever fragment fills base_main_frame.
     */
    private fun TeMainActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(R.id.base_main_frame)

    @Test
    fun showsTheProfileAndEditsTheInfo() {
        val home = App.login("s1-te1") as TeMainActivity
        TeServer.menu(home, "معلوماتي")
        // The profile counts as loaded once the class text "طلاب الأول - أ" is shown.
        TeServer.await(home, "the profile") { home.screen() is TeInfoFragment && App.texts(home.screen()!!.requireView()).contains("طلاب الأول - أ") }
        val info = home.screen() as TeInfoFragment
        info.requireView().findViewById<View>(R.id.btn_edit_info).performClick()
        var dialog: DialogFragment? = null
        // The edit form is a dialog fragment tagged "TeFragmentEditInfoDialog" in the profile's
        // child manager.
        App.idleUntil("the edit form") { dialog = info.childFragmentManager.findFragmentByTag("TeFragmentEditInfoDialog") as? DialogFragment; dialog?.view != null }
        val form = dialog!!.requireView()
        // "0780" plus nanoTime mod 10^7, padded to seven digits, so a remainder of 42 gives
        // 07800000042. A fresh number keeps the server wait from matching an earlier value.
        val phone = "0780" + (System.nanoTime() % 10_000_000).toString().padStart(7, '0')
        form.findViewById<TextInputLayout>(R.id.edtPhone).editText!!.setText("")
        form.findViewById<View>(R.id.save).performClick()
        // An empty phone is refused through the error on its input layout, not through a toast.
        assertEquals("رقم الهاتف مطلوب", form.findViewById<TextInputLayout>(R.id.edtPhone).error)
        form.findViewById<TextInputLayout>(R.id.edtPhone).editText!!.setText(phone)
        form.findViewById<TextInputLayout>(R.id.edtAddress).editText!!.setText("كربلاء")
        form.findViewById<View>(R.id.save).performClick()
        // Saving asks for confirmation in a dialog, which is answered "نعم".
        App.click(ShadowDialog.getLatestDialog().window!!.decorView, "نعم")
        App.idleUntil("the info on the server") { TeServer.get("persons", 201)!!["phone"].asString == phone }
        assertEquals("كربلاء", TeServer.get("persons", 201)!!["address"].asString)
        // The form counts as closed once its dialog is gone or the fragment is no longer added.
        App.idleUntil("the form to close") { dialog!!.dialog == null || !dialog!!.isAdded }
        // no bus carries this teacher: no driver card
        assertTrue(!info.requireView().findViewById<View>(R.id.driverLayout).isShown)
    }

    @Test
    fun showsCodeClassesAndDriverAndChangesThePhoto() {
        // the school's bus also carries this teacher
        val bus = TeServer.get("dpys", 31)!!
        // Adds teacher 21 to a deep copy, so bus still holds the original row for the restore in
        // finally.
        TeServer.put("dpys", bus.deepCopy().apply { add("tpy_ids", JsonArray().apply { add(21) }) })
        try {
            // With these permissions granted, the camera button starts the capture directly
            // instead of asking first.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            val home = App.login("s1-te1") as TeMainActivity
            // The sync toast means the bus data has reached the app before the profile opens.
            TeServer.await(home, "the info sync") { ShadowToast.showedToast("تم تحديث البيانات") }
            TeServer.menu(home, "معلوماتي")
            TeServer.await(home, "the driver") { home.screen() is TeInfoFragment && "اسم السائق: كريم جاسم" in App.texts(home.screen()!!.requireView()) }
            val info = home.screen() as TeInfoFragment
            val root = info.requireView()
            assertEquals("معلوماتي", home.findViewById<TextView>(R.id.st_toolbar_title).text.toString())
            val texts = App.texts(root)
            assertTrue(texts.toString(), "رقم السيارة: 12345 بغداد" in texts && "الأول - أ" in texts && "الأول - ب" in texts)
            // the login code as text and as a QR code
            root.findViewById<View>(R.id.btn_show_code).performClick()
            val code = ShadowDialog.getLatestDialog().window!!.decorView
            assertTrue(App.texts(code).toString(), "s1-te1" in App.texts(code))
            // The QR code counts as shown once its image view has a drawable.
            assertNotNull(code.findViewById<ImageView>(R.id.iv_student_qrcode).drawable)
            ShadowDialog.getLatestDialog().dismiss()
            // a photo from the camera, as the camera app hands it back, goes to the server
            fun image() = TeServer.get("persons", 201)!!.let { if (it.has("image") && !it["image"].isJsonNull) it["image"].asLong else 0L }
            val old = image()
            root.findViewById<View>(R.id.camera).performClick()
            App.idleFor(300)
            val request = shadowOf(home).nextStartedActivityForResult
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
            // The capture request carries the output Uri the app will read the photo from.
            val out = request.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            val file = java.io.File(home.filesDir, "pictures").apply { mkdirs() }.resolve(out.lastPathSegment!!)
            // Acting as the camera app, the test writes a 64x64 JPEG to files/pictures under that
            // Uri's last path segment.
            file.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            // Returns RESULT_OK with an empty intent, because the photo already sits at the output
            // Uri.
            shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, Intent())
            App.idleUntil("the new photo on the server") { image() != old }
            // The upload counts as finished once the progress bar is gone and the camera button
            // shows again.
            App.idleUntil("the upload shown") { root.findViewById<View>(R.id.progress_bar).visibility == View.GONE && root.findViewById<View>(R.id.camera).isShown }
        } finally {
            // Restores the original bus row even when the test fails.
            TeServer.put("dpys", bus)
        }
    }
}
