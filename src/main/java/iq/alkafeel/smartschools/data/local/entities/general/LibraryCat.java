package iq.alkafeel.smartschools.data.local.entities.general;

/**
 * Category of the school library. Its books are linked through LibraryCat_LibraryDocument rows.
 */
public class LibraryCat extends BaseModel {

    private String title;

    public LibraryCat() {
    }

    /**
     * Leaves title and scId null.
     */
    public LibraryCat(long id) {
        super(id);
    }

    public LibraryCat(long id, String title) {
        super(id);
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
