package iq.alkafeel.smartschools.data.local.entities.staff;

/**
 * A lecture page that opens a web link.
 */
public class TeLecturePageLink extends TeLecturePage {

    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
