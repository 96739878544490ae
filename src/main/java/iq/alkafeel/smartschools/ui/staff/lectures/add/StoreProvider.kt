/*
 * Returns the ViewModelStore of the lazily resolved owner, reading the delegate only when the
 * store is requested.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.add

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class StoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
