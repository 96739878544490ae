/*
 * Binds a lecture page of link type. The page's URL is loaded into an embedded WebView and also
 * shown as text. Tapping the text hands the URL to another app through an ACTION_VIEW intent.
 * Layout and shared wiring come from PageBaseViewHolder, which receives LectureType.Link, so this
 * class only fills the two content views.
 */
package iq.alkafeel.smartschools.ui.student.electronic_lectures.viewHolder

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebView

import androidx.appcompat.widget.AppCompatTextView

import iq.alkafeel.smartschools.data.local.entities.student.StLecturePage
import iq.alkafeel.smartschools.ui.student.electronic_lectures.utils.LectureType
import iq.alkafeel.smartschools.ui.student.electronic_lectures.utils.LecturesClickListener
import iq.alkafeel.smartschools.ui.student.electronic_lectures.utils.SaveDownloadFilesListener
import iq.alkafeel.smartschools.utils.interfaces.NotifyAdapterListener
import iq.alkafeel.utils.toast.Toasty

class LinkViewHolder(
    activity: Activity,
    itemView: ViewGroup,
    lecturesClickListener: LecturesClickListener,
    scId: String,
    spyId: Long,
    private val isFragmentAdd: Boolean,
    notifyAdapterListener: NotifyAdapterListener,
    saveDownloadFilesListener: SaveDownloadFilesListener
) :
    PageBaseViewHolder(
        activity,
        itemView,
        lecturesClickListener,
        scId,
        spyId,
        LectureType.Link,
        notifyAdapterListener,
        saveDownloadFilesListener
    ) {

    /**
     * The indices follow the content layout wrapped by PageBaseView. Index 0 must be an
     * AppCompatTextView and index 1 a WebView, or these casts throw when the holder is built.
     */
    var textView: AppCompatTextView = baseView.getChildAt2(0) as AppCompatTextView
    var webView: WebView = baseView.getChildAt2(1) as WebView


    override fun setData(data: StLecturePage) {
        super.setData(data)
        if (data.link != null) {
            webView.loadUrl(data.link!!)
            textView.text = data.link
            textView.setOnClickListener {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(data.link!!)
                // The URL opens outside the app only when isFragmentAdd is true; otherwise the tap
                // does nothing.
                if (activity != null && isFragmentAdd)
                    activity.startActivity(intent)
            }
        } else {
            Toasty.info(activity, "لا يمكن تشغيل الرابط!").show()
        }
    }

}
