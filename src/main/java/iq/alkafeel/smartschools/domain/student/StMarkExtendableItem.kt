/*
 * Groups an exam type, a course, an exam and a list of marks into one item with a card state that
 * starts collapsed. Equality and hashing rest only on the course id.
 */
package iq.alkafeel.smartschools.domain.student

import iq.alkafeel.smartschools.data.local.entities.student.StCourse
import iq.alkafeel.smartschools.data.local.entities.student.StExam
import iq.alkafeel.smartschools.data.local.entities.student.StExamType
import iq.alkafeel.smartschools.data.local.entities.student.StMark
import iq.alkafeel.smartschools.domain.CardExtendingState

data class StMarkExtendableItem(
        val examType: StExamType? = null,
        val course: StCourse? = null,
        val marks: List<StMark>?,
        val exam: StExam? = null,
        var cardState: CardExtendingState = CardExtendingState.COLLAPSE
){

    // items are the same when they belong to the same course
    override fun equals(other: Any?): Boolean {
        if (other is StMarkExtendableItem)
            // Exam type, exam, marks and card state are ignored here. Two items whose courses are
            // both null, or both have null ids, also count as equal.
            if (other.course?.id == course?.id) return true
        return false
    }

    override fun hashCode(): Int {
        // This matches equals by hashing only the course id. It uses 0 when the course or its id
        // is null, so equal items share a hash even after cardState changes.
        return course?.id?.hashCode() ?: 0
    }

}
