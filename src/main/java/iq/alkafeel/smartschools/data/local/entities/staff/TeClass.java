/*
 * Holds a class row for staff screens, stored through DBFlow, named for Gson, and passed between
 * Android components as a Parcelable. getStudents fills the students cache from the TeStudent
 * table when it is empty, picking rows by the class type, then applies searchingStudentWord as a
 * name filter. save requires a non-zero tpyId and a type, stamps each cached student with this
 * class's keys and type, saves them, then saves the class row. writeToParcel and the Parcel
 * constructor must keep the same field order.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.ForeignKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import iq.alkafeel.smartschools.data.local.AlserajDB;
import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;
import iq.alkafeel.smartschools.domain.CardExtendingState;
import iq.alkafeel.smartschools.ui.staff.profile.interfaces.ChipInterface;
import iq.alkafeel.smartschools.utils.TeClassType;
import iq.alkafeel.smartschools.utils.TeStudentType;

import java.util.Objects;

import java.util.ArrayList;
import java.util.List;

@Table(
        database = AlserajDB.class,
        allFields = true)
public class TeClass extends BaseModel implements ChipInterface, Parcelable {

    @Column
    @SerializedName("title")
    public String title;
    public boolean selected = false;
    /**
     * Must not be null when parcelled, because writeToParcel calls cardState.name() and the reader
     * uses valueOf.
     */
    public CardExtendingState cardState = CardExtendingState.COLLAPSE;
    @Column
    @SerializedName("class_title")
    public String fullTitle;
    @Column
    @SerializedName("tpy_id")
    public long tpyId;
    /**
     * Cache filled by a constructor, by getStudents, or by the Parcel; save only writes students
     * that are in this list.
     */
    public List<TeStudent> students;
    public String searchingStudentWord;
    @Column
    @SerializedName("stage_id")
    public long stageId;
    /**
     * Read through getStage, which builds a placeholder when this field is null.
     */
    @ForeignKey(stubbedRelationship = true)
    @SerializedName("stage")
    private TeStage stage;
    /**
     * getStudents and save both need this set; getStudents throws NullPointerException through
     * requireNonNull, and save throws RuntimeException, when it is null.
     */
    @Column
    private TeClassType type;
    @Column
    @SerializedName("attendance_permission_type")
    public int permissionType;

    public TeClass() {
    }

    public TeClass(long id, String title) {
        super(id);
        this.title = title;
    }

    public TeClass(long id, String school, String title) {
        super(id, school);
        this.title = title;
    }

    public TeClass(long id, String school, String title, List<TeStudent> students) {
        super(id, school);
        this.title = title;
        this.students = students;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; a change in one method without
     * the other shifts every later read.
     */
    protected TeClass(Parcel in) {
        id = in.readLong();
        fullTitle = in.readString();
        title = in.readString();
        scId = in.readString();
        tpyId = in.readLong();
        // A presence byte comes first, so the int id is only read when the writer wrote one.
        type = in.readByte() != 0 ? TeClassType.Companion.fromId(in.readInt()) : null;
        permissionType = in.readInt();
        students = in.createTypedArrayList(TeStudent.CREATOR);
        searchingStudentWord = in.readString();
        selected = in.readByte() != 0;
        cardState = CardExtendingState.valueOf(in.readString());
    }

    public static final Creator<TeClass> CREATOR = new Creator<TeClass>() {
        @Override
        public TeClass createFromParcel(Parcel in) {
            return new TeClass(in);
        }

        @Override
        public TeClass[] newArray(int size) {
            return new TeClass[size];
        }
    };

    public long getTpyId() {
        return tpyId;
    }

    public void setTpyId(long tpyId) {
        this.tpyId = tpyId;
    }

    public TeClassType getType() {
        return type;
    }

    public void setType(TeClassType type) {
        this.type = type;
    }

    public List<TeStudent> getStudents() {
        // Loads the students from the database when none are cached, then filters by the search word
        if (students == null || students.isEmpty()) {

            // Selects students of this class by classId and scId; the type condition below then
            // narrows the rows.
            Where<TeStudent> studentWhere = SQLite.select()
                    .from(TeStudent.class)
                    .where(TeStudent_Table.classId.eq(id))
                    .and(scIdOp.eq(scId));

            // ATTENDANCE_CLASS keeps ATTENDANCE_STUDENT rows and every other class type keeps
            // TEACHING_STUDENT rows, the same rule save uses when stamping students.
            if (Objects.requireNonNull(type) == TeClassType.ATTENDANCE_CLASS) {
                studentWhere.and(TeStudent_Table.type.eq(TeStudentType.ATTENDANCE_STUDENT));
            } else {
                studentWhere.and(TeStudent_Table.type.eq(TeStudentType.TEACHING_STUDENT));
            }

            // An empty result leaves the cache empty, so the next call queries again.
            students = studentWhere.queryList();
        }

            // Matching is a case-sensitive substring test, so the word "ab" keeps "Cab" but drops
            // "AB"; an empty word keeps every student. The result is a new list and the cache is
            // unchanged.
            if (searchingStudentWord != null) {
                List<TeStudent> newStudents = new ArrayList<>();
                for (TeStudent student : students) {
                    if (student.getFullName().contains(searchingStudentWord)) {
                        newStudents.add(student);
                    }
                }
                return newStudents;
            }

        return students;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        TeClass teClass = (TeClass) o;

        // After the same class and the base-class check, two classes are equal only when their ids
        // match.
        return this.id == teClass.id;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        return title;
    }

    @Override
    public String getHeaderTitle() {
        return title;
    }

    @Override
    public String getSubtitle() {
        return "";
    }

    @Override
    public String getSubtitlePrefix() {
        return "";
    }

    @Override
    public String getScId() {
        return scId;
    }

    @Override
    public void setScId(String scId) {
        this.scId = scId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getFullTitle() {
        return fullTitle;
    }

    public void setFullTitle(String fullTitle) {
        this.fullTitle = fullTitle;
    }

    public int getPermissionType() {
        return permissionType;
    }

    public void setPermissionType(int permissionType) {
        this.permissionType = permissionType;
    }

    public TeStage getStage() {
        // A missing stage is replaced by a placeholder built from tpyId and three empty strings,
        // with id -1 and this class's scId; it is kept in the field, so later calls return the
        // same object.
        if (stage == null) {
            stage = new TeStage(tpyId, "", "", "");
            stage.id = -1L;
            stage.scId = scId;
        }
        return stage;
    }

    public void setStage(TeStage stage) {
        this.stage = stage;
    }


    @Override
    public boolean save(DatabaseWrapper wrapper) {
        // A tpyId of 0 or a null type makes save throw RuntimeException before anything is
        // written.
        if (tpyId != 0) {
            if (getType() != null) {
                if (students != null) {

                    // Each student takes this class's scId, tpyId and id as classId, and the type
                    // matching the class type, so getStudents can find it again; students are
                    // saved with the same wrapper before the class row.
                    for (TeStudent student : students) {
                        student.setScId(scId);
                        student.setTpyId(tpyId);
                        student.setClassId(id);
                        if (Objects.requireNonNull(type) == TeClassType.ATTENDANCE_CLASS) {
                            student.setType(TeStudentType.ATTENDANCE_STUDENT);
                        } else {
                            student.setType(TeStudentType.TEACHING_STUDENT);
                        }
                        student.save(wrapper);
                    }

                }
                return super.save(wrapper);
            } else {
                try {
                    throw new Exception("the type of the class is null");
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        } else {
            try {
                throw new Exception("the tpyId of the class is null");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    @Override
    public boolean save() {
        return super.save();
    }

    @Override
    public boolean update() {
        return super.update();
    }

    @Override
    public boolean update(DatabaseWrapper wrapper) {
        return super.update(wrapper);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeString(fullTitle);
        parcel.writeString(title);
        parcel.writeString(scId);
        parcel.writeLong(tpyId);
        // The presence byte lets a null type round-trip; the reader expects the int only after a
        // 1.
        parcel.writeByte((byte) (type != null ? 1 : 0));
        if (type != null) {
            parcel.writeInt(type.getId());
        }
        parcel.writeInt(permissionType);
        // A null list is written as null and read back as null by createTypedArrayList.
        parcel.writeTypedList(students);
        parcel.writeString(searchingStudentWord);
        parcel.writeByte((byte) (selected ? 1 : 0));
        parcel.writeString(cardState.name());
    }

}
