package iq.alkafeel.utils.globals

import android.content.Context
import java.io.File

object Constants {

    /** Where downloaded documents are kept (app-specific storage, made on first use). */
    @JvmStatic
    fun getKfhpDocsFiles(context: Context): File =
        File(context.getExternalFilesDir(null) ?: context.filesDir, "kfhp_docs").apply { mkdirs() }
}
