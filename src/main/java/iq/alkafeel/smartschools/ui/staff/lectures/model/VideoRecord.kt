/*
 * Describes one recording as Gson reads it. Start and end times stay raw strings, the file size is
 * a Long, and separate URLs are kept for playing and for downloading.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.model

import com.google.gson.annotations.SerializedName

data class VideoRecord(@SerializedName("recording_start")
                       val recordingStart:String,
                       @SerializedName("recording_end")
                       val recordingEnd:String,
                       @SerializedName("file_extension")
                       val fileExtension:String,
                       @SerializedName("file_size")
                       val fileSize:Long,
                       @SerializedName("play_url")
                       val playUrl:String,
                       @SerializedName("download_url")
                       val downloadUrl:String)
