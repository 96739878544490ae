/*
 * Builds a Context whose resources use English, a capped screen density, the night mode from the
 * cached Settings and a font scale held within the Font range. wrapContext changes the context's
 * own Configuration object in place. On API 24 and above it returns a new configuration context;
 * on older versions it updates the existing resources and returns the same context. overrideLocale
 * applies only the locale and night mode, to the given context and its application context. Both
 * read darkMode through Settings.get, so whichever load fills the settings cache first decides the
 * mode.
 */
package iq.alkafeel.smartschools.utils.setting

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import iq.alkafeel.smartschools.utils.setting.Font.FONT_SIZE_KEY
import iq.alkafeel.smartschools.utils.setting.Font.FONT_SIZE_PREF
import iq.alkafeel.smartschools.utils.setting.Font.MAX_FONT_SIZE
import iq.alkafeel.smartschools.utils.setting.Font.MIN_FONT_SIZE
import java.util.Locale
import kotlin.math.roundToInt

object ConfigurationChanger {

    fun wrapContext(context: Context): Context {

        val configuration = context.resources.configuration

        // Set defaults no matter what they are
        Locale.setDefault(Locale.ENGLISH)
        configuration.setLocale(Locale.ENGLISH)

        // Cap density at 110% of the average physical DPI
        val averageDpi = (context.resources.displayMetrics.xdpi + context.resources.displayMetrics.ydpi)/2
        // Example: xdpi 400 and ydpi 420 average to 410, so the cap is 451 and a densityDpi of 480
        // is lowered to 451; lower densities are left unchanged.
        val maxDpi: Int = (averageDpi * 1.1).roundToInt()
        if (configuration.densityDpi > maxDpi)
            configuration.densityDpi = maxDpi

        configuration.uiMode = if (Settings.get(context).darkMode) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO

        // Font size
        val preferences = context.getSharedPreferences(FONT_SIZE_PREF, 0)
        // If no scale has been stored, the current system fontScale is used as the starting value.
        val userSetting = preferences.getFloat(FONT_SIZE_KEY, configuration.fontScale)

        // Clamp the stored scale to the allowed range
        configuration.fontScale = when {
            // Example: a stored 1.5 becomes 1.3 and a stored 0.5 becomes 0.8.
            userSetting > MAX_FONT_SIZE -> MAX_FONT_SIZE
            userSetting < MIN_FONT_SIZE -> MIN_FONT_SIZE
            else -> userSetting
        }
        // Writes the clamped value back, so an out-of-range or missing stored scale is replaced by
        // the value actually applied.
        preferences.edit().putFloat(FONT_SIZE_KEY, configuration.fontScale).apply()

        // Update wrap context
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            context.createConfigurationContext(configuration)
        }else{
            @Suppress("DEPRECATION")
            context.resources.updateConfiguration(configuration,context.resources.displayMetrics)
            context
        }
    }

    fun overrideLocale(context: Context) {
        // Starts from an empty Configuration rather than the context's current one, so only locale
        // and uiMode are set here.
        val configuration = Configuration()
        Locale.setDefault(Locale.ENGLISH)
        configuration.setLocale(Locale.ENGLISH)
        configuration.uiMode = if (Settings.get(context).darkMode) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
        @Suppress("DEPRECATION")
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        // Also updates the application context's resources when a separate context was passed, so
        // both share the locale and night mode.
        if (context != context.applicationContext) {
            val res: Resources = context.applicationContext.resources
            res.updateConfiguration(configuration, res.displayMetrics)
        }
    }
}
