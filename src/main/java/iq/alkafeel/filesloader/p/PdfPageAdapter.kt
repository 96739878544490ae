/*
 * Shows a PDF as a vertical list of page images, rendering each page to a new bitmap when its row
 * is bound. The caller supplies an open PdfRenderer and a dismiss callback, and every page view
 * calls that callback when tapped.
 */
package iq.alkafeel.filesloader.p

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

class PdfPageAdapter(private val pdfRenderer: PdfRenderer, val dismiss: () -> Unit) :
    RecyclerView.Adapter<PdfPageAdapter.PdfPageViewHolder>() {

    class PdfPageViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PdfPageViewHolder {
        val imageView = ImageView(parent.context)
        imageView.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        imageView.adjustViewBounds = true
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.setOnClickListener {
            dismiss()
        }
        return PdfPageViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: PdfPageViewHolder, position: Int) {
        // PdfRenderer allows only one page open at a time, so the page is closed right after
        // rendering, before the next bind opens another.
        val currentPage = pdfRenderer.openPage(position)
        // The bitmap takes the page size in points; with a null clip and a null transform, the
        // page fills the whole bitmap.
        val bitmapPage = Bitmap.createBitmap(currentPage.width, currentPage.height, Bitmap.Config.ARGB_8888)
        currentPage.render(bitmapPage, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        holder.imageView.setImageBitmap(bitmapPage)
        currentPage.close()
    }

    override fun getItemCount(): Int {
        return pdfRenderer.pageCount
    }
}
