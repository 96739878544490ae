/*
 * Hands out the host activity's ViewModelStore, so ViewModels kept there outlive the fragment and
 * are shared within that activity.
 */
package iq.alkafeel.smartschools.ui.staff.quiz

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment): () -> ViewModelStore{
    override fun invoke(): ViewModelStore{
        return fragment.requireActivity().viewModelStore
    }
}
