/*
 * Builds TeClassRepository objects on top of a StaffRemote, which each get() draws from the
 * provider given to create.
 */
package iq.alkafeel.smartschools.data.repositories.staff;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.remote.dao.StaffRemote;

public final class TeClassRepository_Factory implements Factory<TeClassRepository> {
  private final Provider<StaffRemote> remoteProvider;

  private TeClassRepository_Factory(Provider<StaffRemote> remoteProvider) {
    this.remoteProvider = remoteProvider;
  }

  @Override
  public TeClassRepository get() {
    // Every call returns a new TeClassRepository; any sharing of the StaffRemote is decided by the
    // provider.
    return newInstance(remoteProvider.get());
  }

  public static TeClassRepository_Factory create(Provider<StaffRemote> remoteProvider) {
    return new TeClassRepository_Factory(remoteProvider);
  }

  /**
   * Constructs the repository directly from a StaffRemote.
   */
  public static TeClassRepository newInstance(StaffRemote remote) {
    return new TeClassRepository(remote);
  }
}
