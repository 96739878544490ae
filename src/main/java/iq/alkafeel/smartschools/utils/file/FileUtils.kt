/*
 * Sorts file names into FileType categories and icons by extension, derives display names and
 * thumbnail URLs from paths, formats byte counts with binary units, and opens local files in an
 * outside viewer. openFile first checks the path and the storage read permission, which is only
 * checked below Android Q. If that permission is missing, it asks for it through Dexter and calls
 * itself again on grant. It then builds a FileProvider URI and starts a chooser with ACTION_VIEW.
 * The object holds no state, so its functions can be called in any order.
 */
package iq.alkafeel.smartschools.utils.file

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.webkit.MimeTypeMap
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.BasePermissionListener

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.utils.FileType
import iq.alkafeel.smartschools.utils.log.CrashUtils

import java.io.File
import java.text.CharacterIterator
import java.text.StringCharacterIterator
import java.util.Locale

import kotlin.math.abs
import kotlin.text.equals

object FileUtils {

    /**
     * Takes the text after the last dot, then trims characters at or below a space, so "Report.PDF
     * " gives "PDF". A name with no dot, or whose only dot is at index 0 such as ".config", gives
     * an empty string.
     */
    fun getExtension(fileName: String): String =
        fileName
            .lastIndexOf('.')
            .let { if (it > 0) fileName.substring(it + 1) else "" }
        .trim { it <= ' ' }

    /**
     * Each test ignores case, so "JPG" and "jpg" both match.
     */
    fun isImage(extension: String) = extension.equals("png", true)
            || extension.equals("jpg", true) || extension.equals("jpeg", true)
            || extension.equals("tiff", true) || extension.equals("gif", true)

    fun isOffice(extension: String) = extension.equals("doc", true)
            || extension.equals("docx", true) || extension.equals("ppt", true)
            || extension.equals("pptx", true) || extension.equals("accdb", true)
            || extension.equals("mdb", true) || extension.equals("xls", true)
            || extension.equals("xlsx", true)

    fun isPdf(extension: String) = extension.equals("pdf", true)

    fun isRar(extension: String) = extension.equals("rar", true)

    fun isZip(extension: String) = extension.equals("zip", true)

    fun isAudio(extension: String) = extension.equals("mp3", true)
            || extension.equals("mpeg", true) || extension.equals("m4a", true)

    /**
     * Lowercases with the device's default locale instead of ignoring case, then matches exact
     * lowercase names.
     */
    fun isVideo(extension: String) =
        when (extension.lowercase(Locale.getDefault())) {
        "avi", "mkv", "mp4", "mvi" -> true
            else -> false
        }

    /**
     * Tests run in the order shown and the first match wins; an empty or unrecognised extension
     * gives UNKNOWN.
     */
    @JvmStatic
    fun getFileType (extension: String): FileType = when {
        isImage(extension) -> FileType.IMAGE
        isOffice(extension) -> FileType.OFFICE
        isPdf(extension) -> FileType.PDF
        isAudio(extension) -> FileType.AUDIO
        isVideo(extension) -> FileType.VIDEO
        isRar(extension)   -> FileType.RAR
        isZip(extension)   -> FileType.ZIP
        else               -> FileType.UNKNOWN
    }

    /**
     * UNKNOWN, and any other type not listed, falls to the unknown icon.
     */
    fun getIcon(type: FileType) = when(type) {
        FileType.IMAGE   -> R.drawable.fileicon_image
        FileType.OFFICE  -> R.drawable.fileicon_office
        FileType.PDF     -> R.drawable.fileicon_pdf
        FileType.RAR     -> R.drawable.fileicon_rar
        FileType.ZIP     -> R.drawable.fileicon_zip
        FileType.AUDIO   -> R.drawable.fileicon_audio
        FileType.VIDEO   -> R.drawable.fileicon_video

        else -> R.drawable.fileicon_unknown
    }


    /**
     * Returns the text after whichever separator comes last, so "a/b\c.pdf" (slash 1, backslash 3)
     * gives "c.pdf". A separator at index 0 is not treated as one, so "/x" is returned whole.
     */
    fun getTitle(url: String): String {
        val slash = url.lastIndexOf('/')
        val backslash = url.lastIndexOf('\\')
        // A backslash after the last slash marks the start of the name
        if (backslash > 0 && backslash > slash) return url.substring(backslash + 1)
        return if (slash > 0) url.substring(slash + 1) else url
    }

