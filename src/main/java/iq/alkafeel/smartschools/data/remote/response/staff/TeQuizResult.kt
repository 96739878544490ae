/*
 * Groups a quiz with its questions and per-student results. The vals start null and have no
 * setters, so they hold data only once a reflective deserializer writes the fields.
 */
package iq.alkafeel.smartschools.data.remote.response.staff

import iq.alkafeel.smartschools.data.local.entities.staff.TeQuiz
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizQuestion
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizSpyResult

class TeQuizResult {
    val questions: List<TeQuizQuestion>? = null
    val quiz: TeQuiz? = null
    val students: List<TeQuizSpyResult>? = null
}
