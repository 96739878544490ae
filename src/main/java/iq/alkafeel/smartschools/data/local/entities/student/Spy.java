/*
 * Holds one per-year Spy record, combining its Person, yearId, StClass, note, app state, Year,
 * mDate, fee, a phone-edit flag and three attendance alert strings. Gson fills it by the
 * @SerializedName keys, and Spy_Table writes and reads it in the local `Spy` table keyed by id and
 * scId. The record's scId is copied down to its StClass whenever the class is read through
 * getStClass or scId is set. The two static lookups query that table through Spy_Table's column
 * properties.
 */
package iq.alkafeel.smartschools.data.local.entities.student;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;
import iq.alkafeel.smartschools.data.local.entities.general.Person;
import iq.alkafeel.smartschools.data.remote.response.Year;
import iq.alkafeel.smartschools.utils.Constant;

import java.time.ZonedDateTime;

public class Spy extends BaseModel {

    private Person person;
    /**
     * Stored in its own yearId column, separate from the Year object below; both lookups filter or
     * sort on this number, not on year.
     */
    @SerializedName("year_id")
    private int yearId;
    @SerializedName("class")
    private StClass stClass;
    @SerializedName("note")
    private String note;

    /**
     * Saved as the enum constant's name; on load, a name that matches no constant comes back as
     * null.
     */
    @SerializedName("app_state")
    private Constant.StatusCode appState;

    private Year year;
    @SerializedName("m_date")
    private ZonedDateTime mDate;
    private long fee;
    /**
     * Public so that Spy_Table reads and writes it directly; it is stored as 1 or 0.
     */
    @SerializedName("can_edit_free_phone_number")
    public boolean canEditFreePhoneNumber;

    /**
     * The three alert strings are stored as given in text columns, with no parsing here.
     */
    public String attendancesFirstAlerts;
    public String attendancesSecondAlerts;
    public String attendancesFinalAlerts;


    public Spy() {
    }

    /**
     * Fields are assigned as passed; stClass does not get this scId until getStClass or setScId is
     * called.
     */
    public Spy(long id, String scId, Person person, int yearId, StClass stClass, String note, Constant.StatusCode appState, Year year, ZonedDateTime mDate, long fee, boolean canEditFreePhoneNumber,
               String attendancesFirstAlerts, String attendancesSecondAlerts, String attendancesFinalAlerts) {
        super(id, scId);
        this.person = person;
        this.yearId = yearId;
        this.stClass = stClass;
        this.note = note;
        this.appState = appState;
        this.year = year;
        this.mDate = mDate;
        this.fee = fee;
        this.canEditFreePhoneNumber = canEditFreePhoneNumber;
        this.attendancesFirstAlerts = attendancesFirstAlerts;
        this.attendancesSecondAlerts = attendancesSecondAlerts;
        this.attendancesFinalAlerts = attendancesFinalAlerts;
    }

    @Override
    public long getId() {
        return id;
    }

    public Person getPerson() {
        return person;
    }

    /**
     * Each call overwrites the StClass's scId. Spy_Table calls this method before it reads stClass
     * scId to bind the row, so the stored stClass_scId matches this record's scId.
     */
    public StClass getStClass() {
        // Keep the class bound to the same school as this record
        if (stClass != null) stClass.setScId(scId);
        return stClass;
    }

    public String getNote() {
        return note;
    }

    public Constant.StatusCode getAppState() {
        return appState;
    }

    public Year getYear() {
        return year;
    }

    public int getYearId() {
        return yearId;
    }

    public ZonedDateTime getMDate() {
        return mDate;
    }

    public void setMDate(ZonedDateTime mDate) {
        this.mDate = mDate;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    public void setPerson(Person person) {
        this.person = person;
    }

    public void setYearId(int yearId) {
        this.yearId = yearId;
    }

    public void setStClass(StClass stClass) {
        this.stClass = stClass;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setAppState(Constant.StatusCode appState) {
        this.appState = appState;
    }

    public void setYear(Year year) {
        this.year = year;
    }

    public boolean isCanEditFreePhoneNumber() {
        return canEditFreePhoneNumber;
    }

    public void setCanEditFreePhoneNumber(boolean canEditFreePhoneNumber) {
        this.canEditFreePhoneNumber = canEditFreePhoneNumber;
    }

    public long getFee() {
        return fee;
    }

    public void setFee(long fee) {
        this.fee = fee;
    }

    public String getAttendancesFirstAlerts() {
        return attendancesFirstAlerts;
    }

    public void setAttendancesFirstAlerts(String attendancesFirstAlerts) {
        this.attendancesFirstAlerts = attendancesFirstAlerts;
    }

    public String getAttendancesSecondAlerts() {
        return attendancesSecondAlerts;
    }

    public void setAttendancesSecondAlerts(String attendancesSecondAlerts) {
        this.attendancesSecondAlerts = attendancesSecondAlerts;
    }

    public String getAttendancesFinalAlerts() {
        return attendancesFinalAlerts;
    }

    public void setAttendancesFinalAlerts(String attendancesFinalAlerts) {
        this.attendancesFinalAlerts = attendancesFinalAlerts;
    }

    /**
     * The base class records the new key first, so that getStClass then copies the new value, not
     * the old one, into the StClass.
     */
    @Override
    public void setScId(String scId) {
        super.setScId(scId);
        if (getStClass() != null) getStClass().setScId(scId);
    }

    // Latest year's record for the person
    public static Spy getByPersonId(String scId, long personId) {
        // orderBy with false sorts yearId descending, so querySingle takes the top row: for rows
        // with yearId 3 and 4 it returns the year-4 record. It returns null when the person has no
        // row for this scId.
        return SQLite.select().from(Spy.class).where(Spy_Table.person_id.eq(personId))
                .and(scIdOp.eq(scId))
                .orderBy(Spy_Table.yearId, false).querySingle();
    }

    /**
     * Matches person, year and scId exactly, and returns null when no such row exists.
     */
    public static Spy getByPersonId(String scId, long personId, int yearId) {
        return SQLite.select().from(Spy.class).where(Spy_Table.person_id.eq(personId))
                .and(Spy_Table.yearId.eq(yearId))
                .and(scIdOp.eq(scId))
                .querySingle();
    }


    @Override
    public String toString() {
        // A record loaded without a year is shown as empty text.
        return year == null ? "" : year.getYear();
    }

}
