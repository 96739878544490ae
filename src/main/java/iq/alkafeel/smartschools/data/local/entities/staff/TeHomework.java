/*
 * Holds one homework item on the staff side, filled from JSON through the Gson key names and
 * stored through DBFlow by way of BaseModel. Attached files are loaded lazily from the ModelFile
 * table on the first getFiles call, then cached in the field. The lookup matches the homework file
 * type, this record's id and its scId. Saving first stamps and saves each file, then links each
 * selected class and student through a new join row, and only then writes the homework row itself.
 * Updating carries through to the files alone.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import androidx.collection.ArraySet;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile;
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile_Table;
import iq.alkafeel.smartschools.utils.ModelFileType;
import iq.alkafeel.smartschools.utils.TeClassType;
import iq.alkafeel.smartschools.utils.TeStudentType;

import java.time.ZonedDateTime;

import java.util.List;
import java.util.Set;

import javax.annotation.Nullable;

public class TeHomework extends BaseModel {

    @SerializedName("tpy_id")
    private long tpyId;

    @SerializedName("course_id")
    private long courseId;

    private ZonedDateTime date;

    /**
     * Filled from the lock_date key, so the expiry date held here is the date the server sends for
     * locking.
     */
    @SerializedName("lock_date")
    private ZonedDateTime expireDate;

    private String title;

    private String content;

    private List<ModelFile> files;

    @SerializedName("is_active")
    private boolean isActive;

    @SerializedName("is_locked")
    private boolean isLocked;

    @SerializedName("is_expired")
    private boolean isExpired;

    @SerializedName("auto_lock")
    private boolean autoLock;

    /**
     * Starts as an empty ArraySet, but the setter can replace it with null, which save checks for
     * before looping.
     */
    @SerializedName("classes")
    private Set<TeClass> selectedClasses = new ArraySet<>();

    @SerializedName("students")
    private Set<TeStudent> selectedStudents = new ArraySet<>();

    /**
     * May stay null; neither save nor update writes it.
     */
    @Nullable
    private TeHomeworkAnswer answer;


    private TeCourse course;

    public long getTpyId() {
        return tpyId;
    }

    public void setTpyId(long tpyId) {
        this.tpyId = tpyId;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public ZonedDateTime getDate() {
        return date;
    }

    public void setDate(ZonedDateTime date) {
        this.date = date;
    }

    public ZonedDateTime getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(ZonedDateTime expireDate) {
        this.expireDate = expireDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public boolean isAutoLock() {
        return autoLock;
    }

    public void setAutoLock(boolean autoLock) {
        this.autoLock = autoLock;
    }

    public List<ModelFile> getFiles() {
        // Null here means not yet loaded or set, so an empty query result is cached and not
        // queried again, while setFiles(null) forces a fresh query on the next call. The id and
        // scId must already hold this record's values, or the query matches other rows.
        if (files == null)
            files = SQLite.select()
                    .from(ModelFile.class)
                    .where(ModelFile_Table.modelType.eq(ModelFileType.Homework))
                    .and(ModelFile_Table.modelId.eq(id))
                    .and(BaseModel.scIdOp.eq(scId))
                    .queryList();
        return files;
    }


    public void setFiles(List<ModelFile> files) {
        this.files = files;
    }


    public Set<TeClass> getSelectedClasses() {
        return selectedClasses;
    }

    public void setSelectedClasses(Set<TeClass> selectedClasses) {
        this.selectedClasses = selectedClasses;
    }


    public Set<TeStudent> getSelectedStudents() {
        return selectedStudents;
    }

    public void setSelectedStudents(Set<TeStudent> selectedStudents) {
        this.selectedStudents = selectedStudents;
    }

    @Nullable
    public TeHomeworkAnswer getAnswer() {
        return answer;
    }

    public void setAnswer(@Nullable TeHomeworkAnswer answer) {
        this.answer = answer;
    }


    public boolean isLocked() {
        return isLocked;
    }

    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public TeCourse getCourse() {
        return course;
    }

    public void setCourse(TeCourse course) {
        this.course = course;
    }

    @Override
    public boolean save(DatabaseWrapper wrapper) {
        // A null list means the files were never loaded or set, so nothing is written; if getFiles
        // ran earlier, the loaded rows are saved again.
        if (files != null)
            for (ModelFile file : files) {
                // Gives each file this homework's scId, the same value getFiles filters on when
                // reading them back.
                file.setScId(scId);
                file.save(wrapper);
            }

        // Link each selected class and student to this homework
        if (selectedClasses != null)
            for (TeClass tc : selectedClasses) {
                // A new join row is built and saved for every selected class on every save call.
                TeHomework_TeClass thtc = new TeHomework_TeClass();
                thtc.setTeHomework(this);
                // The caller's TeClass object is changed in place: it takes this homework's scId
                // and tpyId and is marked as a teaching class before being linked.
                tc.scId = scId;
                tc.tpyId = tpyId;
                tc.setType(TeClassType.TEACHING_CLASS);
                thtc.setTeClass(tc);
                thtc.save(wrapper);
            }

        if (selectedStudents != null)
            for (TeStudent ts : selectedStudents) {
                TeHomework_TeStudent tsth = new TeHomework_TeStudent();
                tsth.setTeHomework(this);
                // Students get the scId and a teaching-student type, but unlike classes their
                // tpyId is left as it is.
                ts.scId = scId;
                ts.setType(TeStudentType.TEACHING_STUDENT);
                tsth.setTeStudent(ts);
                tsth.save(wrapper);
            }

        // The homework row is written last, and only its result is returned; the results of the
        // file and link saves are not checked.
        return super.save(wrapper);
    }

    @Override
    public boolean update(DatabaseWrapper wrapper) {

        // Only files carry through here, so changes to the selected classes or students are not
        // written by update.
        if (files != null)
            for (ModelFile file : files) {
                file.setScId(scId);
                file.update(wrapper);
            }

        return super.update(wrapper);
    }
}
