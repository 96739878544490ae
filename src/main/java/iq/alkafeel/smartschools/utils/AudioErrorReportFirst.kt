/*
 * Reports an exception's message to LiveData; run must be called on the main thread.
 */
package iq.alkafeel.smartschools.utils

import androidx.lifecycle.MutableLiveData

internal class AudioErrorReportFirst(
    private val liveData: MutableLiveData<String>,
    private val e: Exception
) {

    fun run() {
        liveData.value = "Error: ${e.message}"
    }

}
