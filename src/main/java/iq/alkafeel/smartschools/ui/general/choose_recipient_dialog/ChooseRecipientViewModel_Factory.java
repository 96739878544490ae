/*
 * Creates ChooseRecipientViewModel instances for Dagger. It keeps one Provider per constructor
 * dependency, and each get() asks all four providers for a value and passes them to newInstance,
 * which calls the constructor. Instances of the factory come only from the static create, because
 * its constructor is private. newInstance can also be called directly with dependencies already in
 * hand.
 */
package iq.alkafeel.smartschools.ui.general.choose_recipient_dialog;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.staff.TeClassRepository;
import iq.alkafeel.smartschools.data.repositories.staff.TeNotificationRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ChooseRecipientViewModel_Factory implements Factory<ChooseRecipientViewModel> {
  // Supplies the Session passed as the view model's first constructor argument.
  private final Provider<Session> sessionProvider;

  private final Provider<TeClassRepository> teClassRepositoryProvider;

  private final Provider<TeNotificationRepository> teNotificationRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private ChooseRecipientViewModel_Factory(Provider<Session> sessionProvider,
      Provider<TeClassRepository> teClassRepositoryProvider,
      Provider<TeNotificationRepository> teNotificationRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.sessionProvider = sessionProvider;
    this.teClassRepositoryProvider = teClassRepositoryProvider;
    this.teNotificationRepositoryProvider = teNotificationRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ChooseRecipientViewModel get() {
    // Builds a new view model on every call. Whether the dependencies are shared between calls
    // depends on how each provider is scoped.
    return newInstance(sessionProvider.get(), teClassRepositoryProvider.get(), teNotificationRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  // Only stores the four providers. None is queried until get() runs.
  public static ChooseRecipientViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<TeClassRepository> teClassRepositoryProvider,
      Provider<TeNotificationRepository> teNotificationRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ChooseRecipientViewModel_Factory(sessionProvider, teClassRepositoryProvider, teNotificationRepositoryProvider, savedStateHandleProvider);
  }

  public static ChooseRecipientViewModel newInstance(Session session,
      TeClassRepository teClassRepository, TeNotificationRepository teNotificationRepository,
      SavedStateHandle savedStateHandle) {
    return new ChooseRecipientViewModel(session, teClassRepository, teNotificationRepository, savedStateHandle);
  }
}
