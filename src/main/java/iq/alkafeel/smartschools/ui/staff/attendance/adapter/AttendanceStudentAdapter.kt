/*
 * Shows a list of student attendance records as rows, each with a name, an avatar and three
 * buttons for present, absent and leave. Each row's view holder highlights the chosen button and
 * writes that choice back into the record's attendance item. When a record has no item yet, one is
 * created and stamped with today's date, so the list itself holds the unsaved choices. The canAdd
 * field, set by the caller, decides which buttons are enabled. A button click also calls
 * showSaveBottomSheet and rebinds that row.
 */
package iq.alkafeel.smartschools.ui.staff.attendance.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter
import com.jude.easyrecyclerview.common.BaseViewHolder
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeAttendanceItem
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudentAttendance
import iq.alkafeel.smartschools.databinding.TeItemAttendanceBinding
import iq.alkafeel.smartschools.utils.AttendanceType
import iq.alkafeel.smartschools.utils.extension.setBackgroundTint
import iq.alkafeel.smartschools.utils.extension.setTextColorEx
import iq.alkafeel.smartschools.utils.extension.singleClickListener
import iq.alkafeel.utils.GlideUtils
import iq.alkafeel.utils.image_handler.OpenImageView
import java.time.LocalDate

class AttendanceStudentAdapter(
    val activity: Activity,
    context: Context,
    val adapter: RecyclerArrayAdapter<TeClass>,
    val onStudentItemCLicked: (TeStudentAttendance) -> Unit,
    val showSaveBottomSheet: () -> Unit
) : RecyclerArrayAdapter<TeStudentAttendance>(
    context
){

    /**
     * Read on every bind. 1 disables all three buttons, 2 enables present and absent but not
     * leave, and any other value, including the default 0, enables all three. Changing it affects
     * only rows bound afterwards.
     */
    var canAdd = 0L

    override fun OnCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<TeStudentAttendance> {

        val binding = TeItemAttendanceBinding.inflate(
            LayoutInflater.from(context),
            parent,
            false
        )
        return object : BaseViewHolder<TeStudentAttendance>(binding.root) {
            // Runs on every bind of a possibly reused row, so enabled states, colours and
            // listeners are all reset for the current record.
            override fun setData(data: TeStudentAttendance) {
                super.setData(data)
                // canAdd decides which attendance options can be picked
                when (canAdd) {
                    1L -> {
                        binding.vacation.isEnabled = false;
                        binding.absence.isEnabled = false;
                        binding.attend.isEnabled = false;

                    }
                    2L -> {

                        binding.absence.isEnabled = true
                        binding.attend.isEnabled = true
                        binding.vacation.isEnabled = false

                    }
                    3L, 4L -> {
                        binding.absence.isEnabled = true
                        binding.attend.isEnabled = true
                        binding.vacation.isEnabled = true

                    }
                    else -> {
                        binding.absence.isEnabled = true
                        binding.attend.isEnabled = true
                        binding.vacation.isEnabled = true
                    }
                }

                binding.name.text = data.student.fullName
                binding.image.setName(data.student.fullName)

                // Passes the preview URL and the original URL with a zero-width circle crop; the
                // trailing callback does nothing.
                binding.image.setData(
                    this@AttendanceStudentAdapter.activity,
                    src = data.student.image?.previewUrl,
                    srcAddT = data.student.image?.originalUrl,
                    cropType = GlideUtils.CircleCropBorder(0,0),
                ) {
                }

                binding.root.singleClickListener {
                    onStudentItemCLicked(data)
                }

                // A record without attendance is drawn as present, and selectState also creates a
                // PRESENT item for it. So just binding the row marks the student present in the
                // data.
                if (data.attendance == null) {
                    unSelectState(binding)
                    selectState(binding, data, AttendanceType.PRESENT)
                } else {
                    selectState(binding, data, data.attendance!!.type)
                }

                // Each button updates the record in place before notifyItemChanged. The rebind
                // then redraws the row from data.attendance.type, so the screen and the data
                // agree.
                binding.attend.setOnClickListener {

                    showSaveBottomSheet()
                    selectState(binding, data, AttendanceType.PRESENT)
                    notifyItemChanged(bindingAdapterPosition)

                }

                binding.absence.setOnClickListener {
                    showSaveBottomSheet()
                    selectState(binding, data, AttendanceType.ABSENT)
                    notifyItemChanged(bindingAdapterPosition)

                }

                binding.vacation.setOnClickListener {
                    showSaveBottomSheet()
                    selectState(binding, data, AttendanceType.LEAVE)
                    notifyItemChanged(bindingAdapterPosition)
                }

            }

            // Puts all three buttons back to grey with hint-coloured text; selectState calls this
            // first so at most one button stays highlighted.
            private fun unSelectState(binding: TeItemAttendanceBinding) {
                binding.attend.setBackgroundTint(R.color.grey_16)
                binding.absence.setBackgroundTint(R.color.grey_16)
                binding.vacation.setBackgroundTint(R.color.grey_16)

                binding.attend.setTextColorEx(R.color.textHintColor)
                binding.absence.setTextColorEx(R.color.textHintColor)
                binding.vacation.setTextColorEx(R.color.textHintColor)
            }

            // Highlights the button for the given type (green for present, red for absent, blue
            // for leave), then records that type on the attendance item.
            private fun selectState(
                binding: TeItemAttendanceBinding,
                attendance: TeStudentAttendance, type: AttendanceType
            ) {

                unSelectState(binding);

                when (type) {
                    AttendanceType.PRESENT -> {
                        binding.attend.setTextColorEx(R.color.white)
                        binding.attend.setBackgroundTint(iq.alkafeel.smartschools.customs.R.color.md_green400)
                    }
                    AttendanceType.ABSENT -> {
                        binding.absence.setTextColorEx(R.color.white)
                        binding.absence.setBackgroundTint(iq.alkafeel.smartschools.customs.R.color.md_red400)
                    }
                    AttendanceType.LEAVE -> {
                        binding.vacation.setTextColorEx(R.color.white)
                        binding.vacation.setBackgroundTint(iq.alkafeel.smartschools.customs.R.color.md_blue400)
                    }
                }

                // For a new item, spyId takes the student's id, scId takes the student's scId and
                // date is LocalDate.now(). The return skips the update branch below.
                if (attendance.attendance == null) {

                    attendance.attendance = TeAttendanceItem().apply {
                        this.type = type
                        this.spyId = attendance.student.id
                        this.scId = attendance.student.scId
                        this.date = LocalDate.now()
                    }
                    return
                }

                // An existing item changes only its type, so its ids and original date are kept.
                // For example, switching an earlier PRESENT to ABSENT keeps the first bind's date.
                attendance.attendance?.apply {

                    this.type = type
                }

            }
        }
    }
}
