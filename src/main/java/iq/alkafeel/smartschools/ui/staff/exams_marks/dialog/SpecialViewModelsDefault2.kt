/*
 * Forwards each invocation to the wrapped owner producer and returns whatever owner it yields.
 */
package iq.alkafeel.smartschools.ui.staff.exams_marks.dialog

import androidx.lifecycle.ViewModelStoreOwner

internal class SpecialViewModelsDefault2(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
