/*
 * Runs the launch screen, which either resumes a stored session or collects a school login code,
 * then opens the activity for the person's account type. onCreate drives everything. It checks a
 * required intent extra, registers the scanner result callback, runs one-off setup when the stored
 * version code is old, fades in the branding, and then branches in checkSession. The no-session
 * branch wires the text field, button and QR scanner into attemptLogin and login, which observe
 * the view model's StatefulResponse3 stream. A successful response is handed to
 * SplashLoginResponseChecker, which calls back into showMain, animateLogin, showProgress or
 * openActivityAfterDelay.
 */
package iq.alkafeel.smartschools.ui.general.activities

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.work.WorkManager
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.evernote.android.job.JobManager
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.remote.response.LoginResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.utils.ErrorType
import iq.alkafeel.smartschools.databinding.GlActivitySpalshBinding
import iq.alkafeel.smartschools.utils.AccountUtils
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.getDpInt
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.hideKeyboard
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.setting.ConfigurationChanger
import iq.alkafeel.utils.GlideUtils
import iq.alkafeel.utils.toast.Toasty
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt activity whose layout id is passed to the generated base class. All view fields below are
 * getters over that inflated layout, so none may be read before onCreate has set the content.
 */
@SuppressLint("NonConstantResourceId")
@AndroidEntryPoint(AppCompatActivity::class)
class SplashActivity : Hilt_SplashActivity(R.layout.gl_activity_spalsh) {

    /**
     * Binds the layout the constructor already inflated instead of inflating a second copy; every
     * view getter re-reads this property on each access.
     */
    val binding: GlActivitySpalshBinding by viewBinding(CreateMethod.BIND)

    private val codeContainer get() = binding.activitySplashCodeContainer
    private val serajLogoWithSmallLogosContainer get() = binding.activitySplashLogoContainer
    private val serajLogoContainer get() = binding.activitySplashLogoContainer2
    private val codeField get() = binding.splashLoginCodeField
     val loginBtn get() = binding.splashLoginBtn
     val logoImageView get() = binding.logo
     val progressBar get() = binding.progressBar
    private val versionTextView get() = binding.splashVersionText
    private val schoolNameTextView get() = binding.splashSchoolName
    private val logosContainer get() = binding.logosContainer
    private val qrCodeBtn get() = binding.qrScanner
    private val linkContainer get() = binding.linkContainer
    private val ministryCertified get() = binding.ministryCertified


    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var schoolsApp: SchoolsApp

    /**
     * Set true when a login request starts and reset when a Remote or Error result arrives, so
     * repeated taps or IME actions start only one request.
     */
    private var loading: Boolean = false

    private val loginViewModel: LoginViewModel by viewModels()
    /**
     * Assigned only by initActivityResult, which onCreate calls before anything can launch the
     * scanner.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Created fresh on each animateLogin call; nothing else reads it.
     */
    private lateinit var animationSet: AnimatorSet

    /** Activity visible on window */
    private var isActivityVisible = true

    /**
     * Setup order matters here: the result launcher must be registered during onCreate, before the
     * activity is started, and checkSession must run last because it reads the view model and
     * starts observing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

            schoolNameTextView.gone()
            schoolNameTextView.text = ""

            changeStatusBarAndNavigationBarColor()

            // When the launching intent lacks the "someKey" extra, the activity finishes and all
            // setup is skipped, leaving the layout with its initial state.
            if(!hasLockPassword()) {

            initActivityResult()

            checkAppVersion()

            animateFadeIn()

            // The displayed version is a fixed string passed into the versionName format resource,
            // not read from the package.
            versionTextView.text = getString(R.string.versionName, "25.9.01")

            checkSession()

        }
    }

    /**
     * Returns true after calling finish when the extra is missing and false when it is present, so
     * the caller's negated test runs setup only in the second case.
     */
    private fun hasLockPassword(): Boolean {
        return if(!intent.hasExtra("someKey")){
            finish()
            true
        }else{
            false
        }
    }

