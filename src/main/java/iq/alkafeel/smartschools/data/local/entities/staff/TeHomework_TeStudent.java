/*
 * Holds one link between a TeStudent and a TeHomework with its own row id, as a DBFlow BaseModel;
 * `_id` has only a getter, while both references can be read and replaced.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import com.raizlabs.android.dbflow.structure.BaseModel;

public final class TeHomework_TeStudent extends BaseModel {

    long _id;
    TeStudent teStudent;
    TeHomework teHomework;

    public final long getId() {
        return _id;
    }

    public final TeStudent getTeStudent() {
        return teStudent;
    }

    public final void setTeStudent(TeStudent teStudent) {
        this.teStudent = teStudent;
    }

    public final TeHomework getTeHomework() {
        return teHomework;
    }

    public final void setTeHomework(TeHomework teHomework) {
        this.teHomework = teHomework;
    }
}
