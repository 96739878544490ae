/*
 * Extends Response with a domain string and a nested version status. Gson fills that nested status
 * from the version_status JSON object.
 */
package iq.alkafeel.smartschools.data.remote.response;

import com.google.gson.annotations.SerializedName;

public class LoginUrlResponse extends Response{

    private String domain;

    @SerializedName("version_status")
    private VersionStatus versionStatus;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }


    /**
     * Holds an int status_code and a message from the server. Its fields are public and can be
     * changed after construction.
     */
    public static class VersionStatus{
        @SerializedName("status_code")
        public int statusCode;

        public String message;

        public VersionStatus(int statusCode, String message) {
            this.statusCode = statusCode;
            this.message = message;
        }

    }
}
