/*
 * Holds a sent notification together with its attached files and recipients, and persists the
 * children along with itself. Files and recipients are read lazily from their own tables the first
 * time a getter finds the list null, then cached in the field until a setter replaces it. Saving
 * or updating first stamps each child with this notification's scId (recipients also with tpyId)
 * and writes it, then writes the notification through the base class. Gson annotations map JSON
 * keys such as "recipients", "sender" and "sender_tpy" onto the fields.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile;
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile_Table;
import iq.alkafeel.smartschools.data.local.entities.general.Recipient;
import iq.alkafeel.smartschools.data.local.entities.general.Recipient_Table;
import iq.alkafeel.smartschools.data.local.entities.general.Sender;
import iq.alkafeel.smartschools.utils.ModelFileType;

import java.time.ZonedDateTime;

import java.util.List;

public class TeSentNotification extends BaseModel {


    public String title;
    public String message;

    @SerializedName(value = "image_count")
    public int imageCount;

    @SerializedName(value = "seen_by_count")
    public int seenByCount;

    @SerializedName(value = "total_receivers_count")
    public int totalReceiversCount;

    /**
     * Filled from JSON under "recipients" or loaded by getDestination(); it is the same list that
     * save and update walk.
     */
    @SerializedName(value = "recipients")
    public List<Recipient> destinations;
    private List<ModelFile> files;

    @SerializedName(value = "sender")
    public Sender source;


    @SerializedName(value = "created_at")
    public ZonedDateTime createdAt;

    @SerializedName(value = "updated_at")
    public ZonedDateTime updatedAt;

    public int type;

    /**
     * Also copied onto every recipient before it is saved, and used as a filter when recipients
     * are read back.
     */
    @SerializedName(value = "sender_tpy")
    public long tpyId;

    @SerializedName(value = "year_id")
    public int yearId;

    @SerializedName(value = "is_deleted")
    private boolean isDeleted = false;

    /**
     * Selects files with modelType Notification, modelId equal to this id and the same scId. Even
     * an empty result is cached, so files written later are not seen until setFiles(null) clears
     * the field.
     */
    public List<ModelFile> getFiles() {
        if (files == null) {
            files = SQLite.select()
                    .from(ModelFile.class)
                    .where(ModelFile_Table.modelType.eq(ModelFileType.Notification))
                    .and(ModelFile_Table.modelId.eq(id))
                    .and(scIdOp.eq(scId))
                    .queryList();
        }
        return files;
    }

    public void setFiles(List<ModelFile> files) {
        this.files = files;
    }

    @Override
    public boolean save(DatabaseWrapper databaseWrapper) {
        // Files are saved even when scId is null, in which case each file gets a null scId.
        if (files != null) for (ModelFile file : files) {
            file.setScId(scId);
            file.save(databaseWrapper);
        }

        // Recipients are written only when scId is non-null; with a null scId they are skipped
        // entirely.
        if (destinations != null && scId != null) {
            for (Recipient recipient : destinations) {
                recipient.setTpyId(tpyId);
                recipient.setScId(scId);
                recipient.save(databaseWrapper);
            }
        }

        // Children are written before the notification, and their results are ignored; the return
        // value reflects only the notification's own save.
        return super.save(databaseWrapper);
    }

    @Override
    public boolean update(DatabaseWrapper databaseWrapper) {
        if (files != null) for (ModelFile file : files) {
            file.setScId(scId);
            file.update(databaseWrapper);
        }

        if (destinations != null && scId != null) {
            for (Recipient recipient : destinations) {
                recipient.setTpyId(tpyId);
                recipient.setScId(scId);
                recipient.update(databaseWrapper);
            }
        }

        return super.update(databaseWrapper);
    }

    public ZonedDateTime getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(ZonedDateTime createdAt) {
        this.createdAt = createdAt;
    }

    public ZonedDateTime getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(ZonedDateTime updatedAt) {
        this.updatedAt = updatedAt;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }


    /**
     * Matches recipients by tpyId, notificationId equal to this id and scId, the same values save
     * stamps onto them, and caches the list like getFiles().
     */
    public List<Recipient> getDestination() {
        if (destinations == null) {
            destinations = SQLite.select()
                    .from(Recipient.class)
                    .where(Recipient_Table.tpyId.eq(tpyId))
                    .and(Recipient_Table.notificationId.eq(id))
                    .and(scIdOp.eq(scId))
                    .queryList();
        }
        return destinations;
    }

    public void setDestination(List<Recipient> destination) {
        this.destinations = destination;
    }

}
