package iq.alkafeel.smartschools.ui.staff.alerts.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.appcompat.widget.AppCompatTextView

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.remote.response.staff.TeNotificationDestination
import iq.alkafeel.smartschools.utils.extension.show

/**
 * Lists notification destinations with checkboxes. After each toggle, the optional onCheckChange
 * receives the adapter's entire item list, not just the checked items.
 */
class TopicItemAdapter(private val context: Context,val onCheckChange:((List<TeNotificationDestination>)-> Unit)?) : RecyclerArrayAdapter<TeNotificationDestination>(context) {
    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<TeNotificationDestination> {
        return SendNotificationViewHolder(LayoutInflater.from(context)
            .inflate(R.layout.te_list_topic_item,parent,false))
    }

    /**
     * The three child views are looked up once when the holder is created and then reused on every
     * bind.
     */
    inner class SendNotificationViewHolder(itemView: View) : BaseViewHolder<TeNotificationDestination>(itemView) {
        val label = itemView.findViewById<AppCompatTextView>(R.id.te_topic_title)
        val checkBox = itemView.findViewById<CheckBox>(R.id.checkBox)
        val sub = itemView.findViewById<AppCompatTextView>(R.id.te_topic_count)

        override fun setData(data: TeNotificationDestination) {
            super.setData(data)
            label.text = data.title.toString()
            // The checkbox state is set directly from the model. Because the listener below is a
            // click listener, setting the state here does not fire the callback during binding.
            checkBox.isChecked = data.isChecked
            checkBox.setOnClickListener {
                // The toggle changes the model object itself. Callers read isChecked from the list
                // they receive to find the selected destinations.
                data.isChecked = !data.isChecked
                onCheckChange?.invoke(allData)
            }
            checkBox.show()
            sub.visibility = View.VISIBLE
            // The label, a fixed separator and ReceiversCount make up the subtitle text.
            sub.text = " عدد المستلمين" + " : " + data.ReceiversCount.toString()
        }
    }
}
