/*
 * Adds one ModelFile image to a lecture page and keeps the parent's rule that insert and update
 * always throw, so it is written only through save.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import iq.alkafeel.smartschools.data.local.entities.general.ModelFile;

public class TeLecturePage360 extends TeLecturePage {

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

    @Override
    public long insert() {
        throw new IllegalStateException("Use save() instead");
    }

    @Override
    public boolean update() {
        throw new IllegalStateException("Use save() instead");
    }
}
