/*
 * Holds one student notification as both a Gson-mapped payload and a DBFlow row, adding attached
 * files, a cached time-bucket header and list-item behavior. getFiles reads the attached ModelFile
 * rows once and keeps them in the files field. save and update first stamp each kept file with
 * this notification's scId, id and the Notification model type, then write the file and finally
 * the notification itself. getHeaderText works out its label once and keeps it in headerString,
 * and onClick shows a dialog and flags the stored row as seen.
 */
package iq.alkafeel.smartschools.data.local.entities.student;

import android.app.Activity;
import android.view.View;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile;
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile_Table;
import iq.alkafeel.smartschools.data.local.entities.general.Recipient;
import iq.alkafeel.smartschools.data.local.entities.general.Sender;
import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.remote.utils.BooleanTypeDeserializer;
import iq.alkafeel.smartschools.domain.student.StMainViewSubItem;
import iq.alkafeel.smartschools.ui.student.alerts.StNotificationsFragment;
import iq.alkafeel.smartschools.utils.AlertType;
import iq.alkafeel.smartschools.utils.ModelFileType;
import iq.alkafeel.smartschools.utils.date.ZonedDateTimeUtils;

import java.time.ZonedDateTime;

import java.util.List;

public class StNotification extends BaseModel implements StMainViewSubItem {

    private AlertType type;
    private String title;
    private String message;
    @SerializedName("tpy_id")  private long tpyId;
    @SerializedName("year_id")  private Long yearId;
    @SerializedName("spy_id")  private long spyId;
    private Sender sender;
    private Recipient recipient;
    private List<Recipient> recipients;
    /**
     * Stays false unless the payload, the full constructor or setSeen supplies a value.
     */
    private boolean seen = false;

    /**
     * Either comes from the server under header_string or is filled on the first getHeaderText
     * call; once it is non-null, getHeaderText returns it unchanged.
     */
    @SerializedName("header_string") private String headerString;
    private boolean trimmed = false;

    /**
     * Sorts the last update into one of four fixed labels by comparing
     * getUpdatedAt().toEpochSecond() with the three limits in argument order, so the first limit
     * passed wins. Example with limits 300, 200, 100: a value of 250 fails the first test and
     * passes the second, giving the second label. A value of 100 or less falls through to the last
     * label. A null updatedAt throws NullPointerException. The label is cached, so a later call
     * with other limits returns the first answer.
     */
    public String getHeaderText(long weekMillis , long lastWeekMillis , long lastMonthMillis){
        long lastUpdateMillis = getUpdatedAt().toEpochSecond();
        if (headerString == null){
            if (lastUpdateMillis > weekMillis)
                headerString = "اخر اسبوع";
            else if (lastUpdateMillis > lastWeekMillis)
                headerString = "قبل اسبوع";
            else if (lastUpdateMillis > lastMonthMillis)
                headerString = "قبل اسبوعين";
            else
                headerString = "قبل شهر";
        }
        return headerString;
    }

    /**
     * Read from is_deleted through a custom adapter and kept as a Boolean, so it is null when
     * neither the payload nor the constructor sets it.
     */
    @JsonAdapter(BooleanTypeDeserializer.class)
    @SerializedName("is_deleted") private Boolean isDeleted;

    @SerializedName("created_at") private ZonedDateTime createdAt;
    @SerializedName("updated_at") private ZonedDateTime updatedAt;

    public StNotification(){
        super();
    }

    // yearId, headerString, extra and seenFlag are accepted but not stored
    public StNotification(long id, String title , String message , long yearId, String headerString,
                          int tpy , String extra , int seenFlag , ZonedDateTime createdAt , ZonedDateTime updatedAt ,
                          long spyId , AlertType type ,boolean seen , Boolean isDeleted){
        // Fills the object through its setters; the int tpy is widened into the long tpyId.
        super();
        setId(id);
        setTitle(title);
        setMessage(message);
        setTpyId(tpy);
        setCreatedAt(createdAt);
        setUpdatedAt(updatedAt);
        setDeleted(isDeleted);
        setSpyId(spyId);
        setType(type);
        setSeen(seen);
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getTpyId() {
        return tpyId;
    }

    public void setTpyId(long tpyId) {
        this.tpyId = tpyId;
    }

    public Long getYearId() {
        return yearId;
    }

    public void setYearId(Long yearId) {
        this.yearId = yearId;
    }

    public long getSpyId() {
        return spyId;
    }

    public void setSpyId(long spyId) {
        this.spyId = spyId;
    }

    public AlertType getType() {
        return type;
    }

    public void setType(AlertType type) {
        this.type = type;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public boolean isTrimmed() {
        return trimmed;
    }

    public void setTrimmed(boolean trimmed) {
        this.trimmed = trimmed;
    }

    @Override
    public String getMainViewSubItemTitle() {
        return title;
    }

    @Override
    public String getMainViewSubItemText() {
        // Joins a fixed prefix, the sender's full name and the formatted update time. The
        // constructor never sets sender, so it must be assigned first or this throws
        // NullPointerException.
        return "من قبل / "+sender.getFullName() + " - "+ ZonedDateTimeUtils.formatDateTime(getUpdatedAt(), null);
    }

    private  List<ModelFile> files ;

    /**
     * Queries ModelFile rows whose type is Notification, whose modelId is this id and whose scId
     * matches, but only while files is null. The returned list, even an empty one, is cached, so
     * the query runs again only after files is reset to null.
     */
    public List<ModelFile> getFiles() {
        if (files == null){
            files = SQLite.select().from(ModelFile.class).where(ModelFile_Table.modelType.eq(ModelFileType.Notification))
                    .and(ModelFile_Table.modelId.eq(id)).and(scIdOp.eq(scId)).queryList();
        }
        return files;
    }

    public void setFiles(List<ModelFile> files) {
        this.files = files;
    }

    @Override
    public boolean save(DatabaseWrapper wrapper) {
        if (files != null) {
            for (ModelFile f : files) {
                f.setScId(scId);
                f.setModelId(id);
                f.setModelType(ModelFileType.Notification);
                f.save(wrapper);
            }
        }
        return super.save(wrapper);
    }

    @Override
    public boolean update(DatabaseWrapper wrapper) {
        if (files != null) {
            for (ModelFile f : files) {
                f.setScId(scId);
                f.setModelId(id);
                f.setModelType(ModelFileType.Notification);
                f.update(wrapper);
            }
        }
        return super.update(wrapper);
    }

    @Override
    public void onClick(Activity activity, Session session, int position, View view) {
        StNotificationsFragment.showDialog(activity,this,session.getSchool().getScId());
        SQLite.update(getClass()).set(StNotification_Table.seen.eq(true)).where(StNotification_Table.id.eq(id)).and(scIdOp.eq(scId)).execute();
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

    public Boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(Boolean deleted) {
        isDeleted = deleted;
    }

    public Sender getSender() {
        return sender;
    }

    public void setSender(Sender sender) {
        this.sender = sender;
    }

    public Recipient getRecipient() {
        return recipient;
    }

    public void setRecipient(Recipient recipient) {
        this.recipient = recipient;
    }

    public List<Recipient> getRecipients() {
        return recipients;
    }

    public void setRecipients(List<Recipient> recipients) {
        this.recipients = recipients;
    }

    public String getHeaderString() {
        return headerString;
    }

    public void setHeaderString(String headerString) {
        this.headerString = headerString;
    }
}
