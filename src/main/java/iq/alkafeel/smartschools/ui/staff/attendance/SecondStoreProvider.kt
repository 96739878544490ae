/*
 * Returns the view model store of the owner, resolving the lazy owner on first use.
 */
package iq.alkafeel.smartschools.ui.staff.attendance

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SecondStoreProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
