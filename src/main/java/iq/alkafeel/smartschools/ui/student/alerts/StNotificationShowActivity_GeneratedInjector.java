/*
 * Hilt entry point installed in the activity component; the generated component implements
 * injectStNotificationShowActivity to fill the injected members of a StNotificationShowActivity
 * instance it is given.
 */
package iq.alkafeel.smartschools.ui.student.alerts;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = StNotificationShowActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface StNotificationShowActivity_GeneratedInjector {
  void injectStNotificationShowActivity(StNotificationShowActivity stNotificationShowActivity);
}
