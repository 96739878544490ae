/*
 * Shows a bottom sheet listing who has seen a selected homework, with totals and an animated seen
 * percentage. onViewCreated sets up the sheet's drag behaviour and attaches StudentSeenAdapter to
 * the list, then calls loadViews. loadViews observes the view model's response for
 * selectedHomeworkId and switches the spinner, retry button, counters, list and chart by response
 * state. The current session person is left out of every count and of the list. Each row passes
 * selectedHomeworkDate and its seenAt time to getViewTime to get a relative "seen after" label.
 */
package iq.alkafeel.smartschools.ui.staff.home_work.dialog

import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.remote.response.StatefulResponse3
import iq.alkafeel.smartschools.data.remote.response.staff.TeHomeworkView
import iq.alkafeel.smartschools.databinding.TeNotificationSeenBottomSheetBinding
import iq.alkafeel.smartschools.databinding.TeNotificationSeenItemBinding
import iq.alkafeel.smartschools.ui.staff.home_work.view_model.HwAnswersViewModel
import iq.alkafeel.smartschools.utils.LinearLayoutManager
import iq.alkafeel.smartschools.utils.extension.doNothing
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.hideKeyboard
import iq.alkafeel.smartschools.utils.extension.show
import iq.alkafeel.smartschools.utils.extension.toZonedDateTime
import iq.alkafeel.utils.GlideUtils
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import kotlin.math.roundToInt

/**
 * The layout id given to the superclass is the view that the bindingBottomSheet delegate binds.
 */
