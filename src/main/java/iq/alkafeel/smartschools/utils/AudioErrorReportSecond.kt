/*
 * Pushes an exception's message into LiveData; a null message shows as "Error: null".
 */
package iq.alkafeel.smartschools.utils

import androidx.lifecycle.MutableLiveData

internal class AudioErrorReportSecond(
    private val liveData: MutableLiveData<String>,
    private val e: Exception
) {

    fun run() {
        liveData.value = "Error: ${e.message}"
    }

}
