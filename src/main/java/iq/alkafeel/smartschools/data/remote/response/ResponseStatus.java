/*
 * Carries the status block of a server reply. Gson fills two Constant.StatusCode values from
 * status_code and person_state, plus a status text, a message and an optional map of extra
 * strings.
 */
package iq.alkafeel.smartschools.data.remote.response;

import com.google.gson.annotations.SerializedName;

import iq.alkafeel.smartschools.utils.Constant;

import java.util.Map;

public class ResponseStatus {

    /**
     * The class has a no-arg constructor, so Gson keeps this OK default when the JSON has no
     * status_code key.
     */
    @SerializedName("status_code")
    private Constant.StatusCode statusCode = Constant.StatusCode.OK;

    /**
     * Also defaults to OK and is kept when person_state is absent.
     */
    @SerializedName("person_state")
    private Constant.StatusCode personState = Constant.StatusCode.OK;

    /**
     * Defaults to "", while message and extra default to null.
     */
    private String status = "";

    private String message;

    private Map<String, String> extra;

    public ResponseStatus() {}

    /**
     * Leaves extra null; use the five-argument constructor to supply it.
     */
    public ResponseStatus(Constant.StatusCode statusCode, Constant.StatusCode personState, String status, String message) {
        this.statusCode = statusCode;
        this.personState = personState;
        this.status = status;
        this.message = message;
    }

    public ResponseStatus(Constant.StatusCode statusCode, Constant.StatusCode personState, String status, String message, Map<String, String> extra) {
        this.statusCode = statusCode;
        this.personState = personState;
        this.status = status;
        this.message = message;
        this.extra = extra;
    }

    public Constant.StatusCode getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Constant.StatusCode statusCode) {
        this.statusCode = statusCode;
    }

    public Constant.StatusCode getPersonState() {
        return personState;
    }

    public void setPersonState(Constant.StatusCode personState) {
        this.personState = personState;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public void setExtra(Map<String, String> extra) {
        this.extra = extra;
    }
}
