/*
 * Carries one answer ModelFile together with its upload progress value.
 */
package iq.alkafeel.smartschools.utils

import iq.alkafeel.smartschools.data.local.entities.general.ModelFile

class AnswerFileUploadEvent(val answerFile: ModelFile, val progress: Float)
