/*
 * Lecture page whose slide items are read from the JSON field slide_items, and which forbids
 * direct insert() and update().
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeLecturePageSlide extends TeLecturePage {
    @SerializedName("slide_items")
    private List<TeLectureSlideItem> items;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    public List<TeLectureSlideItem> getItems() {
        return items;
    }

    public void setItems(List<TeLectureSlideItem> items) {
        this.items = items;
    }

    /**
     * Both overrides throw IllegalStateException on every call, so callers must use save().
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
