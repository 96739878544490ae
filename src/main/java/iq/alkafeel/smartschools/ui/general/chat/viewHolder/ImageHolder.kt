/*
 * Shows image attachments in a chat bubble, either as one image or as a grid for a message with
 * sub-messages. A single image gets a viewer list built from every message in listMessages that
 * has a matching image attachment, using remote URLs when a preview exists and local file Uris
 * otherwise. The grid shows at most four tiles through SubImagesAdapter, and the last tile carries
 * a count of the hidden images. A tap on a tile hands all original URLs to stMessageItemImage,
 * starting at the tapped index.
 */
package iq.alkafeel.smartschools.ui.general.chat.viewHolder

import android.app.Activity
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.filesloader.extractFileNameAndExtension
import iq.alkafeel.filesloader.getFileNameAndExtension
import iq.alkafeel.filesloader.ImageExtension
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.Message
import iq.alkafeel.smartschools.data.local.entities.general.Person
import iq.alkafeel.smartschools.databinding.GlListMessageItemMultiImageBinding
import iq.alkafeel.smartschools.ui.general.chat.utils.ChattingListener
import iq.alkafeel.smartschools.ui.general.chat.utils.OnMessageClickListener
import iq.alkafeel.smartschools.utils.FileType
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.utils.GlideUtils
import iq.alkafeel.utils.image_handler.OpenImageView
import iq.alkafeel.utils.widget.KfAspectRatioImageView
import iq.alkafeel.utils.widget.SquareImageView2

class ImageHolder(
    val binding: GlListMessageItemMultiImageBinding,
    val listMessages: List<Message>,
    val activity: Activity, me: Person,
    onMessageClickListener: OnMessageClickListener,
    chattingListener: ChattingListener
) : BaseMediaHolder(binding.root, me, onMessageClickListener, chattingListener) {


    override fun setData(data: Message) {
        super.setData(data)
        // Both display modes are hidden first, because a recycled holder may still show the mode
        // from its previous message.
        binding.stMessageItemImage.gone()
        binding.list.gone()
        if (data.text.isNullOrEmpty()) {
            titleContainer.gone()
        }

        data.attachment?.let {
            text.autoLinkMask = 0

            if (data.attachment?.fileType == FileType.IMAGE) {
                val subMessages = data.subMessages

                if (!subMessages.isNullOrEmpty()) {
                    binding.list.show()

                    // Two columns. With an odd item count the last tile spans both columns, so
                    // three tiles give a pair and then one full-width tile. With an even count
                    // every tile takes one column.
                    val layoutManager = object : GridLayoutManager(context, 2, VERTICAL, false) {}
                    layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return if (layoutManager.itemCount % 2 == 0) 1 else {
                                return if (position == layoutManager.itemCount - 1)
                                    2
                                else
                                    1
                            }
                        }
                    }
                    binding.list.layoutManager = layoutManager
                    binding.list.clipToPadding = true
                    binding.list.clipChildren = true

                    // allMessages feeds the viewer with every image, while images caps the grid at
                    // the message plus three sub-messages. The first four entries of the two lists
                    // are the same in the same order, so a tile index is also a valid viewer
                    // index.
                    val allMessages = listOf(data, *subMessages.toTypedArray())
                    val images: List<Message> = listOf(data, *subMessages.take(3).toTypedArray())

                    val adapter = SubImagesAdapter(
                        images,
                        allMessages.size,
                        images.size
                    )
                    binding.list.adapter = adapter
                    // A missing original URL is replaced with an empty string rather than dropped,
                    // so list indices keep matching tile positions.
                    adapter.setOnItemClickListener { clickedPosition ->
                        binding.stMessageItemImage.setData(
                            activity,
                            allMessages.map { it.attachment?.originalUrl ?: "" }.toMutableList(),
                            clickedPosition,
                            data.attachment?.previewUrl,
                            true
                        ) {}
                    }
                } else {
                    binding.stMessageItemImage.show()
                    if (it.previewUrl != null) {
                        // The viewer list spans the whole chat, keeping only URLs whose extension
                        // passes ImageExtension.isCompact. If this message's URL was filtered out
                        // or is null, indexOf returns -1.
                        val list = listMessages.mapNotNull {
                            it.attachment?.originalUrl?.takeIf {
                                val pair = it.extractFileNameAndExtension()
                                ImageExtension.isCompact(pair.second)
                            }
                        }
                        val position = list.indexOf(data.attachment?.originalUrl)
                        binding.stMessageItemImage.setData(
                            activity,
                            list,
                            position,
                            data.attachment?.previewUrl,
                            true
                        ) {}
                    } else {
                        // This is the same filtering over local file paths turned into Uris. It is
                        // used when there is no preview URL, and it shows the placeholder drawable
                        // while loading.
                        val list = listMessages.mapNotNull {
                            it.attachment?.filePath?.let { Uri.parse(it) }
                                ?.takeIf { ImageExtension.isCompact(it.getFileNameAndExtension().second) }
                        }
                        binding.stMessageItemImage.setUriData(
                            activity, list
                            , list.indexOf(data.attachment?.filePath?.let { Uri.parse(it) })
                            , data.attachment?.filePath?.let { Uri.parse(it) },
                            R.drawable.gl_placeholder_image,
                            true
                        ) {}
                    }
                }
            }
        }
    }

    inner class SubImagesAdapter(messages: List<Message>, private val totalCount: Int, private val itemsToShowCount: Int) : RecyclerArrayAdapter<Message>(context, messages) {

        override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Message> {
            // View type 0 gives a square tile and type 1 an aspect-ratio tile. This way the
            // full-width last tile of an odd grid is not forced square.
            val holder: OpenImageView = if (viewType == 0)
                SquareImageView2(context)
            else
                KfAspectRatioImageView(context)
            holder.imageView.adjustViewBounds = true

            val layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // A 1-pixel margin on every side leaves a thin gutter between tiles.
            layoutParams.setMargins(1, 1, 1, 1)
            holder.layoutParams = layoutParams

            holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            return ViewHolder(holder)
        }

        override fun getViewType(position: Int): Int {
            // This matches the span lookup in setData: only the last item of an odd count gets
            // type 1, the full-width tile.
            return if (count % 2 == 0) 0 else {
                return if (position == count - 1)
                    1
                else 0
            }
        }

        inner class ViewHolder(itemView: OpenImageView) : BaseViewHolder<Message>(itemView) {
            val imageView = itemView

            override fun setData(data: Message) {
                super.setData(data)

                // The remote preview is preferred; the local file path is used only when there is
                // no preview URL.
                val finalSrc = data.attachment?.previewUrl ?: data.attachment?.filePath


                GlideUtils.loadImage(
                    finalSrc, imageView.imageView
                )

                // For example, with seven images and four shown the remaining count is 3, and tile
                // index 3 gets the overlay with 3. The overlay only occurs when more than four
                // images exist, so four tiles are shown and the count is even, which makes every
                // tile square. Each of them is then told whether it is the last shown tile, which
                // clears a stale overlay on recycled views.
                val remainingCount = totalCount - itemsToShowCount
                if (imageView is SquareImageView2 && remainingCount > 0) {
                    imageView.setShowOverlay(bindingAdapterPosition == itemsToShowCount - 1, remainingCount)
                }

            }
        }
    }

}
