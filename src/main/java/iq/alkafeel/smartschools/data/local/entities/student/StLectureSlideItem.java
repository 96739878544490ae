/*
 * Holds one content item of a lecture slide page, filled from JSON through Gson: text, an attached
 * ModelFile, a YouTube link and an image scale, tagged by a type string. Fields with
 * SerializedName read snake_case keys such as page_id and youtube_link. text, file and type read
 * keys spelled exactly like the field names.
 */
package iq.alkafeel.smartschools.data.local.entities.student;

import com.google.gson.annotations.SerializedName;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile;

public class StLectureSlideItem extends BaseModel {

    /**
     * String values for the slide kinds. type is a plain String, so nothing in this class limits
     * it to these four.
     */
    public static final String TEXT = "TEXT";
    public static final String IMAGE = "IMAGE";
    public static final String VIDEO = "VIDEO";
    public static final String YOUTUBE = "YOUTUBE";


    private String text;

    @SerializedName("page_id")
    private long pageId;

    @SerializedName("lecture_id")
    private long lectureId;

    private ModelFile file;

    @SerializedName("spy_id")
    private long spyId;

    private String type;

    @SerializedName("youtube_link")
    private String youtubeUrl;

    /**
     * Starts as CROP. That value stays when the JSON has no image_scale key, because the class
     * keeps its implicit no-argument constructor for Gson to use.
     */
    @SerializedName("image_scale")
    private String imageScale="CROP";

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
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

    public ModelFile getFile() {
        return file;
    }

    public void setFile(ModelFile file) {
        this.file = file;
    }

    public long getSpyId() {
        return spyId;
    }

    public void setSpyId(long spyId) {
        this.spyId = spyId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getYoutubeUrl() {
        return youtubeUrl;
    }

    public void setYoutubeUrl(String youtubeUrl) {
        this.youtubeUrl = youtubeUrl;
    }

    public String getImageScale() {
        return imageScale;
    }

    public void setImageScale(String imageScale) {
        this.imageScale = imageScale;
    }
}
