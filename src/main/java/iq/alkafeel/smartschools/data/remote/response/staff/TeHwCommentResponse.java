package iq.alkafeel.smartschools.data.remote.response.staff;

import java.time.ZonedDateTime;

import iq.alkafeel.smartschools.data.remote.response.Response;

/**
 * Answer to a teacher's comment on a homework answer: the status and the date the comment was
 * stored (null when the server sends none).
 */
public class TeHwCommentResponse extends Response {

    private ZonedDateTime date;

    public ZonedDateTime getDate() {
        return date;
    }

    public void setDate(ZonedDateTime date) {
        this.date = date;
    }
}
