/*
 * Plain id and year-string pair for a year, as sent back.
 */
package iq.alkafeel.smartschools.data.remote.response

data class Year(
        val id: Long,
        val year: String
)
