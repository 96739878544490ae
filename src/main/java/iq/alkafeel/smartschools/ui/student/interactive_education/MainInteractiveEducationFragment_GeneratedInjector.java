/*
 * Declares the single method through which dependencies are injected into a
 * MainInteractiveEducationFragment.
 */
package iq.alkafeel.smartschools.ui.student.interactive_education;

public interface MainInteractiveEducationFragment_GeneratedInjector {
  void injectMainInteractiveEducationFragment(
      MainInteractiveEducationFragment mainInteractiveEducationFragment);
}
