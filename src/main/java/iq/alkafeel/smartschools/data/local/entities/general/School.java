/*
 * Holds one school's settings, with fields mapped to JSON keys through Gson names and an id and
 * scId taken from BaseModel. Ratings and mark strings are loaded lazily: when the list in memory
 * is null or empty, the getter queries the SchoolRating or SchoolMarkString table for rows with
 * this school's scId and keeps the result in the field.
 */
package iq.alkafeel.smartschools.data.local.entities.general;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import iq.alkafeel.smartschools.utils.Constant.StatusCode;

import java.util.List;

public class School extends BaseModel {

    @SerializedName("app_status")
    private StatusCode appState;

    @SerializedName("school_name")
    private String schoolName;

    private String domain;

    @SerializedName("fees_currency")
    private String feesCurrency;

    private String logo;

    @SerializedName("wisdom_m_date")
    private String wisdomMDate;

    private List<SchoolRating> ratings;

    @SerializedName("mark_strings")
    private List<SchoolMarkString> markStrings;

    /**
     * New schools start with status OK and wisdomMDate "0". The full constructor does not apply
     * these defaults; it copies whatever is passed, null included.
     */
    public School() {
        appState = StatusCode.OK;
        wisdomMDate = "0";
    }

    public School(long id, String scId, StatusCode appState, String schoolName, String domain,
                    String feesCurrency, String wisdomMDate, String logo,
                    List<SchoolRating> ratings, List<SchoolMarkString> markStrings) {
        super(id, scId);
        StatusCode defaultState = StatusCode.OK;
        this.appState = appState;
        this.schoolName = schoolName;
        this.domain = domain;
        this.feesCurrency = feesCurrency;
        this.wisdomMDate = wisdomMDate;
        this.logo = logo;
        this.ratings = ratings;
        this.markStrings = markStrings;
    }

    public StatusCode getAppState() {
        return appState;
    }

    public void setAppState(StatusCode appState) {
        this.appState = appState;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    @Override
    public String getScId() {
        return scId;
    }

    @Override
    public void setScId(String scId) {
        this.scId = scId;
    }

    public String getFeesCurrency() {
        // A missing currency is replaced with a fixed default label and stored back, so later
        // calls return the same value without repeating the check.
        if (feesCurrency == null)
            feesCurrency = "دينار عراقي";
        return feesCurrency;
    }

    public void setFeesCurrency(String feesCurrency) {
        this.feesCurrency = feesCurrency;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getWisdomMDate() {
        return wisdomMDate;
    }

    public void setWisdomMDate(String wisdomMDate) {
        this.wisdomMDate = wisdomMDate;
    }

    public List<SchoolRating> getRatings() {

        // An empty list also triggers the query, so a school with no stored ratings queries the
        // table again on every call. The query result replaces the field even when it is empty.
        if (ratings == null || ratings.isEmpty())
            ratings = SQLite.select()
                    .from(SchoolRating.class)
                    .where(scIdOp.eq(scId))
                    .queryList();

        return ratings;
    }

    public void setRatings(List<SchoolRating> ratings) {
        this.ratings = ratings;
    }

    public List<SchoolMarkString> getMarkStrings() {
        // Uses the same lazy load as getRatings, against the school_mark_strings rows for this
        // scId.
        if (markStrings == null || markStrings.isEmpty())
            markStrings = SQLite.select()
                    .from(SchoolMarkString.class)
                    .where(scIdOp.eq(scId))
                    .queryList();

        return markStrings;
    }

    public void setMarkStrings(List<SchoolMarkString> markStrings) {
        this.markStrings = markStrings;
    }
}
