/*
 * Holds one blank item of a student lecture as a plain data object: its text content, its own
 * UUID, a second UUID under correct_uuid, and the page, lecture and spyId it belongs to. Each
 * field has a getter and setter. The SerializedName annotations map the snake_case JSON keys to
 * these fields when Gson reads or writes the object, while content and uuid keep their field names
 * as keys.
 */
package iq.alkafeel.smartschools.data.local.entities.student;

import com.google.gson.annotations.SerializedName;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;

import java.util.UUID;

/**
 * Student Lecture Blank item entity class
 */
public class StLectureBlankItem extends BaseModel {

    private String content;

    private UUID uuid;

    @SerializedName("correct_uuid")
    private UUID correctUuid;

    @SerializedName("page_id")
    private long pageId;

    @SerializedName("lecture_id")
    private long lectureId;

    @SerializedName("spy_id")
    private long spyId;

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public UUID getUuid() {
        return this.uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getCorrectUuid() {
        return this.correctUuid;
    }

    public void setCorrectUuid(UUID correctUuid) {
        this.correctUuid = correctUuid;
    }

    public long getPageId() {
        return this.pageId;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    public long getLectureId() {
        return this.lectureId;
    }

    public void setLectureId(long lectureId) {
        this.lectureId = lectureId;
    }

    public long getSpyId() {
        return this.spyId;
    }

    public void setSpyId(long spyId) {
        this.spyId = spyId;
    }

    @Override
    public String toString() {
        return content;
    }
}
