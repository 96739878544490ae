package iq.alkafeel.smartschools.ui.general.activities

import iq.alkafeel.smartschools.data.remote.response.LoginResponse
import iq.alkafeel.utils.toast.Toasty
import kotlinx.coroutines.delay

/** How long the splash shows the logo before it moves on. */
private const val SPLASH_TIME = 1500L

/**
 * A stored account: after the splash time its main screen opens.
 */
internal suspend fun renderSession(activity: SplashActivity) {
    delay(SPLASH_TIME)
    activity.showMain()
}

/**
 * No stored account: after the splash time the logo moves up and the login form shows.
 */
internal suspend fun renderLoginState(activity: SplashActivity) {
    delay(SPLASH_TIME)
    activity.animateLogin()
}

/**
 * The login made on the splash: a valid account opens its main screen, anything else is told.
 */
internal class SplashLoginResponseChecker(private val activity: SplashActivity) : LoginResponseChecker(activity) {

    override fun nextActivity(loginResponse: LoginResponse) {
        loginResponse.person?.setActivePerson()
        activity.openActivityAfterDelay(loginResponse)
    }

    override fun invalidCode(loginResponse: LoginResponse) {
        Toasty.error(activity, loginResponse.status.message ?: "الكود المدخل خاطئ").show()
    }

    override fun appDisabled(loginResponse: LoginResponse) {
        Toasty.error(activity, loginResponse.status.message ?: "الحساب معطل").show()
    }

    override fun unknownError(loginResponse: LoginResponse) {
        Toasty.error(activity, loginResponse.status.message ?: "نعتذر, خطأ في البيانات").show()
    }

    override fun onFailFetching() {
        Toasty.error(activity, "حدث خطأ في التحميل, تحقق من الاتصال بالانترنت").show()
    }

    override fun closeActivity() = activity.finish()
}
