/*
 * Parses ISO-8601 date and date-time strings into java.time values. Any parse failure becomes null
 * instead of an exception.
 */
package iq.alkafeel.smartschools.utils.date

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

private val dateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME
private val dateFormatter = DateTimeFormatter.ISO_DATE

fun String.toLocalDate(): LocalDate? {
    return try {
        LocalDate.parse(this, dateFormatter)
    } catch (e: Exception) {
        null
    }
}

fun String.toLocalDateTime(): LocalDateTime? {
    return try {
        LocalDateTime.parse(this, dateTimeFormatter)
    } catch (e: Exception) {
        null
    }
}

/**
 * The receiver is nullable, and a null string makes parse throw, which the catch turns into null.
 * Text without an offset or zone cannot form a ZonedDateTime, so it also yields null.
 */
fun String?.toZonedDateTime(): ZonedDateTime? {
    return try {
        ZonedDateTime.parse(this, dateTimeFormatter)
    } catch (e: Exception) {
        null
    }
}

/**
 * A date-only string is pinned to midnight in the device's default zone, so the same text gives
 * different instants on devices set to different zones.
 */
fun String.toZonedDate(): ZonedDateTime? {
    return try {
        LocalDate.parse(this, dateFormatter)
            .atStartOfDay(ZoneId.systemDefault())
    } catch (e: Exception) {
        null
    }
}
