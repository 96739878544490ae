/*
 * Holds an incoming staff notification as parsed from JSON via Gson and stored locally, with
 * lazily loaded file and recipient lists. getFiles and getRecipients query their tables on first
 * use and keep the result in the field, while the setters replace that cache. save and update push
 * scId, and for recipients tpyId, into the child objects and persist them before the notification
 * itself. getHeaderText buckets the update time into one of four fixed labels and caches the label
 * in headerString.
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

public class TeIncomingNotification extends BaseModel {

    @SerializedName("topic_id")
    public long topicId;

    public String message;

    public String title;

    @SerializedName("created_at")
    public ZonedDateTime createdAt;

    @SerializedName("updated_at")
    public ZonedDateTime updatedAt;

    @SerializedName("header_string")
    public String headerString;

    @SerializedName("year_id")
    public int yearId;

    @SerializedName("image_count")
    public int imageCount;

    @SerializedName("date")
    public ZonedDateTime date;

    @SerializedName("tpy_id")
    public long tpyId;

    /**
     * Private, but still filled from JSON by Gson through the annotation; read and written through
     * isDeleted and setDeleted.
     */
    @SerializedName("is_deleted")
    private boolean isDeleted = false;

    /**
     * A null in these fields means not loaded yet. An empty list returned by a query is non-null,
     * so it is kept and not queried again.
     */
    private List<ModelFile> files;
    private List<Recipient> recipients;
    private Sender sender;

    public boolean seen = false;

    public boolean trimmed;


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

    /**
     * Unboxes the argument, so passing null throws.
     */
    public void setSeen(Boolean seen) {
        this.seen = seen;
    }

    /**
     * updatedAt must be non-null. Once headerString is set, from JSON or an earlier call, it is
     * returned unchanged whatever the epochs passed, and an epoch of exactly 0 also returns it as
     * it is (possibly null). Otherwise it picks by strict greater-than checks, first match
     * winning: with todayEpoch 1000, lastWeekEpoch 400 and lastMonthEpoch 100, an epoch of 500
     * gets the second label, and 100 falls through to the last.
     */
    public String getHeaderText(long todayEpoch, long lastWeekEpoch, long lastMonthEpoch) {
        long epoch = this.getUpdatedAt().toEpochSecond();
        if (headerString != null || epoch == 0) return headerString;

        if (epoch > todayEpoch) {
            headerString = "اخر اسبوع";
        } else if (epoch > lastWeekEpoch) {
            headerString = "قبل اسبوع";
        } else if (epoch > lastMonthEpoch) {
            headerString = "قبل اسبوعين";
        } else
            headerString = "قبل شهر";


        return headerString;
    }

    public ZonedDateTime getDate() {
        return date;
    }

    public void setDate(ZonedDateTime date) {
        this.date = date;
    }

    /**
     * Matches files by Notification model type, this row's id and scId. The result is then cached,
     * so files added to the table later are not seen until setFiles(null).
     */
    public List<ModelFile> getFiles() {
        if (files == null)
            files = SQLite.select().from(ModelFile.class)
                    .where(ModelFile_Table.modelType.eq(ModelFileType.Notification))
                    .and(ModelFile_Table.modelId.eq(this.id))
                    .and(scIdOp.eq(scId))
                    .queryList();
        return files;
    }

    public void setFiles(List<ModelFile> files) {
        this.files = files;
    }

    /**
     * Matches recipients on both tpyId and notification id as well as scId, so a wrong tpyId
     * yields an empty, cached list.
     */
    public List<Recipient> getRecipients() {
        if (recipients == null)
            recipients = SQLite.select().from(Recipient.class)
                    .where(Recipient_Table.tpyId.eq(this.tpyId))
                    .and(Recipient_Table.notificationId.eq(this.id))
                    .and(scIdOp.eq(scId))
                    .queryList();
        return recipients;
    }

    /**
     * Files are saved even when scId is null, while recipients and the sender are skipped in that
     * case. The children are saved before this row, and the return value reflects only super.save.
     */
    @Override
    public boolean save(DatabaseWrapper databaseWrapper) {
        if (this.files != null)
            for (ModelFile f : this.files) {
                f.setScId(this.scId);
                f.save(databaseWrapper);
            }

        if (this.recipients != null && this.scId != null)
            for (Recipient r : this.recipients) {
                r.setTpyId(this.tpyId);
                r.setScId(this.scId);
                r.save(databaseWrapper);
            }

        if (this.sender != null && this.scId != null) {
            this.sender.setScId(this.scId);
            this.sender.save(databaseWrapper);
        }

        return super.save(databaseWrapper);
    }

    /**
     * Mirrors save, but the sender is never updated here, only saved in save.
     */
    @Override
    public boolean update(DatabaseWrapper databaseWrapper) {
        if (this.files != null)
            for (ModelFile f : this.files) {
                f.setScId(this.scId);
                f.update(databaseWrapper);
            }

        if (this.recipients != null && this.scId != null)
            for (Recipient r : this.recipients) {
                r.setTpyId(this.tpyId);
                r.setScId(this.scId);
                r.update(databaseWrapper);
            }

        return super.update(databaseWrapper);
    }

    public Sender getSender() {
        return sender;
    }

    public void setSender(Sender sender) {
        this.sender = sender;
    }

    public void setRecipients(List<Recipient> recipients) {
        this.recipients = recipients;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }
}
