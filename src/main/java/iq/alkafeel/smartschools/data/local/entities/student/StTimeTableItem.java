/*
 * Holds one slot of the weekly timetable: a day, an order within that day, the course taught and a
 * spy id. Through StMainViewSubItem it serves as a main-screen row whose title is the course title
 * and which has no sub-text. Clicking the row does nothing here.
 */
package iq.alkafeel.smartschools.data.local.entities.student;

import android.app.Activity;
import android.view.View;

import com.google.gson.annotations.SerializedName;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;
import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.domain.student.StMainViewSubItem;

/**
 * One lesson of the weekly timetable: the course taught in lesson number order on day (1-7).
 */
public class StTimeTableItem extends BaseModel implements StMainViewSubItem {

    private int day;

    /**
     * Nested course object. It may be null, and the row title below allows for that.
     */
    private StCourse course;

    @SerializedName("spy_id")
    private long spyId;

    private int order;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public StCourse getCourse() {
        return course;
    }

    public void setCourse(StCourse course) {
        this.course = course;
    }

    public long getSpyId() {
        return spyId;
    }

    public void setSpyId(long spyId) {
        this.spyId = spyId;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public String getMainViewSubItemTitle() {
        // Falls back to an empty string when no course is set. A course whose own title is null
        // still passes that null through.
        return course != null ? course.getTitle() : "";
    }

    @Override
    public String getMainViewSubItemText() {
        // Always null: a lesson gives no sub-item text, only a title.
        return null;
    }

    /**
     * A lesson opens nothing by itself; the card around it opens the timetable.
     */
    @Override
    public void onClick(Activity activity, Session session, int position, View view) {
    }
}
