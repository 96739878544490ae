/*
 * Holds optional padding sizes for all sides, each axis or single edges.
 */
package iq.alkafeel.utils.style

data class Paddings(
    val all: Int? = null,
    val vertical: Int? = null,
    val horizontal: Int? = null,
    val left: Int? = null,
    val top: Int? = null,
    val right: Int? = null,
    val bottom: Int? = null,
)
