package iq.alkafeel.smartschools.data.local.entities.staff;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A page where the student connects pairs. The pairs are stored in their own table and set on the
 * page when it is read.
 */
public class TeLecturePageConnect extends TeLecturePage {

    private String title;

    @SerializedName("show_results")
    private boolean showResults;

    private List<TeLectureConnectItem> items;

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

    public List<TeLectureConnectItem> getItems() {
        return items;
    }

    public void setItems(List<TeLectureConnectItem> items) {
        this.items = items;
    }
}
