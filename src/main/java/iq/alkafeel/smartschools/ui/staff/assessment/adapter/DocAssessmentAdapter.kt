/*
 * Binds a list of TeStudent rows, each showing the student's name, an optional circular photo and
 * a nested list of rating chips. Each chip is tinted by the exact text of its rating. Every view
 * type uses the same Holder, which inflates the same item layout.
 */
package iq.alkafeel.smartschools.ui.staff.assessment.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.jude.easyrecyclerview.FastRecyclerView.Companion.setData
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeRating
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent
import iq.alkafeel.smartschools.databinding.RatingChipItemBinding
import iq.alkafeel.smartschools.databinding.TeDocAssessmentItemBinding
import iq.alkafeel.smartschools.utils.extension.setBackgroundTintColor
import iq.alkafeel.utils.GlideUtils

class DocAssessmentAdapter(
    val courseName: String,
    context: Context,
    private val onClick: (TeStudent) -> Unit
) : RecyclerArrayAdapter<TeStudent>(context) {

    /**
     * The inflater is created once from the constructor context and reused for every row.
     */
    private var layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<TeStudent> =
        Holder(TeDocAssessmentItemBinding.inflate(layoutInflater, parent, false))

    inner class Holder(private val binding: TeDocAssessmentItemBinding) :
        BaseViewHolder<TeStudent>(binding.root) {
        override fun setData(data: TeStudent) {
            super.setData(data)
            binding.run {
                studentName.text = data.fullName
                profileImage.setName(data.fullName)
                // A photo load is requested only when the student has an image; with no image, no
                // load is issued.
                if (data.image != null) {
                    GlideUtils.loadCircleImage(
                        data.image?.previewUrl ?: "",
                        profileImage.imageView,
                        0, 0, 0, 0
                    )
                }
                // Each rating chip is tinted according to its grade
                ratingList.linkView(RatingChipItemBinding::bind setData chip@{ rate: TeRating, _, _ ->
                    textview.text = rate.rating
                    // The tint needs a context. If the holder has none, the chip keeps its text
                    // and gets no tint.
                    val context = this@Holder.context ?: return@chip
                    // The colour comes from an exact match on the rating text: for example, "جيد"
                    // maps to blue_16. Any text outside the seven listed grades falls to grey_16.
                    textview.setBackgroundTintColor(
                        ContextCompat.getColor(
                            context,
                            when (rate.rating) {
                                "ضعيف جدا" -> R.color.red_16
                                "ضعيف" -> R.color.red_x1_16
                                "مقبول" -> R.color.orange_16
                                "متوسط" -> R.color.yellow_16
                                "جيد" -> R.color.blue_16
                                "جيد جدا" -> R.color.green_x1_16
                                "ممتاز" -> R.color.green_16
                                else -> R.color.grey_16
                            }
                        )
                    )
                })
                // The chip list is cleared before the new data is set, so chips left from a
                // recycled row are not mixed with this student's ratings.
                ratingList.clearData()
                ratingList.setData(data.ratings)

            }

            itemView.run {
                setOnClickListener {
                }
            }
        }
    }
}
