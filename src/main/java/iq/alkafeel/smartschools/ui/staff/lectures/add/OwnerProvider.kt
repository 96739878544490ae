/*
 * Calls the producer and casts its result to ViewModelStoreOwner, so a null or non-owner result
 * makes the cast throw.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.add

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class OwnerProvider(private val ownerProducer: () -> Any?) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer() as ViewModelStoreOwner
    }
}
