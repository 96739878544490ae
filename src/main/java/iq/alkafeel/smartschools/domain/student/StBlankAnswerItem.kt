/*
 * Holds a numeric id paired with a UUID as an immutable value.
 */
package iq.alkafeel.smartschools.domain.student

import java.util.UUID

@JvmRecord
data class StBlankAnswerItem(val id : Long, val uuid : UUID)
