/*
 * Declares the method a Hilt component implements to inject dependencies into
 * TeHomeworkSeenDialogFragment.
 */
package iq.alkafeel.smartschools.ui.staff.home_work.dialog;

public interface TeHomeworkSeenDialogFragment_GeneratedInjector {
  void injectTeHomeworkSeenDialogFragment(
      TeHomeworkSeenDialogFragment teHomeworkSeenDialogFragment);
}
