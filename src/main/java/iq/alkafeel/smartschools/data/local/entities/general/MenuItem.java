/*
 * Describes one navigation menu entry: its id selects the feature, and the fields hold its label,
 * status, message, placement, order, icon and target app. badge holds a count kept only in memory.
 * The long constants give the feature ids, and the static navIcons table, filled once when the
 * class loads, maps those ids to drawable resources. Gson fills the fields from JSON, reading
 * status into state and for into forApp. MenuItem_Table stores every field but icon and badge in
 * the MenuItem table.
 */
package iq.alkafeel.smartschools.data.local.entities.general;

import androidx.collection.LongSparseArray;

import com.google.gson.annotations.SerializedName;

import iq.alkafeel.smartschools.customs.R;

public class MenuItem extends BaseModel {

    /**
     * Feature ids to compare against an item's id; CHANGE_ACCOUNT is the only negative one and has
     * no entry in navIcons.
     */
    public static final long CHANGE_ACCOUNT = -1;
    public static final long INFO = 1;
    public static final long MARKS = 2;
    public static final long ABSENCES = 3;
    public static final long VACATIONS = 4;
    public static final long MESSAGING = 5;
    public static final long NOTIFICATIONS_SCIENTIFIC = 6;
    public static final long NOTIFICATIONS_ADMINISTRATIVE = 7;
    public static final long NEWS = 8;
    public static final long TIMETABLE = 9;
    public static final long MONTHLY_TYMETABLE = 10;
    public static final long CALENDAR = 11;
    public static final long LIBRARY = 12;
    public static final long WISDOM = 13;
    public static final long SETTINGS = 14;
    public static final long LOGOUT = 15;
    public static final long ABOUT = 16;
    public static final long OLD_YEARS = 17;
    /**
     * Shares the value 17 with OLD_YEARS, so navIcons gives both the archive icon and equals
     * cannot tell such items apart.
     */
    public static final long SEND_ADMINISTRATIVE_NOTIFICATION = 17;
    public static final long LECTURES = 18;
    public static final long QUIZZES = 19;
    public static final long SENT_SCIENTIFIC_NOTIFICATION = 20;
    public static final long SENT_ADMINISTRATIVE_NOTIFICATION = 21;
    public static final long RECEIVED_ADMINISTRATIVE_NOTIFICATION = 22;
    public static final long TNEWS = 23;
    public static final long TMESSAGING = 24;
    public static final long SEND_SCIENTIFIC_NOTIFICATION = 25;
    public static final long TLIBRARY = 27;
    public static final long HOMEWORKS = 40;
    private String name;
    /**
     * Read from the JSON key status, and stored in the state column.
     */
    @SerializedName("status")
    private int state;
    private String message;
    private int place;
    private int order;
    private int icon;
    /**
     * for is a Java keyword, so the JSON key for lands in this field instead.
     */
    @SerializedName("for")
    private int forApp;

    /**
     * Maps a menu id to a drawable resource id; LongSparseArray keys on a primitive long without
     * boxing it.
     */
    public static LongSparseArray<Integer> navIcons;
    public static final long ST_ATTENDANCE = 41;
    public static final long ST_INTERACTIVE_EDUCATION = 45;
    public static final long VIDEOS_LIBRARY = 42;
    public static final long TQUIZZES = 30;
    public static final long HOMEWORKS_TE = 31;
    public static final long LECTURES_TE = 32;
    public static final long INFO_TE = 33;
    public static final long T_MONTHLY_TIMETABLE = 34;
    public static final long SUPPORT = 37;
    public static final long ASSESSMENT = 43;
    public static final long ASSESSMENT_TEACHER = 44;
    /**
     * TE_EXAMS_MARKS and TE_MY_STUDENTS repeat 35 and 36, so one navIcons entry serves both names
     * of each id.
     */
    public static final long EXAMS_MARKS = 35;
    public static final long MY_STUDENTS = 36;
    public static final long TE_EXAMS_MARKS = 35;
    public static final long TE_MY_STUDENTS = 36;

    public MenuItem() {}

    /**
     * Sets only the id, which is all that equals compares.
     */
    public MenuItem(long id){
        this.id=id;
    }

    public String getName(){
        return name;
    }
    public int getState(){
        return state;
    }
    public String getMessage(){
        return message;
    }
    public int getOrder(){
        return order;
    }
    public int getPlace(){
        return place;
    }

    public int getForApp() {
        return forApp;
    }

