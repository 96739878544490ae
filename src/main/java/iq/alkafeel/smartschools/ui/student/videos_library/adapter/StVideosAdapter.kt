/*
 * Binds each StVideo to a card that shows its title, thumbnail and formatted total length. A tap
 * on a card sends the tapped view, together with the video id taken from the item's URL by
 * extractVideoIdFromUrl, to the onVideoClicked callback supplied by the owning subject row.
 */
package iq.alkafeel.smartschools.ui.student.videos_library.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import android.widget.ProgressBar
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.remote.response.student.videos.StVideo
import iq.alkafeel.smartschools.utils.extension.formatDuration
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.extension.singleClickListener
import iq.alkafeel.utils.GlideUtils

class StVideosAdapter(
    context: Context,
    val onVideoClicked: (View, String) -> Unit,
    val startProgressAnimation: (suspend () -> Unit) -> Unit,
) : RecyclerArrayAdapter<StVideo>(context) {
    val layoutInflater = LayoutInflater.from(context)!!

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<StVideo> {
        val view = layoutInflater.inflate(R.layout.item_st_video, parent, false)
        return ViewHolder(view)
    }

    // Returns the id after "watch?v=" in the URL, or null if there is none.
    fun extractVideoIdFromUrl(url: String): String? {
        val regex = "watch\\?v=([a-zA-Z0-9_-]+)".toRegex()
        val matchResult = regex.find(url)
        return matchResult?.groups?.get(1)?.value
    }

    inner class ViewHolder(view: View) : BaseViewHolder<StVideo>(view) {
        private val title = view.findViewById(R.id.title) as AppCompatTextView
        private val thumbNail = view.findViewById(R.id.thumbNail) as AppCompatImageView
        private val noteIcon = view.findViewById(R.id.noteIcon) as AppCompatImageView
        private val progressBar = view.findViewById(R.id.progressBar) as ProgressBar
        private val note = view.findViewById(R.id.note) as AppCompatTextView
        private val totalLength = view.findViewById(R.id.totalLength) as AppCompatTextView
        private val elapsedTime = view.findViewById(R.id.elapsedTime) as AppCompatTextView

        override fun setData(data: StVideo) {
            super.setData(data)
            title.text = data.title

            // Loads thumbUrl into thumbNail, passing gl_placeholder_image for both drawable
            // arguments and null as the last one.
            GlideUtils.loadImage(
                data.thumbUrl,
                thumbNail,
                R.drawable.gl_placeholder_image,
                R.drawable.gl_placeholder_image,
                null
            )

            note.show()

            // The listener is set on every bind so it captures the item currently bound. A URL
            // with no match gives an empty id rather than null.
            itemView.singleClickListener {
                onVideoClicked(it, extractVideoIdFromUrl(data.videoUrl) ?: "")
            }

            // When totalLength is null, the safe call leaves the label with null text instead of a
            // formatted duration.
            totalLength.text = data.totalLength?.formatDuration()

        }

    }

}
