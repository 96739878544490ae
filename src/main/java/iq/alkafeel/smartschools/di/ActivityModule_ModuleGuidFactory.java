/*
 * Supplies a UUID by asking the held ActivityModule for it on each get() call, with nothing cached
 * in this class. A null result from the module is turned into a NullPointerException by
 * Preconditions.
 */
package iq.alkafeel.smartschools.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.UUID;

public final class ActivityModule_ModuleGuidFactory implements Factory<UUID> {
  private final ActivityModule module;

  private ActivityModule_ModuleGuidFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public UUID get() {
    return moduleGuid(module);
  }

  public static ActivityModule_ModuleGuidFactory create(ActivityModule module) {
    return new ActivityModule_ModuleGuidFactory(module);
  }

  public static UUID moduleGuid(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.moduleGuid());
  }
}
