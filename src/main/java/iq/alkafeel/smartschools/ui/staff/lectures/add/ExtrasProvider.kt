package iq.alkafeel.smartschools.ui.staff.lectures.add

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

/**
 * Builds the CreationExtras for a view model. The lazy owner is only forced when no producer is
 * given.
 */
class ExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Prefer the extras from the given producer
        extrasProducer?.invoke()?.let { return it }
        // Otherwise fall back to the store owner's default extras, or empty ones
        val owner = ownerDelegate.value
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
