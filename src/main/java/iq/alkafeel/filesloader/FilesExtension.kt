/*
 * Maps file extensions to icon resources, groups MIME types by kind, and splits paths or URIs into
 * a name and an extension. setFileIconByExtension and getImageByExtension read the Extensions map.
 * The two splitters return the extension without its dot, which is the same form as the map keys.
 */
package iq.alkafeel.filesloader

import android.net.Uri
import android.widget.ImageView

import iq.alkafeel.utils.log.CrashUtils
import iq.kf.R

/**
 * Keys are lowercase with no dot, and lookups are case-sensitive, so "JPG" finds no entry. Types
 * without their own artwork map to ic_file.
 */
val Extensions = hashMapOf<String, Int>().apply {
    put("jpg", R.drawable.ic_jpg)
    put("jpeg", R.drawable.ic_jpg)
    put("gif", R.drawable.ic_gif)
    put("png", R.drawable.ic_png)
    put("bmp", R.drawable.ic_bmp)
    put("webp", R.drawable.ic_file)
    put("pdf", R.drawable.ic_pdf)
    put("doc", R.drawable.ic_doc)
    put("docx", R.drawable.ic_doc)
    put("xls", R.drawable.ic_xls)
    put("xlsx", R.drawable.ic_xls)
    put("ppt", R.drawable.ic_ppt)
    put("pptx", R.drawable.ic_pptx)
    put("txt", R.drawable.ic_txt)
    put("zip", R.drawable.ic_zip)
    put("rar", R.drawable.ic_rar)
    put("mpv", R.drawable.ic_file)
    put("mov", R.drawable.ic_mov)
    put("mp4", R.drawable.ic_mp4)
    put("m4v", R.drawable.ic_file)
    put("wmv", R.drawable.ic_file)
    put("avi", R.drawable.ic_avi)
    put("flv", R.drawable.ic_file)
    put("3gp", R.drawable.ic_file)
    put("mpeg", R.drawable.ic_file)
    put("wav", R.drawable.ic_file)
    put("m4a", R.drawable.ic_mp3)
    put("mp3", R.drawable.ic_mp3)
}
val MIME_IMAGES = arrayOf("image/jpg", "image/jpeg", "image/png", "image/tiff", "image/gif", "image/webp", "image/bmp")

val MIME_DOCS = arrayOf("application/pdf", "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation", "application/vnd.ms-access")

val MIME_AUDIO = arrayOf("audio/mpeg", "audio/webm", "audio/wave", "audio/mp4", "audio/mp3", "audio/mpeg3", "audio/x-mpeg-3")

val MIME_VIDEO = arrayOf("video/mp4", "video/x-m4v", "video/3gpp", "video/x-flv", "video/x-matroska", "video/quicktime", "video/mpeg", "video/x-msvideo", "video/webm", "video/x-ms-wmv", "video/h262", "video/h264", "video/h265")

val MIME_PDF = arrayOf("application/pdf")

/**
 * This is a plain concatenation of the groups plus the archive types, so an entry that belongs to
 * two groups appears twice.
 */
val MIME_ALL = MIME_DOCS + MIME_IMAGES + MIME_VIDEO + MIME_AUDIO + MIME_PDF + arrayOf("application/x-rar-compressed", "application/zip")

fun ImageView.setFileIconByExtension(extension: String) {
    // An extension missing from the map yields null, and the view then falls back to the generic
    // icon.
    setImageResource(getImageByExtension(extension) ?: R.drawable.ic_file)
}


/**
 * Returns the icon id for an exact key match, or null. If an exception is thrown, it is logged and
 * the generic icon is returned.
 */
fun getImageByExtension(extension: String) = try {
    Extensions[extension]
} catch (e: Exception) {
    CrashUtils.logCrash(e)
    e.printStackTrace()
    R.drawable.ic_file
}



fun String.extractFileNameAndExtension(): Pair<String, String> {
    // Group 1 is greedy, so the split falls on the last dot of the final segment:
    // "a/b/report.v2.pdf" gives ("report.v2", "pdf").
    val pattern = Regex("([^/]+)\\.([^/]+)$")
    val matchResult = pattern.find(this)

    return if (matchResult != null) {
        val fileName = matchResult.groups[1]?.value ?: ""
        val extension = matchResult.groups[2]?.value ?: ""
        Pair(fileName, extension)
    } else {
        // A URL whose last part has no extension keeps that part as the name, so its download
        // is never the docs folder itself.
        Pair(substringAfterLast('/'), "")
    }
}


fun Uri.getFileNameAndExtension(): Pair<String, String> {
    val path = toString()?.replace('\\', '/')?.substringAfterLast('/') ?: return Pair("", "")
    // With no dot, both parts are empty: "photo.jpg" gives ("photo", "jpg"), but "readme" gives
    // ("", ""), unlike the String version, which keeps the name.
    val fileName = path.substringBeforeLast('.', missingDelimiterValue = "")
    val extension = path.substringAfterLast('.', missingDelimiterValue = "")
    return Pair(fileName, extension)
}
