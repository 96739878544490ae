/*
 * Wraps an owner-producing function, so each call invokes it again and returns the
 * ViewModelStoreOwner it produces, with no caching.
 */
package iq.alkafeel.smartschools.ui.general.chat

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class OwnerProducerLambda(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Lambda<ViewModelStoreOwner>(0), () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer.invoke()
}
