/*
 * Opens a file in another app through a FileProvider content URI, choosing a MIME type from the
 * file's path. A null context makes the call do nothing; otherwise the intent grants read access
 * to the URI and starts in a new task.
 */
package iq.alkafeel.utils.managers

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException

object FileOpen {
    @Throws(IOException::class)
    fun openFile(context: Context?, file: File) {
        // Create URI
        if (context != null) {
            var intent = Intent(Intent.ACTION_VIEW)
            // The authority is the package name plus .provider and must match a FileProvider
            // declared for the app; getUriForFile throws IllegalArgumentException if the file lies
            // outside that provider's configured paths.
            val uri: Uri = FileProvider.getUriForFile(
                context,
                context.applicationContext.packageName.toString() + ".provider",
                file
            )
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val path = file.toString()
            // Substring matches anywhere in the path, tested in order with the first hit winning:
            // report.pdf.txt gets application/pdf, and because .docx contains .doc the first test
            // already covers it.
            if (path.contains(".doc") || path.contains(".docx")) {
                // Word document
                intent.setDataAndType(uri, "application/msword")
            } else if (path.contains(".pdf")) {
                // PDF file
                intent.setDataAndType(uri, "application/pdf")
            } else if (path.contains(".ppt") || path.contains(".pptx")) {
                // Powerpoint file
                intent.setDataAndType(uri, "application/vnd.ms-powerpoint")
            } else if (path.contains(".xls") || path.contains(".xlsx")) {
                // Excel file
                intent.setDataAndType(uri, "application/vnd.ms-excel")
            } else if (path.contains(".zip") || path.contains(".rar")) {
                // ZIP or RAR archive
                intent.setDataAndType(uri, "application/zip")
            } else if (path.contains(".rtf")) {
                // RTF file
                intent.setDataAndType(uri, "application/rtf")
            } else if (path.contains(".wav") || path.contains(".mp3")) {
                // WAV audio file
                intent.setDataAndType(uri, "audio/x-wav")
            } else if (path.contains(".gif")) {
                // GIF file
                intent.setDataAndType(uri, "image/gif")
            } else if (path.contains(".jpg") || path.contains(".jpeg") || path.contains(
                    ".png"
                )
            ) {
                // JPG file
                intent.setDataAndType(uri, "image/jpeg")
            } else if (path.contains(".txt")) {
                // Text file
                intent.setDataAndType(uri, "text/plain")
            } else if (path.contains(".3gp") || path.contains(".mpg") || path.contains(
                    ".mpeg"
                ) || path.contains(".mpe") || path.contains(".mp4") || path.contains(
                    ".avi"
                )
            ) {
                // Video files
                intent.setDataAndType(uri, "video/*")
            } else {
                // Paths matching no listed extension get a wildcard type, leaving the choice of
                // app to the system.
                intent.setDataAndType(uri, "*/*")
            }
            // Needed because the context may be an application context rather than an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Throws ActivityNotFoundException when no installed app handles the intent's type.
            context.startActivity(intent)
        }
    }
}
