/*
 * Callable returning, on every call, the fragment given at construction.
 */
package iq.alkafeel.smartschools.ui.staff.quiz

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment): () -> Fragment{
    override fun invoke(): Fragment = fragment
}
