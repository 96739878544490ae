/*
 * Holds one link between a `TeClass` and a `TeLecture` plus a row id, as a DBFlow `BaseModel`.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import com.raizlabs.android.dbflow.structure.BaseModel;

public final class TeLecture_TeClass extends BaseModel{

    /**
     * Read through `getId`. This class has no setter for it.
     */
    long _id;

    TeClass teClass;

    TeLecture teLecture;

    public final long getId() {
        return _id;
    }

    public final TeClass getTeClass() {
        return teClass;
    }

    public final void setTeClass(TeClass teClass) {
        this.teClass = teClass;
    }

    public final TeLecture getTeLecture() {
        return teLecture;
    }

    public final void setTeLecture(TeLecture teLecture) {
        this.teLecture = teLecture;
    }
}
