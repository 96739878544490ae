/*
 * Holds one sender as read from JSON by Gson, where SerializedName maps each snake_case key such
 * as full_name to its field. Sender_Table stores the same fields in the Sender table.
 */
package iq.alkafeel.smartschools.data.local.entities.general;

import com.google.gson.annotations.SerializedName;

import java.time.ZonedDateTime;

public class Sender extends BaseModel {

    @SerializedName("full_name")
    private String fullName;

    @SerializedName("app_state")
    private int appState;

    @SerializedName("created_at")
    private ZonedDateTime createdAt;

    /**
     * Has no SerializedName, so Gson matches it by the field name migrated.
     */
    private int migrated;

    @SerializedName("person_id")
    private int personId;

    @SerializedName("updated_at")
    private ZonedDateTime updatedAt;

    @SerializedName("year_id")
    private int yearId;

    /**
     * Used by Sender_Table.newInstance, which builds an empty Sender before loadFromCursor fills
     * it.
     */
    public Sender() {
    }

    /**
     * Sets the seven fields declared here; id and scId, which Sender_Table reads from the model,
     * are not set by this constructor.
     */
    public Sender(String fullName, int appState, ZonedDateTime createdAt, int migrated, int personId, ZonedDateTime updatedAt, int yearId) {
        this.fullName = fullName;
        this.appState = appState;
        this.createdAt = createdAt;
        this.migrated = migrated;
        this.personId = personId;
        this.updatedAt = updatedAt;
        this.yearId = yearId;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public int getAppState() {
        return appState;
    }

    public void setAppState(int appState) {
        this.appState = appState;
    }

    public ZonedDateTime getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(ZonedDateTime createdAt) {
        this.createdAt = createdAt;
    }

    public int getMigrated() {
        return migrated;
    }

    public void setMigrated(int migrated) {
        this.migrated = migrated;
    }

    public int getPersonId() {
        return personId;
    }

    public void setPersonId(int personId) {
        this.personId = personId;
    }

    public ZonedDateTime getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(ZonedDateTime updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getYearId() {
        return yearId;
    }

    public void setYearId(int yearId) {
        this.yearId = yearId;
    }
}
