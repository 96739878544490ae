/*
 * Builds, in code, the frame shared by lecture pages: a vertical layout with a bordered header
 * and, below it, a card holding the caller's content layout. The header has a centred title and
 * four 48dp icon views on its right edge, which are found later by tag through the getters. View
 * holders reach their own widgets through getChildAt2 by index. The view can only be made through
 * the three-argument constructor, because it needs the content layout before init runs.
 */
package iq.alkafeel.smartschools.ui.student.electronic_lectures.viewHolder

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.bryant.progresslibrary.BGradualProgress

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.utils.extension.JavaEx
import iq.alkafeel.utils.JavaUnits

@SuppressLint("ViewConstructor")
class PageBaseView : LinearLayout {


    /**
     * init reads this once for the header text, so changing it later does not update the shown
     * title.
     */
    var title: String? = null
    /**
     * The main constructor sets this before init, which adds it to the card; init fails if it runs
     * without it.
     */
    private lateinit var child: ViewGroup

    constructor(
        context: Context?,
        title: String?,
        child: ViewGroup
    ) : super(context) {
        this.title = title
        this.child = child
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        // The XML constructors refuse use because they cannot supply a content layout, so this
        // view cannot be inflated from a layout file.
        throw RuntimeException("Don't use this constructor")
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        throw RuntimeException("Don't use this constructor")
    }

    @SuppressLint("ClickableViewAccessibility")
    fun init() {
        val padding = JavaUnits.dp2px(context, 8)
        setPadding(padding, padding, padding, padding)
        orientation = VERTICAL
        // RecyclerView.LayoutParams that fill both directions make each page take up the whole
        // RecyclerView area.
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        val header = FrameLayout(context)
        header.layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        header.background = ContextCompat.getDrawable(
            context,
            R.drawable.st_bg_border
        )
        val textView = AppCompatTextView(context)
        textView.setPadding(padding, padding, padding, padding)
        val headerLp = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.CENTER
        )
        textView.layoutParams = headerLp
        textView.text = title
        textView.gravity = Gravity.CENTER
        textView.setTextColor(ContextCompat.getColor(context, R.color.black_white_87))

        val downloadButton = AppCompatImageView(context)
        downloadButton.tag = "downloadButton"
        downloadButton.foreground = ContextCompat.getDrawable(context, R.drawable.circle_ripple)
        downloadButton.isClickable = true
        // The download button, progress ring and folder button share the same 48dp slot at the
        // right edge, and the visibility set by the view holders decides which one shows. The tags
        // here must match the getters below.
        downloadButton.layoutParams =
            FrameLayout.LayoutParams(JavaEx.toDp(48), JavaEx.toDp(48), Gravity.RIGHT)
        downloadButton.setImageResource(com.github.abdularis.buttonprogress.R.drawable.ic_default_download)
        downloadButton.setPadding(
            JavaEx.toDp(12),
            JavaEx.toDp(12),
            JavaEx.toDp(12),
            JavaEx.toDp(12)
        )
        JavaEx.setImageTint(downloadButton, R.color.black_white_87)

        val shareButton = AppCompatImageView(context)
        shareButton.tag = "shareButton"
        shareButton.foreground = ContextCompat.getDrawable(context, R.drawable.circle_ripple)
        shareButton.isClickable = true
        shareButton.layoutParams =
            FrameLayout.LayoutParams(JavaEx.toDp(48), JavaEx.toDp(48), Gravity.RIGHT)
        (shareButton.layoutParams as MarginLayoutParams).setMargins(0, 0, JavaEx.toDp(56), 0)
        shareButton.setImageResource(iq.alkafeel.smartschools.customs.R.drawable.ic_share)
        shareButton.setPadding(
            JavaEx.toDp(12),
            JavaEx.toDp(12),
            JavaEx.toDp(12),
            JavaEx.toDp(12)
        )
        JavaEx.setImageTint(shareButton, R.color.black_white_87)

        val openFolderButton = AppCompatImageView(context)
        openFolderButton.tag = "openDownloadFolder"
        openFolderButton.foreground = ContextCompat.getDrawable(context, R.drawable.circle_ripple)
        openFolderButton.isClickable = true
        // Starts hidden, unlike the other header icons.
        openFolderButton.visibility = View.GONE
        openFolderButton.layoutParams =
            FrameLayout.LayoutParams(JavaEx.toDp(48), JavaEx.toDp(48), Gravity.RIGHT)
        openFolderButton.setImageResource(iq.alkafeel.smartschools.customs.R.drawable.ic_folder)
        openFolderButton.setPadding(
            JavaEx.toDp(12),
            JavaEx.toDp(12),
            JavaEx.toDp(12),
            JavaEx.toDp(12)
        )
        JavaEx.setImageTint(openFolderButton, R.color.black_white_87)

        val progressBar = BGradualProgress(context)
        progressBar.tag = "progressBar"
        progressBar.layoutParams =
            FrameLayout.LayoutParams(JavaEx.toDp(48), JavaEx.toDp(48), Gravity.RIGHT)
        progressBar.setPadding(
            JavaEx.toDp(12),
            JavaEx.toDp(12),
            JavaEx.toDp(12),
            JavaEx.toDp(12)
        )
        progressBar.setEndColor(ContextCompat.getColor(context, R.color.light_blue_600))
        // A max of 100 with a 0% label means progress is given as a percentage.
        progressBar.setMax(100)
        progressBar.setMidColor(ContextCompat.getColor(context, R.color.light_blue_600))
        progressBar.setRoundColor(ContextCompat.getColor(context, R.color.grey_200))
        progressBar.setText("0%")
        progressBar.setRoundWidth(JavaUnits.dp2px(context, 4))
        progressBar.setStartAngle(-90)
        progressBar.setTextSize(JavaUnits.dp2px(context, 14))
        progressBar.setTextShow(true)
        progressBar.setTextColor(ContextCompat.getColor(context, R.color.black_white_87))

        val cardView = CardView(context)
        val cardLp = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        cardLp.topMargin = JavaUnits.dp2px(context, 8)
        cardView.layoutParams = cardLp
        cardView.addView(child)
        // The card sits 8dp below the header with no elevation, so it casts no shadow.
        cardView.cardElevation = 0f

        // Add order sets drawing order in the FrameLayout, with later views drawn over earlier
        // ones in the shared slot. So the folder button is on top, then the download button, the
        // share button and the progress ring.
        header.addView(textView)
        header.addView(progressBar)
        header.addView(shareButton)
        header.addView(downloadButton)
        header.addView(openFolderButton)
        addView(header)
        addView(cardView)
    }


    // Child of the wrapped content layout at the given index
    fun getChildAt2(index: Int): View = child.getChildAt(index)

    /**
     * Each getter finds a header view by the tag set in init, so renaming a tag breaks its lookup.
     */
    fun getDownloadButton(): View = findViewWithTag("downloadButton")

    fun getOpenDownloadFolder(): View = findViewWithTag("openDownloadFolder")

    fun getProgressBar(): View = findViewWithTag("progressBar")

    fun getShareButton(): View = findViewWithTag("shareButton")
}
