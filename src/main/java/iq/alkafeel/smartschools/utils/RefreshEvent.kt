/*
 * Holds a type string and a Long id, both immutable.
 */
package iq.alkafeel.smartschools.utils

class RefreshEvent(val type: String, val id: Long)
