/*
 * Models the student data payload that Gson fills from a JSON object. It groups the synced student
 * collections (courses, marks, exams, attendance, messages, timetables, quizzes, homework,
 * lectures, fee installments and others) with single objects for trip, driver, statistics,
 * settings and attendance alerts. Fields are filled by deserialization or by setters and read back
 * through getters, which hand out the stored references without copying. Any key absent from the
 * JSON leaves its field null, so callers must null-check each list and object.
 */
package iq.alkafeel.smartschools.data.remote.response.student;

import com.google.gson.annotations.SerializedName;

import iq.alkafeel.smartschools.data.local.entities.general.Article;
import iq.alkafeel.smartschools.data.local.entities.general.Behavior;
import iq.alkafeel.smartschools.data.local.entities.general.Contact;
import iq.alkafeel.smartschools.data.local.entities.general.LibraryDocument;
import iq.alkafeel.smartschools.data.local.entities.general.Message;
import iq.alkafeel.smartschools.data.local.entities.general.Topic;
import iq.alkafeel.smartschools.data.local.entities.student.StAttendance;
import iq.alkafeel.smartschools.data.local.entities.student.StCourse;
import iq.alkafeel.smartschools.data.local.entities.student.StDriver;
import iq.alkafeel.smartschools.data.local.entities.student.StExam;
import iq.alkafeel.smartschools.data.local.entities.student.StFeeTransaction;
import iq.alkafeel.smartschools.data.local.entities.student.StHomework;
import iq.alkafeel.smartschools.data.local.entities.student.StLecture;
import iq.alkafeel.smartschools.data.local.entities.student.StMark;
import iq.alkafeel.smartschools.data.local.entities.student.StMonthlyTableItem;
import iq.alkafeel.smartschools.data.local.entities.student.StNotification;
import iq.alkafeel.smartschools.data.local.entities.student.StQuestionChoice;
import iq.alkafeel.smartschools.data.local.entities.student.StQuiz;
import iq.alkafeel.smartschools.data.local.entities.student.StQuizQuestion;
import iq.alkafeel.smartschools.data.local.entities.student.StRating;
import iq.alkafeel.smartschools.data.local.entities.student.StSchoolCalendarItem;
import iq.alkafeel.smartschools.data.local.entities.student.StTimeTableItem;
import iq.alkafeel.smartschools.data.remote.response.DeletedId;

import java.time.ZonedDateTime;

import java.util.List;

public class StInfo {
    private List<StCourse> courses;
    private List<StMark> marks;
    private List<StExam> exams;
    private List<StAttendance> attendances;
    private List<Article> articles;
    private List<Contact> contacts;
    private List<Message> messages;
    private List<Topic> topics;
    private List<StNotification> notifications;
    /**
     * Maps the JSON key timetable onto a clearer Java name; renaming the Java field is safe, but
     * changing the annotation string stops this list from being parsed.
     */
    @SerializedName("timetable")
    private List<StTimeTableItem> timetableItems;
    @SerializedName("monthly_timetable")
    private List<StMonthlyTableItem> monthlyTimetableItems;
    /**
     * The calendar key maps to StSchoolCalendarItem, the same item type StCalendarResponse carries
     * in its table items.
     */
    @SerializedName("calendar")
    private List<StSchoolCalendarItem> schoolCalendarItems;
    private List<Behavior> behaviors;
    private List<StRating> ratings;
    @SerializedName("library_documents")
    private List<LibraryDocument> libraryDocuments;
    /**
     * Quiz data arrives split over three lists, quizzes, quiz_questions and quiz_answers, with
     * answers typed as StQuestionChoice; linking them together is left to whoever consumes the
     * payload.
     */
    private List<StQuiz> quizzes;
    @SerializedName("quiz_questions")
    private List<StQuizQuestion> quizQuestions;
    @SerializedName("quiz_answers")
    private List<StQuestionChoice> quizAnswers;
    /**
     * Read from the JSON key deleted; unlike the other lists it is typed with DeletedId from the
     * remote response package rather than a local entity class.
     */
    @SerializedName("deleted")
    private List<DeletedId> deletedIds;
    private List<StHomework> homeworks;
    private List<StLecture> lectures;
    /**
     * Installments from the server arrive under installments and are stored as StFeeTransaction
     * entities.
     */
    @SerializedName("installments")
    private List<StFeeTransaction> feeTransactions;
    /**
     * Single objects rather than lists; each stays null when its key is missing or null in the
     * JSON.
     */
    private StTrip trip;
    private StDriver driver;
    /**
     * Typed PaStatistics although it sits in the student payload; the JSON key is statistics.
     */
    @SerializedName("statistics")
    private PaStatistics paStatistics;
    /**
     * Read from student_settings into StSetting, the model whose table adapter is StSetting_Table
     * in this package.
     */
    @SerializedName("student_settings")
    private StSetting studentSettings;
    /**
     * The key attendances_alerts, with its plural first word, must match the server spelling
     * exactly.
     */
    @SerializedName("attendances_alerts")
    private AttendancesAlerts attendancesAlerts;

    /**
     * Timestamp read from m_date; because its accessors are getMDate and setMDate, bean-style
     * introspection names the property MDate, not mDate.
     */
    @SerializedName("m_date")
    private ZonedDateTime mDate;

