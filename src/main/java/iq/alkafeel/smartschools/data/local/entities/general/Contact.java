/*
 * Holds one messaging contact's person data; Gson fills it from JSON through the `SerializedName`
 * keys, and it extends `BaseModel` for database saving and the `scId` field. Its identity is
 * `personId` alone, and both `equals` and `hashCode` use only that field. It can also pass through
 * an Android `Parcel`: `writeToParcel` writes a long array, a string array, a boolean array and
 * then an int, and the `Parcel` constructor must read them back in that same order.
 */
package iq.alkafeel.smartschools.data.local.entities.general;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import iq.alkafeel.smartschools.utils.Constant;

public class Contact extends BaseModel implements Parcelable {

    @SerializedName("person_id")
    private long personId;
    @SerializedName("alias_name")
    private String name;
    @SerializedName("image")
    private String image;
    @SerializedName("owner_person_id")
    private long ownerPersonId;

    /**
     * These two fields have no `SerializedName`, so Gson matches them by their field names.
     */
    public int unread_no = 0;
    public int has_messaged = 0;

    @SerializedName("can_message")
    private boolean canMessage;
    @SerializedName("year_id")
    private int yearId;
    @SerializedName("class_name")
    private String className;

    /**
     * Set only through `setType` in this class, and not carried through a parcel.
     */
    private Constant.PersonType type;

    @SerializedName("last_message")
    private Message lastMessage;

    public Contact() {
    }

    /**
     * `className` is left null and `unread_no` stays 0.
     */
    public Contact(long personId, int yearId, String name, String image, long ownerPersonId, boolean canMessage) {
        this.yearId = yearId;
        this.personId = personId;
        this.name = name;
        this.image = image;
        this.ownerPersonId = ownerPersonId;
        this.canMessage = canMessage;
    }

    public long getPersonId() {
        return personId;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public long getOwnerPersonId() {
        return ownerPersonId;
    }

    public void setOwnerPersonId(long ownerPersonId) {
        this.ownerPersonId = ownerPersonId;
    }

    public void setPersonId(long personId) {
        this.personId = personId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isCanMessage() {
        return canMessage;
    }

    public int getHas_messaged() {
        return has_messaged;
    }

    public void setHas_messaged(int has_messaged) {
        this.has_messaged = has_messaged;
    }

    public void setCanMessage(boolean canMessage) {
        this.canMessage = canMessage;
    }

    public int getYearId() {
        return yearId;
    }

    public void setYearId(int yearId) {
        this.yearId = yearId;
    }

    @Override
    public boolean equals(Object o) {
        // Only `personId` counts here, so two contacts with different names or year ids are equal
        // if they share a person id; `hashCode` below agrees with this.
        return o instanceof Contact && ((Contact) o).personId == personId;
    }

    @Override
    public String getScId() {
        return scId;
    }

    @Override
    public void setScId(String scId) {
        this.scId = scId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The reading constructor allocates arrays of exactly 2, 3 and 1 elements, and `Parcel`'s
        // typed array reads require matching lengths, so these arrays and that constructor must
        // change together.
        long[] longs = new long[]{personId, ownerPersonId};
        String[] strings = new String[]{name, image, className};
        boolean[] booleans = new boolean[]{canMessage};
        dest.writeLongArray(longs);
        dest.writeStringArray(strings);
        dest.writeBooleanArray(booleans);

        // `yearId` is written after the arrays and must be read last.
        dest.writeInt(yearId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Contact> CREATOR = new Creator<Contact>() {
        @Override
        public Contact createFromParcel(Parcel in) {
            return new Contact(in);
        }

        @Override
        public Contact[] newArray(int size) {
            return new Contact[size];
        }
    };

    /**
     * Only the seven written fields are restored. `scId`, `unread_no`, `has_messaged`, `type` and
     * `lastMessage` keep their defaults in the copy.
     */
    public Contact(Parcel parcel) {
        long[] longs = new long[2];
        parcel.readLongArray(longs);

        String[] strings = new String[3];
        parcel.readStringArray(strings);

        boolean[] booleans = new boolean[1];
        parcel.readBooleanArray(booleans);

        personId = longs[0];
        ownerPersonId = longs[1];
        name = strings[0];
        image = strings[1];
        className = strings[2];
        canMessage = booleans[0];
        yearId = parcel.readInt();
    }

    /**
     * Unlike the six-argument constructor, this one also sets `className` and `unread_no`;
     * `has_messaged` stays 0.
     */
    public Contact(long personId, int yearId, String name, String image, long ownerPersonId, boolean canMessage, String className, int unread_no) {
        this.yearId = yearId;
        this.personId = personId;
        this.name = name;
        this.image = image;
        this.ownerPersonId = ownerPersonId;
        this.canMessage = canMessage;
        this.className = className;
        this.unread_no = unread_no;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * This adds nothing to the inherited save.
     */
    @Override
    public boolean save(DatabaseWrapper databaseWrapper) {
        return super.save(databaseWrapper);
    }

    public Message getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    public Constant.PersonType getType() {
        return type;
    }

    public void setType(Constant.PersonType type) {
        this.type = type;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits: `personId` 5 gives 5, while 2^32+1 gives (2^32+1) ^ 1
        // = 2^32, which casts to 0.
        return (int) (personId ^ (personId >>> 32));
    }

    @Override
    public String toString() {
        // For example, `yearId` 3, `personId` 42 and name "X" give "3-42-X".
        return yearId + "-" + personId + "-" + name;
    }
}
