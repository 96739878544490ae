package iq.alkafeel.smartschools.data.local.entities.staff;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;
import iq.alkafeel.smartschools.domain.CardExtendingState;
import iq.alkafeel.smartschools.utils.TeClassType;

import java.util.Objects;

import java.util.List;

/**
 * Course entity. Its identity is (id, tpyId, scId). It must carry a scId before any database
 * operation.
 */
public class TeCourse extends BaseModel implements Parcelable {

    /**
     * Not written to the parcel, so an unparceled course always starts as EXTENDING.
     */
    public CardExtendingState cardState = CardExtendingState.EXTENDING;
    // -------------------- Parcelable -------------------- //
    public static final Creator<TeCourse> CREATOR = new Creator<TeCourse>() {
        @Override
        public TeCourse createFromParcel(Parcel in) {
            return new TeCourse(in);
        }

        @Override
        public TeCourse[] newArray(int size) {
            return new TeCourse[size];
        }
    };
    /**
     * JSON field name tpy_id. It is also the tpyId used to filter this course's classes and
     * stages.
     */
    @SerializedName("tpy_id")
    public long tpyId;
    private String title;
    @SerializedName("classes")
    private List<TeClass> classes;


    /**
     * Reads in the same order writeToParcel writes: id, title, scId, tpyId. classes is not
     * parceled and stays null until getClasses loads it.
     */
    protected TeCourse(Parcel in) {
        id = in.readLong();
        title = in.readString();
        scId = in.readString();
        tpyId = in.readLong();
    }

    public TeCourse() {
        super();
    }

    @Override
    public String getScId() {
        return scId;
    }

    @Override
    public void setScId(String scId) {
        this.scId = scId;
    }

    public long getTpyId() {
        return tpyId;
    }

    public void setTpyId(long tpyId) {
        this.tpyId = tpyId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<TeClass> getClasses() {
        // An empty list counts as not loaded, so a course with no classes queries again on every
        // call. A non-empty list set through setClasses is returned as is.
        if (classes == null || classes.isEmpty()) {
            // Only TEACHING_CLASS rows of this course's tpyId and scId, ordered by stageId
            // ascending.
            classes = SQLite.select().
                    from(TeClass.class).
                    where(TeClass_Table.tpyId.eq(tpyId)).
                    and(TeClass_Table.scId.eq(scId)).
                    and(TeClass_Table.type.eq(TeClassType.TEACHING_CLASS)).
                    orderBy(TeClass_Table.stageId, true).
                    queryList();
            // Each class's stage is replaced by the stage whose id equals the class's stageId,
            // limited to this course's tpyId and scId. This costs one query per class. The result
            // is null when no such stage exists.
            classes.forEach(tc ->
                    tc.setStage(
                            SQLite.select().from(TeStage.class).where(TeStage_Table.id.eq(tc.stageId)).
                                    and(TeStage_Table.tpyId.eq(tpyId)).
                                    and(TeStage_Table.scId.eq(scId)).querySingle()
                    ));
        }
        return classes;
    }

    public void setClasses(List<TeClass> classes) {
        this.classes = classes;
    }

    // override save from BaseModel
    @Override //to make sure that scId initialized -- never jump it
    public boolean save(DatabaseWrapper wrapper) {
        // A null scId throws IllegalStateException here and in every overridden database operation
        // below, before anything reaches the database.
        if (scId == null)
            throw new IllegalStateException("Save without scId!!");
        else
            return super.save(wrapper);
    }

    // override save from BaseModel without needed to database wrapper
    @Override //to make sure that scId initialized -- never jump it
    public boolean save() {
        if (scId == null)
            throw new IllegalStateException("Save without scId!!");
        else
            return super.save();
    }

    // override insert from BaseModel without needed to database wrapper
    @Override //to make sure that scId initialized -- never jump it
    public long insert() {
        if (scId == null)
            throw new IllegalStateException("insert without database wrapper!!");
        else
            return super.insert();
    }

    // override update from BaseModel without needed to database wrapper
    @Override //to make sure that scId initialized -- never jump it
    public boolean update() {
        if (scId == null)
            throw new IllegalStateException("update without database wrapper!!");
        else
            return super.update();
    }

    // override load from BaseModel
    @Override //to make sure that scId initialized -- never jump it
    public void load(DatabaseWrapper wrapper) {
        if (scId == null)
            throw new IllegalStateException("Save without scId!!");
        else
            super.load(wrapper);
    }

    // override delete from BaseModel
    @Override //to make sure that scId initialized -- never jump it
    public boolean delete(DatabaseWrapper wrapper) {
        if (scId == null)
            throw new IllegalStateException("Save without scId!!");
        else
            return super.delete(wrapper);
    }

    // override update from BaseModel
    @Override //to make sure that scId initialized -- never jump it
    public boolean update(DatabaseWrapper wrapper) {
        if (scId == null)
            throw new IllegalStateException("Save without scId!!");
        else
            return super.update(wrapper);
    }

    // override insert from BaseModel
    @Override //to make sure that scId initialized -- never jump it
    public long insert(DatabaseWrapper wrapper) {
        if (scId == null)
            throw new IllegalStateException("Save without scId!!");
        else
            return super.insert(wrapper);
    }

    // override exists from BaseModel
    @Override //to make sure that scId initialized -- never jump it
    public boolean exists(DatabaseWrapper wrapper) {
        if (scId == null)
            throw new IllegalStateException("Save without scId!!");
        else
            return super.exists(wrapper);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TeCourse teCourse = (TeCourse) o;
        // Equality and hashCode use only id, tpyId and scId. title, classes and cardState are
        // ignored.
        return id == teCourse.id &&
                tpyId == teCourse.tpyId &&
                Objects.equals(scId, teCourse.scId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, tpyId, scId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in TeCourse(Parcel).
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(scId);
        dest.writeLong(tpyId);
    }

    @Override
    public String toString() {
        // The title is returned as is. It is null when no title was set.
        return title;
    }
}
