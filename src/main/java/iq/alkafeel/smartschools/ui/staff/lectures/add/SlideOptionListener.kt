/*
 * Handles the option buttons of one slide row and edits the bound item in place. Deleting removes
 * the row and adds the item's file id to the view model's deletedFiles. Text and link edits open a
 * dialog and write the result back to the item, then redraw the row. Image replacement goes to the
 * fragment's file chooser. Scale changes open a popup of three icons that set both the image
 * view's scale type and the item's stored imageScale.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.add

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import br.com.simplepass.loadingbutton.setPadding
import iq.alkafeel.smartschools.customs.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureSlideItem
import iq.alkafeel.smartschools.ui.staff.lectures.dialog.TextEditorDialog
import iq.alkafeel.smartschools.ui.staff.lectures.widget.SlideItemView
import iq.alkafeel.smartschools.utils.Dialogs
import iq.alkafeel.smartschools.utils.file.FileChoosingManager
import iq.alkafeel.utils.JavaUnits
import iq.alkafeel.utils.image_handler.OpenImageView

class SlideOptionListener(val holder: AddSlideFragment.Adapter.ViewHolder, val adapter: AddSlideFragment.Adapter, val item: TeLectureSlideItem, val fragment: AddSlideFragment) : SlideItemView.OnOptionClickListener {
    override fun onDelete() {
        holder.slideItemView.view
        // Skips a holder whose data position no longer falls in the list; for example, a count of
        // 3 accepts only positions 0 to 2.
        if (holder.dataPosition in 0 until adapter.count) {
            adapter.remove(holder.dataPosition)
            // Only items that carry a file add its id to deletedFiles.
            item.file?.let { fragment.viewModel.deletedFiles.add(it.id) }
        }
    }

    override fun changeText(view: View) {
        val dialog = TextEditorDialog()
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Dialog_large)
        dialog.setListener(object : TextEditorDialog.TextEditorListener {
            override fun done(string: String) {
                // The item is changed in place, and then the row at the holder's current adapter
                // position is redrawn.
                item.text = string
                adapter.notifyItemChanged(holder.adapterPosition)
            }
        })
        val args = Bundle()
        // The current text goes to the dialog under the "html" argument key.
        args.putString("html", item.text)
        dialog.setArguments(args)
        dialog.show(fragment.childFragmentManager, null)
    }

    override fun changeLink(view: View) {
        // Returns without showing a dialog when the holder has no context.
        val context = holder.context ?: return
        // The dialog is prefilled with the current youtubeUrl, and its callback stores the entered
        // value and redraws the row.
        Dialogs.inputDialog(context, "ادخل الرابط الجديد", item.youtubeUrl, false) {
            item.youtubeUrl = it
            adapter.notifyItemChanged(holder.adapterPosition)
        }.show()
    }

    override fun changeImage(view: View) {
        // Passes the image MIME filter and this row's data position to the fragment's file
        // chooser.
        fragment.fileChoosingManager.openAttachDialog(FileChoosingManager.MIME_IMAGES, holder.dataPosition)
    }

    override fun changeImageScale(view: View) {
        val context = holder.context
        val layout = LinearLayout(context).apply {
            setPadding(JavaUnits.dp2px(fragment.requireContext(), 8))
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER
        }

        // Each icon is 32 dp wide, so three icons plus 8 dp of padding on each side take 112 dp,
        // which fits the 118 dp popup width.
        val size = JavaUnits.dp2px(fragment.requireContext(), 32)
        val center = AppCompatImageView(holder.context).apply {
            layoutParams = LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT)
            setImageDrawable(ContextCompat.getDrawable(holder.context, iq.alkafeel.smartschools.R.drawable.te_ic_image_scale_center))
        }

        val fill = AppCompatImageView(holder.context).apply {
            layoutParams = LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT)
            setImageDrawable(ContextCompat.getDrawable(holder.context, iq.alkafeel.smartschools.R.drawable.te_ic_image_scale_fill))
        }
        val crop = AppCompatImageView(holder.context).apply {
            layoutParams = LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT)
            setImageDrawable(ContextCompat.getDrawable(holder.context, iq.alkafeel.smartschools.R.drawable.te_ic_image_scale_crop))
        }

        (holder.slideItemView.view as OpenImageView).apply {
            // Each icon applies its scale type to the image at once and saves the matching name in
            // imageScale, so the item keeps the choice.
            center.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                    item.imageScale = "CENTER"
                }
            })
            fill.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    imageView.scaleType = ImageView.ScaleType.FIT_XY
                    item.imageScale = "FILL"
                }
            })
            crop.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    imageView.scaleType = ImageView.ScaleType.CENTER_CROP
                    item.imageScale = "CROP"
                }
            })
        }

        layout.addView(center)
        layout.addView(fill)
        layout.addView(crop)
        layout.background = ContextCompat.getDrawable(holder.context, iq.alkafeel.smartschools.R.drawable.st_bg_border)

        val window = PopupWindow(layout, JavaUnits.dp2px(fragment.requireContext(), 118), JavaUnits.dp2px(fragment.requireContext(), 56)).apply {
            // Outside touches are reported to the popup.
            isOutsideTouchable = true
        }

        // Shown directly below the clicked option view, with no offset.
        window.showAsDropDown(view, 0, 0)
    }
}
