/*
 * Holds one timetable slot: a day, an order number, a tpy_id, and the class and course it belongs
 * to, with Gson filling these from JSON keys such as "order" and "class". Its save overrides only
 * pass through to BaseModel.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;

public class TeTimeTableItem extends BaseModel {

    public int day;
    @SerializedName("order")
    public int orderNo;
    @SerializedName("tpy_id")
    public long tpyId;


    @SerializedName("class")
    public TeClass teClass;
    public TeCourse course;

    @Override
    public boolean save(DatabaseWrapper databaseWrapper) {
        return super.save(databaseWrapper);
    }

    @Override
    public boolean save() {
        return super.save();
    }

}
