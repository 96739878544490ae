/*
 * Holds one quiz question with its choices and attached files, for JSON mapping through Gson,
 * local storage through DBFlow and passing between Android components as a Parcelable. Writing
 * goes through save(DatabaseWrapper), which stamps the question's scId, id, tpyId and quizId onto
 * every choice and the scId onto every file, saves those, and then saves the question row itself.
 * Attached files are read lazily from the ModelFile table the first time getFiles() is called and
 * are cached after that. The no-argument insert() and update() throw, so callers write through
 * save() instead.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile;
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile_Table;
import iq.alkafeel.smartschools.data.remote.response.staff.TeBank;
import iq.alkafeel.smartschools.utils.ModelFileType;

import java.util.ArrayList;
import java.util.List;

public class TeQuizQuestion extends BaseModel implements Parcelable {
    public TeQuizQuestion() {
    }
    /**
     * Progress of a pending upload; it travels in JSON and in parcels but is not one of the stored
     * table columns.
     */
    @SerializedName("upload_progress")
    private float uploadProgress=0;

    @Override
    public long getId() {
        return id;
    }
    @Override
    public void setId(long id){
        this.id=id;
    }

    /**
     * getTitle and setTitle read and write the same question field as getQuestion and setQuestion.
     */
    public String getTitle() {
        return question;
    }

    public void setTitle(String question) {
        this.question = question;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public long getQuizId() {
        return quizId;
    }

    public void setQuizId(long quizId) {
        this.quizId = quizId;
    }


    public List<TeQuizChoice> getAnswers() {
        return answers;
    }

    public void setAnswers(List<TeQuizChoice> answers) {
        this.answers = answers;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    private String question;
    private float weight;
    @SerializedName("quiz_id")
    private long quizId;
    @SerializedName("tpy_id")
    private long tpyId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    private String type;

    public boolean isWcc() {
        return wcc;
    }

    public void setWcc(boolean wcc) {
        this.wcc = wcc;
    }

    public boolean isAutoDegree() {
        return autoDegree;
    }

    public void setAutoDegree(boolean autoDegree) {
        this.autoDegree = autoDegree;
    }

    private  boolean wcc;



    @SerializedName("auto_degree")
    private boolean autoDegree;





    public long getTpyId() {
        return tpyId;
    }

    public void setTpyId(long tpyId) {
        this.tpyId = tpyId;
    }

    public boolean isStrictMode() {
        return strictMode;
    }

    public void setStrictMode(boolean strictMode) {
        this.strictMode = strictMode;
    }

    @SerializedName("strict_mode")
    private boolean strictMode;
    private List<ModelFile> files;

    /**
     * Queries the files once, matching the QuizQuestion model type, this question's id and its
     * scId, then returns the cached list on later calls. setFiles(null) makes the next call query
     * again. id and scId must already be set, or the query matches another question's rows.
     */
    public List<ModelFile> getFiles() {
        if(files==null){
            files=SQLite.select()
                    .from(ModelFile.class)
                    .where(ModelFile_Table.modelType.eq(ModelFileType.QuizQuestion))
                    .and(ModelFile_Table.modelId.eq(id))
                    .and(scIdOp.eq(scId))
                    .queryList();
        }
        return files;
    }
    public void setFiles(List<ModelFile> files) {
        this.files = files;
    }

    /**
     * Starts as an empty list, so a new question saves no choices until some are added;
     * setAnswers(null) also makes save skip them.
     */
    private List<TeQuizChoice> answers=new ArrayList<>();

    @Override
    public boolean save(DatabaseWrapper databaseWrapper) {
        // Each choice is given the parent's scId, id, tpyId and quizId before it is saved, so it
        // stays linked to this question even if it arrived without those keys. The choices are
        // written before the question row.
        if(answers!=null){
            for (TeQuizChoice teQuizChoice : answers){
                teQuizChoice.setScId(scId);
                teQuizChoice.setQuestionId(getId());
                teQuizChoice.setTpyId(tpyId);
                teQuizChoice.setQuizId(quizId);
                teQuizChoice.save(databaseWrapper);
            }
        }
        // Only files already loaded or set are saved; a null list is skipped here rather than
        // queried.
        if(files!=null){
            for (ModelFile modelFile : files){
                modelFile.setScId(scId);
                modelFile.save(databaseWrapper);
            }
        }
        return super.save(databaseWrapper);
    }

    @Override
    public boolean update(DatabaseWrapper databaseWrapper) {
        // Only the files are updated here; the choices in answers are left as they are in storage.
        if(files!=null){
            for (ModelFile modelFile : files){
                modelFile.setScId(scId);
                modelFile.update(databaseWrapper);
            }
        }
        return super.update(databaseWrapper);
    }

    /**
     * Both no-argument write methods throw IllegalStateException, so every write must go through
     * save().
     */
    @Override
    public long insert() {
        throw new  IllegalStateException("Use save() instead");
    }

    @Override
    public boolean update() {
        throw new IllegalStateException("Use save() instead");
    }

    public String getFilesName() {
        return filesName;
    }

    public void setFilesName(String filesName) {
        this.filesName = filesName;
    }

    @SerializedName("files_name")
    private String filesName;
    /**
     * Reads the fields in exactly the order writeToParcel writes them. id, scId, answers, files,
     * the bank and the checked flag are not in the parcel and keep their field initial values.
     */
    protected TeQuizQuestion(Parcel in) {
        question = in.readString();
        weight = in.readFloat();
        quizId = in.readLong();
        tpyId = in.readLong();
        type = in.readString();
        // Each flag is restored as true for any nonzero value, matching the 1 or 0 that
        // writeToParcel writes.
        wcc = in.readByte() != 0;
        autoDegree = in.readByte() != 0;
        strictMode = in.readByte() != 0;
        filesName = in.readString();
        uploadProgress= in.readFloat();
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(question);
        dest.writeFloat(weight);
        dest.writeLong(quizId);
        dest.writeLong(tpyId);
        dest.writeString(type);
        dest.writeInt((wcc?1:0));
        dest.writeInt((autoDegree?1:0));
        dest.writeInt((strictMode?1:0));
        dest.writeString(filesName);
        dest.writeFloat(uploadProgress);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TeQuizQuestion> CREATOR = new Creator<TeQuizQuestion>() {
        @Override
        public TeQuizQuestion createFromParcel(Parcel in) {
            return new TeQuizQuestion(in);
        }

        @Override
        public TeQuizQuestion[] newArray(int size) {
            return new TeQuizQuestion[size];
        }
    };


    public float getUploadProgress() {
        return uploadProgress;
    }

    public void setUploadProgress(float uploadProgress) {
        this.uploadProgress = uploadProgress;
    }

    public TeBank getBank() {
        return teBank;
    }

    public void setBank(TeBank teBank) {
        this.teBank = teBank;
    }

    @SerializedName("te_bank")
    private TeBank teBank;


    /**
     * Copies every content field from another question but keeps this object's id, scId, bank and
     * checked flag. files and answers end up as the same list objects as the source, not copies.
     */
    public void updateQuestion(TeQuizQuestion teQuizQuestion) {
        this.question=teQuizQuestion.question;
        this.weight=teQuizQuestion.weight;
        this.quizId=teQuizQuestion.quizId;
        this.tpyId=teQuizQuestion.tpyId;
        this.type=teQuizQuestion.type;
        this.wcc=teQuizQuestion.wcc;
        this.autoDegree=teQuizQuestion.autoDegree;
        this.strictMode=teQuizQuestion.strictMode;
        this.files=teQuizQuestion.files;
        this.filesName=teQuizQuestion.filesName;
        this.uploadProgress=teQuizQuestion.uploadProgress;
        this.answers=teQuizQuestion.answers;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Selection flag kept in memory and JSON only; it is neither parceled nor stored in the table.
     */
    @SerializedName("is_checked")
    private boolean isChecked=false;



}
