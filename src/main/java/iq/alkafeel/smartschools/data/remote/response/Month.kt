/*
 * Plain id and title pair for a month, as sent back.
 */
package iq.alkafeel.smartschools.data.remote.response

data class Month(
        val id: Long,
        val title: String
)
