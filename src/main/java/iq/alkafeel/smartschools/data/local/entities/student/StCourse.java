/*
 * Parcelable course record holding a title, an order and a spyId that is filled from the JSON
 * field "spy_id"; its id and scId come from BaseModel, and StCourse_Table persists it. Parcel
 * transport writes and reads the five fields in one fixed order. equals and hashCode add title,
 * order and spyId to the base comparison.
 */
package iq.alkafeel.smartschools.data.local.entities.student;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;

import java.util.Objects;

public class StCourse extends BaseModel implements Parcelable {
    String title;
    int order;
    @SerializedName("spy_id")
    long spyId;

    public StCourse() {
    }

    /**
     * scId and order keep their defaults here; spy_id is stored in spyId.
     */
    public StCourse(long id,String title, long spy_id) {
        this.id = id;
        this.title = title;
        this.spyId = spy_id;
    }

    /**
     * Fields must be read in the same order writeToParcel writes them: id, scId, title, order,
     * spyId.
     */
    protected StCourse(Parcel in) {
        id = in.readLong();
        scId = in.readString();
        title = in.readString();
        order = in.readInt();
        spyId = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(scId);
        parcel.writeString(title);
        parcel.writeInt(order);
        parcel.writeLong(spyId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild courses from a Parcel through the protected constructor and to
     * create typed arrays of the requested size.
     */
    public static final Creator<StCourse> CREATOR = new Creator<StCourse>() {
        @Override
        public StCourse createFromParcel(Parcel in) {
            return new StCourse(in);
        }

        @Override
        public StCourse[] newArray(int size) {
            return new StCourse[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }



    public long getSpyId() {
        return spyId;
    }

    public void setSpyId(long spyId) {
        this.spyId = spyId;
    }

    @Override
    public String toString() {
        // Returns the title alone, which is null when none was set.
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // BaseModel's own comparison has to pass before the course fields are compared.
        if (!super.equals(o)) return false;
        StCourse stCourse = (StCourse) o;
        return order == stCourse.order &&
                spyId == stCourse.spyId &&
                Objects.equals(title, stCourse.title);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + order;
        // Folds the 64-bit spyId into an int by XOR with its upper half; for spyId 2^32 the upper
        // half is 1, which gives 2^32+1, and the cast turns that into 1.
        result = 31 * result + (int) (spyId ^ (spyId >>> 32));
        return result;
    }

    @Override
    public boolean save() {
        return super.save();
    }

    @Override
    public boolean save(DatabaseWrapper wrapper) {
        return super.save(wrapper);
    }
}
