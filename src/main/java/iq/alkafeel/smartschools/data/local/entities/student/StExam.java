/*
 * Holds one exam, filled from JSON through Gson and persisted through DBFlow's BaseModel: its
 * name, mark type, description, course, exam type and sub type, year, maximum and pass degrees,
 * timestamps and month. SerializedName annotations map the snake_case JSON keys onto the fields,
 * and fields without one match a JSON key spelled exactly like the field. Setting the school id
 * also copies it onto the attached exam type and course, so the nested models carry the same scId
 * key part as the exam.
 */
package iq.alkafeel.smartschools.data.local.entities.student;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;
import iq.alkafeel.smartschools.data.remote.response.Month;
import iq.alkafeel.smartschools.utils.ExamSubType;
import iq.alkafeel.smartschools.utils.MarkType;

import java.time.ZonedDateTime;

public class StExam extends BaseModel {
    private String name;

    @SerializedName("mark_type")
    private MarkType markType;

    private String description;

    /**
     * courseId and the course field below are stored separately, and neither setter updates the
     * other, so they can disagree.
     */
    @SerializedName("course_id")
    private Long courseId;

    @SerializedName("type")
    private StExamType examType;

    @SerializedName("sub_type")
    private ExamSubType subType;

    @SerializedName("year_id")
    private int yearId;

    /**
     * With no annotation, Gson reads this from a JSON key named course.
     */
    private StCourse course;

    @SerializedName("max_degree")
    private int maxDegree;

    @SerializedName("pass_degree")
    private int passDegree;

    private long spyId;

    @SerializedName("created_at")
    private ZonedDateTime createdAt;

    @SerializedName("updated_at")
    private ZonedDateTime updatedAt;

    @SerializedName("month_data")
    private Month month;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public StExamType getExamType() {
        return examType;
    }

    public void setExamType(StExamType examType) {
        this.examType = examType;
    }

    public StCourse getCourse() {
        return course;
    }

    public void setCourse(StCourse course) {
        this.course = course;
    }

    public int getMaxDegree() {
        return maxDegree;
    }

    public void setMaxDegree(int maxDegree) {
        this.maxDegree = maxDegree;
    }

    public int getPassDegree() {
        return passDegree;
    }

    public void setPassDegree(int passDegree) {
        this.passDegree = passDegree;
    }

    public long getSpyId() {
        return spyId;
    }

    public void setSpyId(long spyId) {
        this.spyId = spyId;
    }

    @Override
    public void setScId(String scId) {
        // The base class stores the id first. After that, a non-null exam type and course receive
        // the same value, and null ones are skipped. An exam type or course attached after this
        // call keeps its own scId until setScId runs again.
        super.setScId(scId);
        if (examType != null)
            examType.setScId(scId);
        if (course != null)
            course.setScId(scId);
    }

    @Override
    public String toString() {
        // Returns the name so anything that prints the exam shows it; returns null when no name is
        // set.
        return name;
    }

    public MarkType getMarkType() {
        return markType;
    }

    public void setMarkType(MarkType markType) {
        this.markType = markType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public ExamSubType getSubType() {
        return subType;
    }

    public void setSubType(ExamSubType subType) {
        this.subType = subType;
    }

    public int getYearId() {
        return yearId;
    }

    public void setYearId(int yearId) {
        this.yearId = yearId;
    }

    public ZonedDateTime getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(ZonedDateTime createdAt) {
        this.createdAt = createdAt;
    }

    public ZonedDateTime getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(ZonedDateTime updatedAt) {
        this.updatedAt = updatedAt;
    }

    public Month getMonth() {
        return month;
    }

    public void setMonth(Month month) {
        this.month = month;
    }

    @Override
    public boolean save() {
        return super.save();
    }

    @Override
    public boolean save(DatabaseWrapper wrapper) {
        return super.save(wrapper);
    }
}
