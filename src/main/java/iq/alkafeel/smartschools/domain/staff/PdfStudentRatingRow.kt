/*
 * Holds one student's name and three rating texts as display strings.
 */
package iq.alkafeel.smartschools.domain.staff

data class PdfStudentRatingRow(
    val name : String,
    val general : String,
    val behavior : String,
    val courseRating : String
)
