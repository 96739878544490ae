/*
 * Shows one remote image full-screen, taken from the "url" intent extra, with zoom,
 * swipe-to-dismiss, download and share. Glide loads the image into a PhotoView. Zoom stays off
 * until loading succeeds, and the progress bar is hidden on either outcome. A FlingLayout fades
 * the background as the image is dragged and finishes the activity on dismiss. Tapping the image
 * toggles the app bar with slide transitions posted on a main-thread Handler. Downloading requires
 * notifications to be enabled and, below Android Q, storage write permission before the URL goes
 * to DownloadManager.
 */
package iq.alkafeel.utils.image_handler

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.transition.Slide
import androidx.transition.TransitionManager

import by.kirich1409.viewbindingdelegate.viewBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView
import com.github.calvevia.flinglayout.FlingLayout
import com.google.android.material.snackbar.Snackbar
import com.vmadalin.easypermissions.EasyPermissions
import com.vmadalin.easypermissions.annotations.AfterPermissionGranted

import iq.alkafeel.smartschools.utils.setting.ConfigurationChanger
import iq.alkafeel.utils.managers.DownloadManager
import iq.alkafeel.utils.managers.ShareFiles
import iq.alkafeel.utils.style.getThemeColorExtension
import iq.kf.R
import iq.kf.databinding.KfhpActivityImageViewBinding

class ImageViewActivity : AppCompatActivity(R.layout.kfhp_activity_image_view) {
    /**
     * Bound from the layout passed to the AppCompatActivity constructor, so it is usable only
     * after super.onCreate has set that layout.
     */
    val binding by viewBinding(KfhpActivityImageViewBinding::bind)
    private var imageView: PhotoView? = null
    private var progressBar: ProgressBar? = null


    /**
     * Both toolbar runnables are posted through this one main-thread handler, so removeCallbacks
     * can cancel a pending opposite toggle before the new one runs.
     */
    private val topBarManager = Handler(Looper.getMainLooper())
    private val appBar: View get() = binding.appBar
    /**
     * Starting the delayed transition on the parent before changing visibility makes the change
     * animate as a slide out of the top edge, with default timing; the tag records false for
     * hidden.
     */
    private val hideToolbar = Runnable {
        val viewGroup = appBar.parent as ViewGroup
        val transition = Slide(Gravity.TOP)
        TransitionManager.beginDelayedTransition(viewGroup, transition)
        appBar.visibility = View.GONE
        appBar.tag = false
    }

