package iq.alkafeel.smartschools.data.remote.utils

import androidx.lifecycle.MutableLiveData
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import java.io.File

/**
 * A file upload body that reports how much of the file was written, in percent (0..100), to the
 * listener and to progressLiveData_2. offset is the count of bytes already sent before.
 */
class ProgressRequestBody(
    private val file: File,
    private val content_type: String,
    private val offset: Int = 0,
    private val progressListener: OnProgressChanged? = null
) : RequestBody() {

    val progressLiveData_2 = MutableLiveData<Float>()

    interface OnProgressChanged {
        fun onProgressChanged(progress: Float)
    }

    override fun contentType(): MediaType? = content_type.toMediaTypeOrNull()

    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
        val total = file.length()
        val buffer = ByteArray(2048)
        var uploaded = offset.toLong()
        file.inputStream().use { input ->
            var read = input.read(buffer)
            while (read != -1) {
                sink.write(buffer, 0, read)
                uploaded += read
                val progress = if (total == 0L) 100f else uploaded * 100f / total
                progressListener?.onProgressChanged(progress)
                progressLiveData_2.postValue(progress)
                read = input.read(buffer)
            }
        }
    }
}
