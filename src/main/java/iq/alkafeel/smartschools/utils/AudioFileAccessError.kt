/*
 * Posts a fixed audio-access failure message to LiveData; run belongs on the main thread.
 */
package iq.alkafeel.smartschools.utils

import androidx.lifecycle.MutableLiveData

internal class AudioFileAccessError(
    private val liveData: MutableLiveData<String>
) {

    fun run() {
        liveData.value = "Error: Failed to access audio file"
    }
}
