/*
 * Supplies the CreationExtras used to create a ViewModel: a producer passed in by the caller takes
 * priority, and otherwise the owner's defaults are used.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.add

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(private val extrasProducer: (() -> CreationExtras)?, private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras by {

    /**
     * The owner Lazy is read only when no producer was passed. An owner without default-factory
     * support yields CreationExtras.Empty.
     */
    extrasProducer?.let { producer -> producer.invoke().let { extras -> extras } } ?:

        ownerDelegate.value.let { owner -> if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty }

}
