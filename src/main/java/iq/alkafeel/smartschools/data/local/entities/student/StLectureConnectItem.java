/*
 * Holds one item that pairs two texts (text1, text2) and two image files (image1, image2), along
 * with the page, lecture and spy ids it belongs to. Gson fills these fields from snake_case JSON
 * keys. The id field comes from BaseModel. insert and update both throw, so the only way to
 * persist this item is save().
 */
package iq.alkafeel.smartschools.data.local.entities.student;

import com.google.gson.annotations.SerializedName;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile;

public class StLectureConnectItem extends BaseModel {
    /**
     * SerializedName maps the JSON key "page_id" to this field; the other annotations map their
     * keys the same way.
     */
    @SerializedName("page_id")
    private long pageId;
    @SerializedName("lecture_id")
    private long lectureId;
    @SerializedName("spy_id")
    private long spyId;
    @SerializedName("text1")
    private String text1;
    @SerializedName("text2")
    private String text2;
    @SerializedName("image1")
    private ModelFile image1;
    @SerializedName("image2")
    private ModelFile image2;

    /**
     * id is declared in BaseModel; these overrides only read and write that inherited field.
     */
    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    public String getText1() {
        return text1;
    }

    public void setText1(String text1) {
        this.text1 = text1;
    }

    public String getText2() {
        return text2;
    }

    public void setText2(String text2) {
        this.text2 = text2;
    }

    public ModelFile getImage1() {
        return image1;
    }

    public void setImage1(ModelFile image1) {
        this.image1 = image1;
    }

    public ModelFile getImage2() {
        return image2;
    }

    public void setImage2(ModelFile image2) {
        this.image2 = image2;
    }

    /**
     * insert and update both throw IllegalStateException, so callers must persist through save().
     */
    @Override
    public long insert() {
        throw new IllegalStateException("Use save() instead");
    }

    @Override
    public boolean update() {
        throw new IllegalStateException("Use save() instead");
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

    public long getSpyId() {
        return spyId;
    }

    public void setSpyId(long spyId) {
        this.spyId = spyId;
    }
}
