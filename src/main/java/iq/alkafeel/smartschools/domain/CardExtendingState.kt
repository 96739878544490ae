/*
 * Two-state flag for whether a card is expanded or collapsed.
 */
package iq.alkafeel.smartschools.domain

enum class CardExtendingState {
    EXTENDING,
    COLLAPSE
}
