/*
 * Builds TeQuizzesRepository objects from a StaffRemote and an AppExecutors. create stores a
 * provider for each, and every get() pulls both values and passes them to newInstance, which calls
 * the constructor.
 */
package iq.alkafeel.smartschools.data.repositories.staff;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.remote.dao.StaffRemote;
import iq.alkafeel.smartschools.data.remote.utils.AppExecutors;

public final class TeQuizzesRepository_Factory implements Factory<TeQuizzesRepository> {
  private final Provider<StaffRemote> remoteProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  /**
   * Private constructor; factories come only from create.
   */
  private TeQuizzesRepository_Factory(Provider<StaffRemote> remoteProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.remoteProvider = remoteProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public TeQuizzesRepository get() {
    // The remote is obtained before the executors, since Java evaluates arguments left to right;
    // both are read again on every call.
    return newInstance(remoteProvider.get(), appExecutorsProvider.get());
  }

  public static TeQuizzesRepository_Factory create(Provider<StaffRemote> remoteProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new TeQuizzesRepository_Factory(remoteProvider, appExecutorsProvider);
  }

  /**
   * The argument order must match the TeQuizzesRepository constructor.
   */
  public static TeQuizzesRepository newInstance(StaffRemote remote, AppExecutors appExecutors) {
    return new TeQuizzesRepository(remote, appExecutors);
  }
}