    /**
     * notFound runs for a null path, a missing file, an IllegalArgumentException, or any other
     * exception, which is also logged. A missing viewer app gives a toast instead.
     */
    fun openFile(activity: Activity, path: String?, mimeType: String?, notFound: () -> Unit) {

        if (path == null) { notFound() ; return }

        // After a grant the whole method runs again from the start; on denial only the permission
        // toast appears and notFound is not called.
        if (hasNoReadExternalPermission(activity)) {
            requestReadPermission(activity, granted = { openFile(activity, path, mimeType, notFound) })
            return
        }

        val file = File(path)
        if (!file.exists()) { notFound() ; return }

            try {
                // Creating a URI
                val uri = FileProvider.getUriForFile(activity,
                    "iq.alkafeel.alseraj.app.provider",
                    file
                )
                // Creating intent
                Intent(Intent.ACTION_VIEW).apply {
                    // Get mime
                    (mimeType ?: run {
                        // When no MIME type is passed, it is looked up from the extension. If the
                        // lookup returns null, setDataAndType is skipped and the intent carries no
                        // URI at all.
                        val extension = getExtension(path)
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                    })?.let { setDataAndType(uri, it) }
                    // Granting read permission, keeping the viewer out of history
                    flags = Intent.FLAG_ACTIVITY_NO_HISTORY or
                            // The read grant lets the chosen app open the content URI, which it
                            // could not read otherwise.
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                }.let {
                    // Starting intent
                    activity.startActivity(Intent.createChooser(it, "فتح ملف بواسطة"))
                }
            }
                // Catching ActivityNotFoundException
            catch (e: ActivityNotFoundException) {
                Toast.makeText(activity, "لا يوجد تطبيق قادر على فتح الملف", Toast.LENGTH_LONG)
                    .show()
            }
            catch (e: IllegalArgumentException) { notFound() }
                // Catching any exception
            catch (e: Exception) {
                notFound()
                CrashUtils.logCrash(e)
            }

    }

    /**
     * Returns false on Android Q and above without checking. Below Q the context must not be null,
     * or the !! throws.
     */
    fun hasNoReadExternalPermission(context: Context?) =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun hasNoWriteExternalPermission(context: Context?) =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && ContextCompat.checkSelfPermission(
            context!!,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) != PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun requestReadPermission(activity: Activity?, granted: (() -> Unit)? = null, denied: (() -> Unit)? = null) {
        // A null activity returns before either callback can run.
        activity ?: return
        Dexter.withActivity(activity).withPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
            .withListener(object : BasePermissionListener() {
                override fun onPermissionRationaleShouldBeShown(
                    permission: PermissionRequest,
                    token: PermissionToken
                ) {
                    super.onPermissionRationaleShouldBeShown(permission, token)
                }

                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    super.onPermissionGranted(response)
                    // Runs only after the user grants; a null callback is allowed.
                    granted?.invoke()
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    super.onPermissionDenied(response)
                    // The caller's denied callback runs before the toast is shown.
                    denied?.invoke()
                    Toast.makeText(
                        activity,
                        "يحتاج التطبيق صلاحية الذاكرة لتحميل الملفات",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }).check()
    }

    @JvmStatic
    fun requestWritePermission(activity: Activity?, granted: (() -> Unit)? = null, denied: (() -> Unit)? = null) {
        activity ?: return
        Dexter.withActivity(activity).withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .withListener(object : BasePermissionListener() {
                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    super.onPermissionGranted(response)
                    granted?.invoke()
                }

                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    super.onPermissionDenied(response)
                    denied?.invoke()
                    Toast.makeText(
                        activity,
                        "يحتاج التطبيق صلاحية الذاكرة لخزن الملفات",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }).check()
    }

    /**
     * Puts "thumb_" before the last path segment, so "h/a/b.jpg" becomes "h/a/thumb_b.jpg". A URL
     * with no slash is returned unchanged.
     */
    fun getThumbUrl(url: String): String =
        url.lastIndexOf('/').let { if (it != -1) "thumb_${url.substring(it + 1)}".let { thumbName -> "${url.substring(0, it)}/${thumbName}" } else url }

    fun humanReadableByteCountBin(bytes: Long): String {
        // Long.MIN_VALUE is handled on its own because its absolute value does not fit in a Long.
        val absB = if (bytes == Long.MIN_VALUE) Long.MAX_VALUE else abs(bytes.toDouble()).toLong()
        if (absB < 1024) {
            // Below 1024 the signed raw value is printed, so -5 gives "-5 B".
            return "$bytes B"
        }
        var value = absB
        // The iterator starts on 'K'. Each loop pass shifts the value right by 10 bits and moves
        // to the next unit letter, for at most five passes ending at 'E'.
        val ci: CharacterIterator = StringCharacterIterator("KMGTPE")
        var i = 40
        // For 1536 bytes the first threshold (the constant shifted right by 40) is far above 1536.
        // The loop does not run, and the result is 1536 / 1024 = "1.5 KiB".
        while (i >= 0 && absB > 0xfffccccccccccccL shr i) {
            value = value shr 10
            ci.next()
            i -= 10
        }
        // The sign is put back after the shifts, so negative inputs print as, for example, "-1.5
        // KiB".
        value *= java.lang.Long.signum(bytes).toLong()
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale is.
        return String.format(Locale.ENGLISH, "%.1f %ciB", value / 1024.0, ci.current())
    }
}
