/*
 * Answer result for a single-choice lecture question, holding the correct choice id and the
 * submitted choice id read from correct_choice and answer_choice.
 */
package iq.alkafeel.smartschools.data.remote.response.student;

import com.google.gson.annotations.SerializedName;

import iq.alkafeel.smartschools.data.remote.response.Response;

public class StLectureAnswerSingleChoiceResponse extends Response {

    /**
     * Primitive longs, so a missing key leaves 0 rather than null.
     */
    @SerializedName("correct_choice")
    long correctChoiceId;
    @SerializedName("answer_choice")
    long answerChoiceId;

    public long getCorrectChoiceId() {
        return correctChoiceId;
    }

    public void setCorrectChoiceId(long correctChoiceId) {
        this.correctChoiceId = correctChoiceId;
    }

    public long getAnswerChoiceId() {
        return answerChoiceId;
    }

    public void setAnswerChoiceId(long answerChoiceId) {
        this.answerChoiceId = answerChoiceId;
    }
}
