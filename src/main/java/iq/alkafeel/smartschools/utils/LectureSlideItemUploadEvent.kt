/*
 * Immutable holder pairing a lecture slide item with its file and upload progress value.
 */
package iq.alkafeel.smartschools.utils

import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureSlideItem

class LectureSlideItemUploadEvent(val item: TeLectureSlideItem, val file: ModelFile, val progress: Float)
