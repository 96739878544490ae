/*
 * Holds an immutable pair of optional from and to strings.
 */
package iq.alkafeel.smartschools.data.local.entities.general

data class PubModel(
    val from: String?,
    val to: String?
)
