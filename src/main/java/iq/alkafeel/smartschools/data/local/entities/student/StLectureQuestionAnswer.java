/*
 * Holds a student's answer to one lecture page question, filled by Gson from the JSON keys
 * page_id, lecture_id, is_correct and spy_id, and stored through BaseModel.
 */
package iq.alkafeel.smartschools.data.local.entities.student;

import com.google.gson.annotations.SerializedName;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;

public class StLectureQuestionAnswer extends BaseModel {

    private String answer;
    @SerializedName("page_id")
    private long pageId;
    @SerializedName("lecture_id")
    private long lectureId;
    /**
     * Starts false, and Gson leaves fields that are missing from the JSON untouched, so an answer
     * without is_correct counts as not correct.
     */
    @SerializedName("is_correct")
    private boolean correct=false;
    @SerializedName("spy_id")
    private long spyId;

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

    public long getSpyId() {
        return spyId;
    }

    public void setSpyId(long spyId) {
        this.spyId = spyId;
    }
}
