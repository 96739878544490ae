/*
 * Posts a fixed message about failed audio extraction to LiveData, without an "Error:" prefix.
 */
package iq.alkafeel.smartschools.utils

import androidx.lifecycle.MutableLiveData

internal class VideoAudioExtractionError(
    private val liveData: MutableLiveData<String>
) {

    fun run() {
        liveData.value = "Failed to extract audio from video"
    }
}
