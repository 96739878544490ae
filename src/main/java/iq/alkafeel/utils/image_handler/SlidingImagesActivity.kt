/*
 * Shows a full-screen, swipeable gallery of images given as URL strings or Uris in the launching
 * intent, and lets the user download or share the current image. onCreate builds the pager adapter
 * from the extras, wires the download and share buttons, and jumps to the requested start index
 * once the pager has been laid out. Tapping an image goes through topBarManager, which posts one
 * of two animations that hide or show the app bar together with the status bar. Downloads are
 * gated first on notifications being enabled and, below Android Q, on the storage write
 * permission.
 */
package iq.alkafeel.utils.image_handler

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.ViewCompat

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.snackbar.Snackbar
import com.skydoves.transformationlayout.TransformationLayout
import com.vmadalin.easypermissions.EasyPermissions
import com.vmadalin.easypermissions.annotations.AfterPermissionGranted

import iq.alkafeel.utils.databinding.KfhpActivitySlidingImagesBinding
import iq.alkafeel.smartschools.utils.setting.ConfigurationChanger
import iq.alkafeel.utils.managers.DownloadManager
import iq.alkafeel.utils.managers.ShareFiles
import iq.alkafeel.utils.style.getThemeColorExtension
import iq.kf.R

import java.util.ArrayList

class SlidingImagesActivity : AppCompatActivity() {


    /**
     * Inflated by the delegate on first access; onCreate passes its root to setContentView, so
     * views are reachable through it from then on.
     */
    val binding: KfhpActivitySlidingImagesBinding by viewBinding(CreateMethod.INFLATE)

    /**
     * Holds the pager's items as strings; both buttons index into it with the pager's current
     * position.
     */
    private var urls : List<String>? = null

    /**
     * Both toolbar runnables go through this main-thread handler, so removeCallbacks can drop a
     * still-queued opposite animation before the new one is posted.
     */
    private val topBarManager = Handler(Looper.getMainLooper())

    /**
     * Fades the bar out while sliding it up by its own height over 450 ms, then sets it GONE so
     * appBar.isShown becomes false and the next tap takes the show branch.
     */
    private val hideToolbar = Runnable {
        appBar.animate().alpha(0.0f).setStartDelay(0).translationY(-appBar.height.toFloat()).setDuration(450)
            .withEndAction { appBar.visibility = View.GONE }.start()
    }

    /**
     * Resets the bar to the hidden start pose before animating, so the 200 ms slide-in starts from
     * above even if the bar was never hidden by hideToolbar.
     */
    private val showToolbar = Runnable {
        appBar.visibility = View.VISIBLE
        appBar.translationY = -appBar.height.toFloat()
        appBar.alpha = 0.0f
        appBar.animate().alpha(1.0f).translationY(0f).setStartDelay(0).setDuration(200)
            .start()
    }

    /**
     * Intent extra key under which the TransformationLayout params are read in onCreate.
     */
    val activityTransitionName = "com.skydoves.transformationlayout"

    private val appBar
        get() = binding.appBarSliding


