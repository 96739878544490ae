/*
 * Creates WisdomRepository objects around an AppRemote, which get() obtains from the provider
 * stored when create builds the factory.
 */
package iq.alkafeel.smartschools.data.repositories;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.remote.dao.AppRemote;

public final class WisdomRepository_Factory implements Factory<WisdomRepository> {
  private final Provider<AppRemote> appRemoteProvider;

  private WisdomRepository_Factory(Provider<AppRemote> appRemoteProvider) {
    this.appRemoteProvider = appRemoteProvider;
  }

  @Override
  public WisdomRepository get() {
    // No repository is kept here; each call asks the provider again and builds a new one.
    return newInstance(appRemoteProvider.get());
  }

  public static WisdomRepository_Factory create(Provider<AppRemote> appRemoteProvider) {
    return new WisdomRepository_Factory(appRemoteProvider);
  }

  /**
   * Calls the constructor directly, skipping the provider, for callers that already hold an
   * AppRemote.
   */
  public static WisdomRepository newInstance(AppRemote appRemote) {
    return new WisdomRepository(appRemote);
  }
}
