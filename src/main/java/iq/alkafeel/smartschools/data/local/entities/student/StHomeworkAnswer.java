/*
 * Holds a student's answer to a homework, with a rating, a done flag and a teacher comment. It is
 * filled from JSON through Gson field names and stored through the inherited BaseModel. Attached
 * files follow the homework scheme but are tagged HomeworkResponse. getFiles loads them lazily by
 * that type, this answer's id and its scId, and save stamps all three tags on each file before
 * saving the answer. update sets only scId on each file before updating it.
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

public class StHomeworkAnswer extends BaseModel {

    @com.google.gson.annotations.SerializedName("hw_id")
    private long hwId;
    @com.google.gson.annotations.SerializedName("spy_id")
    private long spyId;

    private ZonedDateTime date;
    private String answer;
    private List<ModelFile> files;
    private int rating;
    @com.google.gson.annotations.SerializedName("is_done")
    private boolean isDone;
    @com.google.gson.annotations.SerializedName("teacher_comment")
    private String teacherComment;
    @com.google.gson.annotations.SerializedName("comment_date")
    private ZonedDateTime commentDate;

    public StHomeworkAnswer() {
    }

    public ZonedDateTime getDate() {
        return date;
    }

    public void setDate(ZonedDateTime date) {
        this.date = date;
    }

    public long getSpyId() {
        return spyId;
    }

    public long getHwId() {
        return hwId;
    }

    public void setHwId(long hwId) {
        this.hwId = hwId;
    }

    public void setSpyId(long spyId) {
        this.spyId = spyId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }


    public List<ModelFile> getFiles() {
        // The query runs only while files is null, and its result is cached for later calls. The
        // HomeworkResponse tag keeps these rows apart from homework files that share the same
        // model id and scId.
        if (files == null) {
            files = SQLite.select()
                    .from(ModelFile.class)
                    .where(ModelFile_Table.modelType.eq(ModelFileType.HomeworkResponse))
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
        // Each file is retagged with this answer's id, scId and type before its own save. The
        // method returns only the answer's save result, not the files'.
        if (files != null) {
            for (ModelFile modelFile : files) {
                modelFile.setScId(scId);
                modelFile.setModelId(id);
                modelFile.setModelType(ModelFileType.HomeworkResponse);
                modelFile.save(databaseWrapper);
            }
        }
        return super.save(databaseWrapper);
    }

    @Override
    public boolean update(DatabaseWrapper databaseWrapper) {
        // Only scId is copied here, so each file must already hold this answer's id and the
        // HomeworkResponse type, as files from getFiles or an earlier save do.
        if (files != null) {
            for (ModelFile modelFile : files) {
                modelFile.setScId(scId);
                modelFile.update(databaseWrapper);
            }
        }
        return super.update(databaseWrapper);
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public boolean isDone() {
        return isDone;
    }

    public void setDone(boolean done) {
        isDone = done;
    }

    public String getTeacherComment() {
        return teacherComment;
    }

    public void setTeacherComment(String teacherComment) {
        this.teacherComment = teacherComment;
    }

    public ZonedDateTime getCommentDate() {
        return commentDate;
    }

    public void setCommentDate(ZonedDateTime commentDate) {
        this.commentDate = commentDate;
    }
}