    /**
     * On API 30 and above the window insets controller hides the status bar; older versions use
     * the fullscreen window flag.
     */
    private fun hideStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window?.decorView?.windowInsetsController?.hide(WindowInsets.Type.statusBars())
        } else {
            @Suppress("DEPRECATION")
            window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }
    private fun showStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window?.decorView?.windowInsetsController?.show(WindowInsets.Type.statusBars())
        } else {
            @Suppress("DEPRECATION")
            window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    companion object {
        /**
         * Writes the "index" and "uris" extras that onCreate reads back.
         */
        fun showUris(activity: Activity, uris: ArrayList<Uri>, position: Int) {
            val intent = Intent(activity, SlidingImagesActivity::class.java)
            intent.putExtra("index", position)
            intent.putParcelableArrayListExtra("uris", uris)
            activity.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        val params = intent.getParcelableExtra<TransformationLayout.Params>(activityTransitionName)
        super.onCreate(savedInstanceState)

        setContentView(binding.root)


        // The pager takes the transition name carried in the params so the incoming transition can
        // target it. When the params extra is absent, no transition name is set.
        ViewCompat.setTransitionName(binding.viewPager, params?.transitionName)

        // Starting page, 0 when the extra is missing.
        val index = intent.getIntExtra("index",0)
        if (intent.hasExtra("urls") || intent.hasExtra("uris")){

             // The "urls" string list wins; otherwise each Uri is turned into its string form, so
             // both sources are handled as strings below.
             urls = intent.getStringArrayListExtra("urls") ?: intent.getParcelableArrayListExtra<Uri>("uris")?.map { it.toString() }

            binding.viewPager.adapter = ImageSliderAdapter(urls, this@SlidingImagesActivity){
                // isShown stays true until the hide animation's end action sets GONE.
                if (appBar.isShown) {
                    topBarManager.removeCallbacks(showToolbar)
                    topBarManager.post(hideToolbar)
                    hideStatusBar()
                } else {
                    topBarManager.removeCallbacks(hideToolbar)
                    topBarManager.post(showToolbar)
                    showStatusBar()
                }
            }
            // With state saving off the pager does not restore its own position; the "index" extra
            // posted below decides the page.
            binding.viewPager.isSaveEnabled = false

            binding.download.setOnClickListener {
                val loc = binding.viewPager.currentItem
                val url = urls?.get(loc)
                // True when the url is null or starts with "http"; other strings, such as
                // Uri-derived ones without that prefix, skip the download.
                if (url?.startsWith("http") != false){
                    if (setNotificationSettings()){
                        // Below Q the storage permission is checked; methodRequiresTwoPermission
                        // starts a request when it is missing and returns false, so this click
                        // ends at the return below.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !methodRequiresTwoPermission()){
                            if(!EasyPermissions.somePermissionDenied(this@SlidingImagesActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                                // Permission is not granted
                                Snackbar.make(binding.root, R.string.pleaseRepermited,Snackbar.LENGTH_LONG)
                                    .setTextColor(this.getThemeColorExtension(com.google.android.material.R.attr.colorOnSurface))
                                    .setActionTextColor(this.getThemeColorExtension(com.google.android.material.R.attr.colorOnPrimary))
                                    .setBackgroundTint(this.getThemeColorExtension(com.google.android.material.R.attr.colorSurface))
                                    .setAction("تفعيل") {
                                        openPermissionSettingsForApp()
                                    }
                                    .show()
                            }
                            return@setOnClickListener
                        }
                        // A new manager is created and registered on each click before the
                        // download starts.
                        val manager = DownloadManager()
                        manager.registerDownloadManager(this@SlidingImagesActivity)
                        Toast.makeText(this@SlidingImagesActivity, "جار التحميل",Toast.LENGTH_SHORT).show()
                        url?.let{ manager.startDownload(it) }
                    }
                }
            }
            binding.share.setOnClickListener{
                val loc = binding.viewPager.currentItem
                val url = urls?.get(loc)
                // Uses the same "http" check as the download button before handing the string to
                // ShareFiles.
                if (url?.startsWith("http") != false)
                    url?.let { it1 -> ShareFiles.shareWithImage(false, "",this, it1) }
            }
        }


        // Posting lets the adapter attach before the jump; false moves straight to the page
        // without a scroll animation.
        binding.viewPager.post {
            binding.viewPager.setCurrentItem(index, false)
        }
    }

    /**
     * Request code 1122 matches the one used in requestPermissions below.
     */
    @AfterPermissionGranted(1122)
    private fun methodRequiresTwoPermission(): Boolean {
        return if (EasyPermissions.hasPermissions(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        ) {
            true
        } else {
            EasyPermissions.requestPermissions(
                this,
                "نحتاج صلاحية تخزين الملفات من اجل خزن بيانات التطبيق ",
                1122,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            false
        }
    }
    /**
     * Returns whether notifications are enabled; when they are not, it also shows a snackbar whose
     * action opens the app's notification settings, and the download does not start.
     */
    private fun setNotificationSettings(): Boolean{
        val notificationManager = NotificationManagerCompat.from(this)
       return notificationManager.areNotificationsEnabled().also {
            if (!it){
                Snackbar.make(binding.root, "تحتاج الى تشغيل الاشعارات الخاصة بهذا التطبيق",Snackbar.LENGTH_LONG)
                    .setTextColor(this.getThemeColorExtension(com.google.android.material.R.attr.colorOnSurface))
                    .setActionTextColor(this.getThemeColorExtension(com.google.android.material.R.attr.colorOnPrimary))
                    .setBackgroundTint(this.getThemeColorExtension(com.google.android.material.R.attr.colorSurface))
                    .setAction("تفعيل") {
                        openNotificationSettingsForApp()
                    }
                    .show()
            }
        }
    }
    /**
     * Sets the package under both the older "app_package" key and the provider extra key, along
     * with the app uid; a failure to start the screen is only printed.
     */
    private fun openNotificationSettingsForApp() {
        try {
            val intent = Intent()
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", packageName ?: "")
            intent.putExtra("app_uid", applicationInfo?.uid ?: "")
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName ?: "")
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Opens the system details page for this app's package, where permissions can be granted; a
     * failure to start it is only printed.
     */
    private fun openPermissionSettingsForApp() {
        try {
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            )
            val uri = Uri.fromParts("package", packageName, null)
            intent.data = uri
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The base context is wrapped by ConfigurationChanger before the activity uses it.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(ConfigurationChanger.wrapContext(base))
    }
    /**
     * The locale override from ConfigurationChanger is applied again after each configuration
     * change.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ConfigurationChanger.overrideLocale(this)
    }



}
