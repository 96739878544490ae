/*
 * Creates TeStudentAlertsRepository objects around a StaffRemote, which get() draws from the
 * provider kept since create.
 */
package iq.alkafeel.smartschools.data.repositories.staff;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.remote.dao.StaffRemote;

public final class TeStudentAlertsRepository_Factory implements Factory<TeStudentAlertsRepository> {
  private final Provider<StaffRemote> remoteProvider;

  private TeStudentAlertsRepository_Factory(Provider<StaffRemote> remoteProvider) {
    this.remoteProvider = remoteProvider;
  }

  @Override
  public TeStudentAlertsRepository get() {
    // Every call reads the provider again and returns a new TeStudentAlertsRepository; sharing of
    // the StaffRemote is left to the provider.
    return newInstance(remoteProvider.get());
  }

  public static TeStudentAlertsRepository_Factory create(Provider<StaffRemote> remoteProvider) {
    return new TeStudentAlertsRepository_Factory(remoteProvider);
  }

  /**
   * Lets callers that already hold a StaffRemote build the repository without going through a
   * provider.
   */
  public static TeStudentAlertsRepository newInstance(StaffRemote remote) {
    return new TeStudentAlertsRepository(remote);
  }
}
