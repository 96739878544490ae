/*
 * Turns a slide-type lecture page into a stack of views inside linearLayout, one per slide item,
 * in the order of data.slideItems. setData first lets the base holder bind the page, then empties
 * the layout and dispatches on each item's type string. TEXT becomes an HTML text view and IMAGE
 * becomes an aspect-ratio image. YOUTUBE and VIDEO become a thumbnail with a centred icon, and
 * tapping the icon starts StVideoPlayerActivity. Every built view is wrapped in SlideItemView,
 * which centres it and sets an 8dp top margin on itself during layout.
 */
package iq.alkafeel.smartschools.ui.student.electronic_lectures.viewHolder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.chinalwb.are.android.inner.Html

import iq.alkafeel.smartschools.customs.R
import iq.alkafeel.smartschools.data.local.entities.student.StLecturePage
import iq.alkafeel.smartschools.ui.student.activities.StVideoPlayerActivity
import iq.alkafeel.smartschools.ui.student.electronic_lectures.utils.LectureType
import iq.alkafeel.smartschools.ui.student.electronic_lectures.utils.LecturesClickListener
import iq.alkafeel.smartschools.ui.student.electronic_lectures.utils.SaveDownloadFilesListener
import iq.alkafeel.smartschools.utils.extension.JavaEx
import iq.alkafeel.smartschools.utils.interfaces.NotifyAdapterListener
import iq.alkafeel.utils.GlideUtils
import iq.alkafeel.utils.JavaUnits
import iq.alkafeel.utils.YouTubeUrlParser
import iq.alkafeel.utils.widget.KfAspectRatioImageView

/**
 * Passes every constructor argument on to PageBaseViewHolder and fixes the lecture type it hands
 * over to LectureType.Slide.
 */
