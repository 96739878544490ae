/*
 * Holds one staff record that ties a Person to a school year, with an image URL, an app state
 * code, a message and a modification time. The SerializedName annotations map the JSON keys
 * year_id, image, app_state and m_date onto these fields. The static helpers read stored records
 * through DBFlow, filtering by person and scId.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;
import iq.alkafeel.smartschools.data.local.entities.general.Person;
import iq.alkafeel.smartschools.data.remote.response.Year;
import iq.alkafeel.smartschools.utils.Constant;

import java.time.ZonedDateTime;

public class Tpy extends BaseModel {


    private  Person person;

    @SerializedName("year_id")
    private  int yearId;

    @SerializedName("image")
    private  String imageUrl;

    @SerializedName("app_state")
    private  Constant.StatusCode appState;

    private  String message;

    private Year year;

    @SerializedName("m_date")
    private ZonedDateTime mDate;

    /**
     * Passes id and scId up to BaseModel and sets every other field; the no-argument constructor
     * leaves them at their Java defaults.
     */
    public Tpy(long id, String scId, Person person, int yearId, String imageUrl, Constant.StatusCode appState, String message, Year year, ZonedDateTime mDate) {
        super(id, scId);
        this.person = person;
        this.yearId = yearId;
        this.imageUrl = imageUrl;
        this.appState = appState;
        this.message = message;
        this.year = year;
        this.mDate = mDate;
    }

    public Tpy() {
        super();
    }

    @Override
    public long getId() {
        return id;
    }

    public Person getPerson() {
        return person;
    }

    public int getYearId() {
        return yearId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Constant.StatusCode getAppState() {
        return appState;
    }

    public String getMessage() {
        return message;
    }

    public Year getYear() {
        return year;
    }

    public ZonedDateTime getMDate() {
        return mDate;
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

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setAppState(Constant.StatusCode appState) {
        this.appState = appState;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setYear(Year year) {
        this.year = year;
    }

    public void setMDate(ZonedDateTime mDate) {
        this.mDate = mDate;
    }

    /**
     * Filters by person and scId and orders by yearId with ascending set to false, so querySingle
     * returns the record with the highest yearId, or null when none exists.
     */
    public static Tpy getLastTpyByPersonId(String scId, long personId) {
        return SQLite.select().from(Tpy.class).where(Tpy_Table.person_id.eq(personId))
                .and(scIdOp.eq(scId))
                .orderBy(Tpy_Table.yearId,false).querySingle();
    }
    /**
     * Matches person, scId and the exact yearId together, returning one such record or null.
     */
    public static Tpy getByPersonId(String scId, long personId, int yearId) {
        return SQLite.select().from(Tpy.class).where(Tpy_Table.person_id.eq(personId))
                .and(scIdOp.eq(scId))
                .and(Tpy_Table.yearId.eq(yearId)).querySingle();
    }



    @Override
    public String toString() {
        // Reads the text from the attached Year, so year must be set before this is called.
        return year.getYear();
    }
}