    public void setForApp(int forApp) {
        this.forApp = forApp;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPlace(int place) {
        this.place = place;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    @Override
    public boolean equals(Object obj) {

        // Only id is compared: scId, name, state and the other fields are ignored, so items with
        // the same id but different scId compare equal.
        return (obj instanceof MenuItem && ((MenuItem)obj).id==this.id);
    }

    /**
     * Has no column in MenuItem_Table, so every item loaded from the database starts with 0 here.
     */
    private long badge=0;
    public long getBadge(){
        return badge;
    }
    public void setBadge(long b){
        badge = b;
    }

    /**
     * Returns the name unchanged, which is null until a name is set.
     */
    public String toString(){
        return this.name;
    }

    static {
        // A later put under a key already present replaces the earlier icon; drawables come from
        // two R classes, the customs module's and the app's own.
        navIcons = new LongSparseArray<>();
        navIcons.put(INFO, R.drawable.ic_nav_info);
        navIcons.put(MARKS, R.drawable.ic_nav_marks);
        navIcons.put(ABSENCES, R.drawable.ic_nav_absences);
        navIcons.put(VACATIONS, R.drawable.ic_nav_vacations);
        navIcons.put(MESSAGING, R.drawable.ic_nav_messaging);
        navIcons.put(NOTIFICATIONS_SCIENTIFIC, R.drawable.ic_nav_noti);
        navIcons.put(NOTIFICATIONS_ADMINISTRATIVE, R.drawable.ic_nav_noti2);
        navIcons.put(NEWS, R.drawable.ic_nav_news);
        navIcons.put(TIMETABLE, R.drawable.ic_nav_timetable);
        navIcons.put(MONTHLY_TYMETABLE, R.drawable.ic_nav_monthly_table);
        navIcons.put(CALENDAR, R.drawable.ic_nav_school_calendar);
        navIcons.put(LIBRARY, R.drawable.ic_nav_library);
        navIcons.put(WISDOM, R.drawable.ic_nav_wise);
        navIcons.put(SETTINGS, iq.alkafeel.smartschools.R.drawable.ic_nav_settings);
        navIcons.put(LOGOUT, R.drawable.ic_nav_logout);
        navIcons.put(ABOUT, R.drawable.ic_nav_about);
        navIcons.put(OLD_YEARS, R.drawable.ic_nav_archive);
        navIcons.put(LECTURES, R.drawable.ic_nav_lectures);
        navIcons.put(QUIZZES, R.drawable.ic_nav_quiz);
        navIcons.put(SENT_SCIENTIFIC_NOTIFICATION, R.drawable.ic_nav_noti);
        navIcons.put(SENT_ADMINISTRATIVE_NOTIFICATION, R.drawable.ic_nav_noti2);
        navIcons.put(RECEIVED_ADMINISTRATIVE_NOTIFICATION, iq.alkafeel.smartschools.R.drawable.ic_nav_receive_notifications);
        navIcons.put(TNEWS, R.drawable.ic_nav_news);
        navIcons.put(TMESSAGING, R.drawable.ic_nav_messaging);
        navIcons.put(SEND_SCIENTIFIC_NOTIFICATION, iq.alkafeel.smartschools.R.drawable.ic_nav_send_notification);
        // Ids 26, 28, 29 and 46 have no named constant and are mapped by number.
        navIcons.put(26L, iq.alkafeel.smartschools.R.drawable.ic_nav_sended_alert);
        navIcons.put(TLIBRARY, R.drawable.ic_nav_library);
        navIcons.put(28L, R.drawable.ic_nav_absences);
        navIcons.put(29L, R.drawable.ic_nav_timetable);
        navIcons.put(ST_ATTENDANCE, R.drawable.ic_nav_absences);

        navIcons.put(TQUIZZES, R.drawable.ic_nav_quiz);
        navIcons.put(HOMEWORKS, R.drawable.ic_nav_homework);

        navIcons.put(HOMEWORKS_TE, R.drawable.ic_nav_homework);
        navIcons.put(LECTURES_TE, R.drawable.ic_nav_lectures);
        navIcons.put(INFO_TE, R.drawable.ic_nav_info);
        navIcons.put(T_MONTHLY_TIMETABLE, R.drawable.ic_nav_monthly_table);

        // These keys equal EXAMS_MARKS and MY_STUDENTS, 35 and 36.
        navIcons.put(TE_EXAMS_MARKS, R.drawable.ic_nav_marks);
        navIcons.put(TE_MY_STUDENTS, iq.alkafeel.smartschools.R.drawable.ic_nav_students);
        navIcons.put(VIDEOS_LIBRARY, iq.alkafeel.smartschools.R.drawable.ic_nav_video_library);

        navIcons.put(SUPPORT, iq.alkafeel.smartschools.R.drawable.ic_nav_support);

        navIcons.put(ASSESSMENT, iq.alkafeel.smartschools.R.drawable.ic_nav_assessment_icon);
        navIcons.put(ASSESSMENT_TEACHER, iq.alkafeel.smartschools.R.drawable.ic_nav_assessment_icon);

        // ST_INTERACTIVE_EDUCATION, 45, reuses the assessment icon, while id 46 gets a separate
        // drawable.
        navIcons.put(ST_INTERACTIVE_EDUCATION, iq.alkafeel.smartschools.R.drawable.ic_nav_assessment_icon);
        navIcons.put(46L, iq.alkafeel.smartschools.R.drawable.ic_nav_interactive_edu2);
    }
}
