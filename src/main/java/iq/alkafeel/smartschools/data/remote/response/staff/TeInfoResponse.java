/*
 * Holds one teacher data payload as Gson reads it: a timestamp, settings and a driver, plus lists
 * of deleted ids, contacts, topics, messages, weekly and monthly timetables, classes, courses,
 * sent and received notifications, and notification destinations. The type has no methods, so
 * consumers read the public fields directly. Any key absent from the JSON leaves its field null.
 */
package iq.alkafeel.smartschools.data.remote.response.staff;

import com.google.gson.annotations.SerializedName;

import iq.alkafeel.smartschools.data.local.entities.general.Contact;
import iq.alkafeel.smartschools.data.local.entities.general.Message;
import iq.alkafeel.smartschools.data.local.entities.general.Topic;
import iq.alkafeel.smartschools.data.local.entities.staff.TeClass;
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse;
import iq.alkafeel.smartschools.data.local.entities.staff.TeDriver;
import iq.alkafeel.smartschools.data.local.entities.staff.TeIncomingNotification;
import iq.alkafeel.smartschools.data.local.entities.staff.TeMonthlyTimeTableItem;
import iq.alkafeel.smartschools.data.local.entities.staff.TeSentNotification;
import iq.alkafeel.smartschools.data.local.entities.staff.TeSetting;
import iq.alkafeel.smartschools.data.local.entities.staff.TeTeachingClassesCourses;
import iq.alkafeel.smartschools.data.local.entities.staff.TeTimeTableItem;
import iq.alkafeel.smartschools.data.remote.response.DeletedId;

import java.time.ZonedDateTime;

import java.util.List;

public class TeInfoResponse {

    @SerializedName("m_date")
    public ZonedDateTime timestamp;
    @SerializedName("teacher_settings")
    public TeSetting teSetting;
    public TeDriver driver;

    /**
     * Ids of items listed under `deleted`, kept apart from the item lists that follow.
     */
    @SerializedName("deleted")
    public List<DeletedId> deletedIds;

    public List<Contact> contacts;
    @SerializedName("my_topics")
    public List<Topic> topics;
    public List<Message> messages;

    @SerializedName("timetable")
    public List<TeTimeTableItem> timetable;
    @SerializedName("monthly_timetable")
    public List<TeMonthlyTimeTableItem> teMonthlyTimeTableItems;

    @SerializedName("teaching_classes_courses")
    public List<TeTeachingClassesCourses> teachingClassesCourses;

    @SerializedName("teaching_courses")
    public List<TeCourse> teachingCourses;

    @SerializedName("supervised_classes")
    public List<TeClass> supervisedClasses;

    @SerializedName("outcome_notifications")
    public List<TeSentNotification> outcomeNotifications;

    @SerializedName("income_notifications")
    public List<TeIncomingNotification> incomingNotifications;

    /**
     * Filled from `notification_topics`; each element is a TeNotificationDestination, the same
     * type that has its own table mapping.
     */
    @SerializedName("notification_topics")
    public List<TeNotificationDestination> teNotificationDestinations;

}
