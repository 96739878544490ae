/*
 * Enumerates two file error kinds, SIZE and CORRUPTED, with no data attached.
 */
package iq.alkafeel.filesloader

enum class FileErrorTypes {
    SIZE,
    CORRUPTED
}
