/*
 * Shows blank answer items as small bordered text chips that the user can drag onto a target.
 * OnCreateViewHolder builds each row in code as a FrameLayout holding one text view, and
 * ViewHolder finds that text view again by its position in the frame. On each bind, items whose
 * uuid is null stay draggable with an enabled background, while all others get a disabled
 * background and lose their listeners. A drag carries the item's id, content and adapter position
 * to the drop target.
 */
package iq.alkafeel.smartschools.ui.student.electronic_lectures.adapter

import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.student.StLectureBlankItem
import iq.alkafeel.utils.JavaUnits

class BlanksValuesAdapter(context: Context?, objects: List<StLectureBlankItem>?) :
    RecyclerArrayAdapter<StLectureBlankItem>(context, objects) {

    /**
     * The text view must stay the first child of the frame, because ViewHolder reads it back with
     * getChildAt(0).
     */
    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<StLectureBlankItem> {
        val frameLayout = FrameLayout(context)
        frameLayout.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        frameLayout.setBackgroundResource(R.drawable.te_edittext_enable)

        val tv = AppCompatTextView(context)
        tv.layoutParams = FrameLayout.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )

        // 4 dp is converted to pixels for the screen density before it is applied on all four
        // sides.
        val padding = JavaUnits.dp2px(context, 4)
        tv.setPadding(padding, padding, padding, padding)

        frameLayout.addView(tv)

        return ViewHolder(frameLayout)
    }

    class ViewHolder(itemView:View):BaseViewHolder<StLectureBlankItem>(itemView){

        var textView: AppCompatTextView

        init {
            // This throws a cast exception if the item view is not the FrameLayout built by
            // OnCreateViewHolder.
            textView = (itemView as FrameLayout).getChildAt(0) as AppCompatTextView
        }

        override fun setData(data: StLectureBlankItem) {
            super.setData(data)
            textView.text = data.content
            // Both listeners are cleared in the else branch because holders are reused, so a row
            // that once showed a draggable item would otherwise keep starting drags.
            if (data.uuid ==null) {
                itemView.setBackgroundResource(R.drawable.te_edittext_enable)
                itemView.setOnLongClickListener {
                    startDrag(it,data)
                    true
                }

                itemView.setOnClickListener {
                    startDrag(it,data)
                }
            }else{
                itemView.setBackgroundResource(R.drawable.te_edittext_disable)
                itemView.setOnLongClickListener(null)
                itemView.setOnClickListener(null)
            }


        }

        /**
         * The ClipData is labelled with the item id as text and typed as an intent MIME type, with
         * the Intent extras as payload. adapterPosition is read when the drag starts.
         */
        fun startDrag(v: View, data: StLectureBlankItem){
            val intent = Intent()
            intent.putExtra("id", data.id)
            intent.putExtra("content", data.content)
            intent.putExtra("position",adapterPosition)
            val item = ClipData.Item(intent)

            val dragData = ClipData(
                data.id.toString(),
                arrayOf(ClipDescription.MIMETYPE_TEXT_INTENT),
                item
            )
            // startDragAndDrop exists only from API 24, so older devices use startDrag with the
            // same arguments.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                v.startDragAndDrop(
                    dragData,  // the data to be dragged
                    View.DragShadowBuilder(v),  // the drag shadow builder
                    null,  // no need to use local data
                    0 // flags (not currently used, set to 0)
                )

            } else {
                v.startDrag(
                    dragData,  // the data to be dragged
                    View.DragShadowBuilder(v),  // the drag shadow builder
                    null,  // no need to use local data
                    0 // flags (not currently used, set to 0)
                )
            }
        }


    }





}
