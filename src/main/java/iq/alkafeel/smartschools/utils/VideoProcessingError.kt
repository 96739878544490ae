/*
 * Reports a video processing exception's message to LiveData, prefixed with "Error: ".
 */
package iq.alkafeel.smartschools.utils

import androidx.lifecycle.MutableLiveData

internal class VideoProcessingError(
    private val liveData: MutableLiveData<String>,
    private val e: Exception
) {

    fun run() {
        liveData.value = "Error: ${e.message}"
    }

}
