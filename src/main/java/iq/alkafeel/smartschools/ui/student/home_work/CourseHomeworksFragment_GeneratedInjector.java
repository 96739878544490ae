/*
 * Declares the hook through which a CourseHomeworksFragment receives its injected dependencies.
 */
package iq.alkafeel.smartschools.ui.student.home_work;

public interface CourseHomeworksFragment_GeneratedInjector {
  void injectCourseHomeworksFragment(CourseHomeworksFragment courseHomeworksFragment);
}
