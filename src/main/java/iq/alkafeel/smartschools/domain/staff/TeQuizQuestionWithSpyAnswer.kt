/*
 * Pairs a quiz question with an optional result, so callers must handle a null studentResult.
 */
package iq.alkafeel.smartschools.domain.staff

import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizQuestion
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizSpyResult

data class TeQuizQuestionWithSpyAnswer(
    val quizQuestion: TeQuizQuestion,
    val studentResult: TeQuizSpyResult?
)
