/*
 * Hilt entry point installed in the activity component; the generated component implements
 * injectStWisdomShowActivity to fill the injected members of a StWisdomShowActivity instance it is
 * given.
 */
package iq.alkafeel.smartschools.ui.student.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = StWisdomShowActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface StWisdomShowActivity_GeneratedInjector {
  void injectStWisdomShowActivity(StWisdomShowActivity stWisdomShowActivity);
}
