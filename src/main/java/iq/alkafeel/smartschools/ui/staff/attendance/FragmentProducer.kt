/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package iq.alkafeel.smartschools.ui.staff.attendance

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
