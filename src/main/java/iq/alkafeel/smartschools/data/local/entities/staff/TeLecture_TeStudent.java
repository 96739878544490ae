/*
 * Holds one link between a TeStudent and a TeLecture, with a row id `_id` that has a getter but no
 * setter, for storage through DBFlow's BaseModel.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import com.raizlabs.android.dbflow.structure.BaseModel;

public final class TeLecture_TeStudent extends BaseModel {

    long _id;

    public final long getId() {
        return _id;
    }

    TeStudent teStudent;

    public final TeStudent getTeStudent() {
        return teStudent;
    }

    public final void setTeStudent(TeStudent teStudent) {
        this.teStudent = teStudent;
    }

    TeLecture teLecture;

    public final TeLecture getTeLecture() {
        return teLecture;
    }

    public final void setTeLecture(TeLecture teLecture) {
        this.teLecture = teLecture;
    }

}
