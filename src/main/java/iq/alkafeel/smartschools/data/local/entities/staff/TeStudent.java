/*
 * Models a student as staff screens see it: Gson fills it from JSON, BaseModel's save and update
 * persist it as a `TeStudent` row, and Android Parcels carry it between components. The database
 * and the parcel hold different subsets of the fields. The row stores id, scId, tpyId, gender,
 * personId, classId, fullName and type. The parcel carries only classId, fullName, the isSelected
 * flag, the image and the attendance state. Ratings and behaviors live only in memory, or arrive
 * through JSON.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;
import iq.alkafeel.smartschools.data.local.entities.general.Behavior;
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile;
import iq.alkafeel.smartschools.utils.AttendanceType;
import iq.alkafeel.smartschools.utils.TeStudentType;

import java.util.Objects;

import java.util.List;

public class TeStudent extends BaseModel implements Parcelable {


    @SerializedName("person_id")
    public long personId;
    @SerializedName("course_rating")
    public TeRating courseRating;
    public TeRating rating;
    public List<TeRating> ratings;
    public Behavior behavior;
    public List<Behavior> behaviors;
    public int gender;
    /**
     * Starts as PRESENT, so a new student counts as present until marked otherwise; it crosses a
     * parcel as its integer id.
     */
    public AttendanceType absenceState = AttendanceType.PRESENT;
    public Boolean selected = false;


    /**
     * One of the five primary-key columns, along with id, scId, classId and type. A stored row is
     * found by the current values of these fields, so changing any of them on a loaded object
     * makes later update or delete calls address a different row.
     */
    private long tpyId;
    @SerializedName("class_id")
    private long classId;
    @SerializedName("name")
    private String fullName;
    private TeStudentType type;
    public boolean isSelected;

    private ModelFile image;


    public TeStudent() {
    }

    public TeStudent(long id, long classId, String fullName, String scId) {
        super(id, scId);
        this.classId = classId;
        this.fullName = fullName;
    }

    public TeStudent(long id, String fullName) {
        super(id);
        this.fullName = fullName;
    }

    /**
     * Must read values in exactly the order writeToParcel writes them (long, string, byte,
     * parcelable, int). Reordering either side shifts every value after the change. Fields not in
     * the parcel, such as id and personId, come back at their defaults.
     */
    protected TeStudent(Parcel in) {
        classId = in.readLong();
        fullName = in.readString();
        isSelected = in.readByte() != 0;
        image = in.readParcelable(ModelFile.class.getClassLoader());
        // AttendanceType.getType turns the int written from getId back into the enum value.
        absenceState = AttendanceType.getType(in.readInt());
    }

    /**
     * Android calls this to rebuild instances, and arrays of them, from a Parcel.
     */
    public static final Creator<TeStudent> CREATOR = new Creator<TeStudent>() {
        @Override
        public TeStudent createFromParcel(Parcel in) {
            return new TeStudent(in);
        }

        @Override
        public TeStudent[] newArray(int size) {
            return new TeStudent[size];
        }
    };

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public long getClassId() {
        return classId;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    /**
     * Two students are equal only if they have the same runtime class, pass BaseModel's equality,
     * and share classId, fullName and id. So the same id and name in classes 3 and 4 are not
     * equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        if (!super.equals(o))
            return false;
        TeStudent student = (TeStudent) o;
        return classId == student.classId && Objects.equals(fullName, student.fullName) && id == student.id;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal students hash alike in sets and
        // maps.
        return Objects.hash(super.hashCode(), classId, fullName, id);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(classId);
        dest.writeString(fullName);
        // The boolean goes out as the byte 1 or 0, and the reader treats any non-zero byte as
        // true.
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeParcelable(image, flags);
        dest.writeInt(absenceState.getId());
    }

    public TeStudentType getType() {
        return type;
    }

    public void setType(TeStudentType type) {
        this.type = type;
    }

    public AttendanceType getAbsenceState() {
        return absenceState;
    }

    public void setAbsenceState(AttendanceType absenceState) {
        this.absenceState = absenceState;
    }

    public ModelFile getImage() {
        return image;
    }

    public void setImage(ModelFile image) {
        this.image = image;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public long getTpyId() {
        return tpyId;
    }

    public void setTpyId(long tpyId) {
        this.tpyId = tpyId;
    }

    /**
     * These four overrides only pass through to BaseModel, so saving and updating behave exactly
     * as there.
     */
    @Override
    public boolean save(DatabaseWrapper databaseWrapper) {
        return super.save(databaseWrapper);
    }


    @Override
    public boolean save() {
        return super.save();
    }


    @Override
    public boolean update(DatabaseWrapper databaseWrapper) {
        return super.update(databaseWrapper);
    }


    @Override
    public boolean update() {
        return super.update();
    }


}
