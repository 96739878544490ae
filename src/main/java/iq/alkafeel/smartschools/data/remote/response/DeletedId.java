/*
 * Holds one JSON entry read through Gson. The model_id key fills a long id and model_type fills a
 * DeletedModelType, and both are exposed through getters and setters.
 */
package iq.alkafeel.smartschools.data.remote.response;

import com.google.gson.annotations.SerializedName;

import iq.alkafeel.smartschools.domain.DeletedModelType;

public class DeletedId {

    @SerializedName("model_id")
    private long deletedId;

    @SerializedName("model_type")
    private DeletedModelType type;

    public DeletedModelType getType() {
        return type;
    }

    public void setType(DeletedModelType type) {
        this.type = type;
    }

    public long getDeletedId() {
        return deletedId;
    }

    public void setDeletedId(long deletedId) {
        this.deletedId = deletedId;
    }
}
