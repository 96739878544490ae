/*
 * RecyclerView adapter for the sub-items of a student main-screen card. Items without secondary
 * text get a one-text layout and the rest get a two-text layout. The holder binds title and text
 * and shows a separator under all but the last row. It reports clicks to clickAction with the
 * item, its position and the row view.
 */
package iq.alkafeel.smartschools.ui.student.main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.domain.student.StMainViewSubItem

class CardListAdapter(
    val context: Context,
    var items: List<StMainViewSubItem>?,
    private val clickAction: (item: StMainViewSubItem?, position : Int, view: View) -> Unit
) : RecyclerView.Adapter<CardListAdapter.Holder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // viewType comes from getItemViewType, where 1 means the item has no secondary text.
        if (viewType == 1)
            return Holder(parent , R.layout.st_list_main_text)
        return Holder(parent , R.layout.st_list_main_text3)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind()
    }

    override fun getItemViewType(position: Int): Int {
        if (items?.get(position)?.mainViewSubItemText == null)
            return 1
        return 2
    }

    /**
     * A null items list is treated as empty.
     */
    override fun getItemCount() = items?.size ?: 0



    inner class Holder(parent: ViewGroup? , layoutId : Int) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent?.context).inflate(
            layoutId,
            parent,
            false
        )

    ) {
        var textView : AppCompatTextView? = null
        var textView2 : AppCompatTextView? = null

        var view : View? = null


        fun bind() {

            view = itemView.findViewById(R.id.view)
            // A negative position means the holder is not bound to an adapter position, so the
            // separator and texts are left untouched.
            if (bindingAdapterPosition < 0)
                return

            // the separator is hidden under the last item
            run {
                // For example, with 3 items positions 0 and 1 show the separator and position 2
                // hides it, and a null or empty list hides it too.
                if (items == null || items!!.isEmpty() || bindingAdapterPosition >= (items?.size?.minus(1) ?: 0)) {
                    view?.visibility = View.GONE
                    return@run
                }

                view?.visibility = View.VISIBLE
            }


            when(itemViewType) {
                1 -> textView = itemView.findViewById(R.id.text1)
                2 -> {
                    textView = itemView.findViewById(R.id.text1)
                    textView2 = itemView.findViewById(R.id.text2)
                }
            }

            textView?.text = items?.get(bindingAdapterPosition)?.mainViewSubItemTitle
            textView2?.text = items?.get(bindingAdapterPosition)?.mainViewSubItemText

            itemView.setOnClickListener {
                // The position is read when the click happens, not when the row was bound.
                clickAction.invoke(items?.get(bindingAdapterPosition) , bindingAdapterPosition, this.itemView)
            }

        }

    }

}
