/*
 * Declares the student-side events, such as menu, contact, homework, quiz, lecture, bus tracking
 * and video selections, for an implementer to handle. Each method returns nothing and passes
 * either a local student entity, a numeric id or no argument.
 */
package iq.alkafeel.smartschools.domain.student;

import iq.alkafeel.smartschools.data.local.entities.student.StCourse;
import iq.alkafeel.smartschools.data.local.entities.student.StHomework;
import iq.alkafeel.smartschools.data.local.entities.student.StQuiz;
import iq.alkafeel.smartschools.data.local.entities.student.StQuizQuestion;
import iq.alkafeel.smartschools.ui.student.interactive_education.InteractiveEducationModel;

public interface StMainCallbacks {
    void onMenuItemClicked(long menuItemId) ;
    void onContactClicked(long contactId) ;
    void onHomeworkClicked(StHomework stHomework) ;
    /**
     * The review flag is a boxed Boolean, so it can be null as well as true or false.
     */
    void onQuizClicked(StQuiz q , Boolean review) ;
    void onQuestionClicked(StQuizQuestion q) ;
    void onHomeworkCourseClicked(StCourse stCourse) ;
    void onQuizCourseClicked(StCourse stCourse) ;
    void onQuizInterEduClicked(InteractiveEducationModel interEduQuiz) ;
    void onLectureCourseClicked(StCourse stCourse) ;
    void onLectureClicked(long lectureId , String lectureStatus) ;
    void onBusTrackClicked() ;
    /**
     * Takes no argument and, unlike the other methods, is not named as a click event.
     */
    void loadInfo() ;
    void onRatingClick() ;
    void onVideosCoursesClicked();
    /**
     * The course id is a boxed Long, so it can be null, unlike the primitive ids used elsewhere.
     */
    void onSubjectWithVideosClicked(Long courseId, String courseName);
}
