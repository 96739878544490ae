/*
 * Builds TeNotificationsRepository objects from a StaffRemote and an AppExecutors, whereas
 * TeNotificationRepository takes a StaffRemote alone. create keeps one provider for each
 * dependency, and every get() reads both and forwards them to newInstance.
 */
package iq.alkafeel.smartschools.data.repositories.staff;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.remote.dao.StaffRemote;
import iq.alkafeel.smartschools.data.remote.utils.AppExecutors;

public final class TeNotificationsRepository_Factory implements Factory<TeNotificationsRepository> {
  private final Provider<StaffRemote> remoteProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  /**
   * Private, so create is the only way to make a factory; both providers are stored as given.
   */
  private TeNotificationsRepository_Factory(Provider<StaffRemote> remoteProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    this.remoteProvider = remoteProvider;
    this.appExecutorsProvider = appExecutorsProvider;
  }

  @Override
  public TeNotificationsRepository get() {
    // Left-to-right evaluation asks remoteProvider before appExecutorsProvider, and each call
    // yields a new repository.
    return newInstance(remoteProvider.get(), appExecutorsProvider.get());
  }

  public static TeNotificationsRepository_Factory create(Provider<StaffRemote> remoteProvider,
      Provider<AppExecutors> appExecutorsProvider) {
    return new TeNotificationsRepository_Factory(remoteProvider, appExecutorsProvider);
  }

  /**
   * The parameter order, remote then executors, follows the TeNotificationsRepository constructor.
   */
  public static TeNotificationsRepository newInstance(StaffRemote remote,
      AppExecutors appExecutors) {
    return new TeNotificationsRepository(remote, appExecutors);
  }
}
