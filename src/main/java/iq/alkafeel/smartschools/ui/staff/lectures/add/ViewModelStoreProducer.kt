/*
 * Returns the owner's ViewModelStore, resolving the Lazy owner on the first call.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.add

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore by {

    ownerDelegate.value.viewModelStore

}
