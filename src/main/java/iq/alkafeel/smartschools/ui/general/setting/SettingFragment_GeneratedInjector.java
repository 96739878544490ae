/*
 * Declares one method that takes a SettingFragment, the entry point for injecting its
 * dependencies.
 */
package iq.alkafeel.smartschools.ui.general.setting;

public interface SettingFragment_GeneratedInjector {
  void injectSettingFragment(SettingFragment settingFragment);
}
