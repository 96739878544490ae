/*
 * Shows TeStudent records as rows with a photo, the full name and five action buttons, and offers
 * a helper that builds a label followed by bold content. The list library calls OnCreateViewHolder
 * to inflate a row binding wrapped in Holder, then Holder.setData to fill it. Each button only
 * hands the row's student and a fixed action key to onPopupMenuClick, so what an action does is
 * left to the caller.
 */
package iq.alkafeel.smartschools.ui.staff.my_students.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.general.SchoolRating
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent
import iq.alkafeel.smartschools.databinding.TeListMyStudentsItemBinding
import iq.alkafeel.smartschools.utils.extension.singleClickListener
import iq.alkafeel.utils.GlideUtils
import iq.alkafeel.utils.image_handler.OpenImageView

class MyStudentListAdapter(
    val activity: Activity,
    context: Context,
    private val onPopupMenuClick: (TeStudent, String) -> Unit,
    var messagingPermission: List<TeStudent>,
    private val showExtendButton: (Boolean) -> Unit
): RecyclerArrayAdapter<TeStudent>(context) {
    var onPdfCreateButtonClicked: (() -> Unit)? = null
    var setLoadingState: ((Boolean) -> Unit)? = null

    var ratingAdapter: ArrayAdapter<SchoolRating> = ArrayAdapter(context, R.layout.te_spinner_list_item)
    var behaviorAdapter: ArrayAdapter<SchoolRating> = ArrayAdapter(context, R.layout.te_spinner_list_item)

    private var layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun OnCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<TeStudent> {
        // attachToRoot is false because the recycler adds the row view itself; passing parent
        // still lets the row's layout params resolve against it.
        val binding = TeListMyStudentsItemBinding.inflate(layoutInflater, parent, false)
        return Holder(binding)
    }

    inner class Holder(
        private val binding: TeListMyStudentsItemBinding
    ) : BaseViewHolder<TeStudent>(binding.root){
        override fun setData(data: TeStudent) {
            super.setData(data)
            binding.root.apply {
                with(binding){
                    profileImage.setName(data.fullName)
                    // The preview and original URLs come through safe calls, so a student without
                    // an image passes null for both; the trailing callback is left empty.
                    profileImage.setData(activity, data.image?.previewUrl, data.image?.originalUrl, cropType = GlideUtils.CircleCropBorder(0, 0), adjustViewBounds = true) { }
                    studentName.text = data.fullName
                    // Listeners are set again on every bind, so a recycled row reports the student
                    // it now shows rather than one it held before; the key string is all that
                    // tells the callback which button was pressed.
                    alert.singleClickListener {
                        onPopupMenuClick(data, "alert")
                    }
                    absence.singleClickListener {
                        onPopupMenuClick(data, "absence")
                    }
                    rating.singleClickListener {
                        onPopupMenuClick(data, "rating")
                    }
                    messages.singleClickListener {
                        onPopupMenuClick(data, "messages")
                    }
                    homework.singleClickListener {
                        onPopupMenuClick(data, "homework")
                    }
                }
            }
        }
    }

    // Returns label followed by content, with only the content in bold
    fun setBold(label: String, content: String): SpannedString {

        var spannableString = SpannableStringBuilder().append(label)
            .append(content).apply {
                // The bold span runs from the end of the label to the end of the whole text, so
                // for label "Name: " and content "Ali" characters 6 to 9 are bold;
                // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge from turning bold.
                setSpan(StyleSpan(Typeface.BOLD), label.length, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

        // Wrapping the builder in SpannedString returns an immutable copy, so callers cannot
        // change the text or its span.
        return SpannedString(spannableString)
    }
}
