/*
 * Lecture report data: three student lists named all, opened and finished, a view count, and
 * per-student results taken from the JSON `students` key, each exposed through a plain getter and
 * setter.
 */
package iq.alkafeel.smartschools.data.remote.response.staff;

import com.google.gson.annotations.SerializedName;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;
import iq.alkafeel.smartschools.data.local.entities.staff.TeLectureReportStudent;

import java.util.ArrayList;
import java.util.List;

public class TeLectureReport extends BaseModel {
    private List<TeLectureReportStudent> all, opened, finished;
    private int views;

    /**
     * Filled from the JSON key `students`, so the field name does not match the key it is read
     * from.
     */
    @SerializedName(value = "students")
    private ArrayList<TeLectureSpyResult> spys;

    public List<TeLectureReportStudent> getAll() {
        return all;
    }

    public void setAll(List<TeLectureReportStudent> all) {
        this.all = all;
    }

    public List<TeLectureReportStudent> getOpened() {
        return opened;
    }

    public void setOpened(List<TeLectureReportStudent> opened) {
        this.opened = opened;
    }

    public List<TeLectureReportStudent> getFinished() {
        return finished;
    }

    public void setFinished(List<TeLectureReportStudent> finished) {
        this.finished = finished;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public ArrayList<TeLectureSpyResult> getSpys() {
        return spys;
    }

    public void setSpys(ArrayList<TeLectureSpyResult> spys) {
        this.spys = spys;
    }
}
