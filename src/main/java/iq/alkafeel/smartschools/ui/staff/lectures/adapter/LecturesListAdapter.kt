/*
 * Lists a teacher's lectures with a title, a cover image, the creation date and a published or
 * not-published label. Taps on a row's edit menu go to the supplied AdapterClickListener along
 * with the row's data position. Both state colours are resolved once, when the adapter is built.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecture
import iq.alkafeel.smartschools.databinding.TeListLectureItemBinding
import iq.alkafeel.smartschools.utils.extension.formatDateTimeWithDayName
import iq.alkafeel.smartschools.utils.extension.formatIsoDateTime
import iq.alkafeel.smartschools.utils.interfaces.AdapterClickListener
import iq.alkafeel.utils.GlideUtils

/**
 * The adapter starts with an empty list, and items are added later through RecyclerArrayAdapter.
 */
class LecturesListAdapter(context: Context?, var listener: AdapterClickListener) : RecyclerArrayAdapter<TeLecture>(context, ArrayList<TeLecture>()) {
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Both colours use context!!, so building the adapter with a null context throws.
     */
    private val publishedStateColor = ContextCompat.getColor(context!!, R.color.black_white_54)
    private val notPublishedStateColor = ContextCompat.getColor(context!!, R.color.danger_light)

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<TeLecture> {
        return Holder(TeListLectureItemBinding.inflate(layoutInflater, parent, false))
    }

    inner class Holder(val binding: TeListLectureItemBinding) : BaseViewHolder<TeLecture>(binding.root) {
        override fun setData(data: TeLecture) {
            super.setData(data)

            binding.title.text = data.title

            // The placeholder is set explicitly when there is no image, so a recycled row never
            // keeps the previous lecture's cover. With Glide, the same drawable serves as
            // placeholder and error image.
            if (data.image != null) GlideUtils.loadImage(data.image?.previewUrl, binding.coverImage.imageView, R.drawable.thumb_no_image4, R.drawable.thumb_no_image4, null, true)
            else binding.coverImage.imageView.setImageResource(R.drawable.thumb_no_image4)

            binding.date.text = data.createdAt.formatDateTimeWithDayName()


            // A null publishedAt makes the safe call yield null, which counts as not published. So
            // does a formatted value that comes out empty.
            if (data.publishedAt?.formatIsoDateTime().isNullOrEmpty()) {
                binding.state.text = context.getString(R.string.text_lecture_not_published)
                binding.state.setTextColor(notPublishedStateColor)
            } else {
                binding.state.text = context.getString(R.string.text_lecture_published)
                binding.state.setTextColor(publishedStateColor)
            }

            // dataPosition is read at click time, not bind time, and a negative value, meaning the
            // row is no longer in the data, is ignored.
            binding.editMenu.setOnClickListener { v -> if (dataPosition >= 0) listener.onCLickAdapterItem(v, dataPosition) }
        }

    }
}
