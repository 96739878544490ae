package iq.alkafeel.smartschools.data.remote.response;

/**
 * The envelope every server answer carries: its "status" object.
 */
public class Response {

    private ResponseStatus status;

    public Response() {}

    public Response(ResponseStatus status) {
        this.status = status;
    }

    public ResponseStatus getStatus() {
        return status;
    }

    public void setStatus(ResponseStatus status) {
        this.status = status;
    }
}
