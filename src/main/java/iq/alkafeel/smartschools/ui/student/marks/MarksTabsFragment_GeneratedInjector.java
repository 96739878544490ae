/*
 * Declares the method that injects dependencies into a MarksTabsFragment.
 */
package iq.alkafeel.smartschools.ui.student.marks;

public interface MarksTabsFragment_GeneratedInjector {
  void injectMarksTabsFragment(MarksTabsFragment marksTabsFragment);
}
