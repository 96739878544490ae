/*
 * Builds a context whose configuration overrides the locale to Arabic, and also changes the
 * process-wide default Locale as a side effect.
 */
package com.example.dtpicker.utilities

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

object ConfigurationChangerUtil {

    fun wrapContext(context: Context): Context {

        val config = Configuration()

        val LOCALE = Locale("ar")

        Locale.setDefault(LOCALE)

        config.setLocale(LOCALE)

        return context.createConfigurationContext(config)
    }
}
