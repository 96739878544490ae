/*
 * Holds the state for editing a quiz question: the question restored from saved state, the session
 * school's id and the image ids removed so far.
 */
package iq.alkafeel.smartschools.ui.staff.quiz.view_model

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import iq.alkafeel.smartschools.data.local.entities.general.Session
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizQuestion
import javax.inject.Inject

class AddQuestionViewModel @Inject constructor(
    session: Session,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    var question: TeQuizQuestion? = savedStateHandle.get<TeQuizQuestion?>("quizQuestion")
    var scId: String = session.school.scId
    /**
     * Not kept in saved state, so each new instance starts empty.
     */
    val deletedImageIds = mutableListOf<Long>()
}
