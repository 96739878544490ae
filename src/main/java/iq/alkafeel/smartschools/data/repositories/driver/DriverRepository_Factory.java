/*
 * Creates DriverRepository objects, which take a DriverRemote rather than the AppRemote that
 * several sibling repositories use; the DriverRemote comes from a provider held by the factory.
 */
package iq.alkafeel.smartschools.data.repositories.driver;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.remote.dao.DriverRemote;

public final class DriverRepository_Factory implements Factory<DriverRepository> {
  private final Provider<DriverRemote> remoteProvider;

  private DriverRepository_Factory(Provider<DriverRemote> remoteProvider) {
    this.remoteProvider = remoteProvider;
  }

  @Override
  public DriverRepository get() {
    // A new DriverRepository comes back from every call, and the provider is read each time.
    return newInstance(remoteProvider.get());
  }

  public static DriverRepository_Factory create(Provider<DriverRemote> remoteProvider) {
    return new DriverRepository_Factory(remoteProvider);
  }

  /**
   * Direct construction path that takes a DriverRemote itself.
   */
  public static DriverRepository newInstance(DriverRemote remote) {
    return new DriverRepository(remote);
  }
}
