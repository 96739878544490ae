package iq.alkafeel.smartschools.staff

import android.view.View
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(AppTestRunner::class)
@Config(qualifiers = "h2000dp") // tall enough for the whole drawer menu
class TeProfileTest {
    private fun TeMainActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(R.id.base_main_frame)

    @Test
    fun showsTheProfileAndEditsTheInfo() {
        val home = App.login("s1-te1") as TeMainActivity
        TeServer.menu(home, "معلوماتي")
        TeServer.await(home, "the profile") { home.screen() is TeInfoFragment && App.texts(home.screen()!!.requireView()).contains("طلاب الأول - أ") }
        val info = home.screen() as TeInfoFragment
        info.requireView().findViewById<View>(R.id.btn_edit_info).performClick()
        var dialog: DialogFragment? = null
        App.idleUntil("the edit form") { dialog = info.childFragmentManager.findFragmentByTag("TeFragmentEditInfoDialog") as? DialogFragment; dialog?.view != null }
        val form = dialog!!.requireView()
        val phone = "0780" + (System.nanoTime() % 10_000_000).toString().padStart(7, '0')
        form.findViewById<TextInputLayout>(R.id.edtPhone).editText!!.setText("")
        form.findViewById<View>(R.id.save).performClick()
        assertEquals("رقم الهاتف مطلوب", form.findViewById<TextInputLayout>(R.id.edtPhone).error)
        form.findViewById<TextInputLayout>(R.id.edtPhone).editText!!.setText(phone)
        form.findViewById<TextInputLayout>(R.id.edtAddress).editText!!.setText("كربلاء")
        form.findViewById<View>(R.id.save).performClick()
        App.click(ShadowDialog.getLatestDialog().window!!.decorView, "نعم")
        App.idleUntil("the info on the server") { TeServer.get("persons", 201)!!["phone"].asString == phone }
        assertEquals("كربلاء", TeServer.get("persons", 201)!!["address"].asString)
        App.idleUntil("the form to close") { dialog!!.dialog == null || !dialog!!.isAdded }
    }
}
