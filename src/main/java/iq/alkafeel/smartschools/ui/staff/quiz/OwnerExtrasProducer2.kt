/*
 * Chooses creation extras from the given producer if present, else the lazily resolved owner's
 * defaults, else empty extras.
 */
package iq.alkafeel.smartschools.ui.staff.quiz

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerExtrasProducer2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras{
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: run {
        // Resolving the owner is deferred until this point, so it need not exist when this object
        // is built.
        val owner = ownerLazy.value
        (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
