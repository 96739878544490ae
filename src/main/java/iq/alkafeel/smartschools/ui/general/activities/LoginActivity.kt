/*
 * Signs a user in with a code that is either typed into the field or returned by the QR scanner,
 * sends it to LoginViewModel, and updates the screen from the StatefulResponse3 states it emits.
 * The keyboard action, the button and a scan result all go through attemptLogin, which uses the
 * loading flag to block a second request while one is running, and then through login. After a
 * delay, a successful remote response is passed to a LoginResponseChecker. Its overridden
 * callbacks open the activity for the person's type, show an error, or finish with result 0. The
 * base context is wrapped by ConfigurationChanger, so the app's locale applies to this screen.
 */
package iq.alkafeel.smartschools.ui.general.activities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.inputmethod.EditorInfo
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.remote.response.LoginResponse
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.utils.ErrorType
import iq.alkafeel.smartschools.databinding.GlActivityLoginBinding
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.hideKeyboard
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.setting.ConfigurationChanger
import iq.alkafeel.smartschools.utils.AccountUtils
import iq.alkafeel.smartschools.utils.log.CrashUtils
import iq.alkafeel.utils.toast.Toasty

@AndroidEntryPoint(AppCompatActivity::class)
class LoginActivity : Hilt_LoginActivity(R.layout.gl_activity_login) {


    companion object {
        var loginState = 0
    }


    /*
        View Binding
     */
    val binding : GlActivityLoginBinding by viewBinding(CreateMethod.BIND)
    /**
     * A public getter, so the checker callbacks and the scan-result handler can reach the button;
     * the scan handler triggers a login with callOnClick.
     */
    val loginBtn get() = binding.splashLoginBtn
    private val linkText get() = binding.link
    private val qrScanner get() = binding.qrScanner
    private val codeField get() = binding.splashLoginCodeField


    /*
        View Model
     */
    private val loginViewModel by viewModels<LoginViewModel>()


    /**
     * Set to true by attemptLogin, by the Loading state and by the remote path. It is reset by the
     * Remote state, the Error state and onFailFetching. While it is true, attemptLogin returns
     * without doing anything.
     */
    var loading = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        changeStatusBarAndNavigationBarColor()

