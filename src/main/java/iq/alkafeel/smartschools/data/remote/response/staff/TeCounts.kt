/*
 * Holds a total count, the number delivered and the number seen.
 */
package iq.alkafeel.smartschools.data.remote.response.staff

data class TeCounts(
    val total: Int,
    val delivered: Int,
    val seen: Int
)