    /**
     * Getters and setters here are plain field access with no copying and no empty defaults; a
     * setter replaces the whole reference.
     */
    public PaStatistics getPaStatistics() {
        return paStatistics;
    }

    public void setPaStatistics(PaStatistics paStatistics) {
        this.paStatistics = paStatistics;
    }

    public AttendancesAlerts getAttendancesAlerts() {
        return attendancesAlerts;
    }

    public void setAttendancesAlerts(AttendancesAlerts attendancesAlerts) {
        this.attendancesAlerts = attendancesAlerts;
    }

    public List<StRating> getRatings() {
        return ratings;
    }

    public void setRatings(List<StRating> ratings) {
        this.ratings = ratings;
    }

    public List<Behavior> getBehaviors() {
        return behaviors;
    }

    public void setBehaviors(List<Behavior> behaviors) {
        this.behaviors = behaviors;
    }

    public List<StFeeTransaction> getFeeTransactions() {
        return feeTransactions;
    }

    public void setFeeTransactions(List<StFeeTransaction> feeTransactions) {
        this.feeTransactions = feeTransactions;
    }

    public StDriver getDriver() {
        return driver;
    }

    public void setDriver(StDriver driver) {
        this.driver = driver;
    }

    public StTrip getTrip() {
        return trip;
    }

    public void setTrip(StTrip trip) {
        this.trip = trip;
    }

    public List<StAttendance> getAttendances() {
        return attendances;
    }

    public void setAttendances(List<StAttendance> attendances) {
        this.attendances = attendances;
    }

    public List<Contact> getContacts() {
        return contacts;
    }

    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public void setMessages(List<Message> messages) {
        this.messages = messages;
    }

    public List<Topic> getTopics() {
        return topics;
    }

    public void setTopics(List<Topic> topics) {
        this.topics = topics;
    }

    public List<StNotification> getNotifications() {
        return notifications;
    }

    public void setNotifications(List<StNotification> notifications) {
        this.notifications = notifications;
    }

    public List<StTimeTableItem> getTimetableItems() {
        return timetableItems;
    }

    public void setTimetableItems(List<StTimeTableItem> timetableItems) {
        this.timetableItems = timetableItems;
    }

    public List<StMonthlyTableItem> getMonthlyTimetableItems() {
        return monthlyTimetableItems;
    }

    public void setMonthlyTimetableItems(List<StMonthlyTableItem> monthlyTimetableItems) {
        this.monthlyTimetableItems = monthlyTimetableItems;
    }

    public List<LibraryDocument> getLibraryDocuments() {
        return libraryDocuments;
    }

    public void setLibraryDocuments(List<LibraryDocument> libraryDocuments) {
        this.libraryDocuments = libraryDocuments;
    }

    public List<StSchoolCalendarItem> getSchoolCalendarItems() {
        return schoolCalendarItems;
    }

    public void setSchoolCalendarItems(List<StSchoolCalendarItem> schoolCalendarItems) {
        this.schoolCalendarItems = schoolCalendarItems;
    }

    public List<Article> getArticles() {
        return articles;
    }

    public void setArticles(List<Article> articles) {
        this.articles = articles;
    }

    public List<StCourse> getCourses() {
        return courses;
    }

    public void setCourses(List<StCourse> courses) {
        this.courses = courses;
    }

    public List<StExam> getExams() {
        return exams;
    }

    public void setExams(List<StExam> exams) {
        this.exams = exams;
    }

    public List<StMark> getMarks() {
        return marks;
    }

    public void setMarks(List<StMark> marks) {
        this.marks = marks;
    }

    public List<StQuiz> getQuizzes() {
        return quizzes;
    }

    public void setQuizzes(List<StQuiz> quizzes) {
        this.quizzes = quizzes;
    }

    public List<StQuizQuestion> getQuizQuestions() {
        return quizQuestions;
    }

    public void setQuizQuestions(List<StQuizQuestion> quizQuestions) {
        this.quizQuestions = quizQuestions;
    }

    public List<StQuestionChoice> getQuizAnswers() {
        return quizAnswers;
    }

    public void setQuizAnswers(List<StQuestionChoice> quizAnswers) {
        this.quizAnswers = quizAnswers;
    }

    /**
     * Returns null, not an empty list, when the payload had no deleted key.
     */
    public List<DeletedId> getDeletedIds() {
        return deletedIds;
    }

    public void setDeletedIds(List<DeletedId> deletedIds) {
        this.deletedIds = deletedIds;
    }

    public List<StHomework> getHomeworks() {
        return homeworks;
    }

    public void setHomeworks(List<StHomework> homeworks) {
        this.homeworks = homeworks;
    }

    public List<StLecture> getLectures() {
        return lectures;
    }

    public void setLectures(List<StLecture> lectures) {
        this.lectures = lectures;
    }

    public StSetting getStudentSettings() {
        return studentSettings;
    }

    public void setStudentSettings(StSetting studentSettings) {
        this.studentSettings = studentSettings;
    }

    public ZonedDateTime getMDate() {
        return mDate;
    }

    public void setMDate(ZonedDateTime mDate) {
        this.mDate = mDate;
    }
}
