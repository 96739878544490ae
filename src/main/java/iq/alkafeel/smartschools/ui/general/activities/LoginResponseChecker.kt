/*
 * Sorts a login response into outcomes and hands each one to a protected hook that subclasses
 * override; most hooks do nothing here. check first runs checkVersionStatus, which may show an
 * update dialog and stop the flow. It then takes the greater of the person and request status
 * codes and routes to appDisabled, invalidCode, noSend, nextActivity, offlineApp or unknownError.
 * For the three passing codes, onPassCheck fires before checkDataConsistency decides whether the
 * hook runs. Every non-null response ends with onPostCheck carrying the verdict.
 */
package iq.alkafeel.smartschools.ui.general.activities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.yarolegovich.lovelydialog.LovelyStandardDialog
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.remote.response.LoginResponse
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.extension.doNothing

/**
 * Open so subclasses can fill in the empty hooks; context is used for dialogs, toasts and starting
 * activities.
 */
open class LoginResponseChecker(private val context: Context) {

    fun check(loginResponse: LoginResponse?) : Boolean {
        // A null response calls only onFailFetching, so onPostCheck is not called on this path.
        if (loginResponse == null) {
            onFailFetching()
            return false
        }
        if (checkVersionStatus(loginResponse)) {
            // Both codes are compared by StatusCode's ordering, so the greater one picks the
            // branch, whether it came from the person or the request.
            val res = loginResponse.status.personState.coerceAtLeast(loginResponse.status.statusCode)
            var consistent = true
            when (res) {
                Constant.StatusCode.DISABLED -> appDisabled(loginResponse)
                Constant.StatusCode.NO_ID, Constant.StatusCode.UNAUTHORIZED -> invalidCode(loginResponse)
                Constant.StatusCode.NO_SEND -> {
                    onPassCheck()
                    // also stores the consistency result before the if tests it, so the final
                    // return can report false even though the code was a passing one.
                    if (checkDataConsistency(loginResponse).also { consistent = it })
                        noSend(loginResponse)
                }
                Constant.StatusCode.OK -> {
                    onPassCheck()
                    if (checkDataConsistency(loginResponse).also { consistent = it })
                        nextActivity(loginResponse)
                }
                Constant.StatusCode.OFFLINE -> {
                    onPassCheck()
                    if (checkDataConsistency(loginResponse).also { consistent = it })
                        offlineApp(loginResponse)
                }
                else -> unknownError(loginResponse)
            }
            // Passing codes are those whose value lies between OK and OFFLINE, with consistent data
            return (consistent && res.value in Constant.StatusCode.OK.value..Constant.StatusCode.OFFLINE.value).also { onPostCheck(it) }
        } else {
            // Reached when the version is blocked or versionStatus is missing, so callers still
            // get onPostCheck(false).
            onPostCheck(false)
            return false
        }
    }

    /**
     * The response must have school, person and menuItems, the list matching the person type, a
     * non-null person code and a person id other than 0. Each failed rule calls onFailFetching
     * before returning false.
     */
    private fun checkDataConsistency(loginResponse: LoginResponse) : Boolean {
        if (loginResponse.school == null || loginResponse.person == null || loginResponse.menuItems == null){
            onFailFetching()
            return false
        }
        // A person type other than these three needs no type-specific list.
        if (loginResponse.person?.type == Constant.PersonType.STUDENT) {
            if (loginResponse.spys == null) {
                onFailFetching()
                return false
            }
        }else if (loginResponse.person?.type == Constant.PersonType.TEACHER) {
            if (loginResponse.tpys == null) {
                onFailFetching()
                return false
            }
        }else if (loginResponse.person?.type == Constant.PersonType.DRIVER) {
            if (loginResponse.dpys == null) {
                onFailFetching()
                return false
            }
        }
        if (loginResponse.person?.code == null ||
            loginResponse.person?.id == 0L) {
            onFailFetching()
            return false
        }
        return true
    }

