/*
 * Holds one lecture as Gson reads it from snake_case keys, with its pages attached separately
 * through setPages. Through StMainViewSubItem it also serves as a row on the main screen: the
 * title becomes the row title, and the formatted publish date becomes the row text. Clicking the
 * row does nothing here. Apart from the local seen flag, every field mirrors the server's data.
 */
package iq.alkafeel.smartschools.data.local.entities.student;

import android.app.Activity;
import android.view.View;

import com.google.gson.annotations.SerializedName;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;
import iq.alkafeel.smartschools.data.local.entities.general.ModelFile;
import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.domain.student.StMainViewSubItem;
import iq.alkafeel.smartschools.utils.date.ZonedDateTimeUtils;

import java.time.ZonedDateTime;
import java.util.List;

/**
 * An electronic lecture of a course, kept per student. A lecture of type "LIVE" runs between its
 * start and end; isStarted and isFinished tell where it stands. The pages are stored in their own
 * table. seen is local: whether the student opened it.
 */
public class StLecture extends BaseModel implements StMainViewSubItem {

    private String title;

    private String content;

    /**
     * Parsed as a ZonedDateTime, while start_date below stays a raw String. Code that compares
     * start and end must parse startDate first.
     */
    @SerializedName("end_date")
    private ZonedDateTime endDate;

    @SerializedName("created_at")
    private ZonedDateTime createdAt;

    @SerializedName("published_at")
    private ZonedDateTime publishedAt;

    @SerializedName("image")
    private ModelFile imageUrl;

    private String type;

    /**
     * Kept as the text the server sent. No date parsing happens in this class.
     */
    @SerializedName("start_date")
    private String startDate;

    /**
     * A boxed Boolean, so a JSON object without is_started leaves it null, which is not the same
     * as false.
     */
    @SerializedName("is_started")
    private Boolean isStarted;

    /**
     * Also boxed, so a missing is_finished reads as null.
     */
    @SerializedName("is_finished")
    private Boolean isFinished;

    @SerializedName("class_id")
    private long classId;

    @SerializedName("course_id")
    private long courseId;

    @SerializedName("spy_id")
    private long spyId;

    /**
     * Public, and also reachable through isSeen and setSeen. It has no SerializedName, so it is
     * bound to no snake_case key.
     */
    public boolean seen;

    /**
     * Has no initializer, so getPages returns null until setPages is called.
     */
    private List<StLecturePage> pages;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ZonedDateTime getEndDate() {
        return endDate;
    }

    public void setEndDate(ZonedDateTime endDate) {
        this.endDate = endDate;
    }

    public ZonedDateTime getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(ZonedDateTime createdAt) {
        this.createdAt = createdAt;
    }

    public ZonedDateTime getPublishedAt() {
        return publishedAt;
    }

    public void setPublishedAt(ZonedDateTime publishedAt) {
        this.publishedAt = publishedAt;
    }

    public ModelFile getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(ModelFile imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    /**
     * Returns the boxed value, so a caller that unboxes it to a boolean must check for null first.
     */
    public Boolean isStarted() {
        return isStarted;
    }

    public void setStarted(Boolean started) {
        isStarted = started;
    }

    /**
     * Also boxed, so the same null check applies before unboxing.
     */
    public Boolean isFinished() {
        return isFinished;
    }

    public void setFinished(Boolean finished) {
        isFinished = finished;
    }

    public long getClassId() {
        return classId;
    }

    public void setClassId(long classId) {
        this.classId = classId;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public long getSpyId() {
        return spyId;
    }

    public void setSpyId(long spyId) {
        this.spyId = spyId;
    }

    public boolean isSeen() {
        return seen;
    }

    public void setSeen(boolean seen) {
        this.seen = seen;
    }

    public List<StLecturePage> getPages() {
        return pages;
    }

    public void setPages(List<StLecturePage> pages) {
        this.pages = pages;
    }

    /**
     * The row title is the stored title as is, null included.
     */
    @Override
    public String getMainViewSubItemTitle() {
        return title;
    }

    /**
     * The row text is publishedAt passed to ZonedDateTimeUtils.formatDateTime with null as the
     * second argument. How a null publishedAt is shown is decided by that helper.
     */
    @Override
    public String getMainViewSubItemText() {
        return ZonedDateTimeUtils.formatDateTime(publishedAt, null);
    }

    /**
     * A lecture row opens nothing by itself; the card around it opens the lectures.
     */
    @Override
    public void onClick(Activity activity, Session session, int position, View view) {
    }
}
