package iq.alkafeel.smartschools.ui.staff.lectures.widget

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView

/**
 * One item of the slide editor: the item's own view, with a row of option buttons on top. Delete
 * is always there; a text item can be edited, a YouTube item gets a new link and an image item a
 * new image or scale. Taps go to the OnOptionClickListener.
 */
open class SlideItemView(context: Context) : FrameLayout(context) {

    interface OnOptionClickListener {
        fun onDelete()
        fun changeText(view: View) {}
        fun changeLink(view: View) {}
        fun changeImage(view: View) {}
        fun changeImageScale(view: View) {}
    }

    private var listener: OnOptionClickListener? = null
    private val options = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

    fun setOnOptionClickListener(listener: OnOptionClickListener) {
        this.listener = listener
    }

    /** Shows the option buttons of the slide type ("TEXT", "IMAGE", "YOUTUBE", ...) on top. */
    fun setSlideType(type: String?) {
        options.removeAllViews()
        option(android.R.drawable.ic_menu_delete) { listener?.onDelete() }
        when (type) {
            "TEXT" -> option(android.R.drawable.ic_menu_edit) { listener?.changeText(it) }
            "YOUTUBE" -> option(android.R.drawable.ic_menu_edit) { listener?.changeLink(it) }
            "IMAGE" -> {
                option(android.R.drawable.ic_menu_gallery) { listener?.changeImage(it) }
                option(android.R.drawable.ic_menu_crop) { listener?.changeImageScale(it) }
            }
        }
        removeView(options)
        addView(options, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
    }

    private fun option(icon: Int, onClick: (View) -> Unit) {
        val size = (32 * resources.displayMetrics.density).toInt()
        options.addView(AppCompatImageView(context).apply {
            setImageResource(icon)
            setOnClickListener(onClick)
        }, LinearLayout.LayoutParams(size, size))
    }
}
