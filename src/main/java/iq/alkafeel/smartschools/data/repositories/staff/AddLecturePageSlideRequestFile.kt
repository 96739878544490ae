/*
 * Turns upload progress callbacks for a lecture slide file into LectureFileUploadEvent posts on
 * the default EventBus, each carrying the file and the reported progress.
 */
package iq.alkafeel.smartschools.data.repositories.staff

import iq.alkafeel.smartschools.data.local.entities.general.ModelFile
import iq.alkafeel.smartschools.data.remote.utils.ProgressRequestBody
import iq.alkafeel.smartschools.utils.LectureFileUploadEvent
import org.greenrobot.eventbus.EventBus

class AddLecturePageSlideRequestFile(private val file: ModelFile) : ProgressRequestBody.OnProgressChanged{
    override fun onProgressChanged(progress: Float) {
        EventBus.getDefault().post(LectureFileUploadEvent(file, progress))

    }
}
