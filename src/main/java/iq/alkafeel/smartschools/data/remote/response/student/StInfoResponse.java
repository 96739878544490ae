/*
 * Wraps a StInfo payload in the shared Response type; its field is named item while its accessors
 * say info, and accepted starts false until set.
 */
package iq.alkafeel.smartschools.data.remote.response.student;

import iq.alkafeel.smartschools.data.remote.response.Response;

public class StInfoResponse extends Response {

    private StInfo item;
    private boolean accepted = false;

    public StInfo getInfo() {
        return item;
    }

    public void setInfo(StInfo item) {
        this.item = item;
    }

    public boolean isAccepted() {
        return accepted;
    }

    public void setAccepted(boolean accepted) {
        this.accepted = accepted;
    }

}
