/*
 * Returns the ViewModelStore of a lazily supplied owner; the owner is resolved on the first call,
 * not at construction.
 */
package iq.alkafeel.smartschools.ui.student.home_work

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreFromOwner(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
