/*
 * Produces a Session by passing a UUID and a HashMap from UUID to Session, both taken from
 * providers, into the ActivityModule. Each get() asks both providers again and calls the module
 * again. Whatever is done with the map happens inside the module, not here. A null Session from
 * the module becomes a NullPointerException.
 */
package iq.alkafeel.smartschools.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;

import java.util.HashMap;
import java.util.UUID;

public final class ActivityModule_ProvideSessionFactory implements Factory<Session> {
  private final ActivityModule module;

  private final Provider<UUID> uuidProvider;

  private final Provider<HashMap<UUID, Session>> sessionStackProvider;

  private ActivityModule_ProvideSessionFactory(ActivityModule module, Provider<UUID> uuidProvider,
      Provider<HashMap<UUID, Session>> sessionStackProvider) {
    this.module = module;
    this.uuidProvider = uuidProvider;
    this.sessionStackProvider = sessionStackProvider;
  }

  @Override
  public Session get() {
    return provideSession(module, uuidProvider.get(), sessionStackProvider.get());
  }

  public static ActivityModule_ProvideSessionFactory create(ActivityModule module,
      Provider<UUID> uuidProvider, Provider<HashMap<UUID, Session>> sessionStackProvider) {
    return new ActivityModule_ProvideSessionFactory(module, uuidProvider, sessionStackProvider);
  }

  /**
   * This static form takes values that are already resolved. A caller holding a UUID and a map can
   * reach the module this way without building providers.
   */
  public static Session provideSession(ActivityModule instance, UUID uuid,
      HashMap<UUID, Session> sessionStack) {
    return Preconditions.checkNotNullFromProvides(instance.provideSession(uuid, sessionStack));
  }
}
