/*
 * Declares the single method a Dagger component uses to inject dependencies into a
 * HomeWorksStatisticsDialog.
 */
package iq.alkafeel.smartschools.ui.staff.my_students;

public interface HomeWorksStatisticsDialog_GeneratedInjector {
  void injectHomeWorksStatisticsDialog(HomeWorksStatisticsDialog homeWorksStatisticsDialog);
}
