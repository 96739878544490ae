package iq.alkafeel.smartschools.utils.extension

import android.content.res.Resources
import java.time.ZonedDateTime
import kotlin.math.roundToInt

/** This many dp in px, with the system's display density. */
fun Int.getDp(): Float = this * Resources.getSystem().displayMetrics.density

fun Int.getDpInt(): Int = getDp().roundToInt()

@JvmName("getDpIntOf")
fun getDpInt(dp: Int): Int = dp.getDpInt()

fun ZonedDateTime.getTimeInMillis(): Long = toInstant().toEpochMilli()

/** The text and background colours (resources) a file's extension is shown with. */
data class FileColors(val primary: Int, val secondary: Int)

/** How a course is drawn: background, icon and its colours, and a line about the course. */
data class SubjectDataModel(
    val bgSubject: Int,
    val icSubject: Int,
    val icColor: Int,
    val bgLayoutColor: Int,
    val advertiseText: String
)
