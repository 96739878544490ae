/*
 * Keeps one process-wide Settings instance loaded from the preferences file named after the
 * package plus "_preferences". get loads that instance once and then reuses it. restoreSetting
 * always reloads it, and uses the system dark theme when no darkMode string has been stored.
 * Callers change the returned instance's var fields and then call a save method. The save methods
 * dereference the cache with !!, so get or restoreSetting must run before them.
 */
package iq.alkafeel.smartschools.utils.setting

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import iq.alkafeel.smartschools.utils.extension.isSystemInDarkTheme

data class Settings(
    var notificationSound : Boolean = true,
    var unReadNotificationEnabled : Boolean = true,
    var driverNotificationSound : Boolean = true,
    var msgSound : Boolean = true ,
    var isLock : Boolean = false ,
    var lockPass : String = "" ,
    var darkMode  : Boolean = false
) {
    companion object {

        private var setting: Settings? = null

        @JvmStatic
        fun get(context: Context): Settings {

            // Preferences are read only on the first call; later changes to the file are not seen
            // until restoreSetting replaces the cache.
            if (setting == null) {
                val sp: SharedPreferences = context.getSharedPreferences(context.packageName + "_preferences", MODE_PRIVATE)
                // darkMode is stored as a string: any value other than "0" means true, and a
                // missing value gives false here.
                setting = Settings(
                    sp.getBoolean("notiSound", true),
                    sp.getBoolean("unreadNotiSound", true),
                    sp.getBoolean("drSound", true),
                    sp.getBoolean("msgSound", true),
                    sp.getBoolean("isLock", false),
                    sp.getString("Lockpass", "")!!,
                    sp.getString("darkMode", "0") != "0"
                )
            }
            return setting!!
        }

        @JvmStatic
        fun restoreSetting(con: Context?) {
            if (con == null) return
            val sp: SharedPreferences = con.getSharedPreferences(con.packageName + "_preferences", MODE_PRIVATE)
            // Unlike get, a missing darkMode entry falls back to the system theme instead of
            // false.
            setting = Settings(
                sp.getBoolean("notiSound", true),
                sp.getBoolean("unreadNotiSound", true),
                sp.getBoolean("drSound",true),
                sp.getBoolean("msgSound", true),
                sp.getBoolean("isLock", false),
                sp.getString("Lockpass", "")!!,
                if(sp.getString("darkMode", null) == null) con.isSystemInDarkTheme() else sp.getString("darkMode","0") != "0"
            )
        }

        /**
         * Writes only the lock flag and password; saveSetting writes neither of them.
         */
        fun saveLockSettings(con: Context) {
            val sp: SharedPreferences.Editor =
                con.getSharedPreferences(con.packageName + "_preferences", MODE_PRIVATE).edit()
            sp.putBoolean("isLock", setting!!.isLock)
            sp.putString("Lockpass", setting!!.lockPass)
            sp.apply()
        }

        fun saveSetting(con: Context) {
            val sp: SharedPreferences.Editor =
                con.getSharedPreferences(con.packageName + "_preferences", MODE_PRIVATE).edit()
            sp.putBoolean("notiSound", setting!!.notificationSound)
            sp.putBoolean("unreadNotiSound", setting!!.unReadNotificationEnabled)
            sp.putBoolean("msgSound", setting!!.msgSound)
            sp.putBoolean("drSound" , setting!!.driverNotificationSound)
            // Stored as the string "1" or "0" to match the string comparison used when loading.
            if (setting!!.darkMode) sp.putString("darkMode", "1")
            else sp.putString("darkMode", "0")
            sp.apply()

        }
    }
}
