/*
 * Full-screen activity that shows a PDF from the app's docs folder as a scrolling list of rendered
 * pages. showPdfDialog passes only the file's name and extension as extras. onCreate rebuilds the
 * path under Constants.getKfhpDocsFiles, opens it read-only and hands a PdfRenderer to
 * PdfPageAdapter, whose tap callback finishes the activity.
 */
package iq.alkafeel.filesloader.p

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import iq.alkafeel.utils.globals.Constants

import java.io.File

class PdfViewerDialog : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fileName = intent.getStringExtra("fileName")
        val extension = intent.getStringExtra("extension")


        val recyclerView = RecyclerView(this)
        recyclerView.setBackgroundColor(Color.WHITE)
        recyclerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        recyclerView.layoutManager = LinearLayoutManager(this)
        setContentView(recyclerView)

        // If opening or rendering the file throws, the error is only printed, and the screen is
        // left as an empty white list.
        try {
            // The folder comes from Constants rather than from the passed file, so the file must
            // already be in that folder: "report.pdf" becomes "report.pdf" inside the docs folder.
            var path = File(
                Constants.getKfhpDocsFiles(this),
                "$fileName.$extension"
            )

            val fileDescriptor = ParcelFileDescriptor.open(path, ParcelFileDescriptor.MODE_READ_ONLY)
            val pdfRenderer = PdfRenderer(fileDescriptor)
            recyclerView.adapter = PdfPageAdapter(pdfRenderer){
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object{
        fun showPdfDialog(context: Context, file: File, sourceView: View) {
            val intent = Intent(context, PdfViewerDialog::class.java)
            // The name and extension travel as separate extras and are joined again with a dot in
            // onCreate.
            intent.putExtra("fileName", file.nameWithoutExtension)
            intent.putExtra("extension", file.extension)
            context.startActivity(intent)
        }
    }
}
