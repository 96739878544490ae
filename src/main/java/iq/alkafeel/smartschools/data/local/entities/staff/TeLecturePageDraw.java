/*
 * Drawing-page entity that adds a ModelFile image to TeLecturePage and is persisted through
 * TeLecturePageDraw_Table.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import iq.alkafeel.smartschools.data.local.entities.general.ModelFile;

public class TeLecturePageDraw extends TeLecturePage {

    private ModelFile image;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    public ModelFile getImage() {
        return image;
    }

    public void setImage(ModelFile image) {
        this.image = image;
    }

    /**
     * insert() and update() both throw IllegalStateException; callers must persist with save().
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
