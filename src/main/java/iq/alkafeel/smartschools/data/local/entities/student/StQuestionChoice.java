package iq.alkafeel.smartschools.data.local.entities.student;

/**
 * A choice of a quiz question shown to the student; myAnswer marks the choices the student sent.
 * localSelected is the selection on screen before it is sent. Stored in its own table.
 */
public class StQuestionChoice extends StQuestionAnswer {

    private boolean localSelected;

    public boolean isLocalSelected() {
        return localSelected;
    }

    public void setLocalSelected(boolean localSelected) {
        this.localSelected = localSelected;
    }
}
