/*
 * Extends ListResponse of Wisdom with one extra JSON field, m_date. Gson stores that field as a
 * raw string.
 */
package iq.alkafeel.smartschools.data.remote.response;

import com.google.gson.annotations.SerializedName;

import iq.alkafeel.smartschools.data.local.entities.general.Wisdom;

import java.util.List;

public class WisdomResponse extends ListResponse<Wisdom> {

    /**
     * Kept as the server's text and never parsed here into a date type.
     */
    @SerializedName("m_date")
    private String mDate;

    public WisdomResponse() {}

    public WisdomResponse(List<Wisdom> list) {
        super(list);
    }

    public String getMDate() {
        return mDate;
    }

    public void setMDate(String mDate) {
        this.mDate = mDate;
    }
}
