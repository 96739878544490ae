/*
 * Returns the producer's result as a ViewModelStoreOwner; any other object throws
 * ClassCastException.
 */
package iq.alkafeel.smartschools.ui.staff.attendance

import androidx.lifecycle.ViewModelStoreOwner

class OwnerProducer(private val ownerProducer: () -> Any) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
