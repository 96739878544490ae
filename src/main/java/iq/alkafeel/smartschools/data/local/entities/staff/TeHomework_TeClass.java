/*
 * Holds one link between a TeClass and a TeHomework under a numeric _id read through getId, and
 * can be saved or deleted through DBFlow's BaseModel methods.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import com.raizlabs.android.dbflow.structure.BaseModel;

public final class TeHomework_TeClass extends BaseModel {
  long _id;

  TeClass teClass;

  TeHomework teHomework;

  public final long getId() {
    return _id;
  }

  public final TeClass getTeClass() {
    return teClass;
  }

  public final void setTeClass(TeClass teClass) {
    this.teClass = teClass;
  }

  public final TeHomework getTeHomework() {
    return teHomework;
  }

  public final void setTeHomework(TeHomework teHomework) {
    this.teHomework = teHomework;
  }
}
