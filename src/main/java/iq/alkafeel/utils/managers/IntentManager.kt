/*
 * Builds and launches Android intents that hand the user off to other apps: a browser, Facebook,
 * Google Maps, an email chooser, the Play Store and the phone dialer. Every public method accepts
 * a null context or activity and then does nothing, except facebookIntent, which returns an empty
 * Intent. Launch failures are mostly caught and printed rather than thrown. facebookIntent only
 * builds an intent, which a caller can pass to the Intent overload of goToUrlIntent. callIntent
 * validates the number and SIM state before dialing and falls back to copy when launching throws.
 */
package iq.alkafeel.utils.managers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat.startActivity
import iq.alkafeel.utils.copy
import iq.alkafeel.utils.intializer.AlkafeelHelperValues
import iq.alkafeel.utils.log.CrashUtils
import iq.alkafeel.utils.toast.errorToast
import iq.kf.R

object IntentManager {

    fun goToUrlIntent(context: Context?, url: String) {
        if (context == null) return
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Any exception from starting the activity, such as no app handling the url's scheme,
            // is caught and only printed.
            startActivity(context, intent, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun goToUrlIntent(context: Context?, intent: Intent) {
        if (context == null) return
        try {
            startActivity(context, intent, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun facebookIntent(context: Context?, url: String): Intent {
        var targetUrl = url
        if (context == null) return Intent()
        return try {
            val applicationInfo = context.packageManager.getApplicationInfo("com.facebook.katana", 0)
            if (applicationInfo.enabled) {
                targetUrl = "fb://facewebmodal/f?href=$url"
            }
            Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl))
        } catch (e: PackageManager.NameNotFoundException) {
            Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl))
        }
    }

    fun openGoogleMapsIntent(context: Context?, locationToSearch: String) {
        if (context == null) return
        // geo:0,0 with q= asks for a search on the text rather than a fixed point; encoding keeps
        // spaces or & from breaking the query, so "Main St" becomes q=Main%20St.
        val gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(locationToSearch))
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        // Pinning the package means that without Google Maps, startActivity throws
        // ActivityNotFoundException, which is swallowed, so nothing opens.
        mapIntent.setPackage("com.google.android.apps.maps")
        try {
            context.startActivity(mapIntent)
        } catch (_: ActivityNotFoundException) {
        }
    }

    fun openEmailChooserIntent(context: Context?, emailAddress: String) {
        if (context == null) return
        val selectorIntent = Intent(Intent.ACTION_SENDTO)
        selectorIntent.data = Uri.parse("mailto:$emailAddress")

        val emailIntent = Intent.createChooser(selectorIntent, "ارسال بريد الكتروني")
        // Starting only when an activity resolves avoids an ActivityNotFoundException crash.
        if (emailIntent.resolveActivity(context.packageManager) != null) {
            context.startActivity(emailIntent)
        }
    }

    fun openPlayStore(activity: Activity?) {
        val intent: Intent = try {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + AlkafeelHelperValues.APPLICATION_ID)
            )
        } catch (anfe: ActivityNotFoundException) {
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + AlkafeelHelperValues.APPLICATION_ID)
            )
        }
        val chooserIntent = Intent.createChooser(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + AlkafeelHelperValues.APPLICATION_ID)
            ),
            "تحميل التطبيق بـ"
        )
        // Tries the market intent directly; if starting it throws, the web store page is offered
        // through a chooser.
        try {
            activity?.startActivity(intent)
        } catch (e: Exception) {
            activity?.startActivity(chooserIntent)
        }

    }

    private fun isTelephonyEnabled(context: Context?): Boolean {
        val telephonyManager = context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // Null context, a missing service or any SIM state other than ready all give false.
        return telephonyManager != null && telephonyManager.simState == TelephonyManager.SIM_STATE_READY
    }

    fun callIntent(context: Activity?, number: String) {
        if (context == null) return
        // The number only has to contain at least one digit somewhere, so "ext 5" passes and "abc"
        // fails.
        val matches = number.matches(".*\\d.*".toRegex())
        val simValid = isTelephonyEnabled(context)
        try {
            // An invalid number is reported before a missing SIM, so a bad number on a device
            // without a SIM shows the format error.
            if (simValid && matches) {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:$number")
                startActivity(context, intent, null)
            } else if (!matches) {
                context.errorToast("صيغة الرقم غير صالحة")
            } else if (!simValid) {
                context.errorToast("لا يوجد لديك بطاقة اتصال متاحة حاليا")
            } else {
                copy(
                    context,
                    number,
                    context.getString(R.string.number_copied_successfully)
                )
            }
        } catch (err: Exception) {
            // If launching the dialer throws, the error is logged and the number is still passed
            // to copy with the number_copied_successfully message.
            CrashUtils.logCrash(err)
            err.printStackTrace()
            copy(
                context,
                number,
                context.getString(R.string.number_copied_successfully)
            )
        }
    }

}
