/*
 * Gson-mapped trip record holding a spy_id value and a start date parsed by
 * ZonedDateTimeDeserializer.
 */
package iq.alkafeel.smartschools.data.remote.response.student;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;
import iq.alkafeel.smartschools.data.remote.utils.ZonedDateTimeDeserializer;

import java.time.ZonedDateTime;

public class StTrip extends BaseModel {

    /**
     * Filled from the JSON key spy_id; it stays 0 when the key is missing or when the two-argument
     * constructor is used.
     */
    @SerializedName("spy_id")
    private long spyId;
    @JsonAdapter(ZonedDateTimeDeserializer.class)
    private ZonedDateTime startDate;

    public StTrip() {
    }

    public StTrip(long id, ZonedDateTime startDate) {
        super(id);
        this.startDate = startDate;
    }

    public long getSpyId() {
        return spyId;
    }

    public void setSpyId(long spyId) {
        this.spyId = spyId;
    }

    public ZonedDateTime getStartDate() {
        return startDate;
    }

    public void setStartDate(ZonedDateTime startDate) {
        this.startDate = startDate;
    }



}
