package iq.alkafeel.smartschools.data.remote.response;

import java.util.List;

import iq.alkafeel.smartschools.utils.Constant;

public class PagedListResponse<T> extends ListResponse<T> {

    public PagedListResponse() {}

    public PagedListResponse(List<T> items) {
        super(items);
    }

    /**
     * True when the data sent with this status may be kept: the account is working (OK) or
     * limited by the school (NO_SEND, OFFLINE, DISABLED); false for a missing or rejected status.
     */
    public static boolean handleStatus(ResponseStatus status) {
        if (status == null || status.getStatusCode() == null) return false;
        switch (status.getStatusCode()) {
            case OK:
            case NO_SEND:
            case OFFLINE:
            case DISABLED:
                return true;
            default:
                return false;
        }
    }
}
