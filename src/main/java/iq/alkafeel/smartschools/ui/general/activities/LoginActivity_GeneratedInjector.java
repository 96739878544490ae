/*
 * Declares the single method through which a LoginActivity receives its injected members.
 */
package iq.alkafeel.smartschools.ui.general.activities;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
