/*
 * Data class carrying one lock flag, with generated equals, hashCode and copy.
 */
package iq.alkafeel.smartschools.utils

data class OnRemoveLockEvent(
    val lock: Boolean
)