    /**
     * Runs the block once per raised threshold. A fresh install reads the default 0, and 205 > 0,
     * so it stores 205, creates notification channels and cancels all Evernote jobs and
     * WorkManager work. Later launches read 205 and skip it.
     */
    private fun checkAppVersion() {
        val version = sharedPreferences.getInt("versionCode",0)
        if(205 > version){
            // commit writes synchronously, so the new value is on disk before the cancellations
            // run and a crash there does not repeat the block.
            sharedPreferences.edit().putInt("versionCode",205).commit()

            createChannels()

            val jobRequest = JobManager.create(applicationContext)
            jobRequest.cancelAll()

            val workRequest = WorkManager.getInstance(this)
            workRequest.cancelAllWork()
        }
    }

    /**
     * Branches on whether loadSession produced a session. With one, the school's logo and name are
     * shown and session rendering is bound to the resumed state. Without one, the login inputs are
     * wired and login-state rendering is bound instead.
     */
    private fun checkSession() {
        loginViewModel.loadSession()
        if (loginViewModel.session != null) {
            // load logo for the existing school
            GlideUtils.loadImage(loginViewModel.session!!.school.logo,logoImageView,R.drawable.logo,R.drawable.logo,null)
            schoolNameTextView.visibility = View.VISIBLE
            schoolNameTextView.text = loginViewModel.session!!.school.schoolName

            // call the renderSession function when activity are in resumed state.
            lifecycleScope.launch {
                // repeatOnLifecycle starts the block each time the activity reaches RESUMED and
                // cancels it when it drops below, so the render call reruns after every pause and
                // resume.
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    renderSession(this@SplashActivity)
                }
            }
        }else{
            logoImageView.setImageResource(R.drawable.logo)
            // there is no logged in user
            qrCodeBtn.setOnClickListener {
                openScanner()
            }

            // Only IME_ACTION_DONE is consumed by returning true; any other action returns false
            // so the system keeps its default handling.
            codeField.setOnEditorActionListener { _, id, _ ->
                if (id == EditorInfo.IME_ACTION_DONE) {
                    hideKeyboard()
                    attemptLogin()
                    return@setOnEditorActionListener true
                }
                false
            }

            loginBtn.setOnClickListener {
                hideKeyboard()
                attemptLogin()
            }

            // call the renderLoginState function when activity are in resumed state.
            lifecycleScope.launch {
                repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    renderLoginState(this@SplashActivity)
                }
            }
        }
    }

    /** Return true if the activity is at least in Created state, return false otherwise*/
    private fun isSuitableState(): Boolean{
        // DESTROYED ranks below CREATED, so delayed callbacks that check this do nothing after the
        // activity is destroyed.
        return lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)
    }

    private fun animateFadeIn() {
        // On API 31 and above the 1000 ms fades start after a further 1000 ms post, so the views
        // reach full opacity about 2 s after onCreate. Lower versions start the fades immediately.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            Handler(Looper.getMainLooper()).postDelayed({
                if(isSuitableState()) {
                    logoImageView.animate().setDuration(1000).alpha(1.0f)
                    schoolNameTextView.animate().setDuration(1000).alpha(1.0f)
                    logosContainer.animate().setDuration(1000).alpha(1.0f)
                    versionTextView.animate().setDuration(1000).alpha(1.0f)
                    ministryCertified.animate().setDuration(1000).alpha(1.0f)
                }
            }, 1000)
        } else {
            logoImageView.animate().setDuration(1000).alpha(1.0f)
            schoolNameTextView.animate().setDuration(1000).alpha(1.0f)
            logosContainer.animate().setDuration(1000).alpha(1.0f)
            versionTextView.animate().setDuration(1000).alpha(1.0f)
            ministryCertified.animate().setDuration(1000).alpha(1.0f)
        }
    }

    /**
     * Dereferences the session with !!, so it may only be called after loadSession found a
     * session. It passes "0" under fLk, whereas OpenActivityRunnable passes "1".
     */
    internal fun showMain() {
        // Proceed to main menu
        val intent = Intent()
        intent.setClass(this, AccountUtils.getTypeActivity(loginViewModel.session!!.person.type))
        intent.putExtra("fLk", "0")
        intent.putExtra("personId", loginViewModel.session!!.person.id)
        intent.putExtra("scId", loginViewModel.session!!.school.scId)
        startActivity(intent)
        finish()
    }

    /**
     * Moves the layout from the branding state to the code-entry state. The logo container grows
     * to half the screen height, the code container slides to that midpoint, the small logos fade
     * out and the link row fades in.
     */
    internal fun animateLogin() {
        // For example, a 2000 px tall display gives midPoint 1000, and the logo container's height
        // animates from its measured height to 1000 px.
        val midPoint = resources.displayMetrics.heightPixels / 2

        // animates the top bar
        animationSet = AnimatorSet()
        val logoAnimator = ValueAnimator.ofInt(
            serajLogoWithSmallLogosContainer.measuredHeight,
            midPoint
        )
        logoAnimator.apply {
            duration = 400
            startDelay = 0
            interpolator = LinearInterpolator()
            addUpdateListener { a ->
                val layoutParams = serajLogoWithSmallLogosContainer.layoutParams
                layoutParams.height = a.animatedValue as Int
                serajLogoWithSmallLogosContainer.requestLayout()
            }
        }
        // Shrinks or grows the inner logo container's top margin from its current value to twice
        // 8.getDpInt(), applying each frame through requestLayout.
        val progressAnimator = ValueAnimator.ofInt(
            (serajLogoContainer.layoutParams as ConstraintLayout.LayoutParams).topMargin,
            8.getDpInt() * 2
        )
        progressAnimator.apply {
            duration = 400
            startDelay = 0
            interpolator = LinearInterpolator()
            addUpdateListener { a ->
                val layoutParams = serajLogoContainer.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.topMargin = a.animatedValue as Int
                serajLogoContainer.requestLayout()
            }
        }
        val alphaAnimator = ObjectAnimator.ofFloat(logosContainer, "alpha", 1f, 0f)
        alphaAnimator.interpolator = LinearOutSlowInInterpolator()
        alphaAnimator.startDelay = 0
        alphaAnimator.duration = 500

        // animate the container
        codeContainer.show()
        // With only one target value, the animation starts from the container's current y. The
        // target is midPoint minus the login_container_margin_top dimension.
        val verticalY = ObjectAnimator.ofFloat(
            codeContainer, "y",
            midPoint - resources.getDimension(R.dimen.login_container_margin_top)
        )
        verticalY.interpolator = LinearOutSlowInInterpolator()
        verticalY.duration = 250
        verticalY.startDelay = 0

        // fade in the link container
        val linkAlphaAnimator = ObjectAnimator.ofFloat(linkContainer, "alpha", 0f, 1f)
        linkAlphaAnimator.interpolator = LinearOutSlowInInterpolator()
        linkAlphaAnimator.startDelay = 250
        linkAlphaAnimator.duration = 500

        // run our animations
        animationSet.play(logoAnimator)
            .with(progressAnimator)
            .before(verticalY)
            .before(linkAlphaAnimator)
            .with(alphaAnimator)

        // Every builder call above is relative to logoAnimator, so the logo, margin and small-logo
        // fades start together. verticalY and linkAlphaAnimator start when the 400 ms logo
        // animation ends. With its 250 ms delay, the link fade runs from about 650 ms to 1150 ms.
        animationSet.start()

        // fall back to the login screen when the code container is off screen or hidden
        codeContainer.postDelayed({
                // Runs 500 ms after the set starts, while verticalY is still moving, and uses a 10
                // px margin against the display bounds. For example, an x of 5 gives 5 - 10 < 0,
                // so LoginActivity opens with a cleared task. A hidden or gone container triggers
                // the same path.
                if (codeContainer.x - 10 < 0 || codeContainer.x + 10 > resources.displayMetrics.widthPixels
                    || codeContainer.y - 10 < 0 || codeContainer.y + 10 > resources.displayMetrics.heightPixels
                    || codeContainer.visibility != View.VISIBLE
                ) {
                    val i = Intent(this@SplashActivity, LoginActivity::class.java)
                    i.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(i)
                }
            },500)
    }


    /**
     * Toggles only the login progress bar through the show and gone extensions; the button text
     * and the loading flag are handled in login.
     */
    internal fun showProgress(show: Boolean){
        if(show){
            binding.progressBarLogin.show()
        }else{
            binding.progressBarLogin.gone()
        }
    }

    /**
     * Checks that a code was entered and starts the login with it
     */
    private fun attemptLogin() {
        // Blocks a second login while one is pending. The flag is reset to false once an answer
        // comes.
        if (loading) return

        // Clears any earlier error so a valid retry does not keep the old message.
        codeField.error = null

        val code = codeField.text?.toString()

        // A null or empty code sets the field error and focuses the field without touching
        // loading, so the user can fix the input and try again at once.
        if (code.isNullOrEmpty()) {
            codeField.error = getString(R.string.error_enter_code)
            codeField.requestFocus()
        } else {
            loading = true
            login(code)
        }
    }

    /**
     * Observes the stream returned for this code, tied to this activity's lifecycle. Loading
     * disables the scanner button and shows the spinner. Remote and Error both restore the
     * controls and clear loading before acting on the result.
     */
    private fun login(code: String) {
        val loginResponse = loginViewModel.login(code)
        loginResponse.observe(this){
            when (it) {
            is StatefulResponse3.Loading -> {
                qrCodeBtn.isEnabled = false
                loginBtn.text = ""
                showProgress(true)
                loading = true
            }

            is StatefulResponse3.Remote -> {
                qrCodeBtn.isEnabled = true
                showProgress(false)
                loginBtn.text = ContextCompat.getString(this, R.string.log_in)
                loading = false

                // A fresh checker is built for each response and handed the response data; what
                // happens next is decided there.
                loginResponseChecker().check(it.data)
            }

            is StatefulResponse3.Error -> {
                qrCodeBtn.isEnabled = true
                showProgress(false)
                loginBtn.text = "تسجيل الدخول"
                loading = false

                // A 404 status and a validation error both show the same fixed wrong-code text.
                // Any other failure shows the error's own message.
                if (it.httpStatusCode == 404) {
                    Toasty.error(this, "الكود المدخل خاطئ").show()
                } else if (it.errorType is ErrorType.RequestError.ValidationError) {
                    Toasty.error(this, "الكود المدخل خاطئ").show()
                } else {
                    Toasty.error(this, it.message).show()
                }
            }

            else -> doNothing()
        }}
    }

    /**
     * Returns the interface type so the login flow only depends on LoginResponseChecker.
     */
    private fun loginResponseChecker(): LoginResponseChecker {
        return SplashLoginResponseChecker(this)
    }

    /**
     * The scanner's result is handled by the callback registered in initActivityResult.
     */
    private fun openScanner() {
        val i = Intent(this, ScannerActivity::class.java)
        activityResultLauncher.launch(i)
    }

    /**
     * Only runs on API 26 and above, where channels exist. Four channels use high importance with
     * vibration and the default notification sound; the last is low importance, silent and has no
     * badge. Each channel is keyed by its fixed id.
     */
    private fun createChannels() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            val audioAttributes = AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
            val ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            val announcementChannel = NotificationChannel(
                "nt_id",
                "التبليغات",
                NotificationManager.IMPORTANCE_HIGH
            )
            announcementChannel.enableVibration(true)
            announcementChannel.description = "اشعارات التبليغات العلمية و الادارية"
            announcementChannel.setSound(ringtone, audioAttributes)

            val messageChannel = NotificationChannel(
                "msg_id",
                "الرسائل",
                NotificationManager.IMPORTANCE_HIGH
            )
            messageChannel.enableVibration(true)
            messageChannel.description = "اشعارات الرسائل"
            messageChannel.setSound(ringtone, audioAttributes)

            val updateChannel = NotificationChannel(
                "up_id",
                "التحديثات",
                NotificationManager.IMPORTANCE_HIGH
            )
            updateChannel.enableVibration(true)
            updateChannel.description = "اشعارات التحديثات على معلومات الطلاب مثل الدرجات و الغيابات"
            updateChannel.setSound(ringtone, audioAttributes)

            val driverChannel = NotificationChannel(
                "dr_id",
                "اشعارات السائق",
                NotificationManager.IMPORTANCE_HIGH
            )
            driverChannel.enableVibration(true)
            driverChannel.description = "اشعارات وصول و اقتراب السائق"
            driverChannel.setSound(ringtone, audioAttributes)

            val infoChannel = NotificationChannel(
                "info_id",
                "اشعارات تحديث المعلومات",
                NotificationManager.IMPORTANCE_LOW
            )
            infoChannel.enableVibration(false)
            infoChannel.description = "أشعار تحديث المعلومات"
            infoChannel.setSound(null, null)
            infoChannel.setShowBadge(false)

            // Creating a channel whose id already exists does not reset the user's settings for
            // it, so rerunning this block keeps earlier choices.
            notificationManager.createNotificationChannel(announcementChannel)
            notificationManager.createNotificationChannel(messageChannel)
            notificationManager.createNotificationChannel(updateChannel)
            notificationManager.createNotificationChannel(driverChannel)
            notificationManager.createNotificationChannel(infoChannel)
        }
    }


    private fun changeStatusBarAndNavigationBarColor(){
    }

    /**
     * Fills the field with the scanned "code" extra and presses the login button, which goes
     * through attemptLogin. This has an effect only in the no-session branch, where checkSession
     * set that click listener.
     */
    private fun initActivityResult() {
        activityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.data != null) {
                    val code: String? = result.data?.getStringExtra("code")
                    // The state check stops the result from touching views after the activity is
                    // destroyed; a result without the extra is ignored.
                    if (code != null && isSuitableState()) {
                        codeField.setText(code)
                        loginBtn.callOnClick()
                    }
                }
            }
    }

    override fun onStop() {
        super.onStop()
        isActivityVisible = false
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    /**
     * The base context passes through ConfigurationChanger.wrapContext before the activity reads
     * any resources, so strings and layout load with its settings.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ConfigurationChanger.wrapContext(base))
    }

    /**
     * Calls ConfigurationChanger.overrideLocale again after each configuration change, which would
     * otherwise restore the system settings.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ConfigurationChanger.overrideLocale(this)
    }

    /**
     * A Runnable which open activity related to person type
     *
     * @param loginResponse Contains the person type
     */
    internal class OpenActivityRunnable(
        private val loginResponse: LoginResponse,
        private val activity: SplashActivity
    ) : Runnable {
        /**
         * Starts the activity for the response's person type and finishes the splash. person is
         * dereferenced with !!, so a response without a person throws here.
         */
        override fun run() {
            if (null != loginResponse) {
                val i = Intent(activity, AccountUtils.getTypeActivity(loginResponse.person!!.type))
                i.putExtra("fLk", "1")
                i.putExtra("personId", loginResponse.person!!.id)
                i.putExtra("scId", loginResponse.school?.scId)
                activity.startActivity(i)
                activity.finish()
            } else {
                Toasty.error(
                    activity,
                    "نعتذر, خطأ في البيانات"
                ).show()
            }
        }
    }

    /**
     * Runs the runnable on the main looper after 1000 ms. The handler keeps a reference to this
     * activity until then, and the runnable also runs if the activity has already finished.
     */
    internal fun openActivityAfterDelay(loginResponse: LoginResponse) {
        val handler = Handler(Looper.getMainLooper())
        handler.postDelayed(OpenActivityRunnable(loginResponse, this), 1000)
    }

}
