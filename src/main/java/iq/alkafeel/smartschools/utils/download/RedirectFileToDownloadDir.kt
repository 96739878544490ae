/*
 * Copies an app-private file into a fixed subfolder of the public Downloads directory and reports
 * true or false to a ReturnDataListener through post. On Android 10 (Q) and later, the bytes go
 * through a pending MediaStore Downloads row, which is published once written. Earlier versions
 * write straight to the file system after making sure write permission is held.
 */
package iq.alkafeel.smartschools.utils.download

import android.app.Activity
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import iq.alkafeel.smartschools.utils.extension.post
import iq.alkafeel.smartschools.utils.file.FileUtils.hasNoWriteExternalPermission
import iq.alkafeel.smartschools.utils.file.FileUtils.requestWritePermission
import iq.alkafeel.smartschools.utils.interfaces.ReturnDataListener

import java.io.File
import java.io.FileOutputStream

/**
 * 把内部文件重定向到download目录
 * */
fun redirectFileToDownloadDir(activity: Activity, file: File, returnDataListener: ReturnDataListener<Boolean>) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val values = ContentValues()
        val contentResolver = activity.contentResolver
        values.apply {
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS + "/السراج/")
            // IS_PENDING hides the new row from other apps while it is half-written. It is cleared
            // below once the copy finishes.
            put(MediaStore.Downloads.IS_PENDING, true)
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
            put(MediaStore.Files.FileColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
        }
        var uri: Uri? = null
        try {
            // If insert returns null, the function returns without ever calling the listener.
            uri = contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values) ?: return
            val fileInputStream = file.inputStream()
            val outputStream = contentResolver.openOutputStream(uri, "rw")
            val iBuffer = ByteArray(8 * 1024)
            var read: Int
            // Copies in 8 KiB chunks. read returns -1 at end of file, and each write uses only the
            // bytes actually read.
            while (fileInputStream.read(iBuffer).also { read = it } != -1) {
                outputStream?.write(iBuffer, 0, read)
            }
            outputStream?.flush()
            outputStream?.close()
            fileInputStream.close()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val updateValues = ContentValues()
                updateValues.put(MediaStore.Downloads.IS_PENDING, false)
                contentResolver.update(uri, updateValues, null, null)
            }
            post {
                returnDataListener.setData(true)
            }
        } catch (e: Throwable) {
            // On any failure, the partly written row is deleted so no broken entry stays in
            // Downloads.
            if (uri != null) {
                activity.contentResolver.delete(uri, null, null)
            }
            post {
                returnDataListener.setData(false)
            }
            e.printStackTrace()
        }
    } else {
        if (hasNoWriteExternalPermission(activity)) {
            // The copy is deferred into the callback given to requestWritePermission.
            requestWritePermission(activity) {
                redirect28Api(file, returnDataListener)
            }
        } else redirect28Api(file, returnDataListener)
    }
}

private fun redirect28Api(file: File, returnDataListener: ReturnDataListener<Boolean>) {
    try {
        // mkdir creates only the last folder level, which is enough while the public Downloads
        // directory exists. FileOutputStream overwrites a same-named file already in the target
        // folder.
        val outputDirectory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath+"/السراج/")
        if (!outputDirectory.exists())
            outputDirectory.mkdir()
        val iFileStream = file.inputStream()
        val oFileStream = FileOutputStream(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath+"/السراج/"+file.name))
        var read: Int
        val buffer = ByteArray(8*1024)
        while (iFileStream.read(buffer).also { read = it } != -1) {
            oFileStream.write(buffer, 0, read)
        }
        oFileStream.flush()
        oFileStream.close()
        iFileStream.close()
        post {
            returnDataListener.setData(true)
        }
    } catch (e: Throwable) {
        post {
            returnDataListener.setData(false)
        }
        e.printStackTrace()
    }
}

/**
 * 是否在外部存储保存目录存在该文件
 * */
fun checkFileExistInExternalSavingDir(fileName: String, fileExtension: String): Boolean {
    // Checks by file-system path only, so name and extension must match exactly; "report" and
    // "pdf" look for report.pdf in the subfolder.
    val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath+"/السراج/"+"$fileName.$fileExtension")
    return file.exists() && file.canRead()
}
