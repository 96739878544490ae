/*
 * Holds one staff file entry: title, URL, extension, size, date and id.
 */
package iq.alkafeel.smartschools.data.remote.response.staff

data class File(
    val date: Long,
    val extension: String,
    val fileTitle: String,
    val fileUrl: String,
    val id: Long,
    val size: Long
)
