/*
 * Runs the raw transcription through the helper's timestamp parser and publishes the result to
 * LiveData.
 */
package iq.alkafeel.smartschools.utils

import androidx.lifecycle.MutableLiveData

internal class TranscriptionTextUpdate(
    private val liveData: MutableLiveData<String>,
    private val helper: SpeechToTextHelper,
    private val transcriptionText: String
) {

    fun run() {
        val parsedTranscription = helper.parseTranscriptionWithTimestamps(transcriptionText)
        // Must run on the main thread, as setting LiveData value requires.
        liveData.value = parsedTranscription
    }
}
