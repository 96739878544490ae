/*
 * Picks the ViewModel factory. It uses the owner's default factory when the owner offers one, and
 * otherwise falls back to the given fragment's own default factory.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.add

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProducer(private val fragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory by {

    /**
     * Reading the Lazy here resolves the owner on first use.
     */
    ownerDelegate.value.let { owner ->

        if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelProviderFactory

        else null

    } ?: fragment.defaultViewModelProviderFactory

}
