/*
 * Reports upload progress for a lecture page question image by posting each progress callback on
 * the default EventBus as a LectureFileUploadEvent tagged with that image.
 */
package iq.alkafeel.smartschools.data.repositories.staff

import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.remote.utils.ProgressRequestBody
import iq.alkafeel.smartschools.utils.LectureFileUploadEvent
import org.greenrobot.eventbus.EventBus

class AddLecturePageQuestionRequestFile(private val image: ModelFile) : ProgressRequestBody.OnProgressChanged{

    override fun onProgressChanged(progress: Float) {
        EventBus.getDefault().post(LectureFileUploadEvent(image, progress))
    }
}
