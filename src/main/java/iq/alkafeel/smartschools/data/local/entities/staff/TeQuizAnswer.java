/*
 * Models one answer of a quiz question: its text, the ids of its question, quiz and tpy, and
 * whether it is correct. Gson fills the ids and the flag from snake_case keys. TeQuizChoice
 * extends this class without adding fields.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import com.google.gson.annotations.SerializedName;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;

/**
 * An answer of a quiz question, marked correct or not. TeQuizChoice has the same columns.
 */
public class TeQuizAnswer extends BaseModel {

    private String answer;

    @SerializedName("question_id")
    private long questionId;

    @SerializedName("tpy_id")
    private long tpyId;

    @SerializedName("quiz_id")
    private long quizId;

    /**
     * Read from is_correct; the field drops the is prefix, so isCorrect and setCorrect form the
     * accessor pair for it.
     */
    @SerializedName("is_correct")
    private boolean correct;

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

    public long getTpyId() {
        return tpyId;
    }

    public void setTpyId(long tpyId) {
        this.tpyId = tpyId;
    }

    public long getQuizId() {
        return quizId;
    }

    public void setQuizId(long quizId) {
        this.quizId = quizId;
    }

    public boolean isCorrect() {
        return correct;
    }

    public void setCorrect(boolean correct) {
        this.correct = correct;
    }
}
