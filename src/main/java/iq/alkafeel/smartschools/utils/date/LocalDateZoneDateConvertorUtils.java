/*
 * Parses ISO-8601 text into java.time values and turns any parse failure, null input included,
 * into a null result instead of an exception, so callers must null-check. Date-time methods use
 * ISO_DATE_TIME and date methods use ISO_DATE.
 */
package iq.alkafeel.smartschools.utils.date;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

public class LocalDateZoneDateConvertorUtils {

    private static final DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME;
    private static final DateTimeFormatter dateFormatter = DateTimeFormatter.ISO_DATE;

    public static LocalDate toLocalDate(String date){
        LocalDate localDate;
        try {
            localDate = LocalDate.parse(date, dateFormatter);
        }catch (Exception ignored) {
            return null;
        }
        return localDate;
    }

    public static LocalDateTime toLocalDateTime(String dateTime){
        LocalDateTime localDateTime;
        try {
            // An offset or zone in the text is accepted and dropped, keeping only the local
            // fields.
            localDateTime = LocalDateTime.parse(dateTime, dateTimeFormatter);
        }catch (Exception e){
            return null;
        }
        return localDateTime;
    }

    public static ZonedDateTime toZonedDateTime(String dateTime){
        ZonedDateTime zonedDateTime;
        try {
            // ISO_DATE_TIME makes the offset optional but a ZonedDateTime needs one, so text
            // without an offset or zone yields null.
            zonedDateTime = ZonedDateTime.parse(dateTime, dateTimeFormatter);
        }catch (Exception e){
            return null;
        }
        return zonedDateTime;
    }

    public static ZonedDateTime toZonedDate(String date){
        try {
            // A bare date is pinned to midnight in the device's default zone.
            return LocalDate.parse(date, dateFormatter).atStartOfDay(ZoneId.systemDefault());
        }catch (Exception e){
            return null;
        }
    }

}
