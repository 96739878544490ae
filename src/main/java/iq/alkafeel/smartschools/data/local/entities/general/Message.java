/*
 * Models a message sent from a source id to a destination id. Gson fills it from JSON keys,
 * BaseModel's save stores it after first saving any attachment under the same scId, and Parcelable
 * carries it between Android components. The student main list shows it as a sub item under a date
 * header. writeToParcel and the Parcel constructor must keep one field order. Every constructor
 * starts the local display state (state, animated, showRetry, doneAnimated) at finished with all
 * three flags true; only animated travels through a parcel.
 */
package iq.alkafeel.smartschools.data.local.entities.general;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import iq.alkafeel.smartschools.data.remote.utils.BooleanTypeDeserializer;
import iq.alkafeel.smartschools.domain.HeaderDecoratedItem;
import iq.alkafeel.smartschools.domain.student.StMainCallbacks;
import iq.alkafeel.smartschools.domain.student.StMainViewSubItem;
import iq.alkafeel.smartschools.utils.date.LocalDateZoneDateConvertorUtils;
import iq.alkafeel.smartschools.utils.date.ZonedDateTimeUtils;

import java.time.ZonedDateTime;

import java.util.List;

/**
 * ارسال الرسائل داخل النظام
 *
 */
public class Message extends BaseModel implements StMainViewSubItem, Parcelable, HeaderDecoratedItem {
    @SerializedName("source_id")
    private long sourceId;
    @SerializedName("dest_id")
    private long destId;
    private String name;
    @SerializedName("year_id")
    private int yearId;
    /**
     * Gson reads this flag through BooleanTypeDeserializer rather than its default boolean
     * handling; has_sub below does the same.
     */
    @JsonAdapter(BooleanTypeDeserializer.class)
    private boolean seen;
    private String text;
    private ModelFile attachment;
    @SerializedName("notification_id")
    private int notificationId;

    // day of the year of updated_at, computed lazily when it is 0
    @SerializedName("day_of_year")
    private int dayOfYear;

    @SerializedName("is_deleted")
    private boolean isDeleted;

    @SerializedName("parent_id")
    private long parentId;

    @JsonAdapter(BooleanTypeDeserializer.class)
    @SerializedName("has_sub")
    private boolean hasSub;

    @SerializedName("sub_messages")
    private List<Message> subMessages;

    @SerializedName("owner_person_id")
    private long ownerPersonId;

    @SerializedName("updated_at")
    public ZonedDateTime updatedAt;

    @SerializedName("created_at")
    private ZonedDateTime createdAt;

    @SerializedName("seen_at")
    private ZonedDateTime seenAt;

    // sending state, one of STATE_SENDING, STATE_FINISHED, STATE_FAILED
    private int state;
    /**
     * The values that state takes; every constructor starts a message at STATE_FINISHED.
     */
    public static int STATE_SENDING = 1, STATE_FINISHED = 2, STATE_FAILED = 3;
    /**
     * Of these two, only animated is written to a parcel, so showRetry returns to true on the
     * receiving side.
     */
    private boolean animated, showRetry;

    @SerializedName("done_animated")
    private boolean doneAnimated;

