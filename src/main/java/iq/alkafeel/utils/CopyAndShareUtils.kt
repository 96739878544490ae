/*
 * Builds send intents and opens a system chooser so the user can share plain text, or a file or
 * content URI with accompanying text. The file overload turns the file into a content URI through
 * the FileProvider registered under the package name plus ".provider", then hands off to the URI
 * overload. Every overload puts the app name in the subject and returns without doing anything
 * when the context is null.
 */
package iq.alkafeel.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.content.FileProvider

import java.io.File

object CopyAndShareUtils {

    fun share(context: Context?, text : String?, appName: String) {
        context ?: return
        val sendIntent: Intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, appName)
            putExtra(Intent.EXTRA_TEXT, text)
        }
        val shareIntent = Intent.createChooser(sendIntent, "مشاركة بواسطة")
        context.startActivity(shareIntent)
    }

    fun share(
        context: Context?,
        text : String?,
        file : File,
        type : String?,
        appName: String
    ) {
        context ?: return
        // FileProvider throws IllegalArgumentException when the file lies outside the paths
        // configured for that authority.
        val uri = FileProvider.getUriForFile(
            context,
            context.applicationContext.packageName.toString() + ".provider",
            file
        )
        share(context,text,uri,type,appName)
    }

    fun share(context: Context?, text : String?, uri : Uri?, type: String?, appName: String) {
        context ?: return
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, uri)
            // This grant lets the app chosen in the chooser open the content URI.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            setType(type)
            putExtra(Intent.EXTRA_SUBJECT, appName);
            putExtra(Intent.EXTRA_TEXT, text);
        }
        val shareIntent = Intent.createChooser(sendIntent, "مشاركة بواسطة")
        context.startActivity(shareIntent)
    }
}
