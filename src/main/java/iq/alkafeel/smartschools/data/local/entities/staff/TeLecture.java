/*
 * Holds a lecture record read from JSON through Gson, whose field names follow the SerializedName
 * keys, and stored locally through the BaseModel save path. Saving first writes one join row per
 * selected class and per selected student. Each linked entity receives the lecture's scId (classes
 * also get its tpyId) and a type tag, and only then is the lecture itself saved. Direct insert()
 * and update() calls are refused, so writes go through save(DatabaseWrapper).
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import androidx.collection.ArraySet;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile;
import iq.alkafeel.smartschools.data.remote.response.staff.TeLectureReport;
import iq.alkafeel.smartschools.data.remote.utils.JsonUtils;
import iq.alkafeel.smartschools.utils.TeClassType;
import iq.alkafeel.smartschools.utils.TeStudentType;

import java.time.ZonedDateTime;

import java.util.List;
import java.util.Set;

public class TeLecture extends BaseModel {
    private String type;
    private String title;
    private boolean visible;
    /**
     * Default empty sets apply when the object is built through its no-argument constructor; a
     * setter can still replace them with null, which save() tolerates.
     */
    @SerializedName("students")
    private Set<TeStudent> selectedStudents = new ArraySet<>();
    @SerializedName("classes")
    private Set<TeClass> selectedClasses = new ArraySet<>();

    @SerializedName("course_id")
    private long courseId;
    @SerializedName("tpy_id")
    private long tpyId;
    private ModelFile image;
    @SerializedName("published_at")
    private ZonedDateTime publishedAt;
    @SerializedName("created_at")
    private ZonedDateTime createdAt;
    @SerializedName("end_date")
    private ZonedDateTime endDate;
    /**
     * Pages are read through JsonUtils.LecturePageDeserializer instead of Gson's default list
     * mapping.
     */
    @JsonAdapter(JsonUtils.LecturePageDeserializer.class)
    private List<TeLecturePage> pages;
    private TeLectureReport report;
    /**
     * Unlike the other dates, the start date stays the raw string from JSON; no parsing happens
     * here.
     */
    @SerializedName("start_date")
    private String startDate;
    /**
     * Boxed so that an unset value stays null; callers that unbox isStarted() or isFinished() into
     * a boolean must handle null first.
     */
    @SerializedName("is_started")
    private Boolean isStarted;
    @SerializedName("is_finished")
    private Boolean isFinished;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public Set<TeStudent> getSelectedStudents() {
        return selectedStudents;
    }

    public void setSelectedStudents(Set<TeStudent> selectedStudents) {
        this.selectedStudents = selectedStudents;
    }

    public Set<TeClass> getSelectedClasses() {
        return selectedClasses;
    }

    public void setSelectedClasses(Set<TeClass> selectedClasses) {
        this.selectedClasses = selectedClasses;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public long getTpyId() {
        return tpyId;
    }

    public void setTpyId(long tpyId) {
        this.tpyId = tpyId;
    }

    public ModelFile getImage() {
        return image;
    }

    public void setImage(ModelFile image) {
        this.image = image;
    }

    public ZonedDateTime getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(ZonedDateTime publishedAt) {
        this.publishedAt = publishedAt;
    }

    public ZonedDateTime getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(ZonedDateTime createdAt) {
        this.createdAt = createdAt;
    }

    public ZonedDateTime getEndDate() {
        return endDate;
    }

    public void setEndDate(ZonedDateTime endDate) {
        this.endDate = endDate;
    }

    public List<TeLecturePage> getPages() {
        return pages;
    }

    public void setPages(List<TeLecturePage> pages) {
        this.pages = pages;
    }

    public TeLectureReport getReport() {
        return report;
    }

    public void setReport(TeLectureReport report) {
        this.report = report;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public Boolean isStarted() {
        return isStarted;
    }

    public void setStarted(Boolean started) {
        isStarted = started;
    }

    public Boolean isFinished() {
        return isFinished;
    }

    public void setFinished(Boolean finished) {
        isFinished = finished;
    }

    @Override
    public boolean save(DatabaseWrapper databaseWrapper) {
        // Each selected class gets a fresh join row pointing at this lecture, and the class object
        // itself is changed before linking. For example, a lecture with scId "A" and tpyId 7
        // stamps both values onto every class in the set.
        if (selectedClasses != null)
            for (TeClass tc : selectedClasses) {
                TeLecture_TeClass lecture_class = new TeLecture_TeClass();
                lecture_class.setTeLecture(this);
                tc.scId = scId;
                tc.tpyId = tpyId;
                tc.setType(TeClassType.TEACHING_CLASS);
                lecture_class.setTeClass(tc);
                lecture_class.save(databaseWrapper);
            }

        // Students follow the same pattern but only receive scId, not tpyId; the null check lets a
        // lecture with no student set save without error.
        if (selectedStudents != null)
            for (TeStudent ts : selectedStudents) {
                TeLecture_TeStudent lecture_student = new TeLecture_TeStudent();
                lecture_student.setTeLecture(this);
                ts.scId = scId;
                ts.setType(TeStudentType.TEACHING_STUDENT);
                lecture_student.setTeStudent(ts);
                lecture_student.save(databaseWrapper);
            }

        // The lecture row is written after all join rows. The result reflects only this final
        // save; the return values of the join-row saves are ignored.
        return super.save(databaseWrapper);
    }

    @Override
    public boolean update() {
        // Throwing here forces callers onto save(), the only path that also writes the class and
        // student links.
        throw new IllegalStateException("Use save() instead");
    }

    @Override
    public long insert() {
        throw new IllegalStateException("Use save() instead");
    }
}
