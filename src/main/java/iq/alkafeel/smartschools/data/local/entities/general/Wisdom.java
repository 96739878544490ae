package iq.alkafeel.smartschools.data.local.entities.general;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.time.LocalDate;
import java.util.List;

/**
 * Daily wisdom of the school. A wisdom with a date belongs to that day; year, month and day repeat
 * the date for queries and stay 0 for a wisdom without one. seen holds the day of the year on
 * which it was last shown as a notification.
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
     * The wisdom dated today in this school, or else one of the undated ones, taking the next one
     * each day. Null when the school has none of either.
     */
    public static Wisdom getTodayWisdom(String scId) {
        LocalDate today = LocalDate.now();
        Wisdom wisdom = SQLite.select().from(Wisdom.class)
                .where(Wisdom_Table.scId.eq(scId))
                .and(Wisdom_Table.year.eq(today.getYear()))
                .and(Wisdom_Table.month.eq(today.getMonthValue()))
                .and(Wisdom_Table.day.eq(today.getDayOfMonth()))
                .querySingle();
        if (wisdom != null) return wisdom;
        List<Wisdom> undated = SQLite.select().from(Wisdom.class)
                .where(Wisdom_Table.scId.eq(scId))
                .and(Wisdom_Table.day.lessThanOrEq(0))
                .orderBy(Wisdom_Table.id, true)
                .queryList();
        return undated.isEmpty() ? null : undated.get(today.getDayOfYear() % undated.size());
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
