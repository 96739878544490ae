/*
 * A bank entry from the server, holding only an id and a name.
 */
package iq.alkafeel.smartschools.data.remote.response.staff

data class TeBank(
    val id: Long,
    val name: String
)
