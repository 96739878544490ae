/*
 * Wraps an existing fragment as a no-argument function that returns that same fragment on every
 * call.
 */
package iq.alkafeel.smartschools.ui.student.home_work

import androidx.fragment.app.Fragment

class FragmentSelfProducer(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }

}
