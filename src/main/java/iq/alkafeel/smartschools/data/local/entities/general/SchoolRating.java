package iq.alkafeel.smartschools.data.local.entities.general;

/**
 * One of the school's rating words, sent with the school. Stored in the school_ratings table.
 */
public class SchoolRating extends BaseModel {

    private String rating;

    public SchoolRating() {
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    /**
     * The rating word, as the spinners that list these items show it.
     */
    @Override
    public String toString() {
        return rating;
    }
}
