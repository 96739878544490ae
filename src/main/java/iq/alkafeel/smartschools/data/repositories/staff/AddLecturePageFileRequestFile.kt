/*
 * Relays upload progress for a lecture page file: each progress callback from a
 * ProgressRequestBody is posted on the default EventBus as a LectureFileUploadEvent carrying the
 * same file.
 */
package iq.alkafeel.smartschools.data.repositories.staff

import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.remote.utils.ProgressRequestBody
import iq.alkafeel.smartschools.utils.LectureFileUploadEvent
import org.greenrobot.eventbus.EventBus

class AddLecturePageFileRequestFile(private val file: ModelFile)
    : ProgressRequestBody.OnProgressChanged{
    override fun onProgressChanged(progress: Float) {
        EventBus.getDefault().post(LectureFileUploadEvent(file, progress))

    }
}
