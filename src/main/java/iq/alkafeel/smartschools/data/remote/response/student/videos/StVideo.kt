/*
 * Holds one video entry parsed by Gson, mapping snake_case JSON keys onto camelCase properties;
 * thumbnail URL and total length may be absent, so they are nullable.
 */
package iq.alkafeel.smartschools.data.remote.response.student.videos

import com.google.gson.annotations.SerializedName

data class StVideo(
    val id: Int,
    val title: String,
    @SerializedName("video_url") val videoUrl: String,
    @SerializedName("video_library_category_id") val videoLibraryCategoryId: Int,
    @SerializedName("thumb_url") val thumbUrl: String?,
    @SerializedName("total_length") val totalLength: Long?,
)
