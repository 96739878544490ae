package iq.alkafeel.utils

/**
 * Reads the video id out of YouTube links (watch?v=, youtu.be/, embed/, shorts/ or a bare id).
 */
object YouTubeUrlParser {

    private val idPattern = Regex("""(?:v=|youtu\.be/|embed/|shorts/|/v/)([\w-]{11})|^([\w-]{11})$""")

    @JvmStatic
    fun getVideoId(url: String?): String? =
        url?.trim()?.let { idPattern.find(it) }?.groupValues?.drop(1)?.firstOrNull { it.isNotEmpty() }

    /** The video's cover image. */
    @JvmStatic
    fun getThumbnail(videoId: String?): String = "https://img.youtube.com/vi/$videoId/hqdefault.jpg"
}
