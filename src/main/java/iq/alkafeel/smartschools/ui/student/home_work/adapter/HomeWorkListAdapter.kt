/*
 * Renders StHomework rows in an easy-recycler list, picking a status caption, a side-card colour,
 * a status tint and a date line for each item. OnCreateViewHolder wraps an inflated row binding in
 * Holder. Holder.setData then follows a fixed decision order. With showCourse set, every row uses
 * the course layout. Otherwise each row is tested as active, graded, pending, expired or inactive,
 * in that order, and the first match wins. The attachment icon is toggled last, from the file
 * list.
 */
package iq.alkafeel.smartschools.ui.student.home_work.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder

import iq.alkafeel.smartschools.R.color.blue_16
import iq.alkafeel.smartschools.R.color.green_16
import iq.alkafeel.smartschools.R.color.green_x1_16
import iq.alkafeel.smartschools.R.color.grey_16
import iq.alkafeel.smartschools.R.color.new_quiz
import iq.alkafeel.smartschools.R.color.orange_16
import iq.alkafeel.smartschools.R.color.red_16
import iq.alkafeel.smartschools.R.color.red_x1_16
import iq.alkafeel.smartschools.R.color.yellow_16
import iq.alkafeel.smartschools.customs.R.color.md_amber400
import iq.alkafeel.smartschools.customs.R.color.md_green400
import iq.alkafeel.smartschools.customs.R.color.md_grey400
import iq.alkafeel.smartschools.customs.R.color.md_red400
import iq.alkafeel.smartschools.data.local.entities.student.StHomework
import iq.alkafeel.smartschools.databinding.StListHwItemBinding
import iq.alkafeel.smartschools.utils.Constant
import iq.alkafeel.smartschools.utils.extension.formatDateTime
import iq.alkafeel.smartschools.utils.extension.formatDateTimeWithDayName
import iq.alkafeel.smartschools.utils.extension.setBackgroundTintColor

/**
 * showCourse is fixed per adapter. It switches every row between the course-name layout and the
 * per-state status layout.
 */
