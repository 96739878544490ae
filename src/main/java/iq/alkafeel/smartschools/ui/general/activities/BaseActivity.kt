/*
 * Abstract base activity that hosts the drawer-and-toolbar shell for a logged-in session and
 * serves as the MainCallbacks host for its fragments. onCreate first checks the launch intent and
 * finishes at once if it fails, then inflates the layout and wires the toolbar, lock icon and
 * result launcher. It then runs init() and either reuses already loaded user data or fetches it
 * through getMe(); both paths end in afterGetMeSuccess, which refreshes the drawer menus.
 * Alongside, it uploads the FCM token, checks notification permission, subscribes to EventBus lock
 * events and keeps a local "logout" receiver registered while resumed. onNewIntent keeps this
 * instance only for intents that match the current school, person and profile ids, and restarts
 * with any other intent.
 */
package iq.alkafeel.smartschools.ui.general.activities

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.FirebaseMessaging
import com.karumi.dexter.Dexter
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.single.BasePermissionListener
import com.raizlabs.android.dbflow.sql.language.SQLite

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.SchoolsApp
import iq.alkafeel.smartschools.data.local.entities.general.MenuItem
import iq.alkafeel.smartschools.data.local.entities.general.Person
import iq.alkafeel.smartschools.data.local.entities.general.Person_Table
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.databinding.ActivityBaseBinding
import iq.alkafeel.smartschools.di.utils.HasSession
import iq.alkafeel.smartschools.domain.MainCallbacks
import iq.alkafeel.smartschools.ui.general.AppBarManger
import iq.alkafeel.smartschools.ui.general.article.ArticleReadFragment
import iq.alkafeel.smartschools.ui.general.base.BaseViewModel
import iq.alkafeel.smartschools.ui.general.support.SupportViewModel
import iq.alkafeel.smartschools.ui.general.widget.base_menu_drawer.BaseMenuDrawer
import iq.alkafeel.smartschools.ui.staff.main.TeMainFragment
import iq.alkafeel.smartschools.ui.student.main.StMainFragment
import iq.alkafeel.smartschools.utils.AccountUtils
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.OnRemoveLockEvent
import iq.alkafeel.smartschools.utils.exception.CrashListener
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.post
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.extension.singleObserve
import iq.alkafeel.smartschools.utils.log.CrashUtils
import iq.alkafeel.smartschools.utils.setting.ConfigurationChanger
import iq.alkafeel.smartschools.utils.setting.Settings
import iq.alkafeel.utils.NetworkUtils
import iq.alkafeel.utils.toast.Toasty
import iq.alkafeel.utils.widget.ShareCopyBottomSheetDialog

import java.io.Serializable
import java.util.UUID

