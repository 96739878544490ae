/*
 * Shows a panorama lecture page as an aspect-ratio image in a list row and opens a full-screen
 * panorama viewer when the image is tapped. The lecture type is fixed to Panorama, so the base
 * setData hides the download controls before this class loads the image.
 */
package iq.alkafeel.smartschools.ui.student.electronic_lectures.viewHolder

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import iq.alkafeel.smartschools.customs.R
import iq.alkafeel.smartschools.data.local.entities.student.StLecturePage
import iq.alkafeel.smartschools.ui.general.activities.PanoramaViewActivity
import iq.alkafeel.smartschools.ui.student.electronic_lectures.utils.LectureType
import iq.alkafeel.smartschools.ui.student.electronic_lectures.utils.LecturesClickListener
import iq.alkafeel.smartschools.ui.student.electronic_lectures.utils.SaveDownloadFilesListener
import iq.alkafeel.smartschools.utils.interfaces.NotifyAdapterListener
import iq.alkafeel.utils.GlideUtils
import iq.alkafeel.utils.widget.KfAspectRatioImageView

/**
 * Every nullable argument except spyId is asserted non-null, so a null argument throws
 * NullPointerException at construction.
 */
class PanoramaViewHolder(
    activity: Activity?,
    itemView: ViewGroup?,
    lecturesClickListener: LecturesClickListener?,
    scId: String?,
    spyId: Long,
    notifyAdapterListener: NotifyAdapterListener?,
    saveDownloadFilesListener: SaveDownloadFilesListener?
) : PageBaseViewHolder(
    activity!!,
    itemView!!,
    lecturesClickListener!!,
    scId!!,
    spyId,
    LectureType.Panorama,
    notifyAdapterListener!!,
    saveDownloadFilesListener!!
) {

    /**
     * Requires child 0 returned by getChildAt2 to be a KfAspectRatioImageView, otherwise
     * construction throws ClassCastException.
     */
    var imageView16R9 = baseView.getChildAt2(0) as KfAspectRatioImageView


    override fun setData(data: StLecturePage) {


        super.setData(data)

        if (data.image != null) {

            // Loads the original-size URL and shows the error placeholder if the load fails.
            GlideUtils.loadImage(
                data.image!!.originalUrl,
                imageView16R9.imageView,
                0,
                R.drawable.ic_image_error_placeholder,
                null
            )
            // The click handler checks data.image again at tap time, so an image cleared after
            // binding does not start the viewer.
            imageView16R9.setOnClickListener {
                // Start panoramaViewActivity
                if (data.image != null) {
                    val panoramaViewIntent = Intent(context, PanoramaViewActivity::class.java)
                    // The image's URL is passed as a String under the key "url".
                    panoramaViewIntent.putExtra("url", data.image!!.originalUrl)
                    activity.startActivity(panoramaViewIntent)
                }
            }
        } else {
            // Pages without an image show the error placeholder directly.
            imageView16R9.imageView.setImageResource(R.drawable.ic_image_error_placeholder)
        }
    }
}
