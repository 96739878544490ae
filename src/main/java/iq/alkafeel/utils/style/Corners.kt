/*
 * Groups nullable float values for all or single sides, defaulting to null.
 */
package iq.alkafeel.utils.style

data class Corners(
        val all: Float? = null,
        val left: Float? = null,
        val top: Float? = null,
        val right: Float? = null,
        val bottom: Float? = null
)
