/*
 * Shows, in a bottom sheet, who has seen one notification, with seen and unseen counts, a list of
 * people and an animated percentage chart. onViewCreated sets up the sheet's behavior and list,
 * then calls loadViews, which observes the view model's request for the selected notification id
 * and switches between progress, retry and result views. On a result, the current session person
 * is dropped from the counts and the list, and a new StudentSeenAdapter is attached. Each row uses
 * getViewTime with the view model's selectedNotificationDate to say how soon that person saw the
 * notification.
 */
package iq.alkafeel.smartschools.ui.staff.alerts.dialog

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.staff.TeNotificationPerson
import iq.alkafeel.smartschools.databinding.TeNotificationSeenBottomSheetBinding
import iq.alkafeel.smartschools.ui.staff.alerts.view_model.SendNotificationViewModel
import iq.alkafeel.smartschools.utils.LinearLayoutManager
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.hideKeyboard
import iq.alkafeel.smartschools.utils.extension.toZonedDateTime
import iq.alkafeel.utils.GlideUtils
import iq.alkafeel.utils.widget.AvatarImageView
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Hilt's generated base class extends BottomSheetDialogFragment; the layout id is passed to its
 * constructor so the viewBinding delegate can bind the inflated view.
 */
@AndroidEntryPoint(BottomSheetDialogFragment::class)
class NotificationReadDialogFragment :
    Hilt_NotificationReadDialogFragment(R.layout.te_notification_seen_bottom_sheet) {
    private val bindingBottomSheet by viewBinding<TeNotificationSeenBottomSheetBinding>()
    val viewModel by viewModels<SendNotificationViewModel>()
    private lateinit var studentAdapter: StudentSeenAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, or the rounded sheet theme is
        // not applied.
        setStyle(STYLE_NORMAL, R.style.RoundedBottomSheetDialogTheme)
    }

    private fun changeBehavior() {
        val bottomSheetDialog = dialog
        // If the dialog is null or is not a BottomSheetDialog, the behavior is left as it is.
        if (bottomSheetDialog is BottomSheetDialog) {
            bottomSheetDialog.behavior.isDraggable = true
            bottomSheetDialog.behavior.isHideable = true
            bottomSheetDialog.behavior.isFitToContents = true
            bottomSheetDialog.behavior.skipCollapsed = true
            // The peek height is 75% of the screen height, so a 2000 px tall screen gives a 1500
            // px sheet in the collapsed state set next.
            bottomSheetDialog.behavior.peekHeight = (resources.displayMetrics.heightPixels * 0.75).toInt()
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an activity nothing is set up, because the layout manager and adapter both need
        // it as their context.
        val activity = activity ?: return
        changeBehavior()
        hideKeyboard()
        viewModel.selectedNotificationDate
        bindingBottomSheet.studentsList.layoutManager = LinearLayoutManager(activity)
        bindingBottomSheet.viewsRetry.setOnClickListener { loadViews() }
        loadViews()
    }

    private fun loadViews() {
        // Each call registers another observer on the LiveData that is returned, tied to the view
        // lifecycle, so the retry button triggers a fresh request.
        viewModel.getNotificationViews(viewModel.selectedNotificationId).observe(viewLifecycleOwner) {
            when (it) {
                is StatefulResponse3.Loading -> {
                    bindingBottomSheet.viewsProgressBar.isVisible = true
                    bindingBottomSheet.viewsRetry.isVisible = false
                }
                is StatefulResponse3.Error -> {
                    // On error the progress bar stays visible together with the retry button.
                    bindingBottomSheet.viewsProgressBar.isVisible = true
                    bindingBottomSheet.viewsRetry.isVisible = true
                }
                is StatefulResponse3.Remote -> {
                    bindingBottomSheet.viewsProgressBar.isVisible = false
                    // When items is null, no counts or list are set, but the chart is still made
                    // visible below.
                    if (it.data.items != null) {
                        // The current user is left out of all counts and of the list
                        val readUserCount = it.data.items!!.count {
                            // Example: 10 items, one of them the current user, and 4 other people
                            // with seenAt set gives a read count of 4 and a total of 9, so 5 are
                            // shown as unseen.
                            it.seenAt != null && it.id != viewModel.session.person.id
                        }
                        val totalUserCount = it.data.items!!.count {
                            it.id != viewModel.session.person.id
                        }
                        bindingBottomSheet.txtTotalSeenCount.text = " العدد الكلي: $totalUserCount"
                        bindingBottomSheet.txtCurrentSeenCount.text =
                            " المشاهدين: $readUserCount"
                        bindingBottomSheet.txtUnSeenCount.text =
                            " غير المشاهدين: ${totalUserCount - readUserCount}"
                        studentAdapter = StudentSeenAdapter(it.data.items?.filter {
                            it.id != viewModel.session.person.id
                        } ?: emptyList())
                        bindingBottomSheet.studentsList.adapter = studentAdapter
                        bindingBottomSheet.viewsChart.progress = 0
                        bindingBottomSheet.viewsChart.max = 100
                        // With 4 of 9 read the target is 44.44, which the chart shows as "44 %"; a
                        // total of 0 gives 0 instead of dividing by zero.
                        val max = if (totalUserCount == 0) 0f
                        else ((readUserCount.toFloat() / totalUserCount.toFloat()) * 100)
                        val animator: ValueAnimator = ValueAnimator.ofFloat(0f, max)
                        animator.duration = 800
                        animator.start()
                        animator.addUpdateListener {
                            // Animation ticks can still arrive after the view is gone, so the
                            // binding is only touched while the fragment is attached and has a
                            // view.
                            if (isAdded && view != null && lifecycle.currentState.isAtLeast(
                                    Lifecycle.State.CREATED
                                )
                            ) {
                                bindingBottomSheet.viewsChart.text =
                                    "${(animator.animatedValue as Float).roundToInt()} %"
                                bindingBottomSheet.viewsChart.progress =
                                    (animator.animatedValue as Float).roundToInt()

                            }

                        }
                        // Calling start again restarts the animation from 0, so the listener added
                        // above receives the whole run.
                        animator.start()
                    }
                    bindingBottomSheet.viewsChart.visibility = View.VISIBLE
                }
                else -> doNothing()
            }
        }

    }

    /**
     * Returns an empty string when the notification time is missing; otherwise it sorts the
     * whole-hour gap into buckets: under 1, under 12, under 24, or 24 and more.
     */
    private fun getViewTime(notificationDate: Long?, viewDate: ZonedDateTime): String {
        val notificationTran = if (notificationDate != null) notificationDate.toZonedDateTime()
        else return ""
        // HOURS.between truncates and abs ignores direction, so a gap of 11 h 59 min counts as 11
        // and falls in the 12-hour bucket.
        val diff = abs(ChronoUnit.HOURS.between(viewDate, notificationTran))
        if (diff < 1) return "خلال ساعة"
        if (diff < 12) return "خلال 12 ساعة"
        if (diff < 24) return "نفس اليوم"
        return "بعد اكثر من يوم"
    }

    /**
     * Declared inner so that rows can read the fragment's viewModel and getViewTime; the activity
     * is passed to the base adapter as its context.
     */
    inner class StudentSeenAdapter(val objects: List<TeNotificationPerson>) :
        RecyclerArrayAdapter<TeNotificationPerson>(activity, objects) {
        override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<TeNotificationPerson> {
            val view = LayoutInflater.from(context).inflate(R.layout.te_notification_seen_item, parent, false)
            return Holder(view)
        }

        inner class Holder(itemView: View) : BaseViewHolder<TeNotificationPerson>(itemView) {
            var name: AppCompatTextView
            var type: AppCompatTextView
            var date: AppCompatTextView
            private var profileImage: AvatarImageView
            private var notificationUnSeen: AppCompatTextView

            init {
                name = itemView.findViewById(R.id.name)
                type = itemView.findViewById(R.id.type)
                date = itemView.findViewById(R.id.date)
                profileImage = itemView.findViewById(R.id.profileImage)
                notificationUnSeen = itemView.findViewById(R.id.notificationUnSeen)
            }

            override fun setData(data: TeNotificationPerson) {
                super.setData(data)
                name.text = data.fullName
                // A type of 1 is labelled as a student, and every other value as a teacher.
                type.text = if (data.type == 1) "طالب" else "استاذ"
                // Both branches set the date's visibility and the status text and colour, because
                // holders are reused for other people.
                if (data.seenAt != null) {
                    date.isVisible = true
                    date.text =
                        getViewTime(viewModel.selectedNotificationDate, data.seenAt)
                    notificationUnSeen.text = "مشاهد"
                    notificationUnSeen.setTextColor(
                        ContextCompat.getColor(
                            context,
                            iq.alkafeel.smartschools.customs.R.color.md_green400
                        )
                    )
                } else {
                    notificationUnSeen.text = "غير مشاهد"
                    notificationUnSeen.setTextColor(
                        ContextCompat.getColor(
                            context,
                            iq.alkafeel.smartschools.customs.R.color.md_red400
                        )
                    )
                    date.isVisible = false
                }
                profileImage.setName(data.fullName)
                // With no image the drawable is cleared, so a reused holder does not keep the
                // previous person's avatar.
                if (data.image != null)
                    GlideUtils.loadCircleImage(
                        data.image.previewUrl,
                        profileImage.imageView,
                        0, 0, 0, 0
                    )
                else profileImage.setImageDrawable(null)
            }
        }

        /**
         * The count comes from the list passed to the constructor.
         */
        override fun getCount(): Int {
            return objects.size
        }
    }
}