class HomeWorkListAdapter(context: Context, private val showCourse: Boolean) :
    RecyclerArrayAdapter<StHomework>(context) {

    inner class Holder(private val binding: StListHwItemBinding) : BaseViewHolder<StHomework>(binding.root) {

        override fun setData(data: StHomework) {
            super.setData(data)


            binding.title.text = data.title

            // In course mode the homework's state is ignored: the side card is always green and
            // the date line shows the expiry date. The caption names the course, or falls back to
            // a fixed text when the course title is null.
            if (showCourse) {
                binding.status.text = "${if (data.course.title == null) "متاح" else "المادة: ${data.course.title}"}"
                binding.rightStatusCard.setBackgroundColor(
                    ContextCompat.getColor(context, md_green400)
                )
                binding.date.text =
                    "تاريخ الانتهاء ${if (data.expireDate != null) data.expireDate!!.formatDateTimeWithDayName() else null}"
            } else {
                // An active homework takes precedence over any answer or grade, so a graded answer
                // is not shown while isActive is true.
                if (data.isActive) {
                    binding.status.text = "الواجب متاح الان"
                    binding.rightStatusCard.setBackgroundColor(
                        ContextCompat.getColor(context, md_green400)
                    )
                    // If context is null here, the elvis returns from setData. The date line and
                    // the attachment visibility then keep whatever an earlier binding of this
                    // recycled holder set.
                    binding.status.setBackgroundTintColor(
                        ContextCompat.getColor(context ?: return, green_16)
                    )
                    binding.date.text =
                        "تاريخ الانتهاء ${if (data.expireDate != null) data.expireDate!!.formatDateTimeWithDayName() else null}"
                } else {
                    // Graded means a teacher comment exists or the rating is above zero; a missing
                    // answer or null rating counts as -1. Example: comment null and rating 3 gives
                    // 3 > 0, so this branch shows HW_RATINGS[3]. Comment null and rating 0 falls
                    // through to the pending branch.
                    if (data.answer?.teacherComment != null || (data.answer?.rating
                            ?: -1) > 0
                    ) {
                        //  has rating
                        binding.status.text =
                            "تقييم الاستاذ : ${Constant.HW_RATINGS[data.answer!!.rating]}"

                        // The tint is chosen by matching the looked-up rating label against seven
                        // fixed labels, each with its own colour. Any label outside that set gets
                        // grey, so changing the label array without changing these strings turns
                        // those grades grey.
                        when (Constant.HW_RATINGS[data.answer!!.rating]) {
                            "ضعيف جدا" -> {
                                binding.status.setBackgroundTintColor(
                                    ContextCompat.getColor(context ?: return, red_16)
                                )
                            }
                            "ضعيف" -> {
                                binding.status.setBackgroundTintColor(
                                    ContextCompat.getColor(context ?: return, red_x1_16)
                                )
                            }

                            "مقبول" -> {
                                binding.status.setBackgroundTintColor(
                                    ContextCompat.getColor(
                                        context ?: return,
                                        orange_16
                                    )
                                )
                            }

                            "متوسط" -> {
                                binding.status.setBackgroundTintColor(
                                    ContextCompat.getColor(
                                        context ?: return,
                                        yellow_16
                                    )
                                )
                            }

                            "جيد" -> {
                                binding.status.setBackgroundTintColor(
                                    ContextCompat.getColor(
                                        context ?: return,
                                        blue_16
                                    )
                                )
                            }

                            "جيد جدا" -> {
                                binding.status.setBackgroundTintColor(
                                    ContextCompat.getColor(
                                        context ?: return,
                                        green_x1_16
                                    )
                                )
                            }
                            "ممتاز" -> {
                                binding.status.setBackgroundTintColor(
                                    ContextCompat.getColor(
                                        context ?: return,
                                        green_16
                                    )
                                )
                            }

                            else -> {
                                binding.status.setBackgroundTintColor(
                                    ContextCompat.getColor(
                                        context ?: return,
                                        grey_16
                                    )
                                )
                            }
                        }

                        // Graded rows share one grey side card whatever the grade; only the status
                        // tint varies.
                        binding.rightStatusCard.setBackgroundColor(
                            ContextCompat.getColor(context, md_grey400)
                        )

                        // Past the active branch, the date line uses the homework's own date with
                        // formatDateTime rather than the expiry date with the day name.
                        binding.date.text =
                            "${if (data.date != null) data.date!!.formatDateTime() else null}"
                    } else {
                        // An answer with neither a comment nor a positive rating is treated as
                        // submitted and awaiting correction, with an amber side card.
                        if (data.answer != null) {
                            //  pending
                            binding.status.setBackgroundTintColor(
                                ContextCompat.getColor(context ?: return, grey_16)
                            )
                            binding.status.text = "تم ارسال الحل، في انتظار تصحيح الاستاذ"
                            binding.rightStatusCard.setBackgroundColor(
                                ContextCompat.getColor(context, md_amber400)
                            )

                            binding.date.text =
                                "${if (data.date != null) data.date!!.formatDateTime() else null}"
                        } else if (!data.isActive) {
                            // With no answer, isExpired separates expired rows (red card and tint)
                            // from inactive ones (new_quiz card, yellow tint).
                            if (data.isExpired) {
                                //  expired

                                binding.rightStatusCard.setBackgroundColor(
                                    ContextCompat.getColor(context, md_red400)
                                )

                                binding.status.setBackgroundTintColor(
                                    ContextCompat.getColor(context ?: return, red_16)
                                )

                                binding.date.text =
                                    "${if (data.date != null) data.date!!.formatDateTime() else null}"


                                binding.status.text =
                                    if (data.answer == null) "لم يتم حل الواجب" else "إنتهى وقت الاجابة"
                            } else {
                                //  Inactive
                                binding.rightStatusCard.setBackgroundColor(
                                    ContextCompat.getColor(context, new_quiz)
                                )

                                binding.status.setBackgroundTintColor(
                                    ContextCompat.getColor(context ?: return, yellow_16)
                                )
                                binding.date.text =
                                    "${if (data.date != null) data.date!!.formatDateTime() else null}"

                                binding.status.text = "غير فعال"
                            }

                        }
                    }
                }
            }

            // Runs at the end of every branch that completes. It hides the attachment icon for
            // both a null and an empty file list.
            binding.attachment.visibility =
                if (data.files.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

    }

    /**
     * Inflates Holder's row with attachToParent false, leaving RecyclerView to attach it. Every
     * viewType gets the same layout.
     */
    override fun OnCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<StHomework> {
        return Holder(
            StListHwItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }


}
