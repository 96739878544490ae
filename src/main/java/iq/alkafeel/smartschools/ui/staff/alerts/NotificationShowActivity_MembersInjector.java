/*
 * Dagger members injector for NotificationShowActivity. It holds a Provider of UUID, and
 * injectMembers takes one value from it and passes that value to the activity's setSessionUUID1.
 */
package iq.alkafeel.smartschools.ui.staff.alerts;

import dagger.MembersInjector;
import dagger.internal.Provider;

import java.util.UUID;

public final class NotificationShowActivity_MembersInjector implements MembersInjector<NotificationShowActivity> {
  private final Provider<UUID> uuidProvider;

  private NotificationShowActivity_MembersInjector(Provider<UUID> uuidProvider) {
    this.uuidProvider = uuidProvider;
  }

  @Override
  public void injectMembers(NotificationShowActivity instance) {
    // Each injectMembers call asks the provider again, so whether separate instances share a UUID
    // depends on the provider's binding.
    injectSetSessionUUID1(instance, uuidProvider.get());
  }

  public static MembersInjector<NotificationShowActivity> create(Provider<UUID> uuidProvider) {
    return new NotificationShowActivity_MembersInjector(uuidProvider);
  }

  public static void injectSetSessionUUID1(NotificationShowActivity instance, UUID setSessionUUID1) {
    instance.setSessionUUID1(setSessionUUID1);
  }
}
