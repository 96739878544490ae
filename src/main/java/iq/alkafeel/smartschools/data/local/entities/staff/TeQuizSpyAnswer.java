/*
 * Holds one student's answer to a quiz question, mapped from JSON through Gson and stored through
 * DBFlow. Attached files are read lazily from the ModelFile table under the QuizStudentAnswer
 * model type, matching this answer's id and scId. Saving or updating writes any loaded files with
 * this answer's scId first, then the answer row itself.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile;
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile_Table;
import iq.alkafeel.smartschools.utils.ModelFileType;

import java.util.List;

public class TeQuizSpyAnswer extends BaseModel {
    @Override
    public long getId() {
        return id;
    }
    @Override
    public void setId(long id) {
        this.id=id;
    }
    public TeQuizSpyAnswer() {
    }
    /**
     * getTitle and setTitle share the answer field with getAnswer and setAnswer.
     */
    public String getTitle() {
        return answer;
    }

    public void setTitle(String answer) {
        this.answer = answer;
    }

    private String answer;

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    @SerializedName("question_id")
    private long questionId;

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    /**
     * Defaults to false when the JSON omits is_correct, since the no-argument constructor runs the
     * field initializer.
     */
    @SerializedName("is_correct")
    private boolean correct=false;

    public long getAnswerId() {
        return answerId;
    }

    public void setAnswerId(long answerId) {
        this.answerId = answerId;
    }

    @SerializedName("answer_id")
    private long  answerId;

    public Float getDegree() {
        return degree;
    }

    public void setDegree(Float degree) {
        this.degree = degree;
    }

    /**
     * A boxed Float, so a degree can be absent (null) rather than zero.
     */
    private Float degree;

    public long getSpyId() {
        return spyId;
    }

    public void setSpyId(long spyId) {
        this.spyId = spyId;
    }

    @SerializedName("spy_id")
    private long spyId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;

    public long getQuizId() {
        return quizId;
    }

    public void setQuizId(long quizId) {
        this.quizId = quizId;
    }

    @SerializedName("quiz_id")
    private long quizId;

    List<ModelFile> files;

    /**
     * Queries once when the list is null and caches the result for later calls. id and scId must
     * be set first, or the query matches another answer's files.
     */
    public List<ModelFile> getFiles() {
        if (files==null){
            files=SQLite.select().from(ModelFile.class)
                    .where(ModelFile_Table.modelType.eq(ModelFileType.QuizStudentAnswer))
                    .and(ModelFile_Table.modelId.eq(id))
                    .and(scIdOp.eq(scId))
                    .queryList();
        }
        return files;
    }

    public void setFiles(List<ModelFile> files) {
        this.files = files;
    }

    @Override
    public boolean save(DatabaseWrapper databaseWrapper) {
        // A null list is skipped, so files never loaded are not touched. Each loaded file takes
        // this answer's scId before it is saved.
        if (files!=null){
            for (ModelFile modelFile : files) {
                modelFile.setScId(scId);
                modelFile.save(databaseWrapper);
            }
        }
        return super.save(databaseWrapper);
    }

    @Override
    public boolean update(DatabaseWrapper databaseWrapper) {
        // Mirrors save, but calls update on each file instead of save.
        if(files!=null){
            for (ModelFile modelFile : files){
                modelFile.setScId(scId);
                modelFile.update(databaseWrapper);
            }

        }
        return super.update(databaseWrapper);
    }
}
