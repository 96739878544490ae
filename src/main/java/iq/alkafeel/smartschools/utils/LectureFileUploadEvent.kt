/*
 * Carries one lecture ModelFile together with its upload progress value.
 */
package iq.alkafeel.smartschools.utils

import iq.alkafeel.smartschools.data.local.entities.general.ModelFile

class LectureFileUploadEvent(val file: ModelFile, val progress: Float)
