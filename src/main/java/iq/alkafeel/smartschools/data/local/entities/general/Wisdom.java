package iq.alkafeel.smartschools.data.local.entities.general;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * Daily wisdom of the school. A wisdom with a date belongs to that day; year, month and day repeat
 * the date for queries, and without a date hold what the server sent (0: any). seen holds the day
 * of the year on which it was last shown as a notification.
 */
public class Wisdom extends BaseModel {

    private String content;

    private LocalDate date;

    private int year;

    private int month;

    private int day;

    private int seen;

    public Wisdom() {
    }

    /**
     * Today's wisdom in this school: the one dated today, or else one whose year, month and day
     * each match today or are 0 (a repeating or undated wisdom), taking the next one each day.
     * Null when none matches.
     */
    public static Wisdom getTodayWisdom(String scId) {
        LocalDate t = LocalDate.now();
        List<Wisdom> matching = new ArrayList<>();
        for (Wisdom w : SQLite.select().from(Wisdom.class).where(Wisdom_Table.scId.eq(scId)).orderBy(Wisdom_Table.id, true).queryList()) {
            if (w.year == t.getYear() && w.month == t.getMonthValue() && w.day == t.getDayOfMonth()) return w;
            if ((w.year <= 0 || w.year == t.getYear()) && (w.month <= 0 || w.month == t.getMonthValue()) && (w.day <= 0 || w.day == t.getDayOfMonth())) matching.add(w);
        }
        return matching.isEmpty() ? null : matching.get(t.getDayOfYear() % matching.size());
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public LocalDate getDate() {
        return date;
    }

    public void setDate(LocalDate date) {
        this.date = date;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSeen() {
        return seen;
    }

    public void setSeen(int seen) {
        this.seen = seen;
    }
}
