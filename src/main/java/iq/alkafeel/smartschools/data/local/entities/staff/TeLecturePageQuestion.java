/*
 * Holds one question page of a lecture on top of what TeLecturePage holds: a title, an optional
 * image, a sub-type string, a show-results flag, the choice read from my_answer and the list of
 * choices. Gson fills the annotated fields from snake_case keys; the others use their field names
 * as keys.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import com.google.gson.annotations.SerializedName;

import iq.alkafeel.smartschools.data.local.entities.general.ModelFile;

import java.util.List;

/**
 * A question page: a text question, or a single or multiple choice one. The choices are stored in
 * their own table and set on the page when it is read.
 */
public class TeLecturePageQuestion extends TeLecturePage {

    private ModelFile image;

    private String title;

    @SerializedName("sub_type")
    private String subType;

    @SerializedName("show_results")
    private boolean showResults;

    /**
     * A single choice object, not a list, so this field holds at most one choice even when choices
     * has several.
     */
    @SerializedName("my_answer")
    private TeLectureQuestionChoice myAnswer;

    /**
     * Starts as an empty mutable list, so a page made with new can be added to at once; setChoices
     * replaces it with the caller's list as given, null included.
     */
    private List<TeLectureQuestionChoice> choices = new java.util.ArrayList<>();

    public ModelFile getImage() {
        return image;
    }

    public void setImage(ModelFile image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public boolean isShowResults() {
        return showResults;
    }

    public void setShowResults(boolean showResults) {
        this.showResults = showResults;
    }

    public TeLectureQuestionChoice getMyAnswer() {
        return myAnswer;
    }

    public void setMyAnswer(TeLectureQuestionChoice myAnswer) {
        this.myAnswer = myAnswer;
    }

    public List<TeLectureQuestionChoice> getChoices() {
        return choices;
    }

    public void setChoices(List<TeLectureQuestionChoice> choices) {
        this.choices = choices;
    }
}
