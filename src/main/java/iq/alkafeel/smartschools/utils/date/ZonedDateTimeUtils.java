/*
 * Calculates ages and formats or parses ZonedDateTime values, using the same Arabic weekday and
 * AM/PM-marker convention as LocalDatetimeUtils. Formatting keeps whatever zone the value already
 * carries and converts to no other zone.
 */
package iq.alkafeel.smartschools.utils.date;

import java.time.LocalDate;
import java.time.Period;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;

import java.util.Locale;

public class ZonedDateTimeUtils {

    private static final DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME;

    public static String calculateAge(ZonedDateTime dateTime){
        LocalDate today = LocalDate.now();
        // Period counts only completed years between the value's local date and today's date in
        // the device zone, so a birthday still ahead this year is not yet counted.
        int age = Period.between(dateTime.toLocalDate(), today).getYears();
        return String.valueOf(age);
    }

    public static String formatDateTime(ZonedDateTime dateTime, String pattern) {
        pattern = pattern == null || pattern.isEmpty() ? "yyyy-MM-dd hh:mm a" : pattern;
        return DateTimeFormatter.ofPattern(pattern).format(dateTime);
    }

    public static String formatIsoDateTime(ZonedDateTime dateTime) {
        // Fixed ISO-style output with millisecond precision and an offset, which XXX prints as Z
        // when the offset is zero.
        return DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").format(dateTime);
    }

    public static String formatDateTimeWithDayName(ZonedDateTime zonedDateTime, String pattern) {
        pattern = pattern == null || pattern.isEmpty() ? "dd-MM-yyyy hh:mm" : pattern;

        int hoursOfDay = zonedDateTime.getHour();
        String dateTimeS = zonedDateTime.format(DateTimeFormatter.ofPattern(pattern));
        String day = zonedDateTime.getDayOfWeek().getDisplayName(TextStyle.FULL, new Locale("ar"));

        StringBuilder stringBuilder = new StringBuilder();
        if (hoursOfDay >= 12){
            stringBuilder.append(day).append(" ").append(dateTimeS).append(" م");
        }else {
            stringBuilder.append(day).append(" ").append(dateTimeS).append(" ص");
        }

        return stringBuilder.toString();
    }

    public static ZonedDateTime toZonedDateTime(String dateTime){
        // Null returns early; other unparseable text, or text with no offset or zone, also yields
        // null.
        if (dateTime == null) return null;
        ZonedDateTime zonedDateTime;
        try {
            zonedDateTime = ZonedDateTime.parse(dateTime, dateTimeFormatter);
        }catch (Exception e){
            return null;
        }
        return zonedDateTime;
    }

}
