/*
 * Shows a student's profile by filling the host activity's app bar with the student's name and
 * images taken from the view model's teStudentWithRating. getInstance puts a TeStudent parcelable
 * into the arguments under ARG_PARAM. onAttach requires the host to implement MainCallbacks and
 * throws otherwise. onDetach clears that reference, so reInit's app bar calls become no-ops once
 * the fragment is detached. The binding binds to the layout passed to the constructor.
 */
package iq.alkafeel.smartschools.ui.staff.my_students

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import iq.alkafeel.smartschools.R
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent
import iq.alkafeel.smartschools.databinding.TeStudentProfileFragmentBinding
import iq.alkafeel.smartschools.domain.MainCallbacks
import iq.alkafeel.smartschools.domain.ReInitable
import iq.alkafeel.smartschools.ui.staff.my_students.viewModel.StudentProfileViewModel
import iq.alkafeel.utils.GlideUtils

@AndroidEntryPoint(Fragment::class)
class StudentProfileFragment : Hilt_StudentProfileFragment(R.layout.te_student_profile_fragment), ReInitable {
    private var mainCallbacks: MainCallbacks? = null
    private val binding: TeStudentProfileFragmentBinding by viewBinding(CreateMethod.BIND)
    private val viewModel: StudentProfileViewModel by viewModels()

    override fun reInit() {
        if (context != null) {
            mainCallbacks?.appBarManger?.showSubTitle()
            // When teStudentWithRating is null, the subtitle and the name set below both receive
            // null.
            mainCallbacks?.appBarManger?.setSubTitleText(viewModel.teStudentWithRating?.fullName)

            mainCallbacks?.appBarManger?.setTitleIconUrl(viewModel.teStudentWithRating?.image?.previewUrl)
            mainCallbacks?.appBarManger?.titleIcon?.setName(viewModel.teStudentWithRating?.fullName)
            mainCallbacks?.appBarManger?.showIconSubTitle()
            // The original URL is parsed into a Uri, or null when missing, and the trailing lambda
            // does nothing.
            mainCallbacks?.appBarManger?.titleIcon?.setUriData(
                requireActivity(),
                viewModel.teStudentWithRating?.image?.originalUrl?.let { Uri.parse(it) }
            ) {}

            // Loads the same preview URL given to setTitleIconUrl straight into the title icon's
            // image view, falling back to an empty string when it is missing.
            GlideUtils.loadImage(
                viewModel.teStudentWithRating?.image?.previewUrl ?: "",
                mainCallbacks?.appBarManger?.titleIcon?.imageView
            )
        }
    }

    companion object {
        /**
         * Arguments key under which getInstance stores the student.
         */
        const val ARG_PARAM = "TeClassStudent"

        fun getInstance(teStudent: TeStudent): StudentProfileFragment {
            val fragment = StudentProfileFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARG_PARAM, teStudent)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails fast, and the message names the host context that lacks MainCallbacks.
        mainCallbacks = if (context is MainCallbacks) context
        else throw RuntimeException("$context must implement MainCallbacks")
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the host reference so the detached fragment no longer calls into the activity.
        mainCallbacks = null
    }
}
