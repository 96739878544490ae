/*
 * Decodes an image file to a Bitmap and re-encodes it into a new MediaStore entry under a fixed
 * subfolder of Downloads. The true or false result is reported to the listener from a background
 * executor thread. saveBitmap builds the row's values, inserts the row and compresses into its
 * output stream. On Android 10 (Q) and later it then clears the pending flag. Any failure deletes
 * the row and returns false.
 */
package iq.alkafeel.smartschools.utils.download

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import iq.alkafeel.smartschools.utils.interfaces.ReturnDataListener

import java.io.File
import java.io.IOException

/**
 * 把内部图片文件保存到外部公共下载目录
 * */
fun redirectImageToPictureDir(file: File, context: Context, format: Bitmap.CompressFormat, mimeType: String, returnDataListener: ReturnDataListener<Boolean>) {
    // Decoding runs on the caller's thread; a null decode result is reported to the listener as
    // false.
    val bmp: Bitmap? = BitmapFactory.decodeFile(file.path)
    BackgroundThread.getExecutor().execute {
        returnDataListener.setData(bmp != null && saveBitmap(context, bmp, format, mimeType, file.name))
    }
}

@Throws(IOException::class)
private fun saveBitmap(context: Context, bitmap: Bitmap, format: Bitmap.CompressFormat, mimeType: String, displayName: String): Boolean {
    val values = ContentValues()
    // Q and later place the file by RELATIVE_PATH and mark it pending. Older versions give the
    // absolute DATA path instead.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DOWNLOADS+"/السراج/")
        values.put(MediaStore.Images.Media.IS_PENDING, true)
    } else {
        values.put(MediaStore.Images.Media.DATA, "${Environment.getExternalStorageDirectory().absolutePath}/${Environment.DIRECTORY_DOWNLOADS}/السراج/$displayName")
    }
    values.put(MediaStore.Images.Media.TITLE, displayName)
    values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
    values.put(MediaStore.Images.Media.MIME_TYPE, mimeType)
    values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
    val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        MediaStore.Downloads.EXTERNAL_CONTENT_URI
    } else {
        MediaStore.Files.getContentUri("external")
    }
    var uri: Uri? = null
    return try {
        uri = context.contentResolver.insert(collection, values)
        // Turns a null insert result into an exception, so the single catch below handles every
        // failure the same way.
        uri ?: throw IOException("Failed to create new MediaStore record.")
        context.contentResolver.openOutputStream(uri,)?.use {
        // Quality 95 applies to lossy formats such as JPEG; PNG ignores it.
        if (!bitmap.compress(format, 95, it))
            throw IOException("Failed to save bitmap.")
        } ?: throw IOException("Failed to open output stream.")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.clear()
            values.put(MediaStore.Images.Media.IS_PENDING, false)
            context.contentResolver.update(uri, values, null, null)
        }
        true
    } catch (e: Throwable) {
        // Deletes the half-written row. The declared IOException never escapes, since every
        // Throwable is caught here.
        if (uri != null) {
            context.contentResolver.delete(uri, null, null)
        }
        false
    }
}
