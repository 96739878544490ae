/*
 * Holds one staff-side quiz: its texts, time window, score limit, per-type question counts, target
 * classes and students, and its questions. JSON keys map to fields through Gson's SerializedName,
 * and rows are stored through the BaseModel persistence methods. save() cascades to the questions
 * and to one link row per selected class and per selected student, stamping each child with this
 * quiz's tpyId, scId and id before it writes the quiz row itself. insert() and update() are
 * blocked so that this cascade cannot be bypassed. toSendModel() copies the state into a
 * TeSendQuiz request, turning dates into ISO strings and leaving out an unset course id.
 */
package iq.alkafeel.smartschools.data.local.entities.staff;

import androidx.collection.ArraySet;

import com.google.gson.annotations.SerializedName;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import iq.alkafeel.smartschools.data.local.entities.general.BaseModel;
import iq.alkafeel.smartschools.data.remote.request.staff.TeSendQuiz;
import iq.alkafeel.smartschools.utils.TeClassType;
import iq.alkafeel.smartschools.utils.TeStudentType;
import iq.alkafeel.smartschools.utils.date.ZonedDateTimeUtils;

import java.time.ZonedDateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * id and scId are not declared here but are read and written below; together they are the identity
 * that save() copies into every question and link row.
 */
public class TeQuiz extends BaseModel {

    private String title;
    private String description;

    @SerializedName("created_at")
    private ZonedDateTime createdAt;
    @SerializedName("start_date")
    private ZonedDateTime startDate;
    @SerializedName("end_date")
    private ZonedDateTime endDate;

    /**
     * quizTime is stored and sent as a plain number; this class never converts or checks its unit.
     */
    @SerializedName("quiz_time")
    private long quizTime;
    /**
     * Starts at 0 until JSON or setMaxDegree supplies a value.
     */
    @SerializedName("max_degree")
    private float maxDegree = 0f;

    @SerializedName("course_id")
    private long courseId;
    /**
     * Copied onto every question and every selected class in save(), and sent unchanged by
     * toSendModel().
     */
    @SerializedName("tpy_id")
    private long tpyId;

    private boolean finished;
    private boolean started;
    /**
     * Initialized to false, so a quiz built in code or read from JSON without a restrict_app_exit
     * key does not restrict exit.
     */
    @SerializedName("restrict_app_exit")
    private boolean restrictAppExit = false;
    @SerializedName("random_delivery")
    private boolean randomDelivery;

    /**
     * The six per-type counts are kept and sent exactly as given; nothing here compares them with
     * the size of questions.
     */
    @SerializedName("single_choice_count")
    private int singleChoiceCount;
    @SerializedName("multi_choice_count")
    private int multiChoiceCount;
    @SerializedName("text_type_count")
    private int textTypeCount;
    @SerializedName("number_type_count")
    private int numberTypeCount;
    @SerializedName("file_type_count")
    private int fileTypeCount;
    @SerializedName("blank_type_count")
    private int blankTypeCount;

    /**
     * The ArraySet initializers give quizzes built in code empty, non-null sets, so each class or
     * student appears at most once by equals(). A setter may still replace either set with null,
     * and save() then skips it.
     */
    @SerializedName("classes")
    private Set<TeClass> selectedClasses = new ArraySet<>();
    @SerializedName("students")
    private Set<TeStudent> selectedStudents = new ArraySet<>();

    private String password;

    /**
     * save() writes the questions in list order.
     */
    private List<TeQuizQuestion> questions = new ArrayList<>();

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

