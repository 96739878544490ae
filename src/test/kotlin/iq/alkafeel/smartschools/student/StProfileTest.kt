/*
 * Exercises the student profile screen StInfoFragment for person 101: its details, the code
 * dialog, editing the address, pinning the home on a map, hiding edit controls through school
 * settings, and uploading a camera photo. Each test opens the screen from the home menu by title;
 * the edit and map tests then open StEditInfoDialog from the edit button and wait for its view.
 * Tests that change shared data put it back in finally blocks: the address, the whole person row
 * after the map save, and the school's student settings. The photo test plays the camera's part by
 * writing a JPEG where the capture intent asked for it.
 */
package iq.alkafeel.smartschools.student

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.google.android.material.textfield.TextInputLayout
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.driver.MapHost
import iq.alkafeel.smartschools.student.St.open
import iq.alkafeel.smartschools.testing.App
import iq.alkafeel.smartschools.testing.AppTestRunner
import iq.alkafeel.smartschools.ui.general.ShowMapDialog
import iq.alkafeel.smartschools.ui.student.profile.StInfoFragment
import iq.alkafeel.smartschools.ui.student.profile.dialogs.StEditInfoDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AppTestRunner::class)
class StProfileTest {
    @Test
    fun profileShowsFeesDriverRatingsAndCode() {
        val home = St.home()
        // The ratings request count is taken before the screen opens.
        val ratings = St.requests("GET", "student/ratings", 101)
        val info = home.open<StInfoFragment>("معلوماتي")
        // Passes once a new ratings GET arrives, or at once if any had already been counted before
        // the screen opened.
        App.idleUntil("the ratings") { St.requests("GET", "student/ratings", 101) > ratings || ratings > 0 }
        App.idleFor(1_000)
        val root = info.requireView()
        // Money is checked in its separated form, such as "1,500,000".
        St.has(root, "أحمد علي", "الأول - أ", "1,500,000", "750,000", "كريم جاسم", "كيا", "تقييم عام", "تقييم السلوك")

        root.findViewById<View>(R.id.btn_show_code).performClick()
        App.idleFor(300)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // The code dialog must show the login code s1-st1.
        St.has(dialog.window!!.decorView, "s1-st1")
    }

    @Test
    fun editsPersonalInfo() {
        val home = St.home()
        val info = home.open<StInfoFragment>("معلوماتي")
        info.requireView().findViewById<View>(R.id.btn_edit_info).performClick()
        App.idleUntil("the edit sheet") { info.childFragmentManager.fragments.any { it is StEditInfoDialog && it.view != null } }
        val sheet = info.childFragmentManager.fragments.first { it is StEditInfoDialog }.requireView()
        val address = sheet.findViewById<TextInputLayout>(R.id.edtAddress).editText!!
        assertEquals("بغداد", address.text.toString())
        address.setText("بغداد - المنصور")
        sheet.findViewById<View>(R.id.save).performClick()
        App.idleFor(300)
        // Saving asks for confirmation; the latest dialog's accept layout confirms it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.acceptLayout).performClick()
        App.idleUntil("the saved info") { ShadowToast.getTextOfLatestToast() == "لقد تم الحفظ بنجاح" }
        // The person row is read after the save, and the finally block writes the original address
        // back into it.
        val person = St.row("persons", 101)
        try {
            assertEquals("بغداد - المنصور", person["address"].asString)
            App.idleFor(500)
            St.has(info.requireView(), "العنوان: بغداد - المنصور")
        } finally { St.put("persons", person.apply { addProperty("address", "بغداد") }) }
    }

