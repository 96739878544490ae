/*
 * A lecture page type that holds text content, a list of TeLectureBlankItem entries and a
 * show-results flag, filled from JSON through Gson names. TeLecturePageBlanks_Table stores content
 * and showResults, but has no column for the items list.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeLecturePageBlanks extends TeLecturePage{
    private String content;
    /**
     * Gson fills this list from the JSON key values.
     */
    @SerializedName("values") private List<TeLectureBlankItem> items;
    @SerializedName("show_results") private boolean showResults;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<TeLectureBlankItem> getItems() {
        return items;
    }

    public void setItems(List<TeLectureBlankItem> items) {
        this.items = items;
    }

    public boolean isShowResults() {
        return showResults;
    }

    public void setShowResults(boolean showResults) {
        this.showResults = showResults;
    }

    /**
     * Direct insert and update are blocked, so callers have to go through save().
     */
    @Override
    public long insert() {
        throw new IllegalStateException("Use save() instead");
    }

    @Override
    public boolean update() {
        throw new IllegalStateException("Use save() instead");
    }
}
