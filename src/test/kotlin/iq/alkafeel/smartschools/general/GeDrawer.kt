package iq.alkafeel.smartschools.general

import android.app.Activity
import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.testing.App

/** Opens the side drawer and taps its item [text], as a user does. */
fun Activity.drawerItem(text: String) {
    var v: View = findViewById(R.id.base_menu_drawer)
    while (v.parent !is DrawerLayout) v = v.parent as View
    (v.parent as DrawerLayout).openDrawer(v, false)
    App.idleFor(300)
    App.click(findViewById<View>(R.id.base_menu_drawer), text)
}
