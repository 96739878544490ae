/*
 * Returns, on every call, the same Fragment it was constructed with.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.add

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment): () -> Fragment{
    override fun invoke(): Fragment = fragment
}