    private val showToolbar = Runnable {
        val viewGroup = appBar.parent as ViewGroup
        // Zero start delay and a 100 ms duration make the bar reappear faster than it hides; the
        // tag records true for shown.
        val transition = Slide(Gravity.TOP).setStartDelay(0L).setDuration(100L)
        TransitionManager.beginDelayedTransition(viewGroup, transition)
        appBar.visibility = View.VISIBLE
        appBar.tag = true
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        imageView = findViewById(R.id.imageView)
        // Caps pinch zoom at three times the fitted size.
        imageView?.maximumScale = 3f

        progressBar = findViewById(R.id.progressBar)

        val groupLayout = findViewById<View>(R.id.backView)
        val fling = findViewById<FlingLayout>(iq.alkafeel.utils.R.id.flingLayout)
        fling.setDismissListener {
            finish()
        }
        // Fades the backdrop in step with the drag, for example a drag of 0.25 of the full
        // distance leaves alpha at 0.75.
        fling.setPositionChangeListener { _, _, percentOfAll ->
            val alpha = 1 - percentOfAll
            groupLayout.alpha = alpha
        }
        // Disable dragging while a multi-touch gesture (e.g. pinch zoom) is in progress
        fling.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                // A pointer count above one means a second finger is down, so dragging is switched
                // off and the pinch only zooms the PhotoView.
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN -> {
                    if (event.pointerCount > 1) {
                        fling.setDragEnabled(false)
                    }
                }
                // Dragging is re-enabled as soon as any finger lifts, even if another stays down.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                    fling.setDragEnabled(true)
                }
            }
            // Returning false leaves the event unconsumed, so it still reaches the image and the
            // layout's own drag handling.
            return@setOnTouchListener false
        }

        // Loading happens only for a present, non-empty URL; otherwise the progress bar is never
        // hidden and zoom keeps PhotoView's default.
        if (intent.hasExtra("url")) {
            intent.getStringExtra("url")?.let { url ->
                if (url.isNotEmpty()) {
                    // Glide gives up after 30000 ms and cross-fades the loaded image in over 1000
                    // ms; imageView is non-null here because it was found just above.
                    Glide.with(this)
                        .load(url)
                        .timeout(30000)
                        .transition(DrawableTransitionOptions().crossFade(1000))
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                            ): Boolean {
                                progressBar?.visibility = View.GONE
                                imageView?.isZoomable = false

                                // Returning true tells Glide the failure is handled, so it does
                                // not pass the error on to the target.
                                return true
                            }

                            override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                            ): Boolean {
                                imageView?.isZoomable = true
                                progressBar?.visibility = View.GONE
                                // Returning false lets Glide deliver the drawable to the view with
                                // the cross-fade.
                                return false
                            }

                        }).into(imageView!!)


                }
            }

        }

        binding.download.setOnClickListener {
            // When notifications are off, this returns false after showing its snackbar, and the
            // tap does nothing more.
            if (setNotificationSettings()) {
                // Below Q, methodRequiresTwoPermission returns true when storage permission is
                // held; otherwise it starts a request and returns false, and the settings snackbar
                // then appears only when somePermissionDenied reports false. On Q and above the
                // storage check is skipped.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !methodRequiresTwoPermission()) {
                    if (!EasyPermissions.somePermissionDenied(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) {
                        Snackbar.make(binding.root, R.string.pleaseRepermited, Snackbar.LENGTH_LONG).apply {
                            setTextColor(getThemeColorExtension(R.attr.colorOnSurface))
                            setActionTextColor(getThemeColorExtension(R.attr.colorOnPrimary))
                            setBackgroundTint(getThemeColorExtension(R.attr.colorSurface))
                            setAction("تفعيل") {
                                openPermissionSettingsForApp()
                            }
                        }.show()
                    }
                } else {
                    // The manager is registered with this activity before the download starts.
                    val downloadHelper = DownloadManager()
                    downloadHelper.registerDownloadManager(this)
                    if (intent.hasExtra("url")) {
                        intent.getStringExtra("url")?.let { url ->
                            Toast.makeText(this, "جار التحميل", Toast.LENGTH_SHORT).show()
                            downloadHelper.startDownload(url)
                        }
                    }
                }
            }
        }

        // The share button gets a listener only when a URL extra exists, and it shares with an
        // empty message.
        if (intent.hasExtra("url")) {
            intent.getStringExtra("url")?.let { url ->
                shareClick(binding.share, url, "")
            }
        }

        // The bar's actual visibility, not its tag, decides the direction, and the opposite
        // pending runnable is cancelled so two toggles cannot interleave.
        binding.imageView.setOnClickListener {
            if (appBar.isShown) {
                topBarManager.removeCallbacks(showToolbar)
                topBarManager.post(hideToolbar)
            } else {
                topBarManager.removeCallbacks(hideToolbar)
                topBarManager.post(showToolbar)
            }
        }


    }

    /**
     * The annotation and the request below use the same code, 1122, so EasyPermissions can tie the
     * permission result back to this method.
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
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(
                this,
                "نحتاج صلاحية تخزين الملفات من اجل خزن بيانات التطبيق ",
                1122,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            return false
        }
    }


    private fun shareClick(sharedView: View, url: String, message: String) {
        sharedView.setOnClickListener {
            ShareFiles.shareWithImage(
                false,
                message,
                this,
                url
            )
        }
    }

    /**
     * Returns the current notification state; when it is disabled, it also shows a snackbar whose
     * action opens the app's notification settings.
     */
    private fun setNotificationSettings(): Boolean {
        val notificationManager = NotificationManagerCompat.from(this)
        val areNotificationsEnabled = notificationManager.areNotificationsEnabled()
        if (!areNotificationsEnabled) {
            Snackbar.make(binding.root, "تحتاج الى تشغيل الاشعارات الخاصة بهذا التطبيق", Snackbar.LENGTH_LONG).apply {
                setTextColor(getThemeColorExtension(R.attr.colorOnSurface))
                setActionTextColor(getThemeColorExtension(R.attr.colorOnPrimary))
                setBackgroundTint(getThemeColorExtension(R.attr.colorSurface))
                setAction("تفعيل") {
                    openNotificationSettingsForApp()
                }
            }.show()
        }
        return areNotificationsEnabled
    }

    private fun openNotificationSettingsForApp() {
        // Links to this app's notification settings.
        try {
            val intent = Intent()
            // Both the app_package/app_uid extras and android.provider.extra.APP_PACKAGE are set,
            // so the settings screen can find the app from whichever key it reads.
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", packageName ?: "")
            intent.putExtra("app_uid", applicationInfo?.uid ?: "")
            intent.putExtra("android.provider.extra.APP_PACKAGE", packageName ?: "")
            startActivity(intent)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun openPermissionSettingsForApp() {
        // Links to this app's details settings.
        try {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).also { intent ->
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                startActivity(intent)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun attachBaseContext(base: Context) {
        // The base context is wrapped before it is attached, so resources resolved by this
        // activity use ConfigurationChanger's context.
        super.attachBaseContext(ConfigurationChanger.wrapContext(base))
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The locale override is reapplied after the superclass has processed the new
        // configuration.
        ConfigurationChanger.overrideLocale(this)
    }

}
