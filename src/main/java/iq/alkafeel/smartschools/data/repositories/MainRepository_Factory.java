/*
 * Produces MainRepository objects wrapped around an AppRemote that is taken from a provider stored
 * when create builds the factory.
 */
package iq.alkafeel.smartschools.data.repositories;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.remote.dao.AppRemote;

public final class MainRepository_Factory implements Factory<MainRepository> {
  private final Provider<AppRemote> appRemoteProvider;

  private MainRepository_Factory(Provider<AppRemote> appRemoteProvider) {
    this.appRemoteProvider = appRemoteProvider;
  }

  @Override
  public MainRepository get() {
    // Nothing is cached here: every call reads the provider again and constructs a new
    // MainRepository.
    return newInstance(appRemoteProvider.get());
  }

  public static MainRepository_Factory create(Provider<AppRemote> appRemoteProvider) {
    return new MainRepository_Factory(appRemoteProvider);
  }

  /**
   * Lets callers that already hold an AppRemote skip the provider.
   */
  public static MainRepository newInstance(AppRemote appRemote) {
    return new MainRepository(appRemote);
  }
}
