/*
 * Immutable holder for one seconds value, stored as a Float.
 */
package iq.alkafeel.smartschools.utils

class OnPlayerFullScreenClosed(val seconds: Float)
