/*
 * Builds SupportViewModel instances for Dagger from two providers, one for a Session and one for a
 * SupportRepository. create stores the providers once, and each get call asks both providers again
 * before calling the constructor. Whether the same Session or repository is reused across view
 * models therefore depends on how those providers are scoped.
 */
package iq.alkafeel.smartschools.ui.general.support;

import dagger.internal.Factory;
import dagger.internal.Provider;

import iq.alkafeel.smartschools.data.local.entities.general.Session;
import iq.alkafeel.smartschools.data.repositories.SupportRepository;

public final class SupportViewModel_Factory implements Factory<SupportViewModel> {
  private final Provider<Session> sessionProvider;

  private final Provider<SupportRepository> repositoryProvider;

  private SupportViewModel_Factory(Provider<Session> sessionProvider,
      Provider<SupportRepository> repositoryProvider) {
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SupportViewModel get() {
    return newInstance(sessionProvider.get(), repositoryProvider.get());
  }

  public static SupportViewModel_Factory create(Provider<Session> sessionProvider,
      Provider<SupportRepository> repositoryProvider) {
    return new SupportViewModel_Factory(sessionProvider, repositoryProvider);
  }

  /**
   * Calls the constructor directly, so callers can build the view model without going through
   * providers.
   */
  public static SupportViewModel newInstance(Session session, SupportRepository repository) {
    return new SupportViewModel(session, repository);
  }
}
