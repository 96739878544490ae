/*
 * Builds TeAttendanceRepository objects from a SchoolsApp and a StaffRemote. create records one
 * provider for each, and each get() reads both and forwards them to newInstance, which calls the
 * constructor.
 */
package iq.alkafeel.smartschools.data.repositories.staff;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.SchoolsApp;
import iq.alkafeel.smartschools.data.remote.dao.StaffRemote;

public final class TeAttendanceRepository_Factory implements Factory<TeAttendanceRepository> {
  private final Provider<SchoolsApp> schoolsAppProvider;

  private final Provider<StaffRemote> remoteProvider;

  /**
   * Private constructor; only create can make a factory.
   */
  private TeAttendanceRepository_Factory(Provider<SchoolsApp> schoolsAppProvider,
      Provider<StaffRemote> remoteProvider) {
    this.schoolsAppProvider = schoolsAppProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public TeAttendanceRepository get() {
    // Left-to-right evaluation asks schoolsAppProvider before remoteProvider; both are read again
    // on every call, so each call builds a new repository.
    return newInstance(schoolsAppProvider.get(), remoteProvider.get());
  }

  public static TeAttendanceRepository_Factory create(Provider<SchoolsApp> schoolsAppProvider,
      Provider<StaffRemote> remoteProvider) {
    return new TeAttendanceRepository_Factory(schoolsAppProvider, remoteProvider);
  }

  /**
   * The parameter order, app first and StaffRemote second, matches the TeAttendanceRepository
   * constructor.
   */
  public static TeAttendanceRepository newInstance(SchoolsApp schoolsApp, StaffRemote remote) {
    return new TeAttendanceRepository(schoolsApp, remote);
  }
}
