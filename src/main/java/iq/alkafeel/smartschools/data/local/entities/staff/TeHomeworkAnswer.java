/*
 * Holds one student's answer to a homework as staff see it: the answer text, rating, done flag,
 * the teacher's comment and its date, and the class it came from. Gson fills it from JSON, and
 * DBFlow stores it through BaseModel. Files load lazily from the ModelFile table, filtered by the
 * homework-response type, this answer's id and its scId, and are then cached in the field. Save
 * and update first write any files held in the field, stamped with this answer's scId, and then
 * the answer row itself.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile;
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile_Table;
import iq.alkafeel.smartschools.utils.ModelFileType;

import java.time.ZonedDateTime;

import java.util.List;

public class TeHomeworkAnswer extends BaseModel {

    @SerializedName("spy_id")
    private long spyId;

    @SerializedName("homework_id")
    private long hwId;

    @SerializedName("tpy_id")
    private long tpyId;

    @SerializedName("student_name")
    private String studentName;

    private ZonedDateTime date;

    private String answer;

    /**
     * Stays 0 when never set.
     */
    private int rating;

    @SerializedName("is_done")
    private boolean isDone;

    @SerializedName("teacher_comment")
    private String teacherComment;

    @SerializedName("comment_date")
    private ZonedDateTime commentDate;

    private List<ModelFile> files;



    /**
     * The JSON key is class, a reserved word in Java, so the field needs another name.
     */
    @SerializedName("class")
    private TeClass teClass;

    public TeClass getTeClass() {
        return teClass;
    }

    public void setTeClass(TeClass teClass) {
        this.teClass = teClass;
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


    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public List<ModelFile> getFiles() {
        // Works like the homework lookup but with the response file type; a cached empty list is
        // not queried again, and id and scId must be set before the first call.
        if (files == null)
            files = SQLite.select()
                    .from(ModelFile.class)
                    .where(ModelFile_Table.modelType.eq(ModelFileType.HomeworkResponse))
                    .and(ModelFile_Table.modelId.eq(id))
                    .and(BaseModel.scIdOp.eq(scId))
                    .queryList();
        return files;
    }


    public void setFiles(List<ModelFile> files) {
        this.files = files;
    }


    @Override
    public boolean save(DatabaseWrapper wrapper) {
        // Files are written only when the list was loaded or set; each takes this answer's scId so
        // getFiles can find it later.
        if (files != null)
            for (ModelFile file : files) {
                file.setScId(scId);
                file.save(wrapper);
            }

        // Only the answer row's result is returned; the file save results are ignored.
        return super.save(wrapper);
    }

    @Override
    public boolean update(DatabaseWrapper wrapper) {

        // Same stamping as save, but each file is updated rather than inserted.
        if (files != null)
            for (ModelFile file : files) {
                file.setScId(scId);
                file.update(wrapper);
            }

        return super.update(wrapper);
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

    public TeHomeworkAnswer(long id, long spyId, long hwId) {
        // Sets the inherited id together with the two link ids, leaving text, rating, dates and
        // files unset.
        this.id = id;
        this.spyId = spyId;
        this.hwId = hwId;
    }


    /**
     * Needed because declaring the three-argument constructor removes Java's implicit no-argument
     * one.
     */
    public TeHomeworkAnswer() {
    }
}
