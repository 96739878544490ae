/*
 * Topic is a stored row that links a person, a school (scId) and a year to a Firebase Cloud
 * Messaging topic string. It also carries the code that subscribes the app instance to that topic
 * and unsubscribes it. The static cleanup methods query Topic rows through the Topic_Table
 * properties, unsubscribe where no other person still holds the topic, and delete the rows.
 * Equality and hash code use only id, so HashSet lookups in those methods treat rows of different
 * persons or years that share an id as one topic.
 */
package iq.alkafeel.smartschools.data.local.entities.general;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import iq.alkafeel.smartschools.SchoolsApp;
import iq.alkafeel.smartschools.data.local.utils.IsTopicNotUsedKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Topic extends BaseModel {

    private String name;

    private String topic;
    /**
     * person_id and year_id are the JSON keys that Gson maps into these fields.
     */
    @SerializedName("person_id")
    private long personId;
    @SerializedName("year_id")
    private int yearId;

    public Topic() {

    }

    public Topic(long id, String name, String topic, long personId, int yearId, String schoolId) {
        this.id = id;
        this.name = name;
        this.topic = topic;
        this.personId = personId;
        this.yearId = yearId;
        this.scId = schoolId;
    }

    // unsubscribe all topics of school

    public static void unSubscribeAllTopics(String sc_id) {
        // The list keeps every row of the school, including rows that share an id.
        List<Topic> topics = new ArrayList<>(SQLite.select().from(Topic.class).where(Topic_Table.scId.eq(sc_id)).queryList());
        // Each row is unsubscribed and deleted in turn, so a topic string stored in several rows
        // is unsubscribed once per row.
        for (Topic topic : topics) {
            topic.unsubscribe(SchoolsApp.instance);
            topic.delete();
            Log.e("un  subscribe", topic.getTopic());
        }
    }

    //unsubscribe non used personid topics
    public static void unSubscribeFromMyTopics(long personId, String schoolId) {
        // Holds the rows of the same school owned by other persons; contains() compares ids only.
        Set<Topic> rest_topics = new HashSet<>(
                SQLite.select().from(Topic.class)
                        .where(Topic_Table.personId.notEq(personId))
                        .and(Topic_Table.scId.eq(schoolId))
                        .queryList());
        List<Topic> my_topics = new ArrayList<>(
                SQLite.select().from(Topic.class)
                        .where(Topic_Table.personId.eq(personId))
                        .and(Topic_Table.scId.eq(schoolId))
                        .queryList());
        for (Topic topic : my_topics) {
            // A topic id still held by another person stays subscribed; otherwise isTopicNotUsed
            // decides. For example, if persons 5 and 7 both hold topic id 12 in the school,
            // clearing person 5 keeps the subscription and only removes person 5's row.
            if (!rest_topics.contains(topic))
                if (IsTopicNotUsedKt.isTopicNotUsed(schoolId, topic.getId(), personId)) {
                    topic.unsubscribe(SchoolsApp.instance);
                    Log.e("un  subscribe", topic.getTopic());
                }
            // The row is deleted whether or not the topic was unsubscribed.
            topic.delete();
        }
    }

    //unsubscribe this userId relative topics
    public static void unSubscribeFromMyTopics(long userId, Topic topic, String schoolId) {
        // Unlike the two-argument version, the other persons' rows are also filtered to the same
        // topic string, while contains() still matches by id.
        Set<Topic> rest_topics_set = new HashSet<>(
                SQLite.select().from(Topic.class)
                        .where(Topic_Table.personId.notEq(userId))
                        .and(Topic_Table.topic.eq(topic.getTopic()))
                        .and(Topic_Table.scId.eq(schoolId))
                        .queryList());
        if (!rest_topics_set.contains(topic)) {
            if (IsTopicNotUsedKt.isTopicNotUsed(schoolId, topic.getId(), userId)) {
                topic.unsubscribe(SchoolsApp.instance);
                Log.e("un  subscribe", topic.getTopic());
            }
        }
        topic.delete();
    }


    public interface SubscriptionTaskResult {
        /**
         * on subscription change success
         */
        void onSuccess();

    }


    public void subscribe(Context context) {
        subscribe(context, null);
    }

    public void subscribe(Context context, SubscriptionTaskResult tr) {
        // The subscription runs asynchronously; tr is called only on success, and a failure gets
        // no callback.
        FirebaseMessaging.getInstance().subscribeToTopic(getTopic())
                .addOnSuccessListener(unused -> {
                    if (tr != null)
                        tr.onSuccess();
                });
        // Logged as soon as the request is made, before its result is known.
        Log.d("subscribe: ++", getTopic());

    }


    public void unsubscribe(Context context) {
        unsubscribe(context, null);
    }

    public void unsubscribe(Context context, SubscriptionTaskResult tr) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(getTopic())
                .addOnSuccessListener(unused -> {
                    if (tr != null)
                        tr.onSuccess();
                });
        Log.d("subscribe: --", getTopic());
    }


    @Override
    public long getId() {
        return id;
    }

    /**
     * Takes an int but stores it into the long id.
     */
    public void setId(int id) {
        this.id = id;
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

    public long getPersonId() {
        return personId;
    }

    public void setPersonId(long personId) {
        this.personId = personId;
    }

    public int getYearId() {
        return yearId;
    }

    public void setYearId(int yearId) {
        this.yearId = yearId;
    }


    @Override
    public boolean equals(Object obj) {
        // Only id is compared, not scId, personId or yearId.
        return obj instanceof Topic
                && (((Topic) obj).getId() == getId());
    }

    @Override
    public String toString() {
        return id + "."
                + name + "."
                + topic;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits the same way Long.hashCode does; for id 4294967297
        // (2^32 + 1), the high half 1 XORed onto the low half 1 gives 0.
        return (int) (id ^ (id >>> 32));
    }
}
