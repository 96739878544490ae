/*
 * Holds one answer choice for a lecture question as it comes from JSON, with @SerializedName
 * mapping each wire key to a field and ZonedDateTimeDeserializer turning the date into a
 * ZonedDateTime; TeLectureQuestionChoice_Table stores and loads these objects.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;
import iq.alkafeel.smartschools.data.remote.utils.ZonedDateTimeDeserializer;

import java.time.ZonedDateTime;

public class TeLectureQuestionChoice extends BaseModel {

    @SerializedName("is_correct")
    private boolean correct = false;

    @SerializedName("lecture_id")
    private long lectureId;

    /**
     * The wire key "title" fills this field, which the table adapter stores in a column called
     * answer.
     */
    @SerializedName("title")
    private String answer;

    @SerializedName("page_id")
    private long pageId;

    @SerializedName("tpy_id")
    private long tpyId;

    /**
     * choiceId and date have no accessors and are package-private, so the table adapter in this
     * package reads and writes them directly.
     */
    @SerializedName("choice_id")
    long choiceId;

    @JsonAdapter(ZonedDateTimeDeserializer.class)
    ZonedDateTime date;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public long getPageId() {
        return pageId;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    public long getLectureId() {
        return lectureId;
    }

    public void setLectureId(long lectureId) {
        this.lectureId = lectureId;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public long getTpyId() {
        return tpyId;
    }

    public void setTpyId(long tpyId) {
        this.tpyId = tpyId;
    }
}
