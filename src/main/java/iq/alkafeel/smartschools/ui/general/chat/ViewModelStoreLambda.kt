/*
 * Returns the ViewModelStore of the lazily resolved owner; the Lazy resolves the owner on first
 * use only.
 */
package iq.alkafeel.smartschools.ui.general.chat

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.jvm.internal.Lambda

class ViewModelStoreLambda(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke() = ownerDelegate.value.viewModelStore
}
