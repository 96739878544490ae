/*
 * Resolves the lazy owner on first use and returns that owner's view model store on each
 * invocation.
 */
package iq.alkafeel.smartschools.ui.staff.exams_marks.dialog

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class SpecialViewModelsDefault3(private val ownerDelegate: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