class SlideViewHolder(
    activity: Activity,
    itemView: PageBaseView,
    lecturesClickListener: LecturesClickListener,
    scId: String,
    spyId: Long,
    notifyAdapterListener: NotifyAdapterListener,
    saveDownloadFilesListener: SaveDownloadFilesListener
) :
    PageBaseViewHolder(
        activity,
        itemView,
        lecturesClickListener,
        scId,
        spyId,
        LectureType.Slide,
        notifyAdapterListener,
        saveDownloadFilesListener
    ) {
    /**
     * Container for all slide item views, taken as the first child of baseView; the cast throws
     * ClassCastException if that child is not a LinearLayout.
     */
    var linearLayout: LinearLayout = baseView.getChildAt2(0) as LinearLayout

    /**
     * FrameLayout wrapper that holds exactly one child view, the one given at construction, plus
     * the square and border flags.
     */
    inner class SlideItemView : FrameLayout {
        constructor(context: Context, attrs: AttributeSet?) : super(
            context, attrs
        ) {
            init()
        }

        /**
         * Constructor used by setData; the fields are assigned before init() because init()
         * attaches itemView as the child.
         */
        constructor(context: Context, itemView: View?, square: Boolean, border: Boolean) : super(
            context
        ) {
            this.square = square
            this.itemView = itemView
            this.border = border
            init()
        }

        constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
        ) {
            init()
        }

        /**
         * These initializers run before any secondary constructor body, so the values assigned in
         * the four-argument constructor are not overwritten.
         */
        private var square = false
        private var border = false
        private var itemView: View? = null

        constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int,
            defStyleRes: Int
        ) : super(context, attrs, defStyleAttr, defStyleRes) {
            init()
        }

        /**
         * Inside linearLayout the wrapper's params are LinearLayout.LayoutParams, which extend
         * MarginLayoutParams, so the check passes and each item ends up 8dp below the one before
         * it.
         */
        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            super.onLayout(changed, left, top, right, bottom)
            if (layoutParams is MarginLayoutParams) {
                val params = layoutParams as MarginLayoutParams
                params.topMargin = JavaEx.toDp(8)
            }
        }

        /**
         * Makes the wrapped view full width and wrap-content height, centred, replacing any layout
         * params it had; itemView must be assigned before this runs.
         */
        private fun init() {
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            params.gravity = Gravity.CENTER
            itemView!!.layoutParams = params
            addView(itemView)
        }

        /**
         * getDefaultSize returns the spec size for EXACTLY or AT_MOST and the suggested minimum
         * for UNSPECIFIED, so an EXACTLY 1080px width gives a 1080x1080 square.
         */
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // Square items take the measured width as their height as well
            if (square) {
                val w = getDefaultSize(suggestedMinimumWidth, widthMeasureSpec)
                val h = getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
                setMeasuredDimension(w, w)
            }
        }
    }

    /**
     * Clearing the layout after the base bind means a recycled holder shows only the current
     * page's items, not leftovers from a previously bound page.
     */
    override fun setData(data: StLecturePage) {
        super.setData(data)
        linearLayout.removeAllViews()
        for (item in data.slideItems) {
            // Items with a null type are skipped, and the when has no else branch, so a type
            // string that matches none of the four exact, case-sensitive labels adds no view.
            when (item.type ?: continue) {
                "TEXT" -> {
                    val appCompatTextView = AppCompatTextView(context)
                    // This 8dp top padding adds to the wrapper's own 8dp top margin, giving text
                    // items 16dp of space above their first line.
                    appCompatTextView.setPadding(0, JavaEx.toDp(8), 0, 0)
                    // Without a movement method, links produced by the HTML conversion would
                    // render but not respond to taps.
                    appCompatTextView.movementMethod = LinkMovementMethod()
                    appCompatTextView.text = Html.fromHtml(
                        item.text,
                        1
                    )
                    linearLayout.addView(
                        SlideItemView(
                            context,
                            appCompatTextView,
                            false,
                            false
                        )
                    )
                }
                "IMAGE" -> {
                    // An image item without a file has nothing to load, so it is skipped and no
                    // empty frame is added.
                    if (item.file == null) continue
                    val aspectRatioImageView = KfAspectRatioImageView(context)
                    // With adjustViewBounds set, the inner image view resizes to keep the loaded
                    // drawable's proportions.
                    aspectRatioImageView.imageView.adjustViewBounds = true
                    linearLayout.addView(
                        SlideItemView(
                            context,
                            aspectRatioImageView,
                            false,
                            true
                        )
                    )
                    aspectRatioImageView.setData(
                        activity,
                        item.file?.previewUrl, item.file?.originalUrl, R.drawable.ic_image_error_placeholder
                    ) { }
                    // FILL stretches with FIT_XY, CROP fills and trims with CENTER_CROP, and any
                    // other non-null value scales down with CENTER_INSIDE; a null imageScale
                    // leaves the view's existing scale type.
                    if (item.imageScale != null) {
                        when (item.imageScale) {
                            "FILL" -> {
                                aspectRatioImageView.imageView.scaleType = ImageView.ScaleType.FIT_XY
                            }
                            "CROP" -> {
                                aspectRatioImageView.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                            }
                            else -> {
                                aspectRatioImageView.imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                            }
                        }
                    }
                }
                "YOUTUBE" -> {
                    if (item.youtubeUrl == null) continue
                    // A URL the parser cannot extract an ID from skips the item, as does a missing
                    // URL.
                    val youtubeId = YouTubeUrlParser.getVideoId(item.youtubeUrl) ?: continue
                    val thumbUrl = YouTubeUrlParser.getThumbnail(youtubeId)
                    val aspectRatioImageView = KfAspectRatioImageView(context)
                    aspectRatioImageView.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    // 1.77 is close to 16/9 (about 1.778), the usual shape of a video thumbnail.
                    aspectRatioImageView.setAspectRatio(1.77f)
                    aspectRatioImageView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    GlideUtils.loadImage(
                        thumbUrl,
                        aspectRatioImageView.imageView,
                        R.drawable.ic_image_error_placeholder,
                        0,
                        null
                    )
                    val youTubeView = ImageView(context)
                    // The play overlay is a fixed 48dp square, converted to pixels for the current
                    // screen density.
                    val imageSize = JavaUnits.dp2px(context, 48)
                    val imageLayoutParams = FrameLayout.LayoutParams(imageSize, imageSize)
                    imageLayoutParams.gravity = Gravity.CENTER
                    youTubeView.layoutParams = imageLayoutParams
                    youTubeView.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.te_ic_slide_item_youtube
                        )
                    )
                    // Children of a FrameLayout draw in the order they are added, so the icon
                    // added second sits on top of the thumbnail and gravity CENTER keeps it in the
                    // middle.
                    val frameLayout = FrameLayout(context)
                    frameLayout.addView(aspectRatioImageView)
                    frameLayout.addView(youTubeView)
                    linearLayout.addView(
                        SlideItemView(
                            context,
                            frameLayout,
                            false,
                            true
                        )
                    )
                    // Only the icon responds to taps, not the thumbnail; the player receives the
                    // parsed video ID under the "youtube" extra, not the full URL.
                    youTubeView.setOnClickListener {
                        val videoPlayerIntent = Intent(context, StVideoPlayerActivity::class.java)
                        videoPlayerIntent.putExtra("youtube", youtubeId)
                        activity.startActivity(videoPlayerIntent)
                    }
                }
                "VIDEO" -> {
                    // A video item without a file is skipped, the same as an image item.
                    if (item.file == null) continue
                    val aspectRatioImageView = KfAspectRatioImageView(context)
                    aspectRatioImageView.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    GlideUtils.loadImage(
                        item.file!!.previewUrl,
                        aspectRatioImageView.imageView,
                        R.drawable.ic_image_error_placeholder,
                        R.drawable.ic_image_error_placeholder,
                        null
                    )
                    // A plain ImageView is used as the play button overlay, sized and centred the
                    // same way as the YouTube icon.
                    val videoView = ImageView(context)
                    videoView.scaleType = ImageView.ScaleType.CENTER_CROP
                    val imageSize = JavaUnits.dp2px(context, 48)
                    val imageLayoutParams = FrameLayout.LayoutParams(imageSize, imageSize)
                    imageLayoutParams.gravity = Gravity.CENTER
                    videoView.layoutParams = imageLayoutParams
                    videoView.setImageDrawable(
                        ContextCompat.getDrawable(
                            context,
                            iq.alkafeel.smartschools.R.drawable.st_ic_play
                        )
                    )
                    // The background drawable is drawn behind the play glyph inside the same 48dp
                    // square.
                    videoView.setBackgroundResource(R.drawable.bg_video_play_icon)
                    val frameLayout = FrameLayout(context)
                    frameLayout.addView(aspectRatioImageView)
                    frameLayout.addView(videoView)
                    linearLayout.addView(
                        SlideItemView(
                            context,
                            frameLayout,
                            false,
                            true
                        )
                    )
                    // The lambda captures item and reads item.file when the icon is tapped, not at
                    // bind time, so the URL sent to the player is the one the item holds at the
                    // moment of the tap.
                    videoView.setOnClickListener {
                        val videoPlayerIntent = Intent(context, StVideoPlayerActivity::class.java)
                        // The item's originalUrl is passed to the player under the "url" key, while
                        // the previewUrl is used to load the thumbnail above.
                        videoPlayerIntent.putExtra("url", item.file!!.originalUrl)
                        activity.startActivity(videoPlayerIntent)
                    }
                }
            }
        }
    }
}
