/*
 * Adds poll data to TeLecturePage with getters and setters only; nothing here computes the vote
 * total or checks it against the items.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A poll page. Its items are stored in their own table; voteCount is the number of votes cast.
 */
public class TeLecturePagePoll extends TeLecturePage {

    private String title;

    @SerializedName("show_results")
    private boolean showResults;

    /**
     * Read from the votes_count key; it is primitive, so it is 0 when the key is missing.
     */
    @SerializedName("votes_count")
    private int voteCount;

    /**
     * Stays null until Gson finds an items key or setItems is called.
     */
    private List<TeLecturePollItem> items;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowResults() {
        return showResults;
    }

    public void setShowResults(boolean showResults) {
        this.showResults = showResults;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    public List<TeLecturePollItem> getItems() {
        return items;
    }

    public void setItems(List<TeLecturePollItem> items) {
        this.items = items;
    }
}
