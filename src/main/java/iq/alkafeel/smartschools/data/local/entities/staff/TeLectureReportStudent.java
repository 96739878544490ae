/*
 * Holds one student listed in a lecture report: the name, and the id and name of the student's
 * class, read by Gson from class_id and class_name. The id and the shared columns come from
 * BaseModel.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import com.google.gson.annotations.SerializedName;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;

/**
 * A student named in a lecture report, with the class the student is in.
 */
public class TeLectureReportStudent extends BaseModel {

    private String name;

    /**
     * A primitive long, so a JSON object without class_id leaves it at 0 rather than null.
     */
    @SerializedName("class_id")
    private long classId;

    @SerializedName("class_name")
    private String className;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getClassId() {
        return classId;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
