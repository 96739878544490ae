/*
 * Declares the single method through which a component fills the dependencies of an
 * AddYoutubeFragment instance.
 */
package iq.alkafeel.smartschools.ui.staff.lectures.add;

public interface AddYoutubeFragment_GeneratedInjector {
  void injectAddYoutubeFragment(AddYoutubeFragment addYoutubeFragment);
}
