/*
 * Delegates every call to the wrapped producer and returns the owner it gives.
 */
package iq.alkafeel.smartschools.ui.staff.quiz

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer2(private val ownerProducer: () -> ViewModelStoreOwner): () -> ViewModelStoreOwner{
    override fun invoke(): ViewModelStoreOwner = ownerProducer.invoke()
}