    public String getDescription() {
        return description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ZonedDateTime getStartDate() {
        return startDate;
    }

    public void setStartDate(ZonedDateTime startDate) {
        this.startDate = startDate;
    }

    public ZonedDateTime getEndDate() {
        return endDate;
    }

    public void setEndDate(ZonedDateTime endDate) {
        this.endDate = endDate;
    }

    public long getQuizTime() {
        return quizTime;
    }

    public void setQuizTime(long quizTime) {
        this.quizTime = quizTime;
    }

    public float getMaxDegree() {
        return maxDegree;
    }

    public void setMaxDegree(float maxDegree) {
        this.maxDegree = maxDegree;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public long getTpyId() {
        return tpyId;
    }

    public void setTpyId(long tpyId) {
        this.tpyId = tpyId;
    }

    public boolean isRandomDelivery() {
        return randomDelivery;
    }

    public void setRandomDelivery(boolean randomDelivery) {
        this.randomDelivery = randomDelivery;
    }

    public int getSingleChoiceCount() {
        return singleChoiceCount;
    }

    public void setSingleChoiceCount(int singleChoiceCount) {
        this.singleChoiceCount = singleChoiceCount;
    }

    public int getMultiChoiceCount() {
        return multiChoiceCount;
    }

    public void setMultiChoiceCount(int multiChoiceCount) {
        this.multiChoiceCount = multiChoiceCount;
    }

    public int getTextTypeCount() {
        return textTypeCount;
    }

    public void setTextTypeCount(int textTypeCount) {
        this.textTypeCount = textTypeCount;
    }

    public int getNumberTypeCount() {
        return numberTypeCount;
    }

    public void setNumberTypeCount(int numberTypeCount) {
        this.numberTypeCount = numberTypeCount;
    }

    public int getFileTypeCount() {
        return fileTypeCount;
    }

    public void setFileTypeCount(int fileTypeCount) {
        this.fileTypeCount = fileTypeCount;
    }

    public int getBlankTypeCount() {
        return blankTypeCount;
    }

    public void setBlankTypeCount(int blankTypeCount) {
        this.blankTypeCount = blankTypeCount;
    }

    public List<TeQuizQuestion> getQuestions() {
        return questions;
    }

    public void setQuestions(List<TeQuizQuestion> questions) {
        this.questions = questions;
    }

    public Set<TeClass> getSelectedClasses() {
        return selectedClasses;
    }

    public void setSelectedClasses(Set<TeClass> selectedClasses) {
        this.selectedClasses = selectedClasses;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isRestrictAppExit() {
        return restrictAppExit;
    }

    public void setRestrictAppExit(boolean restrictAppExit) {
        this.restrictAppExit = restrictAppExit;
    }

    /**
     * Writes the children first and the quiz row last, all through the caller's wrapper, so id and
     * scId must already hold their final values. The boolean results of the child saves are
     * discarded, and only super.save's result is returned.
     */
    @Override
    public boolean save(DatabaseWrapper wrapper) {
        // A null list is skipped, so the quiz still saves its own row and links.
        if (questions != null)
            for (TeQuizQuestion question: questions) {
                question.setTpyId(tpyId);
                question.setScId(scId);
                // Overwrites each question's quizId, so a question taken from another quiz is
                // re-pointed to this one when saved.
                question.setQuizId(id);
                question.save(wrapper);
            }
        if (selectedClasses != null) {
            for (TeClass tc: selectedClasses) {
                // A new link object is created for each selected class, pointing at this quiz and
                // at that class.
                TeQuiz_TeClass quizTeClass = new TeQuiz_TeClass();
                quizTeClass.setTeQuiz(this);
                // The class object itself is changed: it takes this quiz's scId and tpyId and the
                // TEACHING_CLASS type, so the caller's set holds the altered objects afterwards.
                tc.scId = scId;
                tc.tpyId = tpyId;
                tc.setType(TeClassType.TEACHING_CLASS);
                quizTeClass.setTeClass(tc);
                quizTeClass.save(wrapper);
            }
        }
        if (selectedStudents != null) {
            for (TeStudent tu: selectedStudents) {
                TeQuiz_TeStudent quizTeStudent = new TeQuiz_TeStudent();
                quizTeStudent.setTeQuiz(this);
                // Students take this quiz's scId and the TEACHING_STUDENT type; their tpyId is not
                // set here.
                tu.scId = scId;
                tu.setType(TeStudentType.TEACHING_STUDENT);
                quizTeStudent.setTeStudent(tu);
                quizTeStudent.save(wrapper);
            }
        }
        return super.save(wrapper);
    }

    /**
     * Direct inserts and updates throw IllegalStateException, so a quiz row cannot be written
     * without the question and link cascade in save().
     */
    @Override
    public long insert() {
        throw new IllegalStateException("Use save() instead");
    }

    @Override
    public boolean update() {
        throw new IllegalStateException("Use save() instead");
    }

    public ZonedDateTime getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(ZonedDateTime createdAt) {
        this.createdAt = createdAt;
    }

    public long getCourseId() {
        return courseId;
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public Set<TeStudent> getSelectedStudents() {
        return selectedStudents;
    }

    public void setSelectedStudents(Set<TeStudent> selectedStudents) {
        this.selectedStudents = selectedStudents;
    }

    /**
     * Builds the request field by field. Each date is formatted only when it is non-null, so a
     * quiz with no end date never calls setEndDate and leaves that request field at whatever
     * TeSendQuiz holds by default.
     */
    public TeSendQuiz toSendModel() {
        TeSendQuiz instance = new TeSendQuiz();
        instance.setId(id);
        instance.setScId(scId);
        instance.setTitle(title);
        instance.setDescription(description);
        instance.setPassword(password);
        if (createdAt != null) {
            instance.setCreatedAt(ZonedDateTimeUtils.formatIsoDateTime(createdAt));
        }
        if (startDate != null) {
            instance.setStartDate(ZonedDateTimeUtils.formatIsoDateTime(startDate));
        }
        if (endDate != null) {
            instance.setEndDate(ZonedDateTimeUtils.formatIsoDateTime(endDate));
        }
        instance.setQuizTime(quizTime);
        instance.setMaxDegree(maxDegree);
        // Both 0 and -1 count as no course. For example, courseId -1 skips setCourseId, while
        // courseId 12 sends 12.
        if (courseId != 0 && courseId != -1) {
            instance.setCourseId(courseId);
        }
        instance.setTpyId(tpyId);
        instance.setFinished(finished);
        instance.setStarted(started);
        instance.setRestrictAppExit(restrictAppExit);
        instance.setRandomDelivery(randomDelivery);
        instance.setSingleChoiceCount(singleChoiceCount);
        instance.setMultiChoiceCount(multiChoiceCount);
        instance.setTextTypeCount(textTypeCount);
        instance.setNumberTypeCount(numberTypeCount);
        instance.setFileTypeCount(fileTypeCount);
        instance.setBlankTypeCount(blankTypeCount);
        // The sets and the list go to the request setters without conversion, holding the same
        // class, student and question objects this quiz holds.
        instance.setSelectedClasses(selectedClasses);
        instance.setSelectedStudents(selectedStudents);
        instance.setQuestions(questions);
        return instance;
    }
}
