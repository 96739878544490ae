/*
 * Side 1 of the pair is text1, image1 and fileName1, and side 2 is the fields ending in 2. pageId,
 * lectureId and tpyId come from the page_id, lecture_id and tpy_id keys. There is no declared
 * constructor, so the implicit no-argument one is what Gson and callers use, and there is no logic
 * beyond getters and setters.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import com.google.gson.annotations.SerializedName;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile;

/**
 * One pair of a connect page: a text or image on each side.
 */
public class TeLectureConnectItem extends BaseModel {

    /**
     * The three ids are primitive long, so a missing key leaves 0, never null.
     */
    @SerializedName("page_id")
    private long pageId;

    @SerializedName("lecture_id")
    private long lectureId;

    @SerializedName("tpy_id")
    private long tpyId;

    private String text1;

    private String text2;

    private ModelFile image1;

    private ModelFile image2;

    /**
     * The file names are kept as separate strings beside the ModelFile images, under their own
     * file_name1 and file_name2 keys.
     */
    @SerializedName("file_name1")
    private String fileName1;

    @SerializedName("file_name2")
    private String fileName2;

    /**
     * Each item reads its own show_results key, separate from the flag of the same name on
     * TeLecturePageConnect.
     */
    @SerializedName("show_results")
    private boolean showResults;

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

    public String getFileName1() {
        return fileName1;
    }

    public void setFileName1(String fileName1) {
        this.fileName1 = fileName1;
    }

    public String getFileName2() {
        return fileName2;
    }

    public void setFileName2(String fileName2) {
        this.fileName2 = fileName2;
    }

    public boolean isShowResults() {
        return showResults;
    }

    public void setShowResults(boolean showResults) {
        this.showResults = showResults;
    }
}