@AndroidEntryPoint(DialogFragment::class)
class TeHomeworkSeenDialogFragment constructor(
) : Hilt_TeHomeworkSeenDialogFragment(R.layout.te_notification_seen_bottom_sheet) {
    val viewModel: HwAnswersViewModel by viewModels()
    private val bindingBottomSheet: TeNotificationSeenBottomSheetBinding by viewBinding()
    private lateinit var studentAdapter: StudentSeenAdapter

    /**
     * Does nothing unless the dialog is a BottomSheetDialog. The peek height is 75% of the screen
     * height, so a 2000 px tall screen gives 1500 px. skipCollapsed lets a drag hide the sheet
     * without stopping at the collapsed state.
     */
    private fun changeBehavior() {
        val behavior = dialog
        if (behavior is BottomSheetDialog) {
            behavior.behavior.isDraggable = true
            behavior.behavior.isHideable = true
            behavior.behavior.isFitToContents = true
            behavior.behavior.skipCollapsed = true
            behavior.behavior.peekHeight = (resources.displayMetrics.heightPixels * 0.75).toInt()
            behavior.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate, before the dialog is built, so the rounded bottom-sheet theme
        // applies to it.
        setStyle(STYLE_NORMAL, R.style.RoundedBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // If the fragment has no activity, it returns early and the list, adapter and retry button
        // are never set up.
        val activity = activity ?: return

        // The dialog exists by onViewCreated, so its behaviour can be configured here.
        changeBehavior()

        hideKeyboard()

        bindingBottomSheet.studentsList.layoutManager = LinearLayoutManager(activity)
        // studentAdapter is lateinit. It must be assigned before loadViews, because the Remote
        // branch calls addAll on it.
        studentAdapter = StudentSeenAdapter()
        bindingBottomSheet.studentsList.adapter = studentAdapter


        // Each retry calls loadViews again, which observes a freshly requested result.
        bindingBottomSheet.viewsRetry.setOnClickListener {
            loadViews()
        }
        loadViews()

    }

    private fun loadViews() {
        // Observing with viewLifecycleOwner removes the observer when the sheet's view is
        // destroyed.
        viewModel.getHomeworkViews(viewModel.selectedHomeworkId).observe(viewLifecycleOwner) {
            when (it) {
                is StatefulResponse3.Remote -> {

                    bindingBottomSheet.viewsProgressBar.gone()

                    // A null items list leaves the counters, rows and chart progress untouched,
                    // but the chart is still made visible below.
                    val list = it.data.items

                    if (list != null) {
                        // The current user is excluded from all counts
                        val countOfSeen = list.count { item ->
                            item.seenAt != null && item.id != viewModel.session.person.id
                        }

                        // For example, with five items where one is the current user and three
                        // others have seenAt set, the counts are total 4, seen 3 and unseen 1.
                        val totalCount = list.count { item -> item.id != viewModel.session.person.id }

                        bindingBottomSheet.txtTotalSeenCount.text =
                            " العدد الكلي: $totalCount"
                        bindingBottomSheet.txtCurrentSeenCount.text =
                            " المشاهدين: $countOfSeen"
                        bindingBottomSheet.txtUnSeenCount.text =
                            " غير المشاهدين: ${totalCount - countOfSeen}"

                        studentAdapter.addAll(list.filter { item ->
                            item.id != viewModel.session.person.id
                        })

                        // The chart is reset to 0 out of 100, so its progress reads as a
                        // percentage.
                        bindingBottomSheet.viewsChart.progress = 0
                        bindingBottomSheet.viewsChart.max = 100

                        // This guard avoids dividing by zero when nobody other than the current
                        // user is listed.
                        if (totalCount > 0) {
                            // For example, 3 seen of 4 gives 75f. The animator runs from 0 to 75
                            // over 800 ms, and each frame writes the rounded value to both the
                            // chart text and the progress.
                            val goal = (countOfSeen.toFloat() / totalCount.toFloat()) * 100
                            val animator = ValueAnimator.ofFloat(0f, goal)
                            animator.duration = 800
                            animator.start()

                            // Only touch the views while the fragment still has them
                            animator.addUpdateListener { valueAnimator ->
                                if (isAdded && view != null && lifecycle.currentState.isAtLeast(
                                        Lifecycle.State.CREATED
                                    )
                                ) {
                                    val value = valueAnimator.animatedValue as Float
                                    bindingBottomSheet.viewsChart.text = "${value.roundToInt()} %"
                                    bindingBottomSheet.viewsChart.progress = value.roundToInt()
                                }
                            }
                            animator.start()
                        }
                    }

                    bindingBottomSheet.viewsChart.show()
                }

                is StatefulResponse3.Loading -> {
                    // While loading, the spinner shows and the retry button hides.
                    bindingBottomSheet.viewsProgressBar.show()
                    bindingBottomSheet.viewsRetry.gone()
                }

                is StatefulResponse3.Error -> {
                    // On error, the retry button is shown alongside the spinner.
                    bindingBottomSheet.viewsProgressBar.show()
                    bindingBottomSheet.viewsRetry.show()
                }

                else -> doNothing()
            }
        }
    }

    /**
     * Picks a label by the number of whole hours between the homework date and the view time. For
     * example, 5 hours uses the hours label, 30 hours the next-day label, and 72 hours falls
     * through to the days label with 3.
     */
    private fun getViewTime(notificationDate: Long?, viewDate: ZonedDateTime): String {
        val safeNotif = notificationDate?.toZonedDateTime()

        // ChronoUnit.between truncates partial units, so a view 59 minutes after the homework date
        // gives 0 and the within-an-hour label.
        val hours = ChronoUnit.HOURS.between(safeNotif, viewDate)

        return when {
            hours < 0 -> "تم العرض قبل الإشعار" // حالة شاذة
            hours < 1 -> "خلال ساعة"
            hours < 12 -> "خلال $hours ساعات"
            hours < 24 -> "في نفس اليوم"
            hours < 48 -> "في اليوم التالي"
            else -> {
                val days = ChronoUnit.DAYS.between(safeNotif, viewDate)
                "بعد $days أيام"
            }
        }
    }

    /**
     * An inner class, so its rows can call getViewTime and read the fragment's viewModel.
     */
    inner class StudentSeenAdapter : RecyclerArrayAdapter<TeHomeworkView>(this@TeHomeworkSeenDialogFragment.activity) {

        /**
         * Each row inflates its own item binding with attachToParent set to false, as RecyclerView
         * requires.
         */
        override fun OnCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): BaseViewHolder<TeHomeworkView> {

            return Holder(
                TeNotificationSeenItemBinding.inflate(
                    LayoutInflater.from(context), parent, false
                )
            )
        }

        inner class Holder(val asBinding: TeNotificationSeenItemBinding) :
            BaseViewHolder<TeHomeworkView>(asBinding.root) {

            override fun setData(data: TeHomeworkView) {
                super.setData(data)

                asBinding.apply {
                    name.text = data.fullName
                    type.gone()
                }

                // Rows are recycled, so both branches set the label text and colour and the date's
                // visibility. Otherwise a row would keep a previous student's state.
                if (data.seenAt != null) {
                    asBinding.date.show()
                    asBinding.date.text = getViewTime(
                        this@TeHomeworkSeenDialogFragment.viewModel.selectedHomeworkDate,
                        data.seenAt
                    )

                    asBinding.notificationUnSeen.text = "مشاهد"
                    asBinding.notificationUnSeen.setTextColor(
                        ContextCompat.getColor(
                            context, iq.alkafeel.smartschools.customs.R.color.md_green400
                        )
                    )
                } else {
                    asBinding.notificationUnSeen.text = "غير مشاهد"
                    asBinding.notificationUnSeen.setTextColor(
                        ContextCompat.getColor(
                            context, iq.alkafeel.smartschools.customs.R.color.md_red400
                        )
                    )

                    asBinding.date.gone()
                }

                // The image is cleared when absent, so a recycled row does not show the previous
                // student's picture.
                asBinding.profileImage.setName(data.fullName)
                if (data.image != null) {
                    GlideUtils.loadCircleImage(
                        data.image.previewUrl, asBinding.profileImage.imageView, 0, 0, 0, 0
                    )
                } else {
                    asBinding.profileImage.setImageDrawable(null)
                }
            }
        }
    }
}
