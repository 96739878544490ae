/*
 * Supplies ViewModel creation extras, preferring a caller-given producer and otherwise the host
 * activity's defaults.
 */
package iq.alkafeel.smartschools.ui.staff.quiz

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras{
    /**
     * requireActivity throws when the fragment is unattached.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?:
    fragment.requireActivity().defaultViewModelCreationExtras
}
