/*
 * Builds TeNotificationRepository objects from a StaffRemote alone, whereas
 * TeNotificationsRepository also takes AppExecutors.
 */
package iq.alkafeel.smartschools.data.repositories.staff;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.remote.dao.StaffRemote;

public final class TeNotificationRepository_Factory implements Factory<TeNotificationRepository> {
  private final Provider<StaffRemote> remoteProvider;

  private TeNotificationRepository_Factory(Provider<StaffRemote> remoteProvider) {
    this.remoteProvider = remoteProvider;
  }

  @Override
  public TeNotificationRepository get() {
    // Reads the provider anew and returns a new repository on each call.
    return newInstance(remoteProvider.get());
  }

  public static TeNotificationRepository_Factory create(Provider<StaffRemote> remoteProvider) {
    return new TeNotificationRepository_Factory(remoteProvider);
  }

  /**
   * Direct construction with a caller-supplied StaffRemote, with no provider involved.
   */
  public static TeNotificationRepository newInstance(StaffRemote remote) {
    return new TeNotificationRepository(remote);
  }
}
