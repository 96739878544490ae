/*
 * Zero-argument function that always returns the fragment it was built with.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.add

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentProvider(private val thisFragment: Fragment) : Lambda<Fragment>(0), () -> Fragment {
    override fun invoke(): Fragment {
        return thisFragment
    }
}
