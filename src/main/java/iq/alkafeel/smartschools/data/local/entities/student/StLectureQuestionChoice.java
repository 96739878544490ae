/*
 * Holds one answer choice of a lecture question. Gson fills it, using the SerializedName
 * annotations to map snake_case keys such as page_id and is_correct onto these fields.
 * StLectureQuestionChoice_Table stores it locally, reading and writing every field here through
 * its getter and setter.
 */
package iq.alkafeel.smartschools.data.local.entities.student;

import com.google.gson.annotations.SerializedName;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;

public class StLectureQuestionChoice extends BaseModel {

    private String title;

    @SerializedName("page_id")
    private long pageId;

    @SerializedName("lecture_id")
    private long lectureId;

    @SerializedName("is_correct")
    private boolean correct  = false;

    @SerializedName("spy_id")
    private long spyId;

    /**
     * Read from the JSON key selected but stored in the myAnswer column. Like correct, it stays
     * false when the key is absent from the JSON.
     */
    @SerializedName("selected")
    private boolean myAnswer  = false;


    /**
     * StLectureQuestionChoice_Table.newInstance calls this to build an empty choice before
     * loadFromCursor fills it.
     */
    public StLectureQuestionChoice(){

    }

    /**
     * Passes id and title on to BaseModel's constructor.
     */
    public StLectureQuestionChoice(long id, String title) {
        super(id, title);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public boolean isMyAnswer() {
        return myAnswer;
    }

    public void setMyAnswer(boolean myAnswer) {
        this.myAnswer = myAnswer;
    }
}
