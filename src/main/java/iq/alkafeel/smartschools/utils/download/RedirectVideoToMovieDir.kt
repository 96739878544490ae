/*
 * Copies a temporary video file into a subfolder of Movies on a background executor thread. A
 * MediaStore video row is inserted first: by RELATIVE_PATH on Android 10 (Q) and later, by
 * absolute DATA path before that. The file's bytes are then streamed into that row through a
 * write-mode file descriptor. Nothing is reported back to the caller, and failures are only
 * printed.
 */
package iq.alkafeel.smartschools.utils.download

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * 把临时视频文件保存到Movies目录中
 * */
fun redirectVideoToMovieDir(context: Context, videoFilePath: String?, mimeType: String, displayName: String) {
    BackgroundThread.getExecutor().execute {
        val resolver = context.contentResolver

        val values = ContentValues()

        // Null when the insert fails. Later steps handle that with ?. rather than stopping.
        val videoCollection: Uri? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, "Movies"+"//السراج/")
                values.put(MediaStore.Video.Media.TITLE, displayName)
                values.put(MediaStore.Video.Media.DISPLAY_NAME, displayName)
                values.put(MediaStore.Video.Media.MIME_TYPE, mimeType)
                values.put(MediaStore.Video.VideoColumns.DATE_ADDED, System.currentTimeMillis() / 1000)

                // external_primary names the primary shared storage volume.
                val contentUri = MediaStore.Video.Media.getContentUri("external_primary")
                resolver.insert(contentUri, values)
            } else {
                val path = Environment.getExternalStorageDirectory().absolutePath +
                        File.separator + Environment.DIRECTORY_MOVIES +
                        "//السراج/"
                val file = File(path, displayName)
                values.put(MediaStore.Video.Media.TITLE, displayName)
                values.put(MediaStore.Video.Media.DISPLAY_NAME, displayName)
                values.put(MediaStore.Video.Media.MIME_TYPE, mimeType)
                values.put(MediaStore.Video.VideoColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
                values.put(MediaStore.Video.VideoColumns.DATA, file.absolutePath)
                context.contentResolver.insert(
                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    values
                )
            }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, System.currentTimeMillis())
            values.put(MediaStore.Video.VideoColumns.IS_PENDING, 1)
        }
        try {
            // A null row Uri or descriptor gives FileOutputStream a null descriptor, and a null
            // videoFilePath gives FileInputStream a null File. Both throw, and the catch below
            // swallows the exception.
            val pfd: ParcelFileDescriptor? = videoCollection?.let { context.contentResolver.openFileDescriptor(it, "w") }

            // Write data into the pending video file.
            val out = FileOutputStream(pfd?.fileDescriptor)
            val input = FileInputStream(videoFilePath?.let { File(it) })

            // Copy the file to the shared video collection.
            val buf = ByteArray(8192)
            var len: Int
            // Loops while read returns a positive count and stops at -1, the end of the stream.
            while (input.read(buf).also { len = it } > 0) {
                out.write(buf, 0, len)
            }
            out.close()
            input.close()
            pfd?.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs whether or not the copy succeeded, setting IS_PENDING to 0 on the inserted row.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.clear()
            values.put(MediaStore.Video.Media.IS_PENDING, 0)
            videoCollection?.let { context.contentResolver.update(it, values, null, null) }
        }
    }
}
