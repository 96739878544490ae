package iq.alkafeel.smartschools.ui.student.alerts;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import java.util.UUID;

import javax.annotation.processing.Generated;

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class StNotificationShowActivity_MembersInjector implements MembersInjector<StNotificationShowActivity> {
  private final Provider<UUID> uuidProvider;

  private StNotificationShowActivity_MembersInjector(Provider<UUID> uuidProvider) {
    this.uuidProvider = uuidProvider;
  }

  @Override
  public void injectMembers(StNotificationShowActivity instance) {
    injectSetSessionUUID(instance, uuidProvider.get());
  }

  public static MembersInjector<StNotificationShowActivity> create(Provider<UUID> uuidProvider) {
    return new StNotificationShowActivity_MembersInjector(uuidProvider);
  }

  @InjectedFieldSignature("iq.alkafeel.smartschools.ui.student.alerts.StNotificationShowActivity.setSessionUUID")
  public static void injectSetSessionUUID(StNotificationShowActivity instance, UUID sessionUUID) {
    instance.setSessionUUID(sessionUUID);
  }
}
