/*
 * Builds NotificationShowViewModel objects for the dependency graph. create stores a provider for
 * the Session and one for the TeNotificationRepository. Each get call takes one value from each
 * provider and passes them to newInstance, which calls the view model's constructor.
 */
package iq.alkafeel.smartschools.ui.staff.alerts.view_model;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.staff.TeNotificationRepository;

public final class NotificationShowViewModel_Factory implements Factory<NotificationShowViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<TeNotificationRepository> repositoryProvider;

  private NotificationShowViewModel_Factory(Provider<Session> sessionProvider,
      Provider<TeNotificationRepository> repositoryProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NotificationShowViewModel get() {
    // The providers are read again on every call, and nothing is cached here. Whether the session
    // and repository are shared between view models depends only on how those providers are bound.
    return newInstance(sessionProvider.get(), repositoryProvider.get());
  }

  public static NotificationShowViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<TeNotificationRepository> repositoryProvider) {
    return new NotificationShowViewModel_Factory(sessionProvider, repositoryProvider);
  }

  /**
   * Builds the view model directly from values that are already resolved, without going through
   * providers.
   */
  public static NotificationShowViewModel newInstance(Session session,
      TeNotificationRepository repository) {
    return new NotificationShowViewModel(session, repository);
  }
}
