/*
 * Turns a millisecond duration into a zero-padded minutes:seconds label, so 75000 becomes "01:15";
 * minutes never wrap into hours, so 3600000 gives "60:00".
 */
package iq.alkafeel.smartschools.di.utils

fun formatTimeAudio(time: Long): String {
    // Zero and negative durations both short-circuit to the same label.
    if (time <= 0) return "00:00"
    val timeInSeconds = time / 1000
    val resultSec = timeInSeconds % 60
    val resultMin = timeInSeconds / 60
    var timeFormat = ""
    if (resultMin < 10) {
        timeFormat = "$timeFormat" + "0"
    }
    timeFormat = "$timeFormat$resultMin:"
    if (resultSec < 10) {
        timeFormat = "$timeFormat" + "0"
    }
    timeFormat = "$timeFormat$resultSec"
    return timeFormat
}
