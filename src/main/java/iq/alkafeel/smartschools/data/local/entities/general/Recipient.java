/*
 * Holds one recipient row as Gson fills it from the @SerializedName keys and as the getters and
 * setters expose it; the class has no logic of its own.
 */
package iq.alkafeel.smartschools.data.local.entities.general;

import com.google.gson.annotations.SerializedName;

import iq.alkafeel.smartschools.utils.NotificationRecipientType;

/**
 * One destination of a notification: a class, a student or a whole school, named for display.
 * The key also holds the notification, the student and the teacher it belongs to.
 */
public class Recipient extends BaseModel {

    private String name;

    private String topic;

    private NotificationRecipientType type;

    /**
     * Boxed Long, so a missing notification_id key leaves it null.
     */
    @SerializedName("notification_id")
    private Long notificationId;

    @SerializedName("full_title")
    private String fullTitle;

    /**
     * spyId and tpyId are primitive long, so a missing key leaves them 0 rather than null.
     */
    @SerializedName("spy_id")
    private long spyId;

    @SerializedName("tpy_id")
    private long tpyId;

    /**
     * Leaves every field at its default: null for the object fields and 0 for the two long ids.
     */
    public Recipient() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public NotificationRecipientType getType() {
        return type;
    }

    public void setType(NotificationRecipientType type) {
        this.type = type;
    }

    public Long getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(Long notificationId) {
        this.notificationId = notificationId;
    }

    public String getFullTitle() {
        return fullTitle;
    }

    public void setFullTitle(String fullTitle) {
        this.fullTitle = fullTitle;
    }

    public long getSpyId() {
        return spyId;
    }

    public void setSpyId(long spyId) {
        this.spyId = spyId;
    }

    public long getTpyId() {
        return tpyId;
    }

    public void setTpyId(long tpyId) {
        this.tpyId = tpyId;
    }
}
