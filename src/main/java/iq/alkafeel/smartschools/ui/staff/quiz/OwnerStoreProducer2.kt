/*
 * Gives the lazily resolved owner's ViewModelStore, reading the owner only on call.
 */
package iq.alkafeel.smartschools.ui.staff.quiz

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProducer2(private val ownerLazy: Lazy<ViewModelStoreOwner>): () -> ViewModelStore{
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
