/*
 * Shows a bottom sheet that previews picked image URIs before they are sent. A single URI goes
 * into one preview image, and any other count fills a grid built by the inner adapter. Tapping a
 * grid cell opens a sliding image viewer at that cell. Tapping send locks the sheet and hands the
 * fragment itself to the caller's listener.
 */
package iq.alkafeel.smartschools.ui.general.chat

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.databinding.DialogSendImagesBinding
import iq.alkafeel.smartschools.utils.extension.dp
import iq.alkafeel.utils.GlideUtils
import iq.alkafeel.utils.image_handler.SlidingImagesActivity

/**
 * The activity is only used to launch the image viewer. An empty URI list does not reach the
 * single-preview branch; it gets a two-column grid with no cells.
 */
class SendImagesBottomSheet(
    private val activity: Activity,
    private val uris: List<Uri>,
    private val onSendClickListener: OnSendClickListener
) : BottomSheetDialogFragment(R.layout.dialog_send_images) {
    /**
     * BIND attaches to the view the fragment already inflated from the layout given to its
     * constructor, rather than inflating a new one.
     */
    val binding by viewBinding(DialogSendImagesBinding::class.java, CreateMethod.BIND)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here because the dialog is created after onCreate, and it reads
        // the theme then.
        setStyle(STYLE_NORMAL, R.style.RoundedBottomSheetDialogTheme)
    }

    /**
     * The sheet opens fully expanded at its content's height and can still be dragged. With
     * isHideable false it cannot be swiped away, and with skipCollapsed false a downward drag
     * stops at the collapsed state. If the dialog is not a BottomSheetDialog, nothing changes.
     */
    private fun changeBehavior() {
        val d = dialog
        if (d is BottomSheetDialog) {
            val bottomSheetDialog = d
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetDialog.behavior.isDraggable = true
            bottomSheetDialog.behavior.isHideable = false
            bottomSheetDialog.behavior.isFitToContents = true
            bottomSheetDialog.behavior.skipCollapsed = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changeBehavior()

        // One image gets the large preview. Two or three images use a two-column grid. Four or
        // more use a three-span staggered grid, so cells of unequal height pack together; for
        // example, five URIs give three columns.
        if (uris.size == 1) { // we have one image
            GlideUtils.loadImage(uris.first().toString(), binding.previewImageView)
        } else { // we have some images
            if (uris.size < 4) { // little number
                binding.recyclerView.layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            } else { // big number
                binding.recyclerView.layoutManager = StaggeredGridLayoutManager(3, RecyclerView.VERTICAL)
            }
            // The adapter receives its own ArrayList copy of the URIs.
            binding.recyclerView.adapter = ImagesAdapter(ArrayList(uris))
            binding.recyclerView.id = View.generateViewId()
        }

        // send listener
        binding.sendButton.setOnClickListener {
            // Layout and progress change before the listener runs. Making the sheet non-cancelable
            // afterwards stops back presses and outside taps from closing it while sending.
            binding.constraintLayout.isEnabled = false
            binding.progressBar.visibility = View.VISIBLE
            onSendClickListener.onCLick(this)
            isCancelable = false
        }

    }

    /**
     * Inner so it can reach the fragment's activity and context. Its uris parameter shadows the
     * fragment's list.
     */
    inner class ImagesAdapter(val uris: ArrayList<Uri>) : RecyclerArrayAdapter<Uri>(context, uris) {

        inner class ViewHolder(val imageView: ShapeableImageView) : BaseViewHolder<Uri>(imageView) {
            override fun setData(data: Uri) {
                super.setData(data)
                GlideUtils.loadImage(data.toString(), imageView)
                imageView.setOnClickListener {
                    // The position is read when the tap happens, so it matches the cell's current
                    // place in the list.
                    SlidingImagesActivity.showUris(activity, uris, bindingAdapterPosition)
                }
            }
        }

        /**
         * Cells are built in code. Each fills its column's width, and adjustViewBounds with
         * WRAP_CONTENT lets the image's aspect ratio set the height. The margins are raw pixels,
         * while the corner radius is converted from 24 dp.
         */
        override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Uri> {
            val createdView = ShapeableImageView(context).apply {
                this.adjustViewBounds = true
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT).apply {
                    setMargins(8, 8, 8, 8)
                }
                scaleType = ImageView.ScaleType.FIT_CENTER
                shapeAppearanceModel = ShapeAppearanceModel.Builder().setAllCorners(CornerFamily.ROUNDED, 24.dp.toFloat()).build()
            }

            return ViewHolder(createdView)
        }

    }

    /**
     * Declared as a fun interface so callers can pass a lambda. It receives the sheet that was
     * tapped.
     */
    fun interface OnSendClickListener {
        fun onCLick(dialog: BottomSheetDialogFragment)
    }

}
