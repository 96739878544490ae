/*
 * Holds a student's homework record, filled from JSON through Gson field names and stored through
 * the inherited BaseModel. Attached files are ModelFile rows tagged with the Homework type, this
 * homework's id and its scId. getFiles loads and caches them on first use, and save stamps those
 * three tags on each file and saves it before the homework. update copies only scId onto each file
 * before updating it. course and answer carry no JSON names and are set only through their
 * setters.
 */
package iq.alkafeel.smartschools.data.local.entities.student;

import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile;
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile_Table;
import iq.alkafeel.smartschools.utils.ModelFileType;

import java.time.ZonedDateTime;

import java.util.List;

public class StHomework extends BaseModel {
    @com.google.gson.annotations.SerializedName("spy_id")
    private long spyId;

    @com.google.gson.annotations.SerializedName("tpy_id")
    private long tpyId;
    @com.google.gson.annotations.SerializedName("course_id")
    private long courseId;

    private StCourse course;
    private StHomeworkAnswer answer;

    private ZonedDateTime date;

    @com.google.gson.annotations.SerializedName("lock_date")
    private ZonedDateTime expireDate;

    @com.google.gson.annotations.SerializedName("is_active")
    private boolean isActive;

    @com.google.gson.annotations.SerializedName("is_expired")
    private boolean isExpired;

    @com.google.gson.annotations.SerializedName("auto_lock")
    private boolean autoLock;

    private String title;
    private String content;
    private List<ModelFile> files;

    /**
     * Starts false, so when Gson builds the object through the no-arg constructor, JSON without
     * is_deleted leaves the record not deleted.
     */
    @com.google.gson.annotations.SerializedName("is_deleted")
    private boolean isDeleted = false;

    public StHomework() {
    }

    public long getTpyId() {
        return tpyId;
    }

    public void setTpyId(long tpyId) {
        this.tpyId = tpyId;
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

    public boolean isExpired() {
        return isExpired;
    }

    public void setActive(boolean active) {
        isActive = active;
    }

    public void setExpired(boolean expired) {
        isExpired = expired;
    }

    public boolean isAutoLock() {
        return autoLock;
    }

    public void setAutoLock(boolean autoLock) {
        this.autoLock = autoLock;
    }

    public List<ModelFile> getFiles() {
        // Only a null list triggers the query, so after the first call, or after setFiles with a
        // non-null list, later calls return the cached list even if stored files change. id and
        // scId must be set first, since the query matches on them.
        if (files == null) {
            files = SQLite.select()
                    .from(ModelFile.class)
                    .where(ModelFile_Table.modelType.eq(ModelFileType.Homework))
                    .and(ModelFile_Table.modelId.eq(id))
                    .and(scIdOp.eq(scId))
                    .queryList();
        }
        return this.files;
    }

    public void setFiles(List<ModelFile> files) {
        this.files = files;
    }

    @Override
    public boolean save(DatabaseWrapper databaseWrapper) {
        // Each file is retagged with this homework's id, scId and type, so a file taken from
        // another model is re-linked here. A null list skips this cascade and leaves stored files
        // untouched.
        if (files != null) {
            for (ModelFile modelFile : files) {
                modelFile.setScId(scId);
                modelFile.setModelId(id);
                modelFile.setModelType(ModelFileType.Homework);
                modelFile.save(databaseWrapper);
            }
        }
        // The returned boolean comes only from the homework's own save; the results of the file
        // saves are not checked.
        return super.save(databaseWrapper);
    }

    @Override
    public boolean update(DatabaseWrapper databaseWrapper) {
        // Unlike save, only scId is reassigned here. Each file must already carry this homework's
        // id and the Homework type, as files loaded by getFiles or stamped by an earlier save do.
        if (files != null) {
            for (ModelFile modelFile : files) {
                modelFile.setScId(scId);
                modelFile.update(databaseWrapper);
            }
        }
        return super.update(databaseWrapper);
    }


    public long getSpyId() {
        return spyId;
    }

    public void setSpyId(long spyId) {
        this.spyId = spyId;
    }

    public StCourse getCourse() {
        return course;
    }

    public void setCourse(StCourse course) {
        this.course = course;
    }

    public StHomeworkAnswer getAnswer() {
        return answer;
    }

    public void setAnswer(StHomeworkAnswer answer) {
        this.answer = answer;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }
}
