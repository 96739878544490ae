/*
 * Builds the rows of a bottom-sheet list of LecturePageType values. Tapping a row closes the sheet
 * and asks the fragment's staff callbacks to add that page type to the lecture. Rows are plain
 * views built in code, and the view holder finds their parts again by child position. The category
 * number cat picks which of the fragment's six adapters supplies the current page count, so the
 * new page is numbered one past it.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.add

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import br.com.simplepass.loadingbutton.addRipple

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.domain.LecturePageType
import iq.alkafeel.utils.JavaUnits

class PageTypesAdapter(context: Context,
                       private val fragment: TeAddLecturePageFragment,
                       private val dialog: BottomSheetDialog,
                       private val cat: Int,
                       private val padding: Int):
    RecyclerArrayAdapter<LecturePageType>(context) {

    private val rowContext = context

    /**
     * Builds a horizontal row with the text first and a 32dp icon second. The text gets an 8dp
     * right gap, the row is padded on every side and aligned right, and a ripple is added.
     */
    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<LecturePageType> {

        return LinearLayout(rowContext).apply {

            orientation = LinearLayout.HORIZONTAL
            setPadding(padding,padding,padding,padding)

            addView( AppCompatTextView(context).apply {

                gravity = Gravity.CENTER
                setPadding(0,0,JavaUnits.dp2px(fragment.requireContext(), 8),0)

            })

            addView( ImageView(context).apply {

                layoutParams = ViewGroup.LayoutParams(JavaUnits.dp2px(fragment.requireContext(), 32), JavaUnits.dp2px(fragment.requireContext(), 32))

            })

            gravity = Gravity.RIGHT

            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)

        }.also { it.addRipple() }

        .let(::ViewHolder)

    }

    inner class ViewHolder(itemView: View) : BaseViewHolder<LecturePageType>(itemView) {

        /**
         * These casts rely on the child order set in OnCreateViewHolder: index 0 is the text view
         * and index 1 is the image.
         */
        val linearLayout = itemView as LinearLayout

        val textView = linearLayout.getChildAt(0) as AppCompatTextView

        val imageView = linearLayout.getChildAt(1) as ImageView

        override fun setData(data: LecturePageType) {

            super.setData(data)

            // Tints whatever drawable Glide loads with R.color.colorOnSurface.
            imageView.setColorFilter(ContextCompat.getColor(fragment.requireContext(), R.color.colorOnSurface))

            data.icon.let { r -> Glide.with(itemView).load(r).into(imageView) }

            data.title.let(textView::setText)

            linearLayout.setOnClickListener {

                dialog.dismiss()

                // Counts the pages already in the chosen category. For example, cat 3 with four
                // pages gives 4, so the new page is index 5. A cat outside 1 to 6 gives 0, so the
                // index is 1.
                val lectureIndex = when (cat) {

                    1 -> fragment.adapter1.count
                    2 -> fragment.adapter2.count
                    3 -> fragment.adapter3.count
                    4 -> fragment.adapter4.count
                    5 -> fragment.adapter5.count
                    6 -> fragment.adapter6.count

                    else -> 0

                }

                // If staffCallbacks is null, the tap only closes the dialog.
                fragment.staffCallbacks?.onAddLecturePageClicked(fragment.viewModel.lectureId, data, cat, lectureIndex + 1)

            }

        }

    }

}
