/*
 * Holds one page of a lecture, read from JSON and built on BaseModel, whose id and scId it reads
 * and writes. Gson fills lectureId and tpyId from the lecture_id and tpy_id keys, and fills the
 * other fields by their own names.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import com.google.gson.annotations.SerializedName;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;
import iq.alkafeel.smartschools.data.remote.response.staff.TeLectureReport;

public class TeLecturePage extends BaseModel {


    @SerializedName("lecture_id")
    private long lectureId;
    private String type;
    private int index;

    private TeLectureReport report;

    @SerializedName("tpy_id")
    private long tpyId;

    private int cat;


    public TeLecturePage(){}

    /**
     * Copies the key and scalar fields of another page into a new one.
     */
    public TeLecturePage(TeLecturePage t){
        id = t.id;
        scId = t.scId;
        lectureId = t.lectureId;
        type = t.type;
        index = t.index;
        tpyId = t.tpyId;
        cat = t.cat;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    public long getLectureId() {
        return lectureId;
    }

    public void setLectureId(long lectureId) {
        this.lectureId = lectureId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getTpyId() {
        return tpyId;
    }

    public void setTpyId(long tpyId) {
        this.tpyId = tpyId;
    }

    public int getCat() {
        return cat;
    }

    public void setCat(int cat) {
        this.cat = cat;
    }

    public TeLectureReport getReport() {
        return report;
    }

    public void setReport(TeLectureReport report) {
        this.report = report;
    }

    /**
     * Both direct insert and update always throw, so a page is written only through save, which
     * this class does not override.
     */
    @Override
    public long insert() {
        throw new IllegalStateException("Use save() instead");
    }

    @Override
    public boolean update() {
        throw new IllegalStateException("Use save() instead");
    }
}
