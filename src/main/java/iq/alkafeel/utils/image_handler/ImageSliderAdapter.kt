package iq.alkafeel.utils.image_handler

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.github.chrisbanes.photoview.PhotoView

/**
 * The pages of the full-screen image pager: one zoomable image (url or uri) a page; a tap on a page
 * calls onClick.
 */
class ImageSliderAdapter(
    private val images: List<Any?>?,
    private val context: Context,
    private val onClick: () -> Unit
) : RecyclerView.Adapter<ImageSliderAdapter.Holder>() {

    class Holder(val photoView: PhotoView) : RecyclerView.ViewHolder(photoView)

    fun getImages(): List<Any?>? = images

    /** Shows the page's image again at its normal size. */
    fun resetZoom(position: Int) = notifyItemChanged(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(PhotoView(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        Glide.with(holder.photoView).load(images?.get(position)).into(holder.photoView)
        holder.photoView.setOnClickListener { onClick() }
    }

    override fun getItemCount() = images?.size ?: 0
}
