/*
 * Builds TrackingRepository objects, each wrapping an AppRemote taken from a provider that create
 * stores in the factory.
 */
package iq.alkafeel.smartschools.data.repositories;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.remote.dao.AppRemote;

public final class TrackingRepository_Factory implements Factory<TrackingRepository> {
  private final Provider<AppRemote> remoteProvider;

  private TrackingRepository_Factory(Provider<AppRemote> remoteProvider) {
    this.remoteProvider = remoteProvider;
  }

  @Override
  public TrackingRepository get() {
    // The provider is queried on every call, and each call returns a new TrackingRepository.
    return newInstance(remoteProvider.get());
  }

  public static TrackingRepository_Factory create(Provider<AppRemote> remoteProvider) {
    return new TrackingRepository_Factory(remoteProvider);
  }

  /**
   * Use this when an AppRemote is already at hand and no provider is needed.
   */
  public static TrackingRepository newInstance(AppRemote remote) {
    return new TrackingRepository(remote);
  }
}
