/*
 * Request body pairing a rating value with the spy_id it rates.
 */
package iq.alkafeel.smartschools.data.remote.request.staff

data class Rate(
    val rating: Long,
    val spy_id: Long
)
