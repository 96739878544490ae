/*
 * On a transcription failure, reports the message to LiveData and briefly shows an Arabic error
 * caption on the helper's view.
 */
package iq.alkafeel.smartschools.utils

import android.view.View
import androidx.lifecycle.MutableLiveData

internal class TranscriptionErrorHandler(
    private val liveData: MutableLiveData<String>,
    private val e: Exception,
    private val helper: SpeechToTextHelper
) {

    /**
     * Returns whether the hide task was queued; a null captionTextView skips the caption steps.
     */
    fun run() : Boolean {
        liveData.value = "Error: ${e.message}"
        helper.captionTextView?.text = "حدث خطأ ما اعد المحاولة"
        helper.captionTextView?.visibility = View.VISIBLE

        // Hide the error caption again after three seconds
        return helper.handler.postDelayed({
            helper.captionTextView?.visibility = View.GONE
        }, 3000)
    }

}
