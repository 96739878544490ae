/*
 * Bundles a calendar reply: a ResponseStatus, an accepted flag and the StSchoolCalendarItem rows.
 * All three are supplied once through the constructor and exposed only by getters, since there are
 * no setters.
 */
package iq.alkafeel.smartschools.data.remote.response.student;

import iq.alkafeel.smartschools.data.local.entities.student.StSchoolCalendarItem;
import iq.alkafeel.smartschools.data.remote.response.ResponseStatus;

import java.util.List;

public class StCalendarResponse {

    private ResponseStatus status;
    private boolean accepted;
    private List<StSchoolCalendarItem> tableItems;

    public StCalendarResponse(ResponseStatus status, boolean accepted,
                              List<StSchoolCalendarItem> tableItems) {
        this.status = status;
        this.accepted = accepted;
        this.tableItems = tableItems;
    }

    public ResponseStatus getStatus() {
        return status;
    }

    /**
     * Returns the list given to the constructor itself, so a caller that changes it changes this
     * response too.
     */
    public List<StSchoolCalendarItem> getTableItems() {
        return tableItems;
    }

    public boolean isAccepted() {
        return accepted;
    }
}