    /**
     * Returns whether the login check may go on. It is false when versionStatus is absent or an
     * update is required, and true for any version code other than NO_SEND and OFFLINE.
     */
    private fun checkVersionStatus(loginResponse: LoginResponse) : Boolean {
        if (loginResponse.versionStatus == null) return false
        return when (loginResponse.versionStatus?.statusCode) {
            Constant.StatusCode.NO_SEND -> {
                // The update is offered as optional only when context is a BaseActivity; any other
                // context gets the blocking dialog instead.
                if (context is BaseActivity) {
                    optionalUpdate(loginResponse)
                    // The optional dialog is still shown, but the status branch is skipped when
                    // status is missing.
                    if (loginResponse.status == null) false
                    else true
                } else {
                    importantUpdate(loginResponse)
                    false
                }
            }
            Constant.StatusCode.OFFLINE -> {
                importantUpdate(loginResponse)
                false
            }
            else -> {
                doNothing()
                true
            }
        }
    }

    private fun optionalUpdate(loginResponse: LoginResponse) {
        // Without a message no dialog appears, and the caller continues anyway.
        if (loginResponse.versionStatus?.message != null)
            showDialog(
                LovelyStandardDialog(context, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                    .setTopColorRes(R.color.blue_500)
                    .setIcon(R.drawable.gl_ic_system_update)
                    .setTitle(loginResponse.versionStatus?.message)
                    .setPositiveButton(R.string.update) {
                        openPlayStore()
                    }
                    .setNegativeButton(R.string.next) { }
                    .configureView { }
            )
    }

    private fun importantUpdate(loginResponse: LoginResponse) {
        // The dialog cannot be dismissed by tapping outside, so the user must either update or
        // close, which calls closeActivity.
        showDialog(
            LovelyStandardDialog(context, LovelyStandardDialog.ButtonLayout.HORIZONTAL)
                .setTopColorRes(R.color.red_500)
                .setIcon(R.drawable.gl_ic_sync_disabled)
                .setTitle(loginResponse.versionStatus?.message)
                .setPositiveButton(R.string.update) {
                    openPlayStore()
                }
                .setNegativeButton(R.string.close) { closeActivity() }
                .setCancelable(false)
        )
    }

    protected open fun appDisabled(loginResponse: LoginResponse) {}

    protected open fun invalidCode(loginResponse: LoginResponse) {}

    /**
     * By default NO_SEND is handled the same as OK.
     */
    protected open fun noSend(loginResponse: LoginResponse) { nextActivity(loginResponse) }

    protected open fun offlineApp(loginResponse: LoginResponse) {
        // The literal text "null" is treated like a missing message and produces no toast.
        if (loginResponse.status.message != null && loginResponse.status.message != "null") Toast.makeText(context, loginResponse.status.message, Toast.LENGTH_LONG).show()
        nextActivity(loginResponse)
    }

    protected open fun nextActivity(loginResponse: LoginResponse) {}

    protected open fun unknownError(loginResponse: LoginResponse) {}

    private fun openPlayStore() {
        val myAppLinkToMarket: Intent = try {
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=iq.alkafeel.alseraj.app"))
        } catch (anfe: ActivityNotFoundException) {
            Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=iq.alkafeel.alseraj.app"))
        }
        // Fallback chooser that opens the web store page, titled with a fixed string.
        val intent2: Intent = Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=iq.alkafeel.alseraj.app")), "تحميل التطبيق بـ")

        // If the direct launch throws, the chooser wraps the web store link. closeActivity runs
        // afterwards, unless the chooser launch throws too.
        try {
            context.startActivity(myAppLinkToMarket)
        }
        catch (e: Exception) {
            context.startActivity(intent2)
        }
        // Runs after a store launch succeeds, so the calling screen can close once the user leaves
        // for the store.
        closeActivity()
    }

    protected open fun onFailFetching() {}

    protected open fun onPostCheck(passed: Boolean) {
        onPostCheck?.run()
    }

    protected open fun onPassCheck() {
        onPass?.run()
    }

    protected open fun closeActivity() {}

    /**
     * Optional callbacks run by the default onPassCheck and onPostCheck; they are null unless
     * assigned.
     */
    private var onPass: Runnable? = null
    private var onPostCheck: Runnable? = null

    protected fun showDialog(dialog: LovelyStandardDialog) {
        // Posting to the main looper makes show run on the UI thread even when check was called
        // from another thread.
        Handler(Looper.getMainLooper()).post { dialog.show() }
    }
}
