/*
 * Returns the fragment it was built with each time it is invoked.
 */
package iq.alkafeel.smartschools.ui.staff.exams_marks.dialog

import androidx.fragment.app.Fragment

internal class SpecialViewModelsDefault1(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
