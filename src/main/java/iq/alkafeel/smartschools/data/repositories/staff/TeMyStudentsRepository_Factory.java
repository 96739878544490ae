/*
 * Builds TeMyStudentsRepository objects, each wrapping a StaffRemote that get() obtains from the
 * provider passed to create.
 */
package iq.alkafeel.smartschools.data.repositories.staff;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.remote.dao.StaffRemote;

public final class TeMyStudentsRepository_Factory implements Factory<TeMyStudentsRepository> {
  private final Provider<StaffRemote> remoteProvider;

  private TeMyStudentsRepository_Factory(Provider<StaffRemote> remoteProvider) {
    this.remoteProvider = remoteProvider;
  }

  @Override
  public TeMyStudentsRepository get() {
    // The provider is read on every call, so each call constructs a new TeMyStudentsRepository; no
    // instance is kept here.
    return newInstance(remoteProvider.get());
  }

  public static TeMyStudentsRepository_Factory create(Provider<StaffRemote> remoteProvider) {
    return new TeMyStudentsRepository_Factory(remoteProvider);
  }

  /**
   * Builds the repository directly from a StaffRemote.
   */
  public static TeMyStudentsRepository newInstance(StaffRemote remote) {
    return new TeMyStudentsRepository(remote);
  }
}
