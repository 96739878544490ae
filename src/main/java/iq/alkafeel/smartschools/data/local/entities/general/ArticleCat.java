package iq.alkafeel.smartschools.data.local.entities.general;

/**
 * News category of the school. Articles reach their categories through Article_ArticleCat rows.
 */
public class ArticleCat extends BaseModel {

    private String title;

    public ArticleCat() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
