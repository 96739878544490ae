/*
 * Wraps Android's system download service to fetch one image into the public Pictures folder and
 * follow its state. registerDownloadManager must run first: it caches the system services and
 * registers two broadcast receivers. startDownload then enqueues a request and keeps its id in
 * lastDownload, which getCursor uses to query that download. c polls fresh cursors every half
 * second until the download succeeds or fails, and getProgress pushes bytes-downloaded values into
 * the shared companion LiveData. The completion receiver unregisters both receivers, so one
 * registration serves one completion broadcast.
 */
package iq.alkafeel.utils.managers

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.Log
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class DownloadManager {
    /**
     * Null until registerDownloadManager runs; startDownload and getCursor dereference it with !!,
     * so calling them earlier throws a NullPointerException.
     */
    private var downloadManager: android.app.DownloadManager? = null
    private var notificationManager: NotificationManager? = null

    /**
     * Starts true and changes only through setDownloading; nothing else in this class reads it
     * besides getDownloading.
     */
    private var downloading: Boolean = true
    /**
     * Id returned by enqueue for the latest request; stays -1 until startDownload runs, and each
     * new download overwrites it, so getCursor only follows the newest one.
     */
    private var lastDownload: Long = -1L

    private val onComplete = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Runs for any download-complete broadcast that reaches this receiver, not only the
            // one in lastDownload, and removes both receivers; a later unRegisterDownloadManager
            // call would then pass unregisterReceiver receivers that are no longer registered,
            // which it rejects with an IllegalArgumentException.
            unRegisterDownloadManager(context)
        }
    }

    private val onNotificationClick = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            // Shows a waiting toast whenever the user taps the system download notification; the
            // context may be null, hence the safe call.
            Toast.makeText(context?.applicationContext, "يرجى الانتظار جار التحميل!", Toast.LENGTH_LONG).show()
        }
    }

    fun registerDownloadManager(context: Context) {
        downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as android.app.DownloadManager
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The flag-taking overload is used from Android O upward and the plain one below it; both
        // branches register the same receiver and filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(
                onComplete,
                IntentFilter(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE),
                Context.RECEIVER_EXPORTED
            )
        } else {
            context.registerReceiver(
                onComplete,
                IntentFilter(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)
            )
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.registerReceiver(
                onNotificationClick, IntentFilter(
                    android.app.DownloadManager.ACTION_NOTIFICATION_CLICKED
                ), Context.RECEIVER_EXPORTED
            )
        } else {
            context.registerReceiver(
                onNotificationClick, IntentFilter(
                    android.app.DownloadManager.ACTION_NOTIFICATION_CLICKED
                )
            )
        }
    }

    fun unRegisterDownloadManager(context: Context) {
        context.unregisterReceiver(onComplete)
        context.unregisterReceiver(onNotificationClick)
    }

    fun startDownload(url: String) {
        val uri = Uri.parse(url)
        // The request allows Wi-Fi and mobile networks but not roaming, keeps a notification
        // visible during and after the download, and always writes to the same file name in the
        // public Pictures directory.
        lastDownload = downloadManager!!.enqueue(
            android.app.DownloadManager.Request(uri)
                .setAllowedNetworkTypes(android.app.DownloadManager.Request.NETWORK_WIFI or android.app.DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false).setTitle("ملف الصورة")
                .setNotificationVisibility(android.app.DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDescription("")
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, "photo.jpg")
        )
    }

    fun viewLog(context: Context) {
        // Without FLAG_ACTIVITY_NEW_TASK this launch needs an Activity context.
        context.startActivity(Intent(android.app.DownloadManager.ACTION_VIEW_DOWNLOADS))
    }

    private fun statusMessage(c: Cursor?): String {
        // Returned unchanged when the cursor is null or has no further row; moveToNext reads the
        // row after the current position, so a fresh cursor yields its first row.
        var msg = "???"
        if (c != null && c.moveToNext()) {
            when (c.getInt(c.getColumnIndex(android.app.DownloadManager.COLUMN_STATUS))) {
                android.app.DownloadManager.STATUS_FAILED -> msg = "خطأ في تحميل البيانات!"
                android.app.DownloadManager.STATUS_PAUSED -> msg = "توقف التحميل مؤقتا!"
                android.app.DownloadManager.STATUS_PENDING -> msg = "جار الانتظار!"
                android.app.DownloadManager.STATUS_RUNNING -> msg = "جار التحميل!"
                android.app.DownloadManager.STATUS_SUCCESSFUL -> msg = "تم التحميل بنجاح!"
                else -> msg = "هنالك خطأ ما"
            }
        }
        return msg
    }

    fun getDownloading(): Boolean {
        return downloading
    }

    fun setDownloading(downloading: Boolean) {
        this.downloading = downloading
    }

    fun getNotificationManager(): NotificationManager? {
        return notificationManager
    }

    fun setNotificationManager(notificationManager: NotificationManager?) {
        this.notificationManager = notificationManager
    }

    @Throws(InterruptedException::class)
    fun getProgress(cursor: Cursor?) {
        // runBlocking holds the calling thread until the launched loop ends, and the loop ends
        // when the cursor has no further row or through an exception caught below.
        runBlocking {
            launch(Dispatchers.Default) {
                try {
                    while (true) {
                        if (cursor != null && cursor.moveToNext()) {
                            // postValue is used because this runs on a Default-dispatcher thread;
                            // if several values are posted before the main thread handles them,
                            // observers receive only the latest.
                            mutableLiveData.postValue(
                                cursor.getInt(
                                    cursor.getColumnIndex(
                                        android.app.DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR
                                    )
                                )
                            )
                            Log.d(
                                "loadinginner",
                                cursor.getInt(
                                    cursor.getColumnIndex(
                                        android.app.DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR
                                    )
                                ).toString()
                            )
                            cursor.moveToNext()
                        } else {
                            break
                        }
                    }
                } catch (e: java.lang.Exception) {
                    Log.d("loadinginner", "error")
                    e.printStackTrace()
                }
            }
        }
    }

    private fun getCursor(): Cursor {
        val query = android.app.DownloadManager.Query()
        // Filtering by one id means the cursor holds at most the row of the latest enqueued
        // request.
        return downloadManager!!.query(query.setFilterById(lastDownload))
    }

    fun c(cursor: Cursor) {
        var finished = false
        var cursor = cursor
        var opened: Cursor? = null
        while (!finished) {
            // An empty cursor leaves finished false, so the loop keeps polling.
            if (cursor.moveToFirst()) {
                // Compares the column's value against the status codes
                when (cursor.getInt(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_STATUS))) {
                    android.app.DownloadManager.STATUS_PAUSED -> {}
                    android.app.DownloadManager.STATUS_PENDING -> {}
                    android.app.DownloadManager.STATUS_RUNNING -> {
                        val total: Long =
                            cursor.getLong(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                        // A negative total, reported while the size is still unknown, skips the
                        // calculation.
                        if (total >= 0) {
                            val downloaded: Long =
                                cursor.getLong(cursor.getColumnIndex(android.app.DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                            // Integer percentage: 250 of 1000 bytes gives 25, and 999 of 1000
                            // gives 99 because the division truncates.
                            val progress = downloaded * 100 / total
                        }
                    }
                    // Only these two cases set finished. The loop keeps polling for any other
                    // value.
                    android.app.DownloadManager.STATUS_SUCCESSFUL, android.app.DownloadManager.STATUS_FAILED -> finished =
                        true
                }
            }
            // A cursor keeps the rows it was queried with, so each further pass reads a new query,
            // half a second later. The cursors opened here are closed here; the first is the caller's.
            opened?.close()
            if (!finished) {
                // Sleeps the calling thread, so c blocks its caller until the download reaches a
                // final status.
                Thread.sleep(500)
                opened = getCursor()
                cursor = opened
            }
        }
    }

    companion object {
        /**
         * Shared by every DownloadManager instance, so all observers see progress posted by any of
         * them.
         */
        val mutableLiveData = MutableLiveData<Int>()
    }
}
