/*
 * Bundles Rate entries with Behave entries; the behavior list may be null.
 */
package iq.alkafeel.smartschools.data.remote.request.staff

data class TeRatingsBulk(
    val rating: List<Rate>,
    val behavior: List<Behave>?
)
