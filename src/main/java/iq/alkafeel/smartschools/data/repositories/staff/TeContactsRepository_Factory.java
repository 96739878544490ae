/*
 * Builds TeContactsRepository objects, which depend on AppRemote rather than the StaffRemote used
 * by most repositories in this package.
 */
package iq.alkafeel.smartschools.data.repositories.staff;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.remote.dao.AppRemote;

public final class TeContactsRepository_Factory implements Factory<TeContactsRepository> {
  private final Provider<AppRemote> remoteProvider;

  private TeContactsRepository_Factory(Provider<AppRemote> remoteProvider) {
    this.remoteProvider = remoteProvider;
  }

  @Override
  public TeContactsRepository get() {
    // The provider is read on every call, and each call returns a new repository.
    return newInstance(remoteProvider.get());
  }

  public static TeContactsRepository_Factory create(Provider<AppRemote> remoteProvider) {
    return new TeContactsRepository_Factory(remoteProvider);
  }

  /**
   * Calls the constructor directly with an AppRemote the caller already holds.
   */
  public static TeContactsRepository newInstance(AppRemote remote) {
    return new TeContactsRepository(remote);
  }
}
