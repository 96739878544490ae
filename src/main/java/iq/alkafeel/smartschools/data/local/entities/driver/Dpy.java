/*
 * Holds one record that Gson fills from JSON through the @SerializedName keys and that Dpy_Table
 * saves to and loads from the local SQLite table `Dpy`, using these getters and setters plus the
 * id and scId fields inherited from BaseModel. Apart from the constructors, equals and hashCode,
 * every method is a plain accessor with no checks, so any value, including null, is kept exactly
 * as given.
 */
package iq.alkafeel.smartschools.data.local.entities.driver;

import com.google.gson.annotations.SerializedName;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;
import iq.alkafeel.smartschools.data.local.entities.general.Person;
import iq.alkafeel.smartschools.data.remote.response.Year;
import iq.alkafeel.smartschools.utils.Constant;

public class Dpy extends BaseModel {


    private Person person;

    @SerializedName("year_id")
    private long yearId;

    @SerializedName("image")
    private String image;

    @SerializedName("car_name")
    private String carName;

    @SerializedName("car_color")
    private String carColor;

    @SerializedName("car_number")
    private String carNumber;

    @SerializedName("trip_start_time")
    private String tripStartTime;

    @SerializedName("trip_end_time")
    private String tripEndTime;

    @SerializedName("start_notification")
    private int startNotification;

    @SerializedName("near_notification")
    private int nearNotification;

    @SerializedName("arrive_notification")
    private int arriveNotification;

    @SerializedName("state")
    private int state;

    /**
     * Read from the JSON key "app_state"; the table stores the constant's name() as text, and a
     * stored name that no longer matches any StatusCode constant reads back as null.
     */
    @SerializedName("app_state")
    private Constant.StatusCode appState;

    /**
     * The JSON key is "text" while the field, getters and database column all use "message", so
     * renaming either side changes only one of the two mappings.
     */
    @SerializedName("text")
    private String message;

    @SerializedName("state_date")
    private String stateDate;

    /**
     * Stored as a single TEXT column through YearConverter, apart from yearId, which has its own
     * column; nothing in this class keeps the two consistent.
     */
    @SerializedName("year")
    private Year year;

    @SerializedName("device_id")
    private String deviceId;

    private String mDate = "0";

    /**
     * Used by Dpy_Table.newInstance before loadFromCursor fills the fields, and available to Gson
     * for the same purpose.
     */
    public Dpy() {
    }

    /**
     * id and scId go to BaseModel's constructor; the parameter device_id is stored in deviceId,
     * and mDate replaces the "0" default.
     */
    public Dpy(long id, String scId, Person person, long yearId, String image, String carName, String carColor, String carNumber, String tripStartTime, String tripEndTime, int startNotification, int nearNotification, int arriveNotification, int state, Constant.StatusCode appState, String message, String stateDate, Year year,String device_id,String mDate) {
        super(id, scId);
        this.person = person;
        this.yearId = yearId;
        this.image = image;
        this.carName = carName;
        this.carColor = carColor;
        this.carNumber = carNumber;
        this.tripStartTime = tripStartTime;
        this.tripEndTime = tripEndTime;
        this.startNotification = startNotification;
        this.nearNotification = nearNotification;
        this.arriveNotification = arriveNotification;
        this.state = state;
        this.appState = appState;
        this.message = message;
        this.stateDate = stateDate;
        this.year = year;
        this.deviceId = device_id;
        this.mDate = mDate;
    }

    public Person getPerson() {
        return person;
    }

    public void setPerson(Person person) {
        this.person = person;
    }

    public long getYearId() {
        return yearId;
    }

    public void setYearId(long yearId) {
        this.yearId = yearId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCarName() {
        return carName;
    }

    public void setCarName(String carName) {
        this.carName = carName;
    }

    public String getCarColor() {
        return carColor;
    }

    public void setCarColor(String carColor) {
        this.carColor = carColor;
    }

    public String getCarNumber() {
        return carNumber;
    }

    public void setCarNumber(String carNumber) {
        this.carNumber = carNumber;
    }

    public String getTripStartTime() {
        return tripStartTime;
    }

    public void setTripStartTime(String tripStartTime) {
        this.tripStartTime = tripStartTime;
    }

    public String getTripEndTime() {
        return tripEndTime;
    }

    public void setTripEndTime(String tripEndTime) {
        this.tripEndTime = tripEndTime;
    }

    public int getStartNotification() {
        return startNotification;
    }

    public void setStartNotification(int startNotification) {
        this.startNotification = startNotification;
    }

    public int getNearNotification() {
        return nearNotification;
    }

    public void setNearNotification(int nearNotification) {
        this.nearNotification = nearNotification;
    }

    public int getArriveNotification() {
        return arriveNotification;
    }

    public void setArriveNotification(int arriveNotification) {
        this.arriveNotification = arriveNotification;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Constant.StatusCode getAppState() {
        return appState;
    }

    public void setAppState(Constant.StatusCode appState) {
        this.appState = appState;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStateDate() {
        return stateDate;
    }

    public void setStateDate(String stateDate) {
        this.stateDate = stateDate;
    }

    public Year getYear() {
        return year;
    }

    public void setYear(Year year) {
        this.year = year;
    }

    public String getMDate() {
        return mDate;
    }

    public void setMDate(String mDate) {
        this.mDate = mDate;
    }

    /**
     * Two objects are equal only if they have the same runtime class, BaseModel's equals accepts
     * them and their id values match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        Dpy dpy = (Dpy) o;

        return id == dpy.id;

    }

    /**
     * Folds the 64-bit id into 32 bits by XOR of its high and low halves, e.g. id 4294967298
     * (0x100000002) gives 0x100000003, which the int cast cuts to 3, then mixes it with
     * BaseModel's hash.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (int) (id ^ (id >>> 32));
        return result;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
