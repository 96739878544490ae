/*
 * Response whose only added data is the `total_degree` JSON value, which Gson reads into a
 * nullable Float.
 */
package iq.alkafeel.smartschools.data.remote.response.staff;

import com.google.gson.annotations.SerializedName;

import iq.alkafeel.smartschools.data.remote.response.Response;

public class TeChangeDegreeResponse extends Response {

    /**
     * Boxed and null by default, so a reply without this key stays distinct from a total of zero.
     */
    @SerializedName("total_degree")
    private Float totalDegree = null;

    public Float getTotalDegree() {
        return totalDegree;
    }

    public void setTotalDegree(Float totalDegree) {
        this.totalDegree = totalDegree;
    }
}
