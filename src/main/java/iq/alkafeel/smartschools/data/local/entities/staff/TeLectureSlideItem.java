/*
 * Holds one slide element of a lecture: text, an uploaded image or video file, or a YouTube link,
 * as given by type. Each static factory sets type and fills only the matching field, leaving the
 * other payload fields null. Gson maps the snake_case JSON keys named in the annotations onto the
 * camelCase fields.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import com.google.gson.annotations.SerializedName;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile;

public class TeLectureSlideItem extends BaseModel {

    /**
     * Type values; each factory method below sets one of them.
     */
    public final static String IMAGE = "IMAGE";
    public final static String VIDEO = "VIDEO";
    public final static String YOUTUBE = "YOUTUBE";
    public final static String TEXT = "TEXT";

    public final static int IMAGE_SCALE_FILL = 1;
    public final static int IMAGE_SCALE_CROP = 1;
    public final static int IMAGE_SCALE_CENTER = 1;

    private String text;
    @SerializedName("page_id")
    private long pageId;
    @SerializedName("lecture_id")
    private long lectureId;
    private ModelFile file;
    @SerializedName("tpy_id")
    private long tpyId;
    @SerializedName("image_scale")
    private String imageScale = "CENTER";

    /**
     * Read from the JSON key file_name, so the Java name differs from the wire name.
     */
    @SerializedName("file_name")
    private String uploadFileName;

    private String type;

    @SerializedName("youtube_link")
    private String youtubeUrl;

    public TeLectureSlideItem() {
        super();
    }

    /**
     * Leaves pageId, lectureId and tpyId at zero and imageScale at CENTER; callers set those
     * afterwards.
     */
    public TeLectureSlideItem(String text, ModelFile file, String type, String youtubeUrl) {
        this.text = text;
        this.file = file;
        this.type = type;
        this.youtubeUrl = youtubeUrl;
    }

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

    public long getTpyId() {
        return tpyId;
    }

    public void setTpyId(long tpyId) {
        this.tpyId = tpyId;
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

    public String getUploadFileName() {
        return uploadFileName;
    }

    public void setUploadFileName(String uploadFileName) {
        this.uploadFileName = uploadFileName;
    }

    public String getImageScale() {
        return imageScale;
    }

    public void setImageScale(String imageScale) {
        this.imageScale = imageScale;
    }

    /**
     * Example: text("Intro") gives type TEXT, text Intro, and a null file and youtubeUrl.
     */
    public static TeLectureSlideItem text(String text) {
        return new TeLectureSlideItem(text, null, TEXT, null);
    }

    public static TeLectureSlideItem image(ModelFile file) {
        return new TeLectureSlideItem(null, file, IMAGE, null);
    }

    public static TeLectureSlideItem video(ModelFile file) {
        return new TeLectureSlideItem(null, file, VIDEO, null);
    }

    /**
     * The url is stored as given, with no check of its form.
     */
    public static TeLectureSlideItem youtube(String url) {
        return new TeLectureSlideItem(null, null, YOUTUBE, url);
    }


}
