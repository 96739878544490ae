/*
 * Lists library documents, with each row showing a document's title and a cover image loaded from
 * its URL. Tapping a row hands that row's document to the onBookClicked callback given to the
 * constructor. Rows are built with view binding, so the holder keeps the binding object rather
 * than looking views up by id.
 */
package iq.alkafeel.smartschools.ui.general.library.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.LibraryDocument
import iq.alkafeel.smartschools.databinding.StListLibraryItemBinding
import iq.alkafeel.utils.GlideUtils

/**
 * onBookClicked receives the exact LibraryDocument bound to the tapped row; the adapter takes no
 * other action on a tap.
 */
class LibraryListAdapter internal constructor(context: Context, val onBookClicked: (LibraryDocument) -> Unit)
    : RecyclerArrayAdapter<LibraryDocument>(context) {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<LibraryDocument> {
        return Holder(StListLibraryItemBinding.inflate(layoutInflater, parent, false))
    }

    internal inner class Holder(val binding: StListLibraryItemBinding) : BaseViewHolder<LibraryDocument>(binding.root) {

        override fun setData(data: LibraryDocument) {
            super.setData(data)
            binding.stLibraryItemTitle.text = data.title
            // The cover comes from data.imageUrl and is loaded into the image view inside
            // stLibraryItemImage, with library_book passed in both drawable slots of the call.
            GlideUtils.loadImage(data.imageUrl, binding.stLibraryItemImage.imageView, R.drawable.library_book, R.drawable.library_book, null)

            // The listener is replaced on every bind, so a recycled row reports the document it
            // shows now, not one it showed earlier.
            binding.root.setOnClickListener {
                onBookClicked(data)
            }
        }
    }
}
