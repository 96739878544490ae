/*
 * Publishes the transcription text to LiveData unchanged, with no timestamp parsing.
 */
package iq.alkafeel.smartschools.utils

import androidx.lifecycle.MutableLiveData

internal class VideoTranscriptionTextUpdate(
    private val liveData: MutableLiveData<String>,
    private val transcriptionText: String
){

    fun run() {
        liveData.value = transcriptionText
    }
}
