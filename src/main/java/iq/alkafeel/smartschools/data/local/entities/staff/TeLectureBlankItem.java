/*
 * Data holder for one blank item's text, tied to a page, a lecture and a tpyId by plain id fields
 * rather than object references, with Gson keys mapped by SerializedName; storage goes through
 * TeLectureBlankItem_Table.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import com.google.gson.annotations.SerializedName;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;

import java.util.UUID;

public class TeLectureBlankItem extends BaseModel {
    private String content;
    private UUID uuid;
    @SerializedName("page_id")
    private long pageId;
    @SerializedName("lecture_id")
    private long lectureId;
    @SerializedName("tpy_id")
    private long tpyId;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public UUID getUuid() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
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

    public long getTpyId() {
        return tpyId;
    }

    public void setTpyId(long tpyId) {
        this.tpyId = tpyId;
    }

    /**
     * Returns content unchanged, so string conversion shows the item's text, or null if content
     * was never set.
     */
    @Override
    public String toString() {
        return this.content;
    }
}
