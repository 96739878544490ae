/*
 * Holds a dated, titled item with spy and class ids, a type and a state, stored through
 * StMonthlyTableItem_Table, filled from JSON where the Gson names spy_id and class_id apply, and
 * shown as a main-view sub-item.
 */
package iq.alkafeel.smartschools.data.local.entities.student;

import android.app.Activity;
import android.view.View;

import com.google.gson.annotations.SerializedName;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;
import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.domain.student.StMainViewSubItem;
import iq.alkafeel.smartschools.utils.date.ZonedDateTimeUtils;

import java.time.ZonedDateTime;

public class StMonthlyTableItem extends BaseModel implements StMainViewSubItem {
    public String title;
    public ZonedDateTime date;
    @SerializedName("spy_id")
    long spyId;
    @SerializedName("class_id")
    long classId;
    int state;
    String type;

    public StMonthlyTableItem(){}
    /**
     * The int ids widen to long; state is not set and stays 0.
     */
    public StMonthlyTableItem(int id , String title, ZonedDateTime date,int spyId, int classId, String type){
        this.id = id;
        this.title = title;
        this.date  = date;
        this.spyId = spyId;
        this.classId = classId;
        this.type = type;
    }


    public long getSpyId() {
        return spyId;
    }
    public void setSpyId(long spyId) {
        this.spyId = spyId;
    }

    public long getClassId() {
        return classId;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    @Override
    public String getMainViewSubItemTitle() {
        // Joins the formatted date and the title with two spaces between them.
        return ZonedDateTimeUtils.formatDateTime(date,null) +"  "+title;
    }

    @Override
    public String getMainViewSubItemText() {
        return type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality looks only at id, so items with the same id but different scId are equal.
        if(obj instanceof StMonthlyTableItem) return (((StMonthlyTableItem) obj).id == this.id);
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes the inherited hash with id folded to 32 bits; for id 5, _parts is 5.
        int _result = super.hashCode();
        int _parts = (int)(id ^ (id >>> 32));
        _result = 31 * _result + _parts;
        return _result;
    }


    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }



    /**
     * Builds a tag from scId and id, e.g. scId "s1" and id 7 give "MT-s1-7".
     */
    public String getJobTag(){
        return "MT-"+scId +"-"+id;
    }

    @Override
    public void onClick(Activity activity, Session session, int position, View view) {
    }
}
