/*
 * Turns a producer of any value into a ViewModelStoreOwner producer by casting each result; a
 * non-owner result, null included, makes the cast throw.
 */
package iq.alkafeel.smartschools.ui.student.home_work

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelOwnerProducer(private val ownerProducer: () -> Any?) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