    /**
     * _____________________________________________________________________________
     * Parcel
     */

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only primitives and strings, no file descriptors.
        return 0;
    }

    public Message() {
        animated = true;
        showRetry = true;
        doneAnimated = true;
        state = STATE_FINISHED;
    }

    /**
     * Fields not set here stay at their Java defaults: attachment, parentId, hasSub and dayOfYear.
     * A dayOfYear of 0 is later worked out from updatedAt.
     */
    public Message(long id, long sourceId, long destId, String name, int yearId, boolean seen, ZonedDateTime updatedAt,
                   ZonedDateTime createdAt, ZonedDateTime seenAt, String text, long ownerPersonId) {
        this.id = id;
        this.sourceId = sourceId;
        this.destId = destId;
        this.name = name;
        this.yearId = yearId;
        this.seen = seen;
        this.updatedAt = updatedAt;
        this.createdAt = createdAt;
        this.seenAt = seenAt;
        this.text = text;
        this.ownerPersonId = ownerPersonId;
        animated = true;
        showRetry = true;
        doneAnimated = true;
        state = STATE_FINISHED;
    }

    /**
     * Defaults are set first, then fields are read in exactly the order writeToParcel writes them;
     * animated is then overwritten from the parcel. The three dates come back from strings through
     * toZonedDateTime. Attachment, subMessages, notificationId, isDeleted, showRetry, doneAnimated
     * and state are not in the parcel.
     */
    protected Message(Parcel in) {
        animated = true;
        showRetry = true;
        doneAnimated = true;
        state = STATE_FINISHED;
        id = in.readLong();
        scId = in.readString();
        sourceId = in.readLong();
        destId = in.readLong();
        name = in.readString();
        yearId = in.readInt();
        seen = in.readByte() != 0;
        updatedAt = LocalDateZoneDateConvertorUtils.toZonedDateTime(in.readString());
        createdAt = LocalDateZoneDateConvertorUtils.toZonedDateTime(in.readString());
        seenAt = LocalDateZoneDateConvertorUtils.toZonedDateTime(in.readString());
        text = in.readString();
        animated = in.readByte() != 0;
        dayOfYear = in.readInt();
        ownerPersonId = in.readLong();
        parentId = in.readLong();
        hasSub = in.readByte() != 0;
    }

    public long getSourceId() {
        return sourceId;
    }
    @Override
    public String getHeaderText() {
        // The header label is updatedAt, formatted by the same call used for the sub item text and
        // for parcelling.
        return ZonedDateTimeUtils.formatDateTime(getUpdatedAt(), null);
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public void setSourceId(long sourceId) {
        this.sourceId = sourceId;
    }

    public long getDestId() {
        return destId;
    }

    public void setDestId(long destId) {
        this.destId = destId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getYearId() {
        return yearId;
    }

    public void setYearId(int yearId) {
        this.yearId = yearId;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public ModelFile getAttachment() {
        return attachment;
    }

    public void setAttachment(ModelFile attachment) {
        this.attachment = attachment;
    }

    @Override
    public boolean save(DatabaseWrapper databaseWrapper) {
        // The attachment is given this message's scId and saved before the message row. Only
        // super.save decides the returned value; the attachment's own save result is dropped.
        if (attachment != null) {
            attachment.setScId(scId);
            attachment.save(databaseWrapper);
        }
        return super.save(databaseWrapper);
    }

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public boolean isHasSub() {
        return hasSub;
    }

    public void setHasSub(boolean hasSub) {
        this.hasSub = hasSub;
    }

    public List<Message> getSubMessages() {
        return subMessages;
    }

    public void setSubMessages(List<Message> subMessages) {
        this.subMessages = subMessages;
    }

    public boolean isAnimated() {
        return animated;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    @Override
    public int getDayOfYear() {
        // 0 marks "not yet computed", since real days of the year run from 1 to 366. If it is 0,
        // updatedAt must be non-null here. Example: an updatedAt of 1 February gives 32, which is
        // then cached and returned from then on.
        if (dayOfYear == 0)
            dayOfYear = updatedAt.getDayOfYear();
        return dayOfYear;
    }

    public long getOwnerPersonId() {
        return ownerPersonId;
    }

    public void setOwnerPersonId(long ownerPersonId) {
        this.ownerPersonId = ownerPersonId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isShowRetry() {
        return showRetry;
    }

    public void setShowRetry(boolean showRetry) {
        this.showRetry = showRetry;
    }

    public boolean isDoneAnimated() {
        return doneAnimated;
    }

    public void setDoneAnimated(boolean doneAnimated) {
        this.doneAnimated = doneAnimated;
    }

    @Override
    public void setId(long id) {
        super.setId(id);
    }

    @Override
    public void setScId(String scId) {
        // The attachment's scId is kept equal to the message's scId, so a later save writes both
        // rows under the same scId.
        super.setScId(scId);
        if (attachment != null)
            attachment.setScId(scId);
    }

    @Override
    public String getMainViewSubItemTitle() {
        return getText();
    }

    @Override
    public String getMainViewSubItemText() {
        // Builds the prefix "من قبل / ", then the sender name, then " - " and updatedAt formatted
        // like the header.
        return "من قبل / " + getName() + " - " + ZonedDateTimeUtils.formatDateTime(updatedAt, null);
    }

    @Override
    public ZonedDateTime getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(ZonedDateTime updatedAt) {
        this.updatedAt = updatedAt;
    }

    public ZonedDateTime getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(ZonedDateTime createdAt) {
        this.createdAt = createdAt;
    }

    public ZonedDateTime getSeenAt() {
        return seenAt;
    }

    public void setSeenAt(ZonedDateTime seenAt) {
        this.seenAt = seenAt;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    @Override
    public boolean save() {
        return super.save();
    }

    /**
     * The activity must implement StMainCallbacks, or the cast throws ClassCastException. The
     * handler receives sourceId, the sender, not destId.
     */
    @Override
    public void onClick(Activity activity, Session session, int position, View view) {
        ((StMainCallbacks) activity).onContactClicked(sourceId);
    }

    /**
     * Android uses this to rebuild messages from a parcel through the protected Parcel
     * constructor.
     */
    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each write here pairs with a read in Message(Parcel), in the same position; adding,
        // removing or reordering a field on one side only misaligns every later field.
        parcel.writeLong(id);
        parcel.writeString(scId);
        parcel.writeLong(sourceId);
        parcel.writeLong(destId);
        parcel.writeString(name);
        parcel.writeInt(yearId);
        parcel.writeByte((byte) (seen ? 1 : 0));
        // Dates go over as formatted strings and are parsed back with
        // LocalDateZoneDateConvertorUtils on the other side.
        parcel.writeString(ZonedDateTimeUtils.formatDateTime(updatedAt, null));
        parcel.writeString(ZonedDateTimeUtils.formatDateTime(createdAt, null));
        parcel.writeString(ZonedDateTimeUtils.formatDateTime(seenAt, null));
        parcel.writeString(text);
        parcel.writeByte((byte) (animated ? 1 : 0));
        // The raw field is written, not getDayOfYear(), so a 0 stays 0 and is worked out again
        // lazily after unparcelling.
        parcel.writeInt(dayOfYear);
        parcel.writeLong(ownerPersonId);
        parcel.writeLong(parentId);
        parcel.writeByte((byte) (hasSub ? 1 : 0));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() means a subclass instance never equals a plain Message, even with
        // the same id.
        if (o == null || getClass() != o.getClass()) return false;
        // BaseModel's equality must also hold before ids are compared.
        if (!super.equals(o)) return false;
        Message message = (Message) o;
        return getId() == message.getId();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds the 64-bit id into an int by XORing its high and low halves. Example: id 5 adds 5,
        // giving 31 × super.hashCode() + 5.
        result = 31 * result + (int) (getId() ^ (getId() >>> 32));
        return result;
    }

}
