/*
 * Holds one poll option: its title, the page and lecture it belongs to, its vote count and a
 * tpyId, with plain getters and setters. Gson fills the fields from JSON by the names in
 * @SerializedName.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import com.google.gson.annotations.SerializedName;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;

public class TeLecturePollItem extends BaseModel {

    private String title;

    @SerializedName("page_id")
    private long pageId;

    @SerializedName("lecture_id")
    private long lectureId;

    /**
     * Filled from the JSON key "votes_count", not from the field name.
     */
    @SerializedName("votes_count")
    private int voteCount;

    @SerializedName("tpy_id")
    private long tpyId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getPageId() {
        return pageId;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    public long getLectureId() {
        return lectureId;
    }

    public void setLectureId(long lectureId) {
        this.lectureId = lectureId;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    public long getTpyId() {
        return tpyId;
    }

    public void setTpyId(long tpyId) {
        this.tpyId = tpyId;
    }
}
