/*
 * Formats java.time values and epoch seconds into display strings, mostly with Arabic weekday
 * names, and parses yyyy-MM-dd text. Methods taking a pattern replace a null or empty one with a
 * default for their type. The day-name variants prefix the Arabic weekday and, for values carrying
 * a time, append an Arabic AM/PM marker chosen from the 24-hour hour, because their default
 * pattern uses the 12-hour hh field with no marker. The get helpers return null for null input,
 * while the format and day-name methods do no null check.
 */
package iq.alkafeel.smartschools.utils.date;

import android.text.format.DateFormat;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;

import java.util.Calendar;
import java.util.Locale;

public class LocalDatetimeUtils {

    public static String formatDateTimeWithDayName(LocalDateTime localDateTime, String pattern) {
        pattern = pattern == null || pattern.isEmpty() ? "dd-MM-yyyy hh:mm" : pattern;

        int hoursOfDay = localDateTime.getHour();
        String dateTimeS = localDateTime.format(DateTimeFormatter.ofPattern(pattern));
        // The Arabic locale fixes the weekday language whatever the device locale is.
        String day = localDateTime.getDayOfWeek().getDisplayName(TextStyle.FULL, new Locale("ar"));

        StringBuilder stringBuilder = new StringBuilder();
        // Example: 14:30 prints as 02:30 under hh and hour 14 selects the PM marker; hour 0 prints
        // as 12 with the AM marker.
        if (hoursOfDay >= 12){
            stringBuilder.append(day).append(" ").append(dateTimeS).append(" م");
        }else {
            stringBuilder.append(day).append(" ").append(dateTimeS).append(" ص");
        }

        return stringBuilder.toString();
    }

    public static String formatDateTimeWithDayName(LocalDate localDate, String pattern) {
        pattern = pattern == null || pattern.isEmpty() ? "dd-MM-yyyy" : pattern;

        String dateTimeS = localDate.format(DateTimeFormatter.ofPattern(pattern));
        String day = localDate.getDayOfWeek().getDisplayName(TextStyle.FULL, new Locale("ar"));

        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(day).append(" ").append(dateTimeS);

        return stringBuilder.toString();
    }

    public static String getDate(LocalDateTime localDateTime){
        return localDateTime != null ? localDateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")) : null;
    }

    public static String getDate(LocalDate localDate){
        return localDate != null ? localDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd")) : null;
    }

    public static LocalDate convertToLocalDate(String date, String dateTimePattern){
        // Throws DateTimeParseException for text not in yyyy-MM-dd, unlike the null-returning
        // parsers in LocalDateZoneDateConvertorUtils.
        LocalDate localDate = LocalDate.parse(date, DateTimeFormatter.ofPattern("yyyy-MM-dd"));
        return localDate;
    }

    public static String getTime(LocalDateTime localDateTime){
        return localDateTime != null ? localDateTime.format(DateTimeFormatter.ofPattern("HH:mm:ss")) : null;
    }

    public static String getTimeUntilMinutes(LocalDateTime localDateTime){
        return localDateTime != null ? localDateTime.format(DateTimeFormatter.ofPattern("HH:mm", new Locale("ar"))) : null;
    }

    public static String getTimeUntilMinutesPMAM(LocalDateTime localDateTime){
        // The a field takes its AM/PM text from the Arabic locale.
        return localDateTime != null ? localDateTime.format(DateTimeFormatter.ofPattern("hh:mm a", new Locale("ar"))) : null;
    }

    public static Long getSeconds(LocalDateTime localDateTime){
        // The value is read as wall-clock time at a fixed +03:00 offset, not the device zone, so
        // local midnight becomes the epoch second of 21:00 UTC on the previous day.
        return localDateTime != null ? localDateTime.toEpochSecond(ZoneOffset.of("+03:00")) : null;
    }

    public static String format(LocalDateTime localDateTime, String pattern){
        // The default pattern's a field uses the device's default locale, unlike the
        // Arabic-specific helpers above.
        pattern = pattern == null || pattern.isEmpty() ? "yyyy-MM-dd hh:mm a" : pattern;
        return DateTimeFormatter.ofPattern(pattern).format(localDateTime);
    }

    public static String format(LocalDate localDate, String pattern){
        pattern = pattern == null || pattern.isEmpty() ? "yyyy-MM-dd" : pattern;
        return DateTimeFormatter.ofPattern(pattern).format(localDate);
    }

    public static String format(LocalTime localTime, String pattern){
        pattern = pattern == null || pattern.isEmpty() ? "HH:mm" : pattern;
        return DateTimeFormatter.ofPattern(pattern).format(localTime);
    }

    public static String formatDateTimeWithDayName(Long dateTime) {

        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        // Input is epoch seconds, scaled to milliseconds for Calendar; the calendar uses the
        // device's default time zone, so the hour that picks the marker is local device time.
        cal.setTimeInMillis(dateTime * 1000L);
        int hoursOfDay = cal.get(Calendar.HOUR_OF_DAY);
        String dateTimeS = DateFormat.format("dd-MM-yyyy hh:mm", cal).toString();
        String day = cal.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, new Locale("ar"));

        StringBuilder stringBuilder = new StringBuilder();
        if (hoursOfDay >= 12){
            stringBuilder.append(day).append(" ").append(dateTimeS).append(" م");
        }else {
            stringBuilder.append(day).append(" ").append(dateTimeS).append(" ص");
        }

        return stringBuilder.toString();
    }


}
