package iq.alkafeel.smartschools.data.local.entities.student;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;

/**
 * The kind of an exam (e.g. monthly or final), shown with the student's marks.
 */
public class StExamType extends BaseModel {

    private String title;

    private int type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