import javax.inject.Inject
import javax.inject.Named

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity : AppCompatActivity(), MainCallbacks, CrashListener,HasSession {
    /**
     * Lateinit, so reading guid before injection has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sessionUUID: UUID

    /**
     * Method injection: the injector calls this with the UUID bound under the name "sessionUUID",
     * and that is the only place sessionUUID is assigned here.
     */
    @Inject
    fun setSessionUUID1(@Named("sessionUUID") uuid: UUID) {
        sessionUUID=uuid
    }

    override val guid: UUID
        get() = sessionUUID

    //region Fields
    override val baseViewModel: BaseViewModel by viewModels()
    /**
     * Lateinit host state: reading it before assignment throws. onCreate uses titleBarManager
     * right after init() succeeds, and onBackPressed uses titleBarManager and
     * onBackPressedDispatcher2.
     */
    override lateinit var mFragmentManager: FragmentManager
    override lateinit var titleBarManager: AppBarManger
    /**
     * Assigned in onCreate by activityResultLauncher() and launched by the drawer's add-account
     * button.
     */
    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>
    @Inject
    lateinit var sharedPreferences: SharedPreferences
    @Inject
    lateinit var schoolsApp: SchoolsApp

    /**
     * 0 marks the role's main fragment as current, and onBackPressed resets it to 0 whenever back
     * lands on TeMainFragment or StMainFragment.
     */
    override var mCurrentFragmentId: Int = 0

    override lateinit var onBackPressedDispatcher2: OnBackPressedDispatcher


    //endregion

    private val baseBinding: ActivityBaseBinding by viewBinding(CreateMethod.BIND)

    override lateinit var bottomSheetDialog: ShareCopyBottomSheetDialog
    override val supportViewModel: SupportViewModel by viewModels()

    val baseMenuDrawer: BaseMenuDrawer
        get() = baseBinding.baseMenuDrawer

    /**
     * stAppBarMain is nullable in the binding, so every app-bar view here is reached with ?. and
     * quietly does nothing when it is absent.
     */
    private val lockScreen: AppCompatImageView?
        get() = baseBinding.stAppBarMain?.lockScreen

    override val drawer: DrawerLayout
        get() = baseBinding.drawerLayout

    override val toolbar: Toolbar?
        get() = baseBinding.stAppBarMain?.toolbar

    override val activityContext: BaseActivity
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // isActivityReady calls finish() itself when the intent check fails; the early return
        // skips setContentView and every registration below, so onDestroy must tolerate an
        // unregistered EventBus.
        if ((isFinishing || !isActivityReady))
            return

        setContentView(R.layout.activity_base)

        setSupportActionBar(toolbar)
        initMainCallback()
        manageLockedByPassword()
        activityResultLauncher()

        // init() returns false when the session person type is UNKNOWN, after it has already
        // switched account; the title and user fetch are then skipped, but the token, permission
        // and broadcast steps below still run.
        if (init()) {
            titleBarManager.setTitleText(baseViewModel.school.schoolName)
            // coming straight from the login screen, the user data is already loaded
            if (intent.getBooleanExtra("alreadyLoggedIn", false))
                // true lets afterGetMeSuccess also load the wisdom list.
                afterGetMeSuccess(true)
            else
                checkNetworkAndGetMe()

        }

        sendDeviceFcmToken()
        // Paired with the guarded unregister in onDestroy.
        EventBus.getDefault().register(this)

        checkPostNotificationPermission()
        fullScreenSetup()
        registerBroadcast()
    }