        // An unspecified action and Done are both treated as submit. Returning true consumes the
        // event; any other action returns false and is left to the default handling.
        codeField.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_DONE) {
                hideKeyboard()
                attemptLogin()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // Clears the field's error whenever focus changes, whether the field gains focus or loses
        // it.
        codeField.setOnFocusChangeListener { v, hasFocus ->
            codeField.error = null
        }
        codeField.setOnClickListener { codeField.error = null }

        loginBtn.setOnClickListener {
            hideKeyboard()
            attemptLogin()
        }
        // Opens the address in whatever app handles ACTION_VIEW. If no app can, the exception is
        // printed and the tap does nothing.
        linkText.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://www.vendor.example")
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }

        qrScanner.setOnClickListener {
            openScanner()
        }

        // registerForActivityResult must be called before the activity reaches STARTED, so the
        // launcher is created here. Registering it later would throw, and openScanner needs the
        // launcher to already exist.
        initActivityResult()
    }


    /*
        Register activity call handler
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * The result code is not checked. Any returned intent with a non-null "code" extra fills the
     * field and clicks the button, so a scanned code goes through the same attemptLogin path as a
     * typed one.
     */
    private fun initActivityResult() {
        activityResultLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                    if (result.data != null) {
                        val code = result.data!!.getStringExtra("code")
                        if (code != null){
                            codeField.setText(code)
                            loginBtn.callOnClick()
                        }
                    }
                }
    }


    /*
        Try to login if text entered
     */
    private fun attemptLogin(){
        // Stops a duplicate request when the button is tapped again, or the keyboard action is
        // repeated, while a login is already running.
        if (loading) return

        codeField.error = null
        val code = codeField.text?.toString()
        // Only null or empty text is rejected. For example, "  " is non-empty and is sent as it
        // is.
        if (code != null && code.isNotEmpty()) {
            // Set before the view model emits Loading, so a second tap in between is already
            // blocked.
            loading = true
            login(code)
        } else {
            codeField.error = getString(R.string.error_enter_code)
            codeField.requestFocus()
        }
    }


    /*
        Logic for handling remote login process
     */
    private fun login(code:String){

        // Each call adds a new observer, tied to this activity's lifecycle, on the LiveData
        // returned for this code.
        loginViewModel.login(code).observe(this) {
            when(it){
                is StatefulResponse3.Remote -> {

                    showProgress(false)
                    qrScanner.isEnabled = true
                    loginBtn.text = "تسجيل الدخول"
                    loading = false
                    // The form is reset first. The checker runs 200 ms later on the main thread,
                    // with the response data captured from this emission.
                    Handler(Looper.getMainLooper()).postDelayed({
                        createLoginResponseChecker().check(it.data)
                    }, 200)

                }
                is StatefulResponse3.Loading -> {

                    qrScanner.isEnabled = false
                    showProgress(true)
                    loginBtn.text = ""
                    loading = true

                }
                is StatefulResponse3.Error -> {

                    qrScanner.isEnabled = true
                    showProgress(false)
                    loginBtn.text = "تسجيل الدخول"
                    // A 404 and a validation error both show the same wrong-code message. Any
                    // other error shows the message carried by the error itself.
                    if (it.httpStatusCode == 404) {
                        Toasty.error(
                            this,
                            "الكود المدخل خاطئ"
                        ).show()
                    } else if (it.errorType is ErrorType.RequestError.ValidationError) {
                        Toasty.error(
                            this,
                            "الكود المدخل خاطئ"
                        ).show()
                    } else {
                        Toasty.error(this, it.message)
                            .show()
                    }
                    loading = false

                }
                else -> doNothing()
            }
        }

    }


    /*
        Create validation checker callbacks for login process
     */
    fun createLoginResponseChecker(): LoginResponseChecker =
        object : LoginResponseChecker(this@LoginActivity) {
            // The base handling runs first, then the status message from the server response is
            // shown.
            override fun invalidCode(loginResponse: LoginResponse) {
                super.invalidCode(loginResponse)
                Toasty.error(this@LoginActivity, loginResponse.status.message).show()
            }

            override fun nextActivity(loginResponse: LoginResponse) {
                super.nextActivity(loginResponse)

                // The analytics event is recorded before the person check, so it is sent even when
                // the response has no person.
                val bundle = Bundle()
                bundle.putString("Method", "LoginActivity")
                bundle.putBoolean("Success", true)
                bundle.putString("scId", loginResponse.school?.scId)
                bundle.putString("code", loginResponse.person?.code)
                CrashUtils.addAnalyticsEvent(this@LoginActivity, "Login", bundle)

                // With no person there is nowhere to navigate, so the activity stays open with the
                // form already reset.
                if (loginResponse.person == null) return


                // AccountUtils picks the target activity from the person's type. The extras pass
                // the ids and the type value on to it.
                val intent = Intent(this@LoginActivity, AccountUtils.getTypeActivity(loginResponse.person!!.type))
                intent.putExtra("fLk", "1")
                intent.putExtra("personId", loginResponse.person?.id)
                intent.putExtra("personType", loginResponse.person?.type?.value)
                intent.putExtra("scId", loginResponse.school?.scId)
                intent.putExtra("alreadyLoggedIn", true)
                // The person is made active before the next screen starts.
                loginResponse.person?.setActivePerson()

                // Logs the personType extra of the intent that started this activity, with 0 when
                // that extra is absent.
                CrashUtils.crashlyticsLog("Login person:" + loginResponse.person?.code + "  intentPersonType:" + this@LoginActivity.intent.getIntExtra("personType", 0))

                this@LoginActivity.intent.getIntExtra("personType", 0)

                this@LoginActivity.startActivity(intent)
                // Returns result 1 with the same intent to the caller, then finishes.
                this@LoginActivity.setResult(1, intent)
                this@LoginActivity.finish()
            }

            // Hides the keyboard, then finishes with result 0.
            override fun closeActivity() {
                super.closeActivity()
                this@LoginActivity.hideKeyboard()
                this@LoginActivity.setResult(0)
                this@LoginActivity.finish()
            }

            override fun appDisabled(loginResponse: LoginResponse) {
                super.appDisabled(loginResponse)

                var message = loginResponse.status.message

                // A missing message, or the literal text "null", is replaced with a fixed
                // disabled-account message.
                message = if (message == null || message == "null")
                    "الحساب معطل"
                else
                    message

                Toasty.error(this@LoginActivity, message).show()
            }

            override fun onPostCheck(passed: Boolean) {
                super.onPostCheck(passed)
            }

            // Resets the loading flag, the spinner and the button label in the same way as the
            // Error branch, then shows a connection error.
            override fun onFailFetching() {
                super.onFailFetching()

                this@LoginActivity.loading = false
                this@LoginActivity.showProgress(false)
                this@LoginActivity.loginBtn.text = "تسجيل الدخول"
                Toasty.error(
                    this@LoginActivity,
                    "حدث خطأ في التحميل, تحقق من الاتصال بالانترنت"
                )
                    .show()
            }
        }


    /*
        A Simple progress loading for login animation state
     */
    fun showProgress(show: Boolean) {
        // Shows or hides the progress bar using the show and gone view extensions.
        if (show)
            binding.progressBar.show()
        else
            binding.progressBar.gone()
    }


    /*
        Return result CANCEL
     */
    override fun onBackPressed() {
        // The result is set before super, so that the caller receives 0 when the activity
        // finishes.
        setResult(0)
        super.onBackPressed()
    }


    /*
        Start QR Scanner Activity
     */
    private fun openScanner() {
        // Depends on initActivityResult having already run in onCreate, because the launcher is a
        // lateinit property.
        val intent = Intent(this, ScannerActivity::class.java)
        activityResultLauncher.launch(intent)
    }




    private fun changeStatusBarAndNavigationBarColor() {


    }





    /**
     * The base context is wrapped before it is attached, so resources are resolved with the
     * configuration that ConfigurationChanger sets.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(
            ConfigurationChanger.wrapContext(base)
        )
    }


    /**
     * A configuration change can reset the locale, so the override is applied again after super
     * has run.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ConfigurationChanger.overrideLocale(this)
    }




}
