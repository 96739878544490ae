/*
 * Returns the host activity's default ViewModel factory, so ViewModels built with it are created
 * as the activity would create them.
 */
package iq.alkafeel.smartschools.ui.staff.quiz

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProducer(private val fragment: Fragment): () -> ViewModelProvider.Factory{
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
