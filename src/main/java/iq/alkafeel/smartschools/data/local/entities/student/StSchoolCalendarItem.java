/*
 * Holds one school calendar entry, an occasion and its date, and supplies it to a list view as a
 * sub-item whose title is the occasion and whose text is the date formatted with its day name.
 */
package iq.alkafeel.smartschools.data.local.entities.student;

import android.app.Activity;
import android.view.View;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;
import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.domain.student.StMainViewSubItem;
import iq.alkafeel.smartschools.utils.date.LocalDatetimeUtils;

import java.time.LocalDate;

public class StSchoolCalendarItem extends BaseModel implements StMainViewSubItem {

    public String occasion;
    public LocalDate date;

    public StSchoolCalendarItem() {
    }

    /**
     * The id is an inherited field; scId is left unset.
     */
    public StSchoolCalendarItem(int id, String occasion, LocalDate date) {
        this.id = id;
        this.occasion = occasion;
        this.date = date;
    }

    @Override
    public String getMainViewSubItemTitle() {
        return occasion;
    }

    @Override
    public String getMainViewSubItemText() {
        return LocalDatetimeUtils.formatDateTimeWithDayName(date,null);
    }

    /**
     * Clicking the item does nothing.
     */
    @Override
    public void onClick(Activity activity, Session session, int position, View view) {

    }

}
