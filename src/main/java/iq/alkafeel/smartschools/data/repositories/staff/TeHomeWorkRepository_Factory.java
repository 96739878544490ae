/*
 * Produces TeHomeWorkRepository objects around a StaffRemote, which each get() obtains from the
 * stored provider.
 */
package iq.alkafeel.smartschools.data.repositories.staff;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.remote.dao.StaffRemote;

public final class TeHomeWorkRepository_Factory implements Factory<TeHomeWorkRepository> {
  private final Provider<StaffRemote> remoteProvider;

  private TeHomeWorkRepository_Factory(Provider<StaffRemote> remoteProvider) {
    this.remoteProvider = remoteProvider;
  }

  @Override
  public TeHomeWorkRepository get() {
    // Each call yields a new TeHomeWorkRepository; whether the StaffRemote is shared depends on
    // the provider.
    return newInstance(remoteProvider.get());
  }

  public static TeHomeWorkRepository_Factory create(Provider<StaffRemote> remoteProvider) {
    return new TeHomeWorkRepository_Factory(remoteProvider);
  }

  /**
   * Builds the repository straight from a given StaffRemote.
   */
  public static TeHomeWorkRepository newInstance(StaffRemote remote) {
    return new TeHomeWorkRepository(remote);
  }
}
