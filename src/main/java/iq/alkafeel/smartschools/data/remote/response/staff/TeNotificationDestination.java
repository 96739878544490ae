/*
 * Notification destination that Gson parses from JSON and that is also stored through BaseModel;
 * its save and update overrides only delegate to the parent.
 */
package iq.alkafeel.smartschools.data.remote.response.staff;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;
import iq.alkafeel.smartschools.utils.AlertType;

public class TeNotificationDestination extends BaseModel {

    @SerializedName("tpy_id")
    public long tpyId;
    @SerializedName("name")
    public String title;
    @SerializedName("topic")
    public String TopicName;
    @SerializedName("alias_name")
    public String AliasName;
    @SerializedName("type")
    public AlertType Type;
    @SerializedName("receivers_count")
    public int ReceiversCount;

    /**
     * Not among the columns the table adapter binds, so it is never stored and reads back as false
     * after a load.
     */
    public boolean isChecked = false;

    public TeNotificationDestination() {
    }

    /**
     * Sets only the inherited id and the title; the key parts tpyId and Type keep their defaults
     * of 0 and null.
     */
    public TeNotificationDestination(long id, String title) {
        this.id = id;
        this.title = title;
    }

    @Override
    public String toString() {
        return title;
    }

    @Override
    public boolean save() {
        return super.save();
    }

    @Override
    public boolean save(DatabaseWrapper wrapper) {
        return super.save(wrapper);
    }

    @Override
    public boolean update() {
        return super.update();
    }

    @Override
    public boolean update(DatabaseWrapper wrapper) {
        return super.update(wrapper);
    }
}
