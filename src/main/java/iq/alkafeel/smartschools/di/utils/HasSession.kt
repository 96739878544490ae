/*
 * Contract for types that expose a UUID identifying their session.
 */
package iq.alkafeel.smartschools.di.utils

import java.util.UUID

interface HasSession {
    val guid: UUID
}
