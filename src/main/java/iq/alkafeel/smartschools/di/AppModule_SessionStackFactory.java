/*
 * Supplies the AppModule's HashMap from UUID to Session by calling sessionStack() on every get().
 * Whether repeated calls share one map is up to the module, not this class. A null map throws a
 * NullPointerException.
 */
package iq.alkafeel.smartschools.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import iq.alkafeel.smartschools.data.local.entities.general.Session;

import java.util.HashMap;
import java.util.UUID;

public final class AppModule_SessionStackFactory implements Factory<HashMap<UUID, Session>> {
  private final AppModule module;

  private AppModule_SessionStackFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public HashMap<UUID, Session> get() {
    return sessionStack(module);
  }

  public static AppModule_SessionStackFactory create(AppModule module) {
    return new AppModule_SessionStackFactory(module);
  }

  public static HashMap<UUID, Session> sessionStack(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.sessionStack());
  }
}
