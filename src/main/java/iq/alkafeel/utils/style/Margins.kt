/*
 * Groups nullable integer values for all, vertical, horizontal or single sides, each defaulting to
 * null.
 */
package iq.alkafeel.utils.style

data class Margins(
        val all: Int? = null,

        val vertical: Int? = null,
        val horizontal: Int? = null,

        val left: Int? = null,
        val top: Int? = null,
        val right: Int? = null,
        val bottom: Int? = null
)
