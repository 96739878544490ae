/*
 * Looks up, scans and opens files through the platform MediaStore by their absolute path. Lookups
 * match the DATA column exactly against the path. They use the Downloads collection on Android 10
 * (Q) and later, and the generic external Files collection before that. openFile first hands the
 * path to the media scanner, then resolves a content Uri and passes it to a viewer. readFile and
 * scanFile use the context exposed by OkDownloadProvider rather than one passed in.
 */
package iq.alkafeel.smartschools.utils.download

import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log

import com.liulishuo.okdownload.OkDownloadProvider

import java.io.File
import java.io.FileNotFoundException

/**
 * MediaStore快速访问拓展类
 */
object MediaStoreExt {

    /**
     * 查询文件是否存在
     * */
    fun isFileExist(context: Context, filePath: String): Boolean {
        // A matching MediaStore row is not enough: the path stored in its DATA column must also
        // exist on disk. A null DATA value becomes an empty path, which counts as missing.
        val columns = arrayOf(MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DATA)
        val selection = MediaStore.MediaColumns.DATA + " = ?"
        val selectionArgs = arrayOf(filePath)

        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Downloads.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Files.getContentUri("external")
        }
        // The cursor is not wrapped in use, so it is closed by hand on both the hit path and the
        // miss path.
        val cursor = context.contentResolver.query(collection, columns, selection, selectionArgs, null)
        if (cursor != null && cursor.moveToFirst()) {
            val file = File(cursor.getString(cursor.getColumnIndex(columns[1])) ?: "")
            cursor.close()
            return file.exists()
        }
        cursor?.close()
        return false
    }

    /**
     * 读取MediaStore文件
     * */
    @Throws(FileNotFoundException::class)
    fun readFile(filePath: String): File? {
        val columns = arrayOf(MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DATA)
        val selection = MediaStore.MediaColumns.DATA + " = ?"
        val selectionArgs = arrayOf(filePath)

        OkDownloadProvider.context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            columns,
            selection,
            selectionArgs,
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(columns[0])
                val fileId = cursor.getLong(columnIndex)
                val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, fileId)
                OkDownloadProvider.context.contentResolver.openInputStream(uri)?.use {

                }

            }
        }
        return null;
    }

    /**
     * 打开文件
     * */
    fun openFile(context: Context, filePath: String, mimeType: String) {
        scanFile(filePath, mimeType)
        val uri = queryContentUri(context, filePath)

        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, mimeType)
        // The read-permission flag lets the receiving viewer open the content Uri without holding
        // storage permission itself.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }

    /**
     * Builds the Uri from the _ID of the first row whose DATA equals the path. Returns null when
     * the query returns no cursor or no row matches.
     */
    private fun queryContentUri(context: Context, filePath: String): Uri? {
        val collection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            MediaStore.Downloads.EXTERNAL_CONTENT_URI
        } else {
            MediaStore.Files.getContentUri("external")
        }
        context.contentResolver.query(
            collection,
            arrayOf(MediaStore.Files.FileColumns._ID),
            MediaStore.MediaColumns.DATA + " = ?",
            arrayOf(filePath),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                return ContentUris.withAppendedId(collection, cursor.getLong(0))
            }
        }
        return null
    }

    /**
     * 扫描新增
     * */
    fun scanFile(filePath: String, mimeType: String) {
        // The scan runs asynchronously and its result is only logged, so callers get no signal
        // when scanning completes.
        MediaScannerConnection.scanFile(OkDownloadProvider.context, arrayOf(filePath), arrayOf(mimeType)) { path, uri ->
            Log.i("ExternalStorage", "Scanned $path:")
            Log.i("ExternalStorage", "-> uri=$uri")
        }
    }
}