private fun fullScreenSetup(){
}

    // Permission
    private fun showWarningSnack(){


        // LENGTH_INDEFINITE keeps the bar up until the action or the bar itself is tapped.
        val  snackbar = Snackbar.make(
            baseBinding.root,
            "تحتاج الى تشغيل الاشعارات الخاصة بهذا التطبيق",
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setTextColor(
            ContextCompat.getColor(
                this,
                iq.alkafeel.smartschools.R.color.white_black_87
            )
        ).setActionTextColor(ContextCompat.getColor(this,iq.alkafeel.smartschools.customs.R.color.md_green600))
            .setAction("تفعيل") {
                openNotificationSettingsForApp()
            }

        val sbView = snackbar.view
        snackbar.show()
        // Tapping the bar body dismisses it without opening settings.
        sbView.setOnClickListener {
            snackbar.dismiss()
        }

    }
    // Permission
    private fun checkPostNotificationPermission() {

        // From API 33 POST_NOTIFICATIONS is a runtime permission and is requested through Dexter;
        // on older versions it cannot be requested, so only the enabled state is checked.
        if (android.os.Build.VERSION.SDK_INT  >= android.os.Build.VERSION_CODES.TIRAMISU) {
            Dexter.withActivity(this)
                .withPermission( Manifest.permission.POST_NOTIFICATIONS).withListener(object :
                    BasePermissionListener() {
                    override fun onPermissionGranted(response: PermissionGrantedResponse) {
                        super.onPermissionGranted(response)

                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse) {
                        super.onPermissionDenied(response)
                        post {

                            showWarningSnack()
                        }
                    }
                })
                .check()



        }else{
            if(!NotificationManagerCompat.from(this).areNotificationsEnabled()){
                showWarningSnack()
            }
        }
    }

    private fun openNotificationSettingsForApp() {
        // Links to this app's notification settings
        try {
            val intent = Intent()
            // This is the Settings.ACTION_APP_NOTIFICATION_SETTINGS action. The
            // "app_package"/"app_uid" extras serve older settings screens, and the
            // EXTRA_APP_PACKAGE key serves newer ones; the catch stops a crash when no screen
            // handles the intent.
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", packageName ?: "")
            intent.putExtra("app_uid", (applicationInfo?.uid ?: "") as Serializable)
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName ?: "")
            startActivity(intent)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    private val isActivityReady: Boolean
        get() {
            // The intent must carry "fLk" and must not carry "nullSession". onActivityResult and
            // onNewIntent both add "fLk" when they start a new instance so that this check passes.
            if (intent.hasExtra("fLk") && !intent.hasExtra("nullSession")) {
                return true
            }

            finish()
            return false
        }

    private fun initNavigationDrawer() {
        baseMenuDrawer.setOnAccountAddClickListener {
            // loginState = 1 marks an add-account login, and the launcher callback finishes this
            // activity when that login returns data.
            val loginIntent = Intent(this@BaseActivity, LoginActivity::class.java).apply {
                putExtra("FromMain", true)
                putExtra("personType", baseViewModel.person.type)
            }
            LoginActivity.loginState = 1
            activityResultLauncher.launch(loginIntent)
            // The drawer is on the right edge, matching the check in onBackPressed.
            drawer.closeDrawer(Gravity.RIGHT)
        }
        baseMenuDrawer.setAccountsData(
            baseViewModel.person,
            baseViewModel.spy?.stClass?.title,
            baseViewModel.accounts,
            baseViewModel.school.schoolName
        )
        baseMenuDrawer.setMenuItems(baseViewModel.menuItems)
        baseMenuDrawer.setSecMenuItems(baseViewModel.secMenuItems)
    }

    protected open fun init(): Boolean {
        // Clears the fragment back stack before the account check, so a re-init never stacks onto
        // old screens.
        popAllFragments()
        if (baseViewModel.session.person.type == Constant.PersonType.UNKNOWN) {
            changeToAnOtherAccount()
            return false
        }
        CrashUtils.crashlyticsLog("base init scid:${baseViewModel.session.school.scId}, person: ${baseViewModel.session.person.id}")

        initNavigationDrawer()

        return true
    }

    private fun checkNetworkAndGetMe() {
        // Offline: the drawer is still refreshed from cached menus with false, so the wisdom list
        // is skipped, then a toast is shown and getMe is not called.
        NetworkUtils.isConnected(this).let {
            if (!it) {
                afterGetMeSuccess(false)
                Toasty.error(this@BaseActivity, "تحقق من الاتصال بالانترنت").show()
                return@let
            }
            getMe()
        }
    }

    private fun getMe() {
        // Observed with this activity as lifecycle owner. A Remote result whose status code is at
        // or above DISABLED logs the account out; other Remote results go to loginResponseChecker.
        // Error falls back to cached menus, and all other states are ignored.
        baseViewModel.me.observe(this) { resultUser ->
             if (resultUser is StatefulResponse3.Remote) {
                 if(resultUser.data.status?.statusCode!!>=Constant.StatusCode.DISABLED){
                     Toasty.error(this,resultUser.data.status.message).show()
                     logoutCurrentAccount()
                 }else{
                     loginResponseChecker().check(resultUser.get())
                 }

            } else if (resultUser is StatefulResponse3.Error) {
                afterGetMeSuccess(false)
                Toasty.error(this, "حدث خطأ في التحميل, تحقق من الاتصال بالانترنت").show()
            } else {
                doNothing()
            }
        }
    }

    override fun afterGetMeSuccess(networkAndStatusOk: Boolean) {
        // Runs on both success and failure paths, so the drawer always reflects the view model's
        // current menus.
        baseMenuDrawer.setMenuItems(baseViewModel.menuItems)
        baseMenuDrawer.setSecMenuItems(baseViewModel.secMenuItems)
        baseMenuDrawer.refreshNavLists()

        if (networkAndStatusOk) {
            // menu item 13 enables the wisdom list
            if (baseViewModel.secMenuItems?.contains(MenuItem(13L)) == true)
                baseViewModel.getWisdomList().singleObserve()
        }
    }

    private fun manageLockedByPassword() {

        // With the lock setting on, lockScreenDate is cleared and the lock icon is shown; tapping
        // it opens LockActivity and finishes this one.
        if (Settings.get(this).isLock) {
            SchoolsApp.lockScreenDate = null
            lockScreen?.visibility = View.VISIBLE
            lockScreen?.setOnClickListener {
                startActivity(
                    Intent(
                        this@BaseActivity,
                        LockActivity::class.java
                    )
                )
                finish()
            }
        }
    }

    protected open fun openNotificationFragment(): Boolean {
        // Only "Article" is handled, opening that article with a missing id read as 0. The return
        // value tells overriders whether a fragment was added.
        when (intent.getStringExtra("type")) {
            "Article" -> {
                addFragment(
                    ArticleReadFragment.newInstance(
                        intent.getLongExtra(
                            "id",
                            0
                        ), true
                    ), true
                )
                return true
            }
        }
        return false
    }

    private fun sendDeviceFcmToken() {
        // Needs both network and Play Services. The token is sent with the ids of every Person row
        // stored locally, so all saved accounts are tied to this device token.
        if (NetworkUtils.isConnected(this) && isGooglePlayServicesAvailable(this)) {
            FirebaseMessaging.getInstance().token.addOnSuccessListener(this) { token ->
                val list = SQLite.select(
                    Person_Table.id,
                )
                    .from(Person::class.java)
                    .queryList().map { it.id }
                baseViewModel.sendFcmToken(token, list).singleObserve()
            }
        }
    }

    private fun isGooglePlayServicesAvailable(context: Context): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context)
        return resultCode == ConnectionResult.SUCCESS
    }

    /**
     * MAIN delivery lets the handler touch views directly. lock=true restores the same icon
     * behaviour as manageLockedByPassword, and false hides the icon.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivateLock(onRemoveLockEvent: OnRemoveLockEvent) {
        if (onRemoveLockEvent.lock) {
            lockScreen?.visibility = View.VISIBLE
            lockScreen?.setOnClickListener {
                startActivity(Intent(this@BaseActivity, LockActivity::class.java))
                finish()
            }
        } else {
            lockScreen?.visibility = View.GONE
        }
    }

    /**
     * Priority order: close the open drawer, then any enabled callbacks on
     * onBackPressedDispatcher2, then when menuIconState is 2 pop one fragment, otherwise default
     * back. Each branch resets mCurrentFragmentId if the main fragment is now showing.
     */
    override fun onBackPressed() {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        when {
            drawer.isDrawerOpen(Gravity.RIGHT) -> drawer.closeDrawer(Gravity.RIGHT)
            onBackPressedDispatcher2.hasEnabledCallbacks() -> onBackPressedDispatcher2.onBackPressed()
            this.titleBarManager.menuIconState == 2 -> {
                popFragment()
                if (
                    supportFragmentManager.findFragmentById(R.id.base_main_frame) is TeMainFragment ||
                    supportFragmentManager.findFragmentById(R.id.base_main_frame) is StMainFragment
                )
                    mCurrentFragmentId = 0
            }
            else -> {
                super.onBackPressed()
                baseMenuDrawer.unSelectNavMenuItems()
                if (
                    supportFragmentManager.findFragmentById(R.id.base_main_frame) is TeMainFragment ||
                    supportFragmentManager.findFragmentById(R.id.base_main_frame) is StMainFragment
                )
                    mCurrentFragmentId = 0
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this)
        // LocalBroadcastManager ignores unregistering a receiver that is not registered, which
        // covers the case where onPause already removed it.
        LocalBroadcastManager.getInstance(SchoolsApp.instance).unregisterReceiver(unAuthorizedReceiver)
    }
    /**
     * Called from both onCreate and onResume. Unregistering first keeps exactly one registration,
     * so a logout broadcast is never handled twice.
     */
    private fun registerBroadcast(){
        LocalBroadcastManager.getInstance(SchoolsApp.instance).unregisterReceiver(unAuthorizedReceiver)
        LocalBroadcastManager.getInstance(SchoolsApp.instance).registerReceiver(
            unAuthorizedReceiver, IntentFilter("logout")
        )
    }
    override fun onResume() {
        super.onResume()
        registerBroadcast()
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(SchoolsApp.instance).unregisterReceiver(unAuthorizedReceiver)
    }

    /**
     * Lazy, so register and unregister always work on the same receiver instance.
     */
    private val unAuthorizedReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // Drops itself before acting, so a burst of logout broadcasts triggers only one
                // logout until the next onResume registers it again.
                LocalBroadcastManager.getInstance(SchoolsApp.instance).unregisterReceiver(this)
                if (intent.action != null && intent.action == "logout") {
                    // The fallback text is shown only when the "message" key is present but holds
                    // null.
                    if (intent.extras != null && intent.extras!!.containsKey("message")) {
                        Toasty.error(
                            this@BaseActivity,
                            intent.extras?.getString("message") ?: "حصل خطأ"
                        ).show()
                    }
                    logoutCurrentAccount()
                }
            }
        }
    }

    private fun activityResultLauncher(){
        // registerForActivityResult must be called before the activity is started, which is why
        // onCreate calls this early.
        activityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) {
            // Finishes only for an add-account login (state 1) that returned data.
            if (LoginActivity.loginState == 1 && it.data != null) {
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request code 12 after a state-1 login, this starts the activity for the returned
        // person type. It passes "fLk" so the new instance passes isActivityReady, and
        // "alreadyLoggedIn" so it skips getMe; it then finishes and moves loginState to 2.
        if (requestCode == 12) {
            if (LoginActivity.loginState == 1 && data != null) {
                data.getIntExtra("personType", 0).let {
                    startActivity(Intent(
                        this, AccountUtils.getTypeActivity(Constant.PersonType.fromValue(it))
                    ).apply {
                        putExtra("scId", data.getStringExtra("scId"))
                        putExtra("personId", data.getLongExtra("personId", 0))
                        putExtra("fLk", "1")
                        putExtra("alreadyLoggedIn", true)
                    })
                }

                finish()
                LoginActivity.loginState = 2
            }
        }
    }

    // keep this activity only when the intent targets the same school, person and profiles; otherwise restart with it
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A missing scId skips the let and restarts. In each branch a mismatch yields a discarded
        // null and falls through to the restart; for example, a matching scId with personId 5
        // against a current person 7 restarts.
        intent.getStringExtra("scId")?.let {
            if (it != baseViewModel.school.scId ?: "")
                null
            else if (intent.getLongExtra("personId", 0) != baseViewModel.person.id)
                null
            else if (intent.getLongExtra("spyId", 0) != baseViewModel.spy?.id ?: 0)
                null
            else if (intent.getLongExtra("tpyId", 0) != baseViewModel.tpy?.id ?: 0)
                null
            else if (intent.getLongExtra("dpyId", 0) != baseViewModel.dpy?.id ?: 0)
                null
            else {
                // setIntent makes later getIntent reads, such as openNotificationFragment, see the
                // new extras.
                setIntent(intent)
                if (intent.hasExtra("fromNotification"))
                    openNotificationFragment()
                return
            }
        }
        // isActivityReady only tests hasExtra, so the Boolean value satisfies it just as the
        // String "1" does.
        intent.putExtra("fLk", true)
        startActivity(intent)
        finish()
    }

    override fun attachBaseContext(base: Context) {
        // Wraps the base context so ConfigurationChanger's settings apply from the first
        // inflation, and onConfigurationChanged applies the locale override again after each
        // change.
        super.attachBaseContext(ConfigurationChanger.wrapContext(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ConfigurationChanger.overrideLocale(this)
    }

    /**
     * CrashListener hook; forwards to CrashUtils.logCrash.
     */
    override fun reportException(e: Exception) {
        CrashUtils.logCrash(e)
    }

    /**
     * Shows the icon and replaces its click listener, while showSearchIcon only shows it and keeps
     * the existing one.
     */
    fun setSearchIconClickAction(action: () -> Unit) {
        baseBinding.stAppBarMain?.searchIcon?.show()
        baseBinding.stAppBarMain?.searchIcon?.setOnClickListener {
            action.invoke()
        }
    }

    fun showSearchIcon() {
        baseBinding.stAppBarMain?.searchIcon?.show()
    }

    fun hideSearchIcon() {
        baseBinding.stAppBarMain?.searchIcon?.gone()
    }

    /**
     * Sets only the text; clicks are wired separately through setActionButtonClickAction.
     */
    fun showActionButton(title: String) {
        baseBinding.stAppBarMain?.toolbarAction?.show()
        baseBinding.stAppBarMain?.toolbarAction?.text = title
    }

    fun hideActionButton() {
        baseBinding.stAppBarMain?.toolbarAction?.gone()
    }

    fun setActionButtonClickAction(action: () -> Unit) {
        baseBinding.stAppBarMain?.toolbarAction?.setOnClickListener {
            action.invoke()
        }
    }

}
