/*
 * Shared ISO formatters. LocalDateDeserializer parses with dateFormatter, which accepts an
 * optional offset after the date.
 */
package iq.alkafeel.smartschools.data.remote.utils

import java.time.format.DateTimeFormatter

val dateTimeFormatter: DateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME

val dateFormatter: DateTimeFormatter = DateTimeFormatter.ISO_DATE
