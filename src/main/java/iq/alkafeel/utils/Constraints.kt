/*
 * Enumerates six edges: top, bottom, start, end, left and right.
 */
package iq.alkafeel.utils

enum class Constraints{
    TOP,
    BOTTOM,
    START,
    END,
    LEFT,
    RIGHT
}
