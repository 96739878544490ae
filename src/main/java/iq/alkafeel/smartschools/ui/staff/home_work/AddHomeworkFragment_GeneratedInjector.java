/*
 * Declares one method that takes an AddHomeworkFragment, for an implementing component to fill its
 * injected members.
 */
package iq.alkafeel.smartschools.ui.staff.home_work;

public interface AddHomeworkFragment_GeneratedInjector {
  void injectAddHomeworkFragment(AddHomeworkFragment addHomeworkFragment);
}
