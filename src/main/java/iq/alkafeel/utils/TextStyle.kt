/*
 * Enumerates nine text style and typeface choices, from bold and italic to serif.
 */
package iq.alkafeel.utils

enum class TextStyle {
    BOLD,
    BOLD_ITALIC,
    DEFAULT,
    DEFAULT_BOLD,
    ITALIC,
    MONOSPACE,
    NORMAL,
    SANS_SERIF,
    SERIF
}
