/*
 * Builds NotificationsViewModel objects. create stores providers for the Session, the
 * TeNotificationsRepository and the SavedStateHandle. Each get call pulls one value from each
 * provider and passes all three to newInstance, which calls the constructor in that same order.
 */
package iq.alkafeel.smartschools.ui.staff.alerts.view_model;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.staff.TeNotificationsRepository;

public final class NotificationsViewModel_Factory implements Factory<NotificationsViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<TeNotificationsRepository> repositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private NotificationsViewModel_Factory(Provider<Session> sessionProvider,
      Provider<TeNotificationsRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public NotificationsViewModel get() {
    // Every call builds a new view model and reads each provider again; nothing is kept between
    // calls.
    return newInstance(sessionProvider.get(), repositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static NotificationsViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<TeNotificationsRepository> repositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new NotificationsViewModel_Factory(sessionProvider, repositoryProvider, savedStateHandleProvider);
  }

  /**
   * Constructs the view model from values already resolved, bypassing the providers.
   */
  public static NotificationsViewModel newInstance(Session session,
      TeNotificationsRepository repository, SavedStateHandle savedStateHandle) {
    return new NotificationsViewModel(session, repository, savedStateHandle);
  }
}
