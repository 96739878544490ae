/*
 * Creates TeRatingRepository objects around a StaffRemote that each get() reads from the provider
 * stored by create.
 */
package iq.alkafeel.smartschools.data.repositories.staff;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.remote.dao.StaffRemote;

public final class TeRatingRepository_Factory implements Factory<TeRatingRepository> {
  private final Provider<StaffRemote> remoteProvider;

  private TeRatingRepository_Factory(Provider<StaffRemote> remoteProvider) {
    this.remoteProvider = remoteProvider;
  }

  @Override
  public TeRatingRepository get() {
    // No instance is cached; every call asks the provider and builds a new repository.
    return newInstance(remoteProvider.get());
  }

  public static TeRatingRepository_Factory create(Provider<StaffRemote> remoteProvider) {
    return new TeRatingRepository_Factory(remoteProvider);
  }

  /**
   * Builds the repository directly from a StaffRemote the caller supplies.
   */
  public static TeRatingRepository newInstance(StaffRemote remote) {
    return new TeRatingRepository(remote);
  }
}
