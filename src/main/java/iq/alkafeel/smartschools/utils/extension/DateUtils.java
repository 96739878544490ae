/*
 * Static helpers that turn times into Arabic display text: an age in years from a timestamp in
 * seconds, and countdown strings from a duration in milliseconds. Another helper gives the default
 * time zone's offset in whole hours. Loading the class sets the process default locale to English.
 */
package iq.alkafeel.smartschools.utils.extension;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class DateUtils {
    static Locale locale = Locale.ENGLISH;
    static {
        // Runs once when the class loads and changes the JVM-wide default locale, so every later
        // formatting call that uses the default locale sees English.
        Locale.setDefault(Locale.ENGLISH);
    }
    public static int timeZoneOffsetInHours() {
        GregorianCalendar cal = new GregorianCalendar(TimeZone.getDefault());
        // The raw offset leaves out daylight saving, and the conversion truncates, so a +5:30 zone
        // gives 5.
        int offset = cal.getTimeZone().getRawOffset();
        return (int) TimeUnit.HOURS.convert(offset, TimeUnit.MILLISECONDS);
    }

    public static String getYearsCount(Long timestamp) {
        if (timestamp == null) return "العمر غير محدد";
        Calendar birthCal = Calendar.getInstance(Locale.ENGLISH);
        // The timestamp is read as seconds since the epoch and scaled to milliseconds.
        birthCal.setTimeInMillis(timestamp * 1000);
        Calendar todayCal = Calendar.getInstance();
        int age = todayCal.get(Calendar.YEAR) - birthCal.get(Calendar.YEAR);

        // Takes one off when this year's birthday hasn't come yet: born 15 March 2000 and today 10
        // March 2024 gives 24, which becomes 23.
        if (todayCal.get(Calendar.MONTH) == birthCal.get(Calendar.MONTH) ?
                todayCal.get(Calendar.DAY_OF_MONTH) < birthCal.get(Calendar.DAY_OF_MONTH) :
                todayCal.get(Calendar.MONTH) < birthCal.get(Calendar.MONTH))
            age--;

        return age + " سنة";
    }


    public static String formatRemainingQuiz(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Negative remaining time returns a fixed Arabic message instead of a countdown.
        if (millis < 0) {
            return "يمكن فتح الاختبار في غضون لحظات.\nاسحب للاسفل للتحديث";
        }
        // Repeated division and remainder split the duration into units: 90061000 ms gives 1 day,
        // 1 h, 1 min and 1 s.
        long days = millis / (1000 * 60 * 60 * 24);
        millis = millis % (1000 * 60 * 60 * 24);
        long hours = millis / (1000 * 60 * 60);
        String h;
        // Hours and minutes are padded to two digits, but seconds are not.
        if (hours >= 10) {
            h = String.valueOf(hours);
        } else {
            h = "0" + hours;
        }
        millis = millis % (1000 * 60 * 60);
        long minutes = millis / (1000 * 60);
        String m;
        if (minutes >= 10) {
            m = String.valueOf(minutes);
        } else {
            m = "0" + minutes;
        }
        millis = millis % (1000 * 60);
        long seconds = millis / (1000);

        // The largest nonzero unit picks the format, and seconds are dropped when there are days;
        // under one minute this variant returns fixed text.
        if (days > 0) {
            return days + "يوم، " + h + "ساعة، " + m + "دقيقة.";
        } else {
            if (hours > 0) {
                return h + "ساعة، " + m + "دقيقة، " + seconds + "ثانية.";
            } else {
                if (minutes > 0) {
                    return m + "دقيقة، " + seconds + "ثانية.";
                } else {
                    return "اقل من دقيقة";
                }
            }
        }
    }

    public static String formatRemaining(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Unlike formatRemainingQuiz, negative time returns a different fixed message, and under
        // one minute the seconds are shown.
        if (millis < 0) {
            return "انتهى الوقت.";
        }
        long days = millis / (1000 * 60 * 60 * 24);
        millis = millis % (1000 * 60 * 60 * 24);
        long hours = millis / (1000 * 60 * 60);
        String h;
        if (hours >= 10) {
            h = String.valueOf(hours);
        } else {
            h = "0" + hours;
        }
        millis = millis % (1000 * 60 * 60);
        long minutes = millis / (1000 * 60);
        String m;
        if (minutes >= 10) {
            m = String.valueOf(minutes);
        } else {
            m = "0" + minutes;
        }
        millis = millis % (1000 * 60);
        long seconds = millis / (1000);

        if (days > 0) {
            return days + "يوم، " + h + "ساعة، " + m + "دقيقة.";
        } else {
            if (hours > 0) {
                return h + "ساعة، " + m + "دقيقة، " + seconds + "ثانية.";
            } else {
                if (minutes > 0) {
                    return m + "دقيقة، " + seconds + "ثانية.";
                } else {
                    return seconds + "ثانية.";
                }
            }
        }
    }

}
