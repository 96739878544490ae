/*
 * Entity holding one behavior text with its spy_id and created_at, read from JSON under those
 * names. It inherits the (id, scId) key and the scId guards from BaseModel.
 */
package iq.alkafeel.smartschools.data.local.entities.general;

import com.google.gson.annotations.SerializedName;

import java.time.ZonedDateTime;

public class Behavior extends BaseModel {

    @SerializedName("spy_id")
    private long spyId;
    @SerializedName("created_at")
    private ZonedDateTime createdAt;
    private String behavior;
    /**
     * Defaults to true for every new instance, including those built by either constructor.
     */
    private boolean seen = true;

    public Behavior() {
    }

    /**
     * Sets id but not scId, so persisting the result throws until setScId is called.
     */
    public Behavior(long id, long spyId, ZonedDateTime createdAt, String behavior) {
        this.id = id;
        this.spyId = spyId;
        this.createdAt = createdAt;
        this.behavior = behavior;
    }

    public long getSpyId() {
        return spyId;
    }

    public void setSpyId(long spyId) {
        this.spyId = spyId;
    }

    public ZonedDateTime getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(ZonedDateTime createdAt) {
        this.createdAt = createdAt;
    }

    public String getBehavior() {
        return behavior;
    }

    public void setBehavior(String behavior) {
        this.behavior = behavior;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }
}
