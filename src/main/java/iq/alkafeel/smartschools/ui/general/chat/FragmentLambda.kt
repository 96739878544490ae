/*
 * Wraps a fragment as a no-argument function that returns that same fragment on every call.
 */
package iq.alkafeel.smartschools.ui.general.chat

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentLambda(
    private val fragment: Fragment
) : Lambda<Fragment>(0), () -> Fragment {
    override fun invoke() = fragment
}
