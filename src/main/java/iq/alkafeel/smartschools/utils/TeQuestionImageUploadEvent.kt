/*
 * Carries one quiz question's image upload state: the question, its image file and the progress
 * value.
 */
package iq.alkafeel.smartschools.utils

import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuizQuestion

class TeQuestionImageUploadEvent(
    val question: TeQuizQuestion,
    val questionImage: ModelFile,
    val progress: Float
)
