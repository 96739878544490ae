/*
 * Represents one answer to a quiz question, read from snake_case JSON by Gson and stored by
 * DBFlow, with attached ModelFile rows of type QuizAnswer. getFiles loads those files once and
 * caches them. save and update write the cached files before handing the answer row to the base
 * class.
 */
package iq.alkafeel.smartschools.data.local.entities.student;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile;
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile_Table;
import iq.alkafeel.smartschools.utils.ModelFileType;

import java.util.Objects;

import java.util.List;

public class StQuestionAnswer extends BaseModel {

    private String answer;
    @SerializedName("question_id")  private long questionId;
    @SerializedName("is_correct")  private boolean correct = false;
    /**
     * Defaults to false; only the four-argument constructor sets it to true.
     */
    @SerializedName("my_answer") private boolean myAnswer = false;
    @SerializedName("spy_id")private long spyId;
    @SerializedName("quiz_id")  private long quizId;

    public StQuestionAnswer(){}

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    /**
     * Builds an answer created on the device: myAnswer is set and quizId stays 0.
     */
    public StQuestionAnswer(String answer , long questionId , boolean correct , long spyId){
        this.answer = answer;
        this.questionId = questionId;
        this.correct = correct;
        this.spyId = spyId;
        this.myAnswer = true ;
    }

    public String getTitle() {
        return answer;
    }

    public void setTitle(String answer) {
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public boolean isMyAnswer() {
        return myAnswer;
    }

    public long getSpyId() {
        return spyId;
    }

    public void setSpyId(long spyId) {
        this.spyId = spyId;
    }

    public long getQuizId() {
        return quizId;
    }

    public void setQuizId(long quizId) {
        this.quizId = quizId;
    }

    public void setMyAnswer(boolean myAnswer) {
        this.myAnswer = myAnswer;
    }


    private List<ModelFile> files;

    /**
     * The first call loads the ModelFile rows tied to this answer by QuizAnswer type, id and scId,
     * then caches the list. id and scId must already be set, because the query filters on them.
     */
    public List<ModelFile> getFiles() {
        if (files == null){
            files = SQLite.select().from(ModelFile.class).where(ModelFile_Table.modelType.eq(ModelFileType.QuizAnswer))
                    .and(ModelFile_Table.modelId.eq(id)).and(scIdOp.eq(scId)).queryList();
        }
        return files;
    }

    public void setFiles(List<ModelFile> files) {
        this.files = files;
    }

    @Override
    public boolean save(DatabaseWrapper wrapper){
        if (files != null) {
            for (ModelFile f : files) {
                f.setScId(scId);
                f.setModelId(id);
                f.setModelType(ModelFileType.QuizAnswer);
                f.save(wrapper);
            }
        }
        return super.save(wrapper);
    }

    @Override
    public boolean update(DatabaseWrapper wrapper) {
        if (files != null) {
            for (ModelFile f : files) {
                f.setScId(scId);
                f.update(wrapper);
            }
        }
        return super.update(wrapper);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        StQuestionAnswer that = (StQuestionAnswer) o;
        return id == that.id ;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), id);
    }
}
