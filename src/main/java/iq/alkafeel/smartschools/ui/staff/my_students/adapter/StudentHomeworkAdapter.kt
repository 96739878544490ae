/*
 * Shows a teacher's list of student homework in an EasyRecyclerView array adapter, with one row
 * per StudentHomework and an optional header button. The caller passes an onClick callback, which
 * each row invokes with its own item. The caller may also call addStaticHeader with rating
 * statistics and a FragmentManager, so the header can open a statistics dialog. Each bound row
 * picks a colour, a date text and a status label from the item's isLocked and isExpired flags, and
 * shows an attachment indicator only when the item has files.
 */
package iq.alkafeel.smartschools.ui.staff.my_students.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import com.jude.easyrecyclerview.common.RecyclerAdapter

import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.remote.response.staff.StudentHomework
import iq.alkafeel.smartschools.data.remote.response.staff.TeHomeworkRatingStatistics
import iq.alkafeel.smartschools.databinding.SingleButtonHeaderBinding
import iq.alkafeel.smartschools.databinding.TeListHwItemBinding
import iq.alkafeel.smartschools.ui.staff.my_students.HomeWorksStatisticsDialog
import iq.alkafeel.smartschools.utils.extension.formatDateTime
import iq.alkafeel.smartschools.utils.extension.formatDateTimeWithDayName
import iq.alkafeel.smartschools.utils.extension.gone
import iq.alkafeel.smartschools.utils.extension.singleClickListener

class StudentHomeworkAdapter(context: Context, private val onClick: (StudentHomework) -> Unit) :
    RecyclerArrayAdapter<StudentHomework>(context) {
    /**
     * Set once in init from the constructor context and reused for every row inflation.
     */
    private var layoutInflater: LayoutInflater

    /**
     * Wraps the statistics and fragment manager in a header item; the dialog itself is only
     * created later, when the header is tapped.
     */
    fun addStaticHeader(
        homeworkRatingStatistics: TeHomeworkRatingStatistics,
        parentFragmentManager: FragmentManager
    ) {
        addHeader(MyStudentHomeworkHeader(homeworkRatingStatistics, parentFragmentManager))
    }

    init {
        this.layoutInflater = LayoutInflater.from(context)
    }

    /**
     * viewType is ignored, so every item row uses the same TeListHwItemBinding layout;
     * attachToParent is false because the RecyclerView attaches the row itself.
     */
    override fun OnCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<StudentHomework> {
        val binding = TeListHwItemBinding.inflate(layoutInflater, parent, false)
        return Holder(binding)
    }

    inner class Holder(private val binding: TeListHwItemBinding) :
        BaseViewHolder<StudentHomework>(binding.root) {

        /**
         * Every view is set on every bind, including both visibility cases of the attachment icon,
         * so a recycled row never keeps state from the item it showed before.
         */
        override fun setData(data: StudentHomework) {
            super.setData(data)

            // Registered on each bind so a tap reports the item currently bound, not the one the
            // row first showed.
            binding.root.singleClickListener {
                onClick.invoke(data)
            }
            binding.title.text = data.title

            val status = binding.status
            // Status colour, date and label depend on the locked/expired state
            when {
                // The four branches cover every combination of the two flags; only the last,
                // neither locked nor expired, shows lockDate, while the other three show date.
                data.isLocked && !data.isExpired -> {
                    binding.rightStatusCard.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            R.color.new_quiz
                        )
                    )
                    binding.date.text = "" + data.date.formatDateTime()
                    status.text = "غير فعال"


                }
                !data.isLocked && data.isExpired -> {
                    binding.rightStatusCard.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            iq.alkafeel.smartschools.customs.R.color.md_red400
                        )
                    )


                    binding.date.text = "" + data.date.formatDateTime()
                    status.text = "انتهى الوقت ولكن يمكن للطلاب ارسال الاجوبة"
                }
                data.isLocked && data.isExpired -> {
                    binding.rightStatusCard.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            iq.alkafeel.smartschools.customs.R.color.md_grey400
                        )
                    )

                    binding.date.text = "" + data.date.formatDateTime()
                    status.text = "انتهى وقت ارسال الاجوبة"

                }
                else -> {
                    // Example: isLocked false and isExpired false reaches this branch, giving a
                    // green card and the lock date with its day name after a fixed prefix.
                    binding.rightStatusCard.setBackgroundColor(
                        ContextCompat.getColor(
                            context,
                            iq.alkafeel.smartschools.customs.R.color.md_green400
                        )
                    )
                    binding.date.text = "تاريخ الانتهاء " + data.lockDate.formatDateTimeWithDayName()

                    status.text = "فعال"
                }
            }

            if (data.files.isEmpty())
                binding.attachment.visibility = View.GONE
            else
                binding.attachment.visibility = View.VISIBLE
            // The more menu is hidden for every row, whatever the item holds.
            binding.menuMore.gone()
        }
    }

    inner class MyStudentHomeworkHeader(
        private val homeworkRatingStatistics: TeHomeworkRatingStatistics,
        private val parentFragmentManager: FragmentManager
    ) : RecyclerAdapter.ItemView {

        /**
         * Assigned in onCreateView and read in onBindView, so it relies on the adapter creating
         * the header view before binding it.
         */
        private lateinit var mBinding: SingleButtonHeaderBinding

        override fun onBindView(headerView: View) {

            mBinding.root.singleClickListener {
                // The dialog gets the statistics captured at addStaticHeader time and is shown
                // under the "bottomSheetDialog" tag.
                HomeWorksStatisticsDialog.newInstance(homeworkRatingStatistics)
                    .show(parentFragmentManager, "bottomSheetDialog")
            }

        }

        override fun onCreateView(parent: ViewGroup): View {

            mBinding =
                SingleButtonHeaderBinding.inflate(LayoutInflater.from(context), parent, false)

            return mBinding.root
        }

    }
}
