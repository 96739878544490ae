/*
 * Supplies a ViewModelProvider.Factory lazily. It reads the shared owner delegate and uses that
 * owner's default factory when it offers one. Otherwise it falls back to the fragment's own
 * default factory.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.add

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class FactoryProvider(private val thisFragment: Fragment, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {

        val owner = ownerDelegate.value
        if (owner is HasDefaultViewModelProviderFactory) {
            val f = owner.defaultViewModelProviderFactory
            if (f != null)
                return f
        }

        // Reached when the owner has no default factory to offer or that factory is null.
        return thisFragment.defaultViewModelProviderFactory

    }
}
