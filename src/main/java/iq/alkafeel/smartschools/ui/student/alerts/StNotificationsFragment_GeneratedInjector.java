/*
 * Hilt entry point installed in the fragment component; the generated component implements
 * injectStNotificationsFragment to fill the injected members of a StNotificationsFragment instance
 * it is given.
 */
package iq.alkafeel.smartschools.ui.student.alerts;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = StNotificationsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface StNotificationsFragment_GeneratedInjector {
  void injectStNotificationsFragment(StNotificationsFragment stNotificationsFragment);
}
