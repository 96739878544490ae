/*
 * Declares the staff-side click and navigation events that whatever implements this interface must
 * handle. Each method returns nothing, so handling a click works only through the implementer's
 * side effects. Most events pass the selected TeClass together with a TeCourse or a specific
 * entity, so the implementer receives the full selection context in one call. TeExam and
 * TeBlankItem come from the remote response package rather than the local entities, so those
 * events carry server response objects directly.
 */
package iq.alkafeel.smartschools.domain.staff;

import iq.alkafeel.smartschools.data.local.entities.staff.TeClass;
import iq.alkafeel.smartschools.data.local.entities.staff.TeCourse;
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomework;
import iq.alkafeel.smartschools.data.local.entities.staff.TeHomeworkAnswer;
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecture;
import iq.alkafeel.smartschools.data.local.entities.staff.TeLecturePage;
import iq.alkafeel.smartschools.data.local.entities.staff.TeQuiz;
import iq.alkafeel.smartschools.data.local.entities.staff.TeStudent;
import iq.alkafeel.smartschools.data.remote.response.staff.TeBlankItem;
import iq.alkafeel.smartschools.data.remote.response.staff.TeExam;
import iq.alkafeel.smartschools.domain.LecturePageType;

import java.util.List;

public interface StaffCallbacks {

    void onMyStudentRatingClicked(TeClass teClass, TeCourse teCourse, TeStudent student);

    void onNotificationClicked(long nId);

    void onMyStudentsCCClicked(TeClass teClass, TeCourse teCourse);

    void onHomeworkCCClicked(TeClass teClass, TeCourse teCourse);

    void onMyStudentAlertsClicked(TeClass teClass, TeStudent student);

    void onMyStudentHomeworkClicked(TeClass teClass, TeStudent student);

    void onEMCCClicked(TeClass teClass, TeCourse teCourse);

    /**
     * Unlike the other exam-menu event, this one passes a remote TeExam response instead of a
     * local entity.
     */
    void onEMExamClicked(TeClass teClass, TeExam exam);

    void onHomeworkClicked(TeHomework homework, TeClass teClass);

    void onQuizClicked(TeQuiz quiz, TeClass teClass, TeCourse teCourse);

    void addHomeworkClicked(TeClass teClass, TeCourse teCourse);

    void addQuizClicked(TeClass teClass, TeCourse teCourse);

    /**
     * Takes no class or course, unlike onQuizClassCourseClicked, so it carries no selection.
     */
    void onQuizAllClicked();

    void onQuizClassCourseClicked(TeClass teClass, TeCourse teCourse);

    void onQuizResultsClicked(TeQuiz quiz);

    void onShowHwAnswersClicked(TeHomework homework);

    void onHwAnswerClicked(TeHomeworkAnswer c);

    void onLectureCCClicked(TeClass teClass, TeCourse teCourse);

    /**
     * Shares its first two arguments with onLectureClicked and adds a third TeLecture, named
     * update.
     */
    void onAddLectureClicked(TeClass teClass, TeCourse teCourse, TeLecture update);

    void onLectureClicked(TeClass teClass, TeCourse teCourse, TeLecture lecture);

    void onLectureReports(TeLecture teLecture);

    void onAssessmentClicked(TeClass teClass, TeCourse teCourse);

    void onAssessmentViewAsDocClicked(TeClass teClass, TeCourse teCourse);

    void onLectureQuestionResults(int questionId);

    /**
     * Receives the blank answers as an already-built list of remote TeBlankItem objects, plus
     * display names as plain strings.
     */
    void onLectureSpyBlankResults(String studentName, String courseName, List<TeBlankItem> teBlankItem);

    /**
     * Identifies the lecture only by its numeric id, with both the requested page order and the
     * current last page order given as ints.
     */
    void onAddLecturePageClicked(long lectureId , LecturePageType lecturePageType, int order, int lastPageOrder);

    void onEditLecturePageClicked(TeLecture teLecture ,TeLecturePage lecturePage, int order);

    /**
     * Unlike onLectureSpyBlankResults, the blank results arrive here as a single String and not as
     * a list.
     */
    void onLectureBlanksResults(TeLecturePage lecturePage, String blanksResults);

    void onHomeworkEditClicked(TeHomework teHomework,TeClass teClass, TeCourse teCourse);
}
