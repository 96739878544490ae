/*
 * Passes every call straight to the wrapped owner-producing function.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.add

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner by ownerProducer
