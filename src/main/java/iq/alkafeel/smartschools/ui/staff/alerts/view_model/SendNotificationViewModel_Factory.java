/*
 * Builds SendNotificationViewModel objects from four providers: the TeNotificationRepository, the
 * Session, the SavedStateHandle and the ImageRepository. create only stores the providers. Each
 * get call resolves all four and passes them to newInstance in constructor order. Here the
 * repository comes before the session, the reverse of the other factories in this package.
 */
package iq.alkafeel.smartschools.ui.staff.alerts.view_model;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.ImageRepository;
import iq.alkafeel.smartschools.data.repositories.staff.TeNotificationRepository;

public final class SendNotificationViewModel_Factory implements Factory<SendNotificationViewModel> {
  /**
   * Providers are kept rather than resolved values, so each view model gets whatever the bindings
   * yield at the time get is called.
   */
  private final Provider<TeNotificationRepository> teNotificationRepositoryProvider;

  private final Provider<Session> sessionProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ImageRepository> imageRepositoryProvider;

  private SendNotificationViewModel_Factory(
      Provider<TeNotificationRepository> teNotificationRepositoryProvider,
      Provider<Session> sessionProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ImageRepository> imageRepositoryProvider) {
    this.teNotificationRepositoryProvider = teNotificationRepositoryProvider;
    this.sessionProvider = sessionProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.imageRepositoryProvider = imageRepositoryProvider;
  }

  @Override
  public SendNotificationViewModel get() {
    // Resolves the four providers in parameter order and builds a new view model on every call,
    // with no caching. If the constructor's parameters change, this call, create and newInstance
    // must all change together.
    return newInstance(teNotificationRepositoryProvider.get(), sessionProvider.get(), savedStateHandleProvider.get(), imageRepositoryProvider.get());
  }

  public static SendNotificationViewModel_Factory create(
      Provider<TeNotificationRepository> teNotificationRepositoryProvider,
      Provider<Session> sessionProvider, Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ImageRepository> imageRepositoryProvider) {
    return new SendNotificationViewModel_Factory(teNotificationRepositoryProvider, sessionProvider, savedStateHandleProvider, imageRepositoryProvider);
  }

  /**
   * Lets callers build the view model from values already resolved, skipping the providers.
   */
  public static SendNotificationViewModel newInstance(
      TeNotificationRepository teNotificationRepository, Session session,
      SavedStateHandle savedStateHandle, ImageRepository imageRepository) {
    return new SendNotificationViewModel(teNotificationRepository, session, savedStateHandle, imageRepository);
  }
}