    @Test
    fun pinsTheHomeLocationOnTheMap() {
        // MapHost is installed before the map opens, so the map created for the app is recorded in
        // MapHost.maps.
        MapHost.install()
        // Location permissions are granted ahead of time so no permission prompt interrupts the
        // map.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val info = St.home().open<StInfoFragment>("معلوماتي")
        info.requireView().findViewById<View>(R.id.btn_edit_info).performClick()
        App.idleUntil("the edit sheet") { info.childFragmentManager.fragments.any { it is StEditInfoDialog && it.view != null } }
        val sheet = info.childFragmentManager.fragments.first { it is StEditInfoDialog }.requireView()
        // the address field's map button opens the map; the host's map answers the app's getMapAsync
        sheet.findViewById<TextInputLayout>(R.id.edtAddress).findViewById<View>(com.google.android.material.R.id.text_input_start_icon).performClick()
        App.idleUntil("the map") { MapHost.maps.isNotEmpty() && MapHost.maps.last().camera != null }
        val map = MapHost.maps.last()
        // The map dialog is found through its fragment tag.
        val dialog = info.childFragmentManager.findFragmentByTag("st_dialog_map") as ShowMapDialog
        val save = dialog.requireView().findViewById<View>(R.id.btn_save_location)
        // nothing chosen yet: refused
        save.performClick()
        assertEquals("يرجى تحديد موقعك على الخارطة، عن طريق الظغط عليها.", ShadowToast.getTextOfLatestToast())
        // Two taps: only the last one, 33.35 and 44.42, must remain as the single chosen pin.
        map.click(33.34, 44.41)
        map.click(33.35, 44.42)
        assertEquals(listOf(33.35, 44.42), map.pins.single { it.title == "الموقع المحدد" }.position.let { listOf(it.latitude, it.longitude) })
        // The row is captured before the save and put back unchanged in finally.
        val person = St.row("persons", 101)
        try {
            save.performClick()
            // The dialog's tag disappearing marks a successful save.
            App.idleUntil("the location saved") { info.childFragmentManager.findFragmentByTag("st_dialog_map") == null }
            assertEquals("لقد تم الحفظ بنجاح", ShadowToast.getTextOfLatestToast())
            assertEquals(listOf(33.35, 44.42), St.row("persons", 101).let { listOf(it["lat"].asDouble, it["lng"].asDouble) })
        } finally { St.put("persons", person) }
    }

    @Test
    fun editsOnlyWhereTheSchoolAllows() {
        // The settings object is changed in place; 0 hides both controls, and finally sets both
        // flags back to 1.
        val settings = App.server().school.getAsJsonObject("student_settings")
        settings.addProperty("can_student_edit_info", 0)
        settings.addProperty("can_student_upload_image", 0)
        try {
            val root = St.home().open<StInfoFragment>("معلوماتي").requireView()
            assertEquals(View.GONE, root.findViewById<View>(R.id.btn_edit_info).visibility)
            assertEquals(View.GONE, root.findViewById<View>(R.id.camera).visibility)
        } finally {
            settings.addProperty("can_student_edit_info", 1)
            settings.addProperty("can_student_upload_image", 1)
        }
    }

    @Test
    fun changesTheProfilePhoto() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val home = St.home()
        val info = home.open<StInfoFragment>("معلوماتي")
        // The upload request count is taken before the camera is opened.
        val before = St.requests("POST", "student/updateImage", 101)
        // The person's image id, or 0 when the field is missing or null, so a comparison works
        // even before any photo exists.
        fun image() = St.row("persons", 101).let { if (it.has("image") && !it["image"].isJsonNull) it["image"].asLong else 0L }
        val old = image()
        info.requireView().findViewById<View>(R.id.camera).performClick()
        App.idleFor(300)
        val request = shadowOf(home).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
        // the camera writes its photo where the app asked, then answers
        val out = request.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // (the picker's FileProvider serves content://…/photos/<name> from files/pictures/<name>)
        assertEquals("photos", out.pathSegments[0])
        // The file name comes from the last segment of the output Uri.
        val file = java.io.File(home.filesDir, "pictures").apply { mkdirs() }.resolve(out.lastPathSegment!!)
        // A 64x64 JPEG at quality 90 gives the upload real image data.
        file.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // The result carries an empty Intent, so the only photo available is the file written
        // above.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        App.idleUntil("the upload") { St.requests("POST", "student/updateImage", 101) > before }
        App.idleUntil("the new photo") { image() != old }
        // The progress bar must be hidden once the upload has finished.
        App.idleUntil("the upload shown") { info.requireView().findViewById<View>(R.id.progress_bar).visibility == View.GONE }
    }
}
