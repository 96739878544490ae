/*
 * Request body pairing a behavior value with the spy_id it concerns.
 */
package iq.alkafeel.smartschools.data.remote.request.staff

data class  Behave(
val behavior:Long,
val spy_id: Long
)
