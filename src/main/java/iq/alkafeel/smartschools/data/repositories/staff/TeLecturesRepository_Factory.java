/*
 * Builds TeLecturesRepository objects from a StaffRemote and an AppExecutors. create stores a
 * provider for each, and every get() reads both and hands them to newInstance.
 */
package iq.alkafeel.smartschools.data.repositories.staff;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.remote.dao.StaffRemote;
import iq.alkafeel.smartschools.data.remote.utils.AppExecutors;

public final class TeLecturesRepository_Factory implements Factory<TeLecturesRepository> {
  private final Provider<StaffRemote> remoteProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  /**
   * Private constructor; create is the only entry point.
   */
  private TeLecturesRepository_Factory(Provider<StaffRemote> remoteProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.remoteProvider = remoteProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public TeLecturesRepository get() {
    // remoteProvider is asked before appExecutorsProvider because arguments are evaluated left to
    // right; each call returns a new repository.
    return newInstance(remoteProvider.get(), appExecutorsProvider.get());
  }

  public static TeLecturesRepository_Factory create(Provider<StaffRemote> remoteProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new TeLecturesRepository_Factory(remoteProvider, appExecutorsProvider);
  }

  /**
   * Takes the remote first and the executors second, matching the TeLecturesRepository
   * constructor.
   */
  public static TeLecturesRepository newInstance(StaffRemote remote, AppExecutors appExecutors) {
    return new TeLecturesRepository(remote, appExecutors);
  }
}
